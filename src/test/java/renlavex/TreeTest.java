/*
 * Tests the project and data trees of the WebLoader window. A class-wide setup makes the Projects
 * and Data/site folders, saves one page, starts the program and creates a project; the two tests
 * then share that window and those files. One test selects the project file, then its folder, and
 * checks the address, level and load controls. The other right-clicks a row in each tab and checks
 * that its popup opens with that row selected.
 */
package renlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

import paul.PaulFileTree;

public class TreeTest {

    static WebLoader wl;
    static File project, saved;

    @BeforeClass
    public static void start() throws Exception {
        new File(TestProgram.folder, "Projects").mkdirs();
        new File(TestProgram.folder, "Data/site").mkdirs();
        // The parent of saved, Data/site, is the row that the second tab's right click targets.
        saved = TestProgram.write(new File(TestProgram.folder, "Data/site/index.html"), "<html></html>");
        wl = TestProgram.start();
        project = TestProgram.project("site", "http://site.example/index.html", "");
    }

    @Test
    public void selectionFillsOrClearsAddressAndLevel() throws Exception {
        TestProgram.write(project, "Url=http\\://site.example/index.html\nLevel=1\n");
        TestProgram.select(0, project);
        assertEquals("http://site.example/index.html", wl.urlField.getText());
        assertEquals("1", wl.levelField.getText());
        assertTrue(wl.urlField.isEnabled() && wl.levelField.isEnabled() && wl.loadButton.isEnabled());

        // The parent folder is not a project file, so both fields empty and all three controls
        // turn off.
        TestProgram.select(0, project.getParentFile());
        assertEquals("", wl.urlField.getText());
        assertEquals("", wl.levelField.getText());
        assertFalse(wl.urlField.isEnabled() || wl.levelField.isEnabled() || wl.loadButton.isEnabled());
    }

    // a right click on the row of file in the tree of the tab
    static void rightClick(int tab, JTree tree, File file) {
        TestProgram.onEventThread(() -> {
            wl.tabbedPane.setSelectedIndex(tab);
            TreePath path = new TreePath(((PaulFileTree)tree).getNodeOfFile(file).getPath());
            tree.makeVisible(path);
            Rectangle bounds = tree.getPathBounds(path);
            // The press lands 5 pixels inside the row's bounds, with button 3 and the
            // popup-trigger flag set, so the tree handles it as a popup request on that row.
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                MouseEvent.BUTTON3_DOWN_MASK, bounds.x + 5, bounds.y + 5, 1, true, MouseEvent.BUTTON3));
        });
    }

    @Test
    public void rightClickOpensPopupOnRow() {
        for (int tab = 0; tab < 2; tab++) {
            JTree tree = tab == 0 ? wl.projectTree : wl.mapTree;
            JPopupMenu popup = tab == 0 ? wl.projectPopupMenu : wl.mapPopupMenu;
            File file = tab == 0 ? project : saved.getParentFile();
            // The selection is cleared first, so the assertion below proves that the right click
            // itself selected the row.
            TestProgram.onEventThread(tree::clearSelection);
            rightClick(tab, tree, file);
            TestProgram.waitFor(popup::isShowing);
            assertEquals(file.toString(), tree.getSelectionPath().getLastPathComponent().toString());
            TestProgram.onEventThread(() -> popup.setVisible(false));
        }
    }
}
