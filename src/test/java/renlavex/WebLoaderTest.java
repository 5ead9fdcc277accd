/*
 * Starts the program and checks that its window shows, that WebLoader.opt names the Data and
 * Projects folders with HttpType No, that both folders exist, and that the project and map trees
 * are rooted at them.
 */
package renlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class WebLoaderTest {

    @Test
    public void startOpensWindowAndWritesDefaultOptions() throws Exception {
        WebLoader wl = TestProgram.start();

        assertTrue(wl.isShowing());
        Properties options = new Properties();
        try (FileInputStream in = new FileInputStream(new File(TestProgram.folder, "WebLoader.opt"))) {
            options.load(in);
        }
        File data = new File(TestProgram.folder, "Data");
        File projects = new File(TestProgram.folder, "Projects");
        assertEquals(data.toString(), options.getProperty("dataDir"));
        assertEquals(projects.toString(), options.getProperty("projectsDir"));
        assertEquals("No", options.getProperty("HttpType"));
        assertTrue(data.isDirectory() && projects.isDirectory());
        // The roots' user objects are compared as File values, so their paths must equal the ones
        // built from TestProgram.folder.
        assertEquals(projects, ((DefaultMutableTreeNode)wl.projectTree.getModel().getRoot()).getUserObject());
        assertEquals(data, ((DefaultMutableTreeNode)wl.mapTree.getModel().getRoot()).getUserObject());
    }
}
