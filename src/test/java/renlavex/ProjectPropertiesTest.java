/*
 * Exercises the Project Properties dialog for both new projects and existing ones. For a new
 * project it checks every key written to the .prj file and the values shown in the main window
 * afterwards. For an existing one it checks that a rename moves both the .prj and its .urls file.
 * It also checks that the dialog stays open when the name is empty or the level is invalid,
 * writing no file.
 */
package renlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Properties;

import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.Test;

import paul.PaulTools;

public class ProjectPropertiesTest {

    static WebLoader wl;
    static File projects;

    @BeforeClass
    public static void start() {
        wl = TestProgram.start();
        projects = new File(TestProgram.folder, "Projects");
    }

    // File > New > Project in the Projects root, its dialog
    static WLProjectProperties newProjectDialog() {
        // New projects are created in the selected folder, so the Projects root is selected first.
        TestProgram.select(0, projects);
        TestProgram.click(wl.fileNewProjectItem);
        return (WLProjectProperties)TestProgram.dialog();
    }

    @Test
    public void newProjectThenPropertiesRenameAndLevel() throws Exception {
        WLProjectProperties pp = newProjectDialog();
        assertEquals("http://", pp.projectGeneralUrlField.getText());
        // The size maximum field starts disabled in a new dialog.
        assertFalse(pp.fileFilterSizeMaximumField.isEnabled());
        TestProgram.onEventThread(() -> {
            pp.projectGeneralNameField.setText("site");
            pp.projectGeneralUrlField.setText("http://site.example/index.html");
            pp.projectGeneralLevelField.setText("1");
            pp.advancedLimitNumberCheck.setSelected(true);
            pp.advancedLimitNumberField.setText("20");
        });
        TestProgram.press(pp, "OK");

        File project = new File(projects, "site.prj");
        Properties prop = PaulTools.loadProjectProperties(project, "test");
        String[] keys = {"Url", "Level", "LoadFile", "Text", "Image", "Video", "Audio", "Archive", "Other",
            "FileSizeFilter", "FileSize", "Protocol", "HTTP", "FTP", "File", "Server", "Directory", "SizeCheck",
            "NumberCheck", "SizeField", "NumberField", "ParseScript", "ParseClass", "Link"};
        // Each key is passed as the assertion message so that a missing one is named. Untouched
        // fields keep the same defaults that TestProgram.project writes.
        for (String key : keys) assertTrue(key, prop.getProperty(key) != null);
        assertEquals("Modified", prop.getProperty("LoadFile"));
        assertEquals("Starting", prop.getProperty("Protocol"));
        assertEquals("Server", prop.getProperty("Server"));
        assertEquals("1", prop.getProperty("NumberCheck"));
        assertEquals("20", prop.getProperty("NumberField"));
        assertEquals("Offline", prop.getProperty("Link"));
        // Once the project is saved it becomes selected, and the main window shows its Url and
        // Level.
        TestProgram.waitFor(() -> project.equals(TestProgram.selected()));
        assertEquals("http://site.example/index.html", wl.urlField.getText());
        assertEquals("1", wl.levelField.getText());
        assertTrue(wl.urlField.isEnabled());

        // File > Properties: level and name changed
        new File(projects, "site.urls").createNewFile();
        TestProgram.click(wl.filePropertiesItem);
        WLProjectProperties properties = (WLProjectProperties)TestProgram.dialog();
        assertEquals("site", properties.projectGeneralNameField.getText());
        // The limit field is enabled because NumberCheck was saved as 1.
        assertTrue(properties.advancedLimitNumberField.isEnabled());
        TestProgram.onEventThread(() -> {
            properties.projectGeneralNameField.setText("web");
            properties.projectGeneralLevelField.setText("0");
        });
        TestProgram.press(properties, "OK");

        File renamed = new File(projects, "web.prj");
        TestProgram.waitFor(() -> renamed.equals(TestProgram.selected()));
        assertFalse(project.exists());
        assertTrue(new File(projects, "web.urls").exists());
        assertEquals("0", PaulTools.loadProjectProperties(renamed, "test").getProperty("Level"));
        assertEquals("0", wl.levelField.getText());
    }

    @Test
    public void emptyNameOrBadLevelKeepsDialogOpen() {
        WLProjectProperties pp = newProjectDialog();
        // click is used because the dialog stays open and a message appears instead of it closing.
        TestProgram.click(pp.OKButton);
        JDialog message = TestProgram.dialog();
        assertEquals("Enter the project name !", TestProgram.message(message));
        TestProgram.press(message, "OK");
        assertTrue(pp.isShowing());

        // a level that is no number, or a negative one
        for (String level : new String[] {"x", "-1"}) {
            TestProgram.onEventThread(() -> {
                pp.projectGeneralNameField.setText("bad");
                pp.projectGeneralUrlField.setText("http://site.example/");
                pp.projectGeneralLevelField.setText(level);
            });
            TestProgram.click(pp.OKButton);
            message = TestProgram.dialog();
            // Both "x" and "-1" are refused with the level field's tooltip text as the message. No
            // bad.prj is written, and Cancel closes the dialog.
            assertEquals(pp.projectGeneralLevelField.getToolTipText(), TestProgram.message(message));
            TestProgram.press(message, "OK");
            assertTrue(pp.isShowing());
        }
        assertFalse(new File(projects, "bad.prj").exists());
        TestProgram.press(pp, "Cancel");
    }
}
