package renlavex;

import java.awt.AWTEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.ProgressMonitorInputStream;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import paul.PaulTools;

//----------------------- EDIT MENU ITEMS' ACTIONS -------------------------

abstract class WLEditActions {
    /**
     * Read once when the class is initialized, so WebLoader.wl must already be set before any edit
     * action runs.
     */
    private static WebLoader wl = WebLoader.wl;

    /**
     * clipFile is the project file or folder last copied or cut. When editCut is true, its tree
     * node is already removed and its files are deleted after a paste.
     */
    static File clipFile;
    static boolean editCut = false;
    private static String oldSeek;
    private static Vector found;

    /**
     * A second cut before any paste first deletes the files of the earlier cut from disk. If that
     * deletion fails, nothing new is cut.
     */
    static void cut(AWTEvent evt) {
        String toolTip = ((JComponent)evt.getSource()).getToolTipText();

        //  delete clipboard file if editCut == true
        if(editCut && !deleteProjectOrFiles(toolTip))
            return;

        // copy() resets editCut to false, so the cut flag can only be set after it returns true.
        if(copy(evt))
        {
            WLProjectTree projectTree = (WLProjectTree)wl.projectTree;
            DefaultTreeModel model = (DefaultTreeModel)projectTree.getModel();
            // Only the tree node is removed here; the files stay on disk until a paste or the next
            // cut.
            DefaultMutableTreeNode node = projectTree.getNodeOfFile(clipFile);

            model.removeNodeFromParent(node);

            editCut = true;
        }
    }

    static boolean copy(AWTEvent evt) {
        String toolTip = ((JComponent)evt.getSource()).getToolTipText();
        TreePath treePath = wl.projectTree.getSelectionPath();

        // Tab index 0 is the "Projects" tab.
        if(wl.tabbedPane.getSelectedIndex() != 0 || treePath == null)
        {
            PaulTools.errorMessage("Select project or folder in \"Projects\" tab !", toolTip, true);
            return false;
        }

        WLProjectTree projectTree = (WLProjectTree)wl.projectTree;
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)treePath.getLastPathComponent();
        DefaultTreeModel model = (DefaultTreeModel)projectTree.getModel();

        //  check for root
        if(node.equals(model.getRoot()))
        {
            PaulTools.errorMessage("Select \"Edit\" - \"Options...\" to change root node !", toolTip, true);
            return false;
        }

        File file = (File)node.getUserObject();

        //  check for active projects among the files
        if(WLFileActions.hasActiveProject(file, true, toolTip) != null)
            return false;

        clipFile = file;
        editCut = false;
        return true;
    }

    static void paste(AWTEvent evt) {
        String toolTip = ((JComponent)evt.getSource()).getToolTipText();

        //  check for clip file
        if(clipFile == null)
        {
            PaulTools.errorMessage("Nothing to paste !", toolTip, true);
            return;
        }

        WLProjectTree projectTree = (WLProjectTree)wl.projectTree;
        TreePath treePath = projectTree.getSelectionPath();

        if(wl.tabbedPane.getSelectedIndex() != 0 || treePath == null)
        {
            PaulTools.errorMessage("Select a folder in \"Projects\" tab !", toolTip, true);
            return;
        }

        //  get destination directory
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)treePath.getLastPathComponent();
        File destFolder = (File)node.getUserObject();

        // When a project file is selected, the paste goes into the folder that holds it.
        if(destFolder.isFile())
            destFolder = destFolder.getParentFile();

        //  check for the same folder, or a folder inside the clip folder
        if(destFolder.equals(clipFile) ||
            destFolder.equals(clipFile.getParentFile()) ||
            destFolder.getPath().startsWith(clipFile.getPath() + File.separator))
        {
            //  allow to paste into the same folder only the cutting file(s)
            if(editCut)
            {
                //  insert old node
                node = projectTree.insertFile(clipFile);
                projectTree.createTreeBranch(node);
                editCut = false;
            }
            else
                PaulTools.errorMessage("Can't paste \"" + clipFile + "\" into the same folder !", toolTip, true);

            return;
        }

        // Where the pasted item will appear. It is used for the overwrite question and for the new
        // tree node.
        File newFileOrFolder = new File(destFolder, clipFile.getName());

        //  check for existing folder
        if(newFileOrFolder.exists())
        {
            String message = (newFileOrFolder.isFile() ? "Project" : "Folder") +
                             " \"" + newFileOrFolder + "\" already exists, overwrite ?";
            int option = JOptionPane.showConfirmDialog(wl, message, toolTip,
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

            if(option != JOptionPane.YES_OPTION)
                return;
        }

        //  copy clip folder with all files into the dest folder
        if(copyFolder(clipFile, destFolder))
        {
            //  insert the copied node into the tree
            node = projectTree.insertFile(newFileOrFolder);
            projectTree.createTreeBranch(node);

            //  if editCut then delete cutting project with all its files
            if(editCut)
            {
                // The cut source is deleted only after the copy succeeded. clipFile then points at
                // the new location, so a later paste copies from there.
                if(!deleteProjectOrFiles(toolTip))
                    return;

                clipFile = newFileOrFolder;
            }
        }
        //  a failed copy gives the cut node back to the tree
        else if(editCut)
            projectTree.createTreeBranch(projectTree.insertFile(clipFile));

        // Any paste ends cut mode; later pastes of the same clipFile are plain copies.
        editCut = false;
    }

    static void find(AWTEvent evt) {
        String toolTip = ((JComponent)evt.getSource()).getToolTipText();
        String seek = JOptionPane.showInputDialog(wl, "Enter file name to seek:", toolTip, JOptionPane.QUESTION_MESSAGE);

        if(seek == null)
            return;

        //  new search string: forget previously found nodes
        if(!seek.equalsIgnoreCase(oldSeek))
            found = new Vector();

        oldSeek = seek;

        JTree tree = (wl.tabbedPane.getSelectedIndex() == 0 ? wl.projectTree : wl.mapTree);
        TreePath treePath = tree.getSelectionPath();
        DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
        DefaultMutableTreeNode startNode, root = (DefaultMutableTreeNode)model.getRoot();

        //  start from the selected node or from the root
        if(treePath == null)
            startNode = root;
        else
            startNode = (DefaultMutableTreeNode)treePath.getLastPathComponent();

        //  searching the whole tree: forget previously found nodes
        if(startNode.equals(root))
            found = new Vector();

        // The enumeration is post-order: children come before their parent, so startNode itself is
        // checked last.
        Enumeration nodes = startNode.depthFirstEnumeration();
        boolean matched = false;

        while(nodes.hasMoreElements())
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes.nextElement();

            //  it is not a found node -> compare file name
            if(found.indexOf(node) == -1)
            {
                File file = (File)node.getUserObject();
                String fileName = file.getName();

                //  seek found
                if(fileName.toLowerCase().indexOf(seek.toLowerCase()) >= 0)
                {
                    found.addElement(node);

                    //  show and select the node
                    treePath = new TreePath(node.getPath());
                    tree.scrollPathToVisible(treePath);
                    tree.setSelectionPath(treePath);
                    matched = true;
                    break;
                }
            }

            //  end of not whole selected tree
            if(!nodes.hasMoreElements() && !startNode.equals(root))
            {
                //  change to repeat whole tree
                startNode = root;
                nodes = startNode.depthFirstEnumeration();
            }
        }

        // This also happens when every matching node is already in found; a search from the root
        // clears the list.
        if(!matched)
            JOptionPane.showMessageDialog(wl, "Not found !", toolTip, JOptionPane.INFORMATION_MESSAGE);

    }

    static void options(AWTEvent evt) {
        String toolTip = ((JComponent)evt.getSource()).getToolTipText();

        //  check for active project (or loading)
        if(WLFields.activeProjects.size() > 0)
        {
            PaulTools.errorMessage("There are active projects !", toolTip, true);
            return;
        }

        //  open dialog with current values for change
        WLOptions wlo = new WLOptions(wl, true);

        // The dialog is shown only if its initialization succeeded.
        if(wlo.initOK)
            wlo.show();
    }

    /**
     * A project file has all its files copied straight into destFolder. A folder is recreated
     * under destFolder and copied recursively. The first failure stops the copy and leaves it
     * partial.
     */
    static boolean copyFolder(File fileOrFolder, File destFolder) {
        if(fileOrFolder.isFile())
        {
            //  copy project with its dir
            Vector filesToCopy = WLFileActions.getAllProjectFiles(fileOrFolder);

            for(int i = 0; i < filesToCopy.size(); i++)
            {
                File file = (File)filesToCopy.elementAt(i);

                if(!copyFile(file, destFolder))
                    return false;
            }

            return true;
        }

        File newFolder = new File(destFolder, fileOrFolder.getName());

        if(!PaulTools.createDirectory(newFolder, "copyFolder", true))
            return false;

        return copyContents(fileOrFolder, newFolder);
    }

    /**
     * Copies every file and folder inside folder into destFolder, stopping at the first failure.
     */
    static boolean copyContents(File folder, File destFolder) {
        File[] listFiles = folder.listFiles();

        for(int i = 0; i < listFiles.length; i++)
        {
            if(!copyFolder(listFiles[i], destFolder))
                return false;
        }

        return true;
    }

    /**
     * Creates destFolder when needed and replaces any file of the same name in it. Returns false
     * after reporting an I/O error.
     */
    static boolean copyFile(File file, File destFolder) {
        String title = "copyFile";

        if(!PaulTools.createDirectory(destFolder, title, true))
            return false;

        File newFile = new File(destFolder, file.getName());

        // Wrapping in ProgressMonitorInputStream shows a progress dialog with the file name
        // when the read takes long; both files are closed on an error or a cancel too.
        try(BufferedInputStream in = new BufferedInputStream(new ProgressMonitorInputStream(wl,
                "Reading " + file, new FileInputStream(file)));
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(newFile)))
        {

            byte buf[] = new byte[512];
            int size;

            // read() returns -1 only at end of stream; a 0-byte read writes nothing.
            while((size = in.read(buf)) > -1)
            {
                out.write(buf, 0, size);
            }
        }
        catch(IOException ex)
        {
            PaulTools.errorMessage(ex, title, true);
            return false;
        }

        return true;
    }

    /**
     * Deletes every file of the clipboard project or folder and stops at the first one that cannot
     * be deleted.
     */
    private static boolean deleteProjectOrFiles(String toolTip) {
        //  get all files of the clipboard project or folder
        Vector filesToDelete = WLFileActions.getAllProjectFiles(clipFile);

        //  delete each file recursively
        for(int i = 0; i < filesToDelete.size(); i++)
        {
            File file = (File)filesToDelete.elementAt(i);

            if(!WLFileActions.recursiveDelete(file))
            {
                PaulTools.errorMessage("Can't delete " + file, toolTip, true);
                return false;
            }
        }

        return true;
    }

    static void LFCrossPlatform(AWTEvent evt) {
        setLF(WLFields.LF_CrossPlatform, evt);
    }

    static void LFSystem(AWTEvent evt) {
        setLF(WLFields.LF_System, evt);
    }

    static void LFMotif(AWTEvent evt) {
        setLF(WLFields.LF_Motif, evt);
    }

    static void LFWindows(AWTEvent evt) {
        setLF(WLFields.LF_Windows, evt);
    }

    static void LFMac(AWTEvent evt) {
        setLF(WLFields.LF_Mac, evt);
    }

    /**
     * lf_type indexes WLFields.LFNames and must be in 0..4.
     */
    private static void setLF(short lf_type, AWTEvent evt) {
        String title = ((JComponent)evt.getSource()).getToolTipText();

        try
        {
            UIManager.setLookAndFeel(WLFields.LFNames[lf_type]);
        }
        catch(Exception ex)
        {
            //  a look and feel that can't be loaded is neither applied nor stored
            PaulTools.errorMessage(ex, title, true);
            return;
        }

        // Re-applies the UI delegates of the new look and feel to the components already on
        // screen.
        SwingUtilities.updateComponentTreeUI(wl);

        //  empty and fill all trees with current icons and fonts
        wl.mapTree = new WLMapTree(WLFields.dataDir);
        wl.mapScrollPane.setViewportView(wl.mapTree);
        wl.projectTree = new WLProjectTree(WLFields.projectsDir);
        wl.projectScrollPane.setViewportView(wl.projectTree);
        WLProjectTree.showProjectUrl(WLFields.projectsDir);

        //  store lf_type value in the options file
        Properties options = WLOActions.loadOptions(title);

        if(options == null)
            return;

        // The index is stored as a number string, for example Motif as "2". WLFields.init reads it
        // back with Short.parseShort.
        options.setProperty("LookAndFeel", String.valueOf(lf_type));
        WLOActions.storeOptions(options, title);
    }

}
