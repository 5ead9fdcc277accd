/*
 * Drives the internal browser over two HTML files saved under Data/site: showing one from the
 * Sites tree, following a link, going back and forward, typing an address, going home from a
 * project, and refreshing after the file changed. assertShown waits until the pane holds the
 * page's URL and text, then checks the top item of the combo box, its selection and the status
 * line. Tests run in name order, so the refused Back, with an empty history, comes before any page
 * is shown.
 */
package renlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BrowserTest {

    static WebLoader wl;
    static File index, page2;

    @BeforeClass
    public static void startWithSavedSite() throws IOException {
        File site = new File(TestProgram.folder, "Data/site");
        site.mkdirs();
        index = TestProgram.write(new File(site, "index.html"), "<html><body>Index page <a href=\"page2.html\">next</a></body></html>");
        page2 = TestProgram.write(new File(site, "page2.html"), "<html><body>Second page</body></html>");
        new File(TestProgram.folder, "Projects").mkdirs();
        // The Home step expects this project's Url to lead to the saved index.html.
        TestProgram.write(new File(TestProgram.folder, "Projects/site.prj"), "Url=http\\://site/index.html\nLevel=1\n");
        wl = TestProgram.start();
    }

    // wait until the pane shows the page of file, with its text
    static void assertShown(File file, String text) throws Exception {
        URL url = file.toURL();
        // Both conditions are waited for, since setPage may read the page in the background after
        // the pane's page is set.
        TestProgram.waitFor(() -> url.equals(wl.editorPane.getPage()) && documentText().contains(text));
        assertEquals(url.toString(), wl.browserComboBox.getItemAt(0));
        assertEquals(url.toString(), wl.browserComboBox.getSelectedItem());
        assertEquals(url.toString(), wl.browserStatusLabel.getText());
    }

    // the text of the page, read under the document's lock
    static String documentText() {
        Document document = wl.editorPane.getDocument();
        // A one-element array lets the lambda hand the text out.
        String[] text = {""};
        // render runs the reader under the document's read lock, so the text is not read while the
        // loading thread writes it.
        document.render(() -> {
            try {
                text[0] = document.getText(0, document.getLength());
            } catch (BadLocationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        return text[0];
    }

    @Test
    public void backAtStartOfHistoryIsRefused() {
        TestProgram.click(wl.browserBackButton);
        JDialog dialog = TestProgram.dialog();
        assertEquals("Back in browsing history", dialog.getTitle());
        assertEquals("No previous page !", TestProgram.message(dialog));
        TestProgram.press(dialog, "OK");
    }

    @Test
    public void browseSiteFromPageToPage() throws Exception {
        // a page of the Sites tree
        TestProgram.select(1, index);
        TestProgram.click(wl.fileBrowseInternalItem);
        assertShown(index, "Index page");

        // a link clicked
        URL link = page2.toURL();
        // The event goes through the pane's hyperlink listeners just as a clicked link would.
        TestProgram.onEventThread(() -> wl.editorPane.fireHyperlinkUpdate(
            new HyperlinkEvent(wl.editorPane, HyperlinkEvent.EventType.ACTIVATED, link)));
        assertShown(page2, "Second page");

        // back and forward through the two
        TestProgram.click(wl.browserBackButton);
        assertShown(index, "Index page");
        // Buttons and menu items are used in turn for the same history moves.
        TestProgram.click(wl.browserForwardItem);
        assertShown(page2, "Second page");

        // a path typed in the combo box, with Enter
        TestProgram.click(wl.browserBackItem);
        assertShown(index, "Index page");
        TestProgram.onEventThread(() -> {
            JTextField editor = (JTextField)wl.browserComboBox.getEditor().getEditorComponent();
            editor.setText(page2.getPath());
            // postActionEvent fires the editor's action as Enter would, so the combo box handler
            // reads the typed path.
            editor.postActionEvent();
        });
        assertShown(page2, "Second page");

        // home page of the selected project
        TestProgram.select(0, new File(TestProgram.folder, "Projects/site.prj"));
        TestProgram.click(wl.browserHomeButton);
        assertShown(index, "Index page");

        // the page shown read again
        TestProgram.write(index, "<html><body>Index changed</body></html>");
        TestProgram.click(wl.browserRefreshButton);
        assertShown(index, "Index changed");
    }
}
