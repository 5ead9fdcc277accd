package renlavex;

import java.awt.AWTEvent;
import java.io.File;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import paul.PaulTools;

/**
 * Static handlers for starting, suspending, resuming and terminating downloads of the project
 * selected in the project tree.
 */
abstract class WLLoadActions {

    private static WebLoader wl = WebLoader.wl;

    static void load(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();

        // get selected project from project tree, show error if no project selected
        File projectFile = getSelectedProjectFile(title, true);
        if (projectFile == null) return;

        // look if project is already loading
        if (WLProject.getActiveProject(projectFile) != null) {
            PaulTools.errorMessage("Project is already active !", title, true);
            return;
        }

        // get url from url field
        URL url = PaulTools.getURLFromText(wl.urlField.getText(), title);
        if (url == null) return;
        // return if no host and only root file in url
        if (url.getHost().equals("") && url.getFile().equals("/")) {
            PaulTools.errorMessage("Nothing to download !", title, true);
            return;
        }

    	// get level from level field, show error if not positive integer
        int level = PaulTools.parsePositiveInt(wl.levelField);
        // parsePositiveInt reports a rejected level as -1.
        if (level == -1) return;

        // if level greater than 1 - check if registred
        if ((level > 1) && (!WLFields.registered)) {
            PaulTools.errorMessage("You must register Web Loader to set level more than 1 !", title, true);
            return;
        }

        // create and start new project
        new WLProject(projectFile, url, level).start();
    }

    static void suspend(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();

        // get selected project from project tree, show error if no project selected
        File projectFile = getSelectedProjectFile(title, true);
        if (projectFile == null) return;

        // look if project is active
        WLProject project = WLProject.getActiveProject(projectFile);

        if (project == null) {
            PaulTools.errorMessage("Project is not active !", title, true);
            return;
        }

        // check on suspending
        if (project.suspending) {
            PaulTools.errorMessage("Project is already suspending\n(wait until Queue is 0)", title, true);
            return;
        }

        // set suspending flag and repaint project tree
        project.suspending = true;
        wl.projectTree.repaint();
    }

    static void resume(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();

        // get selected project from project tree, show error if no project selected
        File projectFile = getSelectedProjectFile(title, true);
        if (projectFile == null) return;

        // if not suspended - show error
        if (WLProject.getProjectStatus(projectFile) != WLFields.PS_STOPPED) {
            PaulTools.errorMessage("This project was not suspended !", title, true);
            return;
        }

        // call start load
        load(e);
    }

    static void terminate(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();

        // get selected project from project tree, show error if no project selected
        File projectFile = getSelectedProjectFile(title, true);
        if (projectFile == null) return;

        WLProject project = WLProject.getActiveProject(projectFile);

        if (project == null) {
            PaulTools.errorMessage("Project is not active !", title, true);
            return;
        }

        // ask for termination and return if no
        String s = "Terminate project \"" + projectFile + "\"\n(it is unsafe) ?";
        int yes = JOptionPane.showConfirmDialog(wl, s, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (yes != JOptionPane.YES_OPTION) return;

        // set terminated flag
        project.terminated = true;
    }

    static void terminateAll(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();

        if (WLFields.activeProjects.size() == 0) {
            PaulTools.errorMessage("There are no active projects !", title, true);
            return;
        }

        // ask for termination and return if no
        String s = "Terminate all projects (it is unsafe) ?";
        int yes = JOptionPane.showConfirmDialog(wl, s, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (yes != JOptionPane.YES_OPTION) return;

        // Every active project is flagged, and none of them is removed from the list here.
        for (int i = 0; i < WLFields.activeProjects.size(); i++) {
            WLProject project = (WLProject)WLFields.activeProjects.elementAt(i);
            // set terminated flag
            project.terminated = true;
        }
    }

    /**
     * Returns the selected project tree file if it is not a folder, otherwise null. When message
     * is true, an error is shown for the null case.
     */
    static File getSelectedProjectFile(String title, boolean message) {
        try {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                wl.projectTree.getSelectionPath().getLastPathComponent();
            File projectFile = (File) node.getUserObject();
            // Thrown on purpose so that a selected folder takes the same "Select a project" path
            // as an empty selection.
            if (projectFile.isDirectory()) throw new NullPointerException();
            return projectFile;
        }
        // thrown if path is null or if a folder is selected
        catch (NullPointerException ex) {}

        // if no project selected show error message if needed
        if (message) PaulTools.errorMessage("Select a project !", title, true);
        return null;
    }

}
