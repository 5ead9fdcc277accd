/*
 * Checks copy, cut and paste in the Projects tree, and the Find command. A copied project is
 * pasted into another folder along with its .urls file while the source stays. Pasting into the
 * same folder, or a folder into one inside it, is refused with a message. A cut folder leaves the
 * tree at once and moves with its contents on paste. Find, typed in any case, selects the next
 * matching project each time and reports "Not found !" after the last one.
 */
package renlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;


import org.junit.BeforeClass;
import org.junit.Test;

import paul.PaulFileTree;

public class EditTest {

    static WebLoader wl;
    static File projects;

    @BeforeClass
    public static void start() {
        wl = TestProgram.start();
        projects = new File(TestProgram.folder, "Projects");
    }

    static File folder(File parent, String name) {
        File folder = new File(parent, name);
        folder.mkdirs();
        // The folder is made on disk and then inserted into the tree on the event thread, so that
        // it can be selected.
        TestProgram.onEventThread(() -> ((PaulFileTree)wl.projectTree).insertFile(folder));
        return folder;
    }

    @Test
    public void copyCutAndPasteProjectsAndFolders() throws Exception {
        File project = TestProgram.project("copied", "http://site.example/", "");
        // The .urls file beside the project is expected to travel with it.
        TestProgram.write(new File(projects, "copied.urls"), "map");
        File dest = folder(projects, "dest");

        // copy of a project with its map
        TestProgram.select(0, project);
        TestProgram.click(wl.editCopyItem);
        TestProgram.select(0, dest);
        TestProgram.click(wl.editPasteItem);
        TestProgram.waitFor(() -> TestProgram.inTree(0, new File(dest, "copied.prj")));
        assertTrue(new File(dest, "copied.urls").exists());
        assertTrue(project.exists());

        // a copy is not pasted into its own folder
        TestProgram.select(0, projects);
        // Toolbar buttons and menu items are used in turn for the same commands.
        TestProgram.click(wl.mainPasteButton);
        assertEquals("Can't paste \"" + project + "\" into the same folder !", TestProgram.nextMessage());

        // cut and paste of a folder moves it
        File moved = folder(projects, "moved");
        TestProgram.write(new File(moved, "inner.prj"), "Url=x\n");
        TestProgram.select(0, moved);
        TestProgram.click(wl.mainCutButton);
        // Cut alone takes the folder out of the tree; it is checked gone from disk only after the
        // paste.
        TestProgram.waitFor(() -> !TestProgram.inTree(0, moved));
        TestProgram.select(0, dest);
        TestProgram.click(wl.editPasteItem);
        File pasted = new File(dest, "moved");
        TestProgram.waitFor(() -> TestProgram.inTree(0, new File(pasted, "inner.prj")));
        assertFalse(moved.exists());

        // nor a folder into a folder inside it
        TestProgram.select(0, dest);
        TestProgram.click(wl.editCopyItem);
        TestProgram.select(0, pasted);
        TestProgram.click(wl.editPasteItem);
        assertEquals("Can't paste \"" + dest + "\" into the same folder !", TestProgram.nextMessage());
    }

    @Test
    public void findNextMatchThenNotFound() throws Exception {
        File first = TestProgram.project("findme1", "http://site.example/", "");
        File second = TestProgram.project("findme2", "http://site.example/", "");
        TestProgram.select(0, projects);

        TestProgram.click(wl.editFindItem);
        // Upper case still finds findme1, so the search ignores case.
        TestProgram.type(TestProgram.dialog(), "FINDME");
        TestProgram.waitFor(() -> first.equals(TestProgram.selected()));
        TestProgram.click(wl.mainFindButton);
        TestProgram.type(TestProgram.dialog(), "findme");
        TestProgram.waitFor(() -> second.equals(TestProgram.selected()));
        // The third search starts after findme2 and finds nothing more.
        TestProgram.click(wl.editFindItem);
        TestProgram.type(TestProgram.dialog(), "findme");
        assertEquals("Not found !", TestProgram.nextMessage());
    }
}
