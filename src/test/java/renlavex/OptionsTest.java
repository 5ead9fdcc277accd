/*
 * Opens the Options dialog from the Edit menu and checks three things: the fields it shows, what
 * it stores in the options file, and the JVM-wide proxy properties it sets. It also checks moving
 * the download folder and switching the look and feel. start writes a saved site into Data before
 * the program starts, so there is something to move. option reads the stored file each time, so
 * asserts see what was saved rather than what the fields hold. State carries between tests, for
 * example the changed dataDir and proxy settings.
 */
package renlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import paul.PaulFileTree;

public class OptionsTest {

    static WebLoader wl;
    static File data;

    @BeforeClass
    public static void start() throws Exception {
        data = new File(TestProgram.folder, "Data");
        new File(data, "site").mkdirs();
        // The saved page must exist before start so the Sites tree and the folder move have
        // something to work on.
        TestProgram.write(new File(data, "site/index.html"), "<html><body>saved</body></html>");
        wl = TestProgram.start();
    }

    static WLOptions open() {
        TestProgram.click(wl.editOptionsItem);
        return (WLOptions)TestProgram.dialog();
    }

    static String option(String key) {
        return WLOActions.loadOptions("test").getProperty(key);
    }

    @Test
    public void optionsShowStoreAndSetProxies() {
        WLOptions options = open();
        assertEquals(option("dataDir"), options.advancedDirectoryLoadField.getText());
        // The default proxy type is none, with the address field disabled.
        assertTrue(options.proxyHttpTypeNoRadio.isSelected());
        assertFalse(options.proxyHttpAdrField.isEnabled());
        TestProgram.onEventThread(() -> {
            options.proxyHttpTypeHttpRadio.setSelected(true);
            options.proxyHttpAdrField.setText("proxy.example");
            options.proxyHttpPortField.setText("3128");
        });
        TestProgram.press(options, "OK");
        assertEquals("Http", option("HttpType"));
        // Pressing OK with the Http type sets http.proxyHost and http.proxyPort.
        assertEquals("proxy.example", System.getProperty("http.proxyHost"));
        assertEquals("3128", System.getProperty("http.proxyPort"));

        WLOptions socks = open();
        assertTrue(socks.proxyHttpTypeHttpRadio.isSelected());
        assertEquals("proxy.example", socks.proxyHttpAdrField.getText());
        // The reopened dialog shows the stored Http settings. Switching to Socks moves the address
        // to socksProxyHost and clears http.proxyHost.
        TestProgram.onEventThread(() -> socks.proxyHttpTypeSocksRadio.setSelected(true));
        TestProgram.press(socks, "OK");
        assertEquals("proxy.example", System.getProperty("socksProxyHost"));
        assertNull(System.getProperty("http.proxyHost"));

        // a port that is not a number
        WLOptions bad = open();
        TestProgram.onEventThread(() -> bad.proxyHttpPortField.setText("abc"));
        // click is used instead of press because the dialog is expected to stay open and show a
        // message, which press would wait past.
        TestProgram.click(bad.OkButton);
        JDialog message = TestProgram.dialog();
        // A port that is not a number is reported with the port field's tooltip text. The dialog
        // stays open, and Cancel leaves the stored port and socks property at 3128.
        assertEquals(bad.proxyHttpPortField.getToolTipText(), TestProgram.message(message));
        TestProgram.press(message, "OK");
        assertTrue(bad.isShowing());
        TestProgram.press(bad, "Cancel");
        assertEquals("3128", option("HttpPort"));
        assertEquals("3128", System.getProperty("socksProxyPort"));
    }

    @Test
    public void newDownloadFolderMovesSavedSites() {
        File saved = new File(TestProgram.folder, "Saved");
        WLOptions options = open();
        TestProgram.onEventThread(() -> options.advancedDirectoryLoadField.setText(saved.getPath()));
        // click again, because a Yes/No question opens before the dialog closes.
        TestProgram.click(options.OkButton);
        JDialog move = TestProgram.dialog();
        assertEquals("Move downloaded files to new destination ?", TestProgram.message(move));
        TestProgram.press(move, "Yes");
        TestProgram.waitFor(() -> !options.isShowing());

        File index = new File(saved, "site/index.html");
        assertTrue(index.exists());
        // After the move, the old Data folder is gone, the map tree's root is the new folder, and
        // the moved page has a node in it.
        assertFalse(data.exists());
        assertEquals(saved, ((DefaultMutableTreeNode)wl.mapTree.getModel().getRoot()).getUserObject());
        assertTrue(((PaulFileTree)wl.mapTree).getNodeOfFile(index) != null);
        assertEquals(saved.getPath(), option("dataDir"));
    }

    @Test
    public void lookAndFeelSwitchesAndIsStored() {
        TestProgram.click(wl.editLFCrossPlatformItem);
        // The choice is stored as an index: 0 for the cross-platform look and 2 for Motif. click
        // does not wait, so the test polls the stored value.
        TestProgram.waitFor(() -> "0".equals(option("LookAndFeel")));
        assertEquals("javax.swing.plaf.metal.MetalLookAndFeel", UIManager.getLookAndFeel().getClass().getName());

        TestProgram.click(wl.editLFMotifItem);
        TestProgram.waitFor(() -> "2".equals(option("LookAndFeel")));
        assertEquals(WLFields.LFNames[WLFields.LF_Motif], UIManager.getLookAndFeel().getClass().getName());

        for (JMenuItem item : new JMenuItem[] {wl.editLFWindowsItem, wl.editLFMacItem}) {
            TestProgram.click(item);
            // For the Windows and Mac items the test expects a ClassNotFoundException message,
            // with the stored index and the current look and feel staying at Motif.
            assertTrue(TestProgram.nextMessage().startsWith("java.lang.ClassNotFoundException"));
            assertEquals("2", option("LookAndFeel"));
            assertEquals(WLFields.LFNames[WLFields.LF_Motif], UIManager.getLookAndFeel().getClass().getName());
        }
    }
}
