/*
 * Exercises the File menu on the Projects tree (tab 0) and the Sites tree (tab 1): new folder,
 * rename, delete, browsing in an external browser, and the guards around them. The root of
 * Projects can't be renamed or deleted, a new folder is made only in the Projects tab, and a
 * project being downloaded can't be deleted, nor can the program be left without a confirmation.
 * Data/site holds two saved pages for the Sites tree.
 */
package renlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.Test;

import paul.PaulFileTree;

public class FileTest {

    static WebLoader wl;
    static File projects, data;

    @BeforeClass
    public static void start() throws Exception {
        data = new File(TestProgram.folder, "Data");
        new File(data, "site").mkdirs();
        // The pages are written before start, so the Sites tree lists them.
        TestProgram.write(new File(data, "site/index.html"), "<html><body>saved</body></html>");
        TestProgram.write(new File(data, "site/old.html"), "<html><body>old</body></html>");
        wl = TestProgram.start();
        projects = new File(TestProgram.folder, "Projects");
    }

    @Test
    public void newFolderInSelectedFolder() {
        TestProgram.select(1, data);
        TestProgram.click(wl.fileNewFolderItem);
        // A folder selected in the Sites tab is refused.
        assertEquals("Select a folder in \"Projects\" tab !", TestProgram.nextMessage());

        TestProgram.select(0, projects);
        TestProgram.click(wl.fileNewFolderItem);
        TestProgram.type(TestProgram.dialog(), "news");
        File folder = new File(projects, "news");
        TestProgram.waitFor(() -> folder.equals(TestProgram.selected()));
        assertTrue(folder.isDirectory());
    }

    @Test
    public void renameProjectAndFolderButNotRoot() throws Exception {
        File project = TestProgram.project("old", "http://site.example/", "");
        // The .urls file is expected to be renamed along with its project.
        TestProgram.write(new File(projects, "old.urls"), "");
        TestProgram.select(0, project);
        TestProgram.click(wl.fileRenameItem);
        TestProgram.type(TestProgram.dialog(), "new");
        File renamed = new File(projects, "new.prj");
        TestProgram.waitFor(() -> renamed.equals(TestProgram.selected()));
        assertTrue(new File(projects, "new.urls").exists());
        assertFalse(project.exists());

        File folder = new File(projects, "box");
        folder.mkdir();
        // The folder is inserted into the tree on the event thread, so that it can be selected.
        TestProgram.onEventThread(() -> ((PaulFileTree)wl.projectTree).insertFile(folder));
        TestProgram.select(0, folder);
        TestProgram.click(wl.projectRenameItem);
        TestProgram.type(TestProgram.dialog(), "crate");
        File crate = new File(projects, "crate");
        TestProgram.waitFor(() -> crate.equals(TestProgram.selected()));
        assertTrue(crate.isDirectory() && !folder.exists());

        TestProgram.select(0, projects);
        TestProgram.click(wl.fileRenameItem);
        // The root node is renamed only through the options, not from the tree.
        assertEquals("Select \"Edit\" - \"Options...\" to change root node !", TestProgram.nextMessage());
    }

    // Delete with its confirm dialog answered Yes
    static void delete(int tab, File file) {
        TestProgram.select(tab, file);
        TestProgram.click(wl.fileDeleteItem);
        // Delete asks first; the helper then waits until the tree no longer shows the file.
        TestProgram.press(TestProgram.dialog(), "Yes");
        TestProgram.waitFor(() -> !TestProgram.inTree(tab, file));
    }

    @Test
    public void deleteProjectFolderAndSavedFile() throws Exception {
        File project = TestProgram.project("gone", "http://site.example/", "");
        // The project's .urls file is expected to go with it.
        File urls = TestProgram.write(new File(projects, "gone.urls"), "");
        delete(0, project);
        assertFalse(project.exists() || urls.exists());

        File folder = new File(projects, "trash");
        // A folder holding a subfolder is deleted as a whole.
        new File(folder, "inner").mkdirs();
        TestProgram.onEventThread(() -> ((PaulFileTree)wl.projectTree).insertFile(folder));
        delete(0, folder);
        assertFalse(folder.exists());

        File saved = new File(data, "site/old.html");
        delete(1, saved);
        assertFalse(saved.exists());

        TestProgram.select(0, projects);
        TestProgram.click(wl.fileDeleteItem);
        assertEquals("You should not delete root node !", TestProgram.nextMessage());
    }

    @Test
    public void runningProjectIsNotDeletedAndExitAsks() throws Exception {
        TestSite site = new TestSite();
        site.page("/index.html", "<html><body><a href=\"slow.html\">slow</a></body></html>");
        site.page("/slow.html", "<html><body>slow</body></html>");
        // The test waits until /slow.html is requested and counts this latch down only at the end,
        // while the project must still be active.
        CountDownLatch slow = site.hold("/slow.html");
        File project = TestProgram.project("busy", site.url("/index.html"), "");
        TestProgram.select(0, project);
        // Level 1 lets the download follow the link from index.html to slow.html.
        TestProgram.onEventThread(() -> wl.levelField.setText("1"));
        TestProgram.click(wl.loadButton);
        TestProgram.waitFor(() -> site.requests.contains("/slow.html"));

        TestProgram.click(wl.fileDeleteItem);
        assertEquals("Project \"" + project + "\" is active !", TestProgram.nextMessage());
        assertTrue(project.exists());

        TestProgram.click(wl.fileExitItem);
        JDialog exit = TestProgram.dialog();
        assertEquals("There are active projects, exit anyway ?", TestProgram.message(exit));
        TestProgram.press(exit, "No");
        // Answering No keeps the main window open.
        assertTrue(wl.isShowing());

        slow.countDown();
        // The test ends only once the project is no longer active.
        TestProgram.waitFor(() -> WLProject.getActiveProject(project) == null);
    }

    @Test
    public void browseExternalRunsOptionsCommand() throws Exception {
        File saved = new File(data, "site/index.html");
        TestProgram.select(1, saved);
        TestProgram.click(wl.fileBrowseExternalItem);
        // With no command set in the options, external browsing only shows this message.
        assertEquals("Enter command to start external browser in \"Options...\"", TestProgram.nextMessage());

        File browsed = new File(TestProgram.folder, "browsed.txt");
        // the browser in a folder whose name has a space
        File browser = new File(TestProgram.folder, "my browser/browser.sh");
        browser.getParentFile().mkdir();
        // The script writes its first argument to browsed.txt, which shows what the program
        // passed.
        TestProgram.write(browser, "#!/bin/sh\necho \"$1\" > " + browsed + "\n");
        browser.setExecutable(true);
        TestProgram.click(wl.editOptionsItem);
        WLOptions options = (WLOptions)TestProgram.dialog();
        TestProgram.onEventThread(() -> options.advancedBrowserCommandField.setText(browser.getPath()));
        TestProgram.press(options, "OK");

        TestProgram.select(1, saved);
        // The Map menu's item runs the same command as the File menu's.
        TestProgram.click(wl.mapBrowseExternalItem);
        TestProgram.waitFor(() -> browsed.exists() && browsed.length() > 0);
        // The command runs although its path holds a space, and gets the saved file's URL as its
        // first argument.
        assertEquals(saved.toURL() + "\n", new String(Files.readAllBytes(browsed.toPath())));
    }
}
