package renlavex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import paul.PaulFileTree;

/**
 * Starts the program for a test class in a fresh empty folder, and waits for and answers the
 * modal dialogs that its actions open.
 */
class TestProgram {

    // the folder the program starts in: WebLoader.opt, Data/ and Projects/ go there
    static final File folder = newFolder();

    private static File newFolder() {
        try {
            return Files.createTempDirectory("renlavex").toFile();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    // start the program as a user does, in folder
    static WebLoader start() {
        System.setProperty("user.dir", folder.getPath());
        WebLoader.main(new String[0]);
        return WebLoader.wl;
    }

    // a project file as the Project Properties dialog writes it, with its defaults and these lines
    static File project(String name, String url, String more) throws IOException {
        File file = write(new File(folder, "Projects/" + name + ".prj"), "Url=" + url.replace(":", "\\:")
            + "\nLevel=0\nLoadFile=Modified\nText=1\nImage=1\nVideo=1\nAudio=1\nArchive=1\nOther=1\nFileSizeFilter=All\n"
            + "FileSize=0\nProtocol=Starting\nHTTP=0\nFTP=0\nFile=0\nServer=Server\nDirectory=All\nSizeCheck=0\n"
            + "SizeField=0\nNumberCheck=0\nNumberField=0\nParseScript=0\nParseClass=0\nLink=Offline\n" + more);
        onEventThread(() -> ((WLProjectTree)WebLoader.wl.projectTree).insertFile(file));
        return file;
    }

    // select the project, set the level and start it with the Download button, then wait for its end
    static void download(File project, String level) {
        select(0, project);
        onEventThread(() -> WebLoader.wl.levelField.setText(level));
        click(WebLoader.wl.loadButton);
        waitFor(() -> WLProject.getActiveProject(project) != null);
        waitFor(() -> WLProject.getActiveProject(project) == null);
    }

    static File write(File file, String text) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return file;
    }

    // click a menu item or button on the event thread, without waiting for what it opens
    static void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    // select the tab, Projects (0) or Sites (1), and the file in its tree
    static void select(int tab, File file) {
        onEventThread(() -> {
            WebLoader.wl.tabbedPane.setSelectedIndex(tab);
            PaulFileTree tree = (PaulFileTree)(tab == 0 ? WebLoader.wl.projectTree : WebLoader.wl.mapTree);
            tree.setSelectionPath(new TreePath(tree.getNodeOfFile(file).getPath()));
        });
    }

    // the dialogs already given by dialog()
    private static final List<Window> seen = new ArrayList<>();

    // the file selected in the Projects tree
    static File selected() {
        return (File)((DefaultMutableTreeNode)WebLoader.wl.projectTree.getSelectionPath().getLastPathComponent()).getUserObject();
    }

    // whether the tree of the tab, Projects (0) or Sites (1), shows the file
    static boolean inTree(int tab, File file) {
        return ((PaulFileTree)(tab == 0 ? WebLoader.wl.projectTree : WebLoader.wl.mapTree)).getNodeOfFile(file) != null;
    }

    // wait for the next modal dialog on the screen
    static JDialog dialog() {
        JDialog[] found = new JDialog[1];
        waitFor(() -> {
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing() && ((JDialog)window).isModal() && !seen.contains(window))
                    found[0] = (JDialog)window;
            return found[0] != null;
        });
        seen.add(found[0]);
        return found[0];
    }

    // the message of an option pane dialog
    static String message(JDialog dialog) {
        return String.valueOf(find(dialog, JOptionPane.class).getMessage());
    }

    // press the button with this text and wait until the dialog is closed
    static void press(JDialog dialog, String text) {
        AbstractButton button = find(dialog, AbstractButton.class, text);
        onEventThread(button::doClick);
        waitFor(() -> !dialog.isShowing());
    }

    // type text into an input dialog and press OK
    static void type(JDialog dialog, String text) {
        onEventThread(() -> find(dialog, JTextField.class).setText(text));
        press(dialog, "OK");
    }

    // the message of the next dialog, closed with OK
    static String nextMessage() {
        JDialog dialog = dialog();
        String message = message(dialog);
        press(dialog, "OK");
        return message;
    }

    static void onEventThread(Runnable runnable) {
        try {
            SwingUtilities.invokeAndWait(runnable);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    // wait until the condition, tested on the event thread, holds
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        boolean[] holds = new boolean[1];
        while (true) {
            onEventThread(() -> holds[0] = condition.getAsBoolean());
            if (holds[0]) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    static <T> T find(Container container, Class<T> type) {
        return find(container, type, null);
    }

    // the first component of this type, and with this text if one is given
    static <T> T find(Container container, Class<T> type, String text) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component) && (text == null || text.equals(((AbstractButton)component).getText())))
                return type.cast(component);
            if (component instanceof Container) {
                T found = find((Container)component, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
