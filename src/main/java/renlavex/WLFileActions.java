package renlavex;

import java.awt.AWTEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import paul.PaulFileTree;
import paul.PaulTools;

/**
 * Static handlers for the File menu actions. Each acts on the selected node of the project tree
 * (tab 0) or the map tree, and every node's user object is a File.
 */
abstract class WLFileActions {

    /**
     * Read once when the class is initialized, so later changes to WebLoader.wl are not seen here.
     */
    private static WebLoader wl = WebLoader.wl;

    static void about(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();
        WLAbout about = new WLAbout(wl, true);
        if (about.initOK) {
            wl.repaint();
            // show about, if saved OK and old flag was not registered
            // and now it is registered - show message
            boolean oldRegistered = WLFields.registered;
            about.show();
            if (about.saveOK && !oldRegistered && WLFields.registered) {
                JOptionPane.showMessageDialog(wl, "You have registered successfully !", title, JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    static void browse(AWTEvent e, boolean internal) {
        // get title for eventual messages
        String title = ((JComponent)e.getSource()).getToolTipText();

        // get selected node from corresponding tree
        JTree tree;
        if (wl.tabbedPane.getSelectedIndex() == 0) tree = wl.projectTree;
        else tree = wl.mapTree;
        TreePath path = tree.getSelectionPath();
        if (path == null) {
            PaulTools.errorMessage("Select Project, Folder or file !", title, true);
            return;
        }
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
        File file = (File)node.getUserObject();

        // set file for browsing from selected file
        // if selected project - browse destination folder
        // if selected folder in map tree - look for internal index
        // browse other files
        File browsingFile;
        // In the project tree a plain file is a project file. Its "Url" property is mapped to the
        // local copy of the download, which must already exist.
        if (tree.equals(wl.projectTree) && file.isFile()) {
            Properties prop = PaulTools.loadProjectProperties(file, title);
            if (prop == null) return;
            URL url = PaulTools.getURLFromText(prop.getProperty("Url"), title);
            browsingFile = WLTools.urlToFile(url);
            if (!browsingFile.exists()) {
                PaulTools.errorMessage("Project is not downloaded yet !", title, true);
                return;
            }
        } else if (tree.equals(wl.mapTree) && file.isDirectory()) {
            // A map folder opens its "_index.html" when there is one, and otherwise the folder
            // itself.
            browsingFile = new File(file, WLFields.INDEX);
            if (!browsingFile.exists()) browsingFile = file;
        } else browsingFile = file;

        // convert file to URL
        URL url;
        try { url = browsingFile.toURL(); }
        catch(MalformedURLException ex) {
            PaulTools.errorMessage(ex, title, true);
            return;
        }

        // show page in internal browser
        if (internal) WLBrowserActions.showHTML(url);

        // or view page in external browser
        else {
            // load options
            Properties p = WLOActions.loadOptions(title);
            if (p == null) return;
            // get browser exe file
            String command = p.getProperty("Browser");
            if ((command == null) || (command.equals(""))) {
                PaulTools.errorMessage("Enter command to start external browser in \"Options...\"", title, true);
                return;
            }
            File exeFile = new File(command);
            // test if file exists
            if (!exeFile.exists()) {
                PaulTools.errorMessage("External browser \""+exeFile+"\" not found !", title, true);
                return;
            }
            // run browser
            try { Runtime.getRuntime().exec(new String[] {exeFile.toString(), url.toString()}); }
            catch (IOException ex) {
                PaulTools.errorMessage(ex, title, true);
                return;
            }
        }
    }

    static void delete(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();
        JTree tree;
        int tabIndex = wl.tabbedPane.getSelectedIndex();
        if (tabIndex == 0) tree = wl.projectTree;
        else tree = wl.mapTree;
        TreePath path = tree.getSelectionPath();
        if (path == null) {
            PaulTools.errorMessage("Select Project, Folder or file !", title, true);
            return;
        }
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
        DefaultTreeModel dtm = (DefaultTreeModel)tree.getModel();
        // no delete for root node
        if (node.equals(dtm.getRoot())) {
            PaulTools.errorMessage("You should not delete root node !", title, true);
            return;
        }

        File file = (File)node.getUserObject();

        // can't delete active project or project's folder, which has active project
        if (hasActiveProject(file, true, title) != null) return;

        // ask for deletion
        String s;
        if (file.isDirectory()) s = "folder";
        else s = (tabIndex == 0 ? "project" : "file");
        // The root path length plus 1 strips the root and its separator. For example, root
        // "C:\Projects" and file "C:\Projects\a\b.prj" give "a\b.prj". The root itself was
        // rejected above.
        s += " \"" + file.toString().substring(dtm.getRoot().toString().length()+1) + '"';
        int yes = JOptionPane.showConfirmDialog(wl, "Delete " + s + " ?", title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (yes != JOptionPane.YES_OPTION) return;

        // delete all project files and folders
        Vector files = getAllProjectFiles(file);
        for (int i = 0; i < files.size(); i++) {
            // This stops at the first failure. Entries before it are already gone, and the node
            // stays in the tree.
            if (!recursiveDelete((File)files.elementAt(i))) {
                PaulTools.errorMessage("Can't delete " + s + " !", title, true);
                return;
            }
        }

        // The node is removed only after every file was deleted.
        dtm.removeNodeFromParent(node);
    }

    static void exit(AWTEvent e) {
        String title = wl.fileExitItem.getToolTipText();

        // look for active projects
        if (WLFields.activeProjects.size() > 0) {
            String s = "There are active projects, exit anyway ?";
            int yes = JOptionPane.showConfirmDialog(wl, s, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            if (yes != JOptionPane.YES_OPTION) return;
        }

        // Active projects are not stopped or waited for before the exit.
        System.exit(0);
    }

    static void newFolder(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();

        // check if project tree active, and folder selected
        TreePath path = wl.projectTree.getSelectionPath();
        if ((wl.tabbedPane.getSelectedIndex() != 0) || (path == null)) {
            PaulTools.errorMessage("Select a folder in \"Projects\" tab !", title, true);
            return;
        }

        DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
        File file = (File) node.getUserObject();
        // if some file - get it's parent
        if (file.isFile()) file = file.getParentFile();

        // get folder name
        String newFolderName = JOptionPane.showInputDialog(wl, "Enter new folder name:", title, JOptionPane.QUESTION_MESSAGE);
        // return if no folder name
        if (newFolderName == null) return;

        // try to create new folder
        File newFolder = new File(file, newFolderName);
        if (!PaulTools.createDirectory(newFolder, title, true)) return;

        // insert new folder into tree and show it
        DefaultMutableTreeNode newNode = ((PaulFileTree)wl.projectTree).insertFile(newFolder);
        path = new TreePath(newNode.getPath());
        wl.projectTree.setSelectionPath(path);
        wl.projectTree.scrollPathToVisible(path);
    }

    static void newProject(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();

        // check if project tree active and folder selected
        TreePath path = wl.projectTree.getSelectionPath();
        if ((wl.tabbedPane.getSelectedIndex() != 0) || (path == null)) {
            PaulTools.errorMessage("Select a folder in \"Projects\" tab !", title, true);
            return;
        }

        DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
        File file = (File)node.getUserObject();
        // if file selected - get folder
        if (file.isFile()) file = file.getParentFile();

        // show project properties
        WLProjectProperties pp = new WLProjectProperties(wl, true, file);
        // show dialog, if initialized and saved OK - add project to tree
        if (pp.InitOK) {
            pp.show();
            if (pp.SaveOK) {
                DefaultMutableTreeNode newNode = ((PaulFileTree)wl.projectTree).insertFile(pp.newProject);
                path = new TreePath(newNode.getPath());
                wl.projectTree.setSelectionPath(path);
                wl.projectTree.scrollPathToVisible(path);
            }
        }
    }

    static void properties(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();

        // check if project tree active and project selected
        TreePath path = wl.projectTree.getSelectionPath();
        DefaultMutableTreeNode node = null;
        File file = null;
        if (path != null) {
            node = (DefaultMutableTreeNode)path.getLastPathComponent();
            file = (File)node.getUserObject();
        }
        if ((wl.tabbedPane.getSelectedIndex() != 0) || (file == null) || (file.isDirectory())) {
            PaulTools.errorMessage("Select a project in \"Projects\" tab !", title, true);
            return;
        }

        // can't change properties if project active
        if (hasActiveProject(file, true, title) != null) return;

        // show project properties
        WLProjectProperties pp = new WLProjectProperties(wl, true, file);
        if (pp.InitOK) {
            pp.show();
            if (pp.SaveOK) {
                // if you renamed project – rename all project files and refresh tree
                if (pp.newName != null) file = renameProject(node, pp.newName, title);
                // show project settings in text area
                WLProjectTree.showProjectUrl(file);
            }
        }
    }

    static void rename(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();

        // check if project tree active and folder selected
        TreePath path = wl.projectTree.getSelectionPath();
        if ((wl.tabbedPane.getSelectedIndex() != 0) || (path == null)) {
            PaulTools.errorMessage("Select project or folder in \"Projects\" tab !", title, true);
            return;
        }

        DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
        DefaultTreeModel dtm = (DefaultTreeModel)wl.projectTree.getModel();
        if (node.equals(dtm.getRoot())) {
            PaulTools.errorMessage("Select \"Edit\" - \"Options...\" to change root node !", title, true);
            return;
        }

        File file = (File)node.getUserObject();

        // can't rename active project or folder, which has active project
        if (hasActiveProject(file, true, title) != null) return;

        // get new folder or project name
        String oldName = file.getName();
        // The project is shown without its ".prj" extension, so "site.prj" becomes "site".
        if (file.isFile()) oldName = oldName.substring(0, oldName.lastIndexOf(WLFields.PRJ));
        String s;
        if (file.isDirectory()) s = "folder";
        else s = "project";
        s += " \"" + oldName + '"';
        String newName = JOptionPane.showInputDialog(wl, "Rename " + s + " to:", title, JOptionPane.QUESTION_MESSAGE);
        // if cancelled - return
        if (newName == null) return;

        // if project - rename all it's files and refresh tree
        if (file.isFile()) {
            renameProject(node, newName, title);
        }
        
        // - or if folder, rename it and insert into tree
        else {
            File newFile = new File(file.getParentFile(), newName);
            if (!file.renameTo(newFile)) {
                PaulTools.errorMessage("Can't rename \"" + file + "\" to \"" + newFile + "\" !", title, true);
                return;
            }
            // remember if expanded
            boolean expanded = wl.projectTree.isExpanded(new TreePath(node.getPath()));
            // delete
            dtm.removeNodeFromParent(node);
            // and insert into tree and make branch
            DefaultMutableTreeNode newNode = ((PaulFileTree)wl.projectTree).insertFile(newFile);
            ((PaulFileTree)wl.projectTree).createTreeBranch(newNode);
            // and show folder in tree
            path = new TreePath(newNode.getPath());
            wl.projectTree.setSelectionPath(path);
            wl.projectTree.scrollPathToVisible(path);
            // expand if was expanded before
            if (expanded) wl.projectTree.expandPath(path);
        }
    }

    // return vector of the file and, for a project, all files with the same name
    static Vector getAllProjectFiles(File f) {
        Vector files = new Vector();
        // always add folder or any other extention
        files.addElement(f);
        String s = f.getName().toLowerCase();
        // if project add others with same name and any extension
        if (f.isFile() && s.endsWith(WLFields.PRJ)) {
            // The trailing dot keeps names that only start with the base name, like "site2.prj",
            // out of the project.
            s = s.substring(0, s.lastIndexOf(WLFields.PRJ)) + '.';
            File[] children = f.getParentFile().listFiles();
            for (int i = 0; i < children.length; i++) {
                File child = children[i];
                if ( (! child.isDirectory()) &&
                     (child.getName().toLowerCase().startsWith(s)) &&
                     (! child.equals(f)) ) files.addElement(child);
            }
        }
        return files;
    }

    // if fileOrFolder has active project return that project file else return null
    // if message = true - show error message
    static File hasActiveProject(File fileOrFolder, boolean message, String title) {
        File activeProjectFile = null;
        if (fileOrFolder.isFile()) {
            if (WLProject.getActiveProject(fileOrFolder) == null) return null;
            activeProjectFile = fileOrFolder;
        } else {
            File[] children = fileOrFolder.listFiles();
            for (int i = 0; i < children.length; i++) {
                activeProjectFile = hasActiveProject(children[i], false, title);
                if (activeProjectFile != null) break;
            }
        }
        if ((message) && (activeProjectFile != null))
            PaulTools.errorMessage("Project \"" + activeProjectFile + "\" is active !", title, true);
        return activeProjectFile;
    }

    // recursively delete folder and return OK, if it was deleted
    static boolean recursiveDelete(File fileOrFolder) {
        if (fileOrFolder.isFile()) return fileOrFolder.delete();

        File[] children = fileOrFolder.listFiles();
        for (int i = 0; i < children.length; i++) if ( !recursiveDelete(children[i]) ) return false;
        return fileOrFolder.delete();
    }

    // rename all project files to new name and return project file after rename
    private static File renameProject(DefaultMutableTreeNode projectNode, String newName, String title) {
        File projectFile = (File)projectNode.getUserObject();
        Vector v = getAllProjectFiles(projectFile);
        for (int i = 0; i < v.size(); i++) {
            File file = (File)v.elementAt(i);
            // create new file with same extention
            String s = file.getName();
            // This keeps the text from the last dot, so with newName "web", "site.prj" becomes
            // "web.prj" and "site.log" becomes "web.log".
            s = newName + s.substring(s.lastIndexOf('.'));
            File newFile = new File(file.getParentFile(), s);
            // and rename file
            if (!file.renameTo(newFile)) {
                PaulTools.errorMessage("Can't rename \"" + file + "\" to \"" + newFile + "\" !", title, true);
                return projectFile;
            }
            // refresh project file if PRJ
            if (i == 0) {
                projectFile = newFile;
                DefaultTreeModel dtm = (DefaultTreeModel)wl.projectTree.getModel();
                dtm.removeNodeFromParent(projectNode);
                // insert project into tree and show it
                DefaultMutableTreeNode newNode = ((PaulFileTree)wl.projectTree).insertFile(newFile);
                TreePath path = new TreePath(newNode.getPath());
                wl.projectTree.setSelectionPath(path);
                wl.projectTree.scrollPathToVisible(path);
            }
        }
        return projectFile;
    }

}
