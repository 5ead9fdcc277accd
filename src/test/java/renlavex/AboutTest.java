/*
 * Starts the program with one project saved at level 2 and a stored user with an empty key. It
 * checks that the About dialog shows that user, that a typed key is refused and not stored, and
 * that starting the level-2 project is stopped because the program is not registered.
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

public class AboutTest {

    static WebLoader wl;

    @BeforeClass
    public static void startWithUserAndProject() throws Exception {
        new File(TestProgram.folder, "Projects").mkdirs();
        // Level=2 is above the level an unregistered program allows, which the last step depends
        // on.
        TestProgram.write(new File(TestProgram.folder, "Projects/site.prj"), "Url=http\\://site.example/index.html\nLevel=2\n");
        wl = TestProgram.start();
        Properties options = WLOActions.loadOptions("test");
        options.setProperty("User", "Ann");
        options.setProperty("Key", "");
        // The options are stored before any dialog opens, so the About dialog reads Ann and an
        // empty key.
        WLOActions.storeOptions(options, "test");
    }

    @Test
    public void keyIsRefusedAndLevelAboveOneStaysLocked() {
        TestProgram.click(wl.helpAboutItem);
        WLAbout about = (WLAbout)TestProgram.dialog();
        assertEquals("Application", about.tabbedPane.getTitleAt(0));
        assertEquals("Registration", about.tabbedPane.getTitleAt(1));
        assertEquals("Ann", about.userField.getText());
        assertEquals("", about.keyField.getText());

        TestProgram.onEventThread(() -> about.keyField.setText("1234-5678"));
        TestProgram.click(about.OKButton);
        JDialog message = TestProgram.dialog();
        assertEquals("Invalid registration key !", TestProgram.message(message));
        TestProgram.press(message, "OK");
        // A refused key leaves the dialog open, and the stored key stays empty.
        assertTrue(about.isShowing());
        assertEquals("", WLOActions.loadOptions("test").getProperty("Key"));
        assertFalse(WLFields.registered);
        TestProgram.press(about, "Cancel");

        // a download deeper than level 1
        TestProgram.select(0, new File(TestProgram.folder, "Projects/site.prj"));
        TestProgram.click(wl.loadStartItem);
        assertEquals("You must register Web Loader to set level more than 1 !", TestProgram.nextMessage());
        // The refused start leaves no project active.
        assertEquals(0, WLFields.activeProjects.size());
    }
}
