package renlavex;

import java.awt.AWTEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;

import paul.PaulEditorPane;
import paul.PaulPopupMenu;
import paul.PaulTools;

/**
 * Static handlers of the internal browser: the page pane, its toolbar, popup menu and address
 * combo box, with the browsing history.
 */
abstract class WLBrowserActions {

    private static WebLoader wl = WebLoader.wl;

    // browsing history and the index of the page shown
    private static Vector history = new Vector();
    private static int historyIndex = -1;

    // true while showAddress changes the combo box
    private static boolean showingAddress = false;

    // add the popup menu and the link listener to the page pane
    static void init() {
        ((PaulPopupMenu)wl.browserPopupMenu).addMenuToComponent(wl.editorPane);

        wl.editorPane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                link(e);
            }
        });
    }

    static void showHTML(URL url) {
        if (!showPage(url, "Internal browser")) return;

        // a new page drops the pages ahead of the current one
        history.setSize(++historyIndex);
        history.addElement(url);
        showAddress(url);
    }

    static void back(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();

        if (historyIndex < 1) {
            PaulTools.errorMessage("No previous page !", title, true);
            return;
        }
        showHistory(historyIndex - 1, title);
    }

    static void forward(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();

        if (historyIndex >= history.size() - 1) {
            PaulTools.errorMessage("No next page !", title, true);
            return;
        }
        showHistory(historyIndex + 1, title);
    }

    static void refresh(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();

        if (historyIndex < 0) {
            PaulTools.errorMessage("Nothing to refresh !", title, true);
            return;
        }
        // setPage reads only a page other than the one the document comes from
        wl.editorPane.getDocument().putProperty(Document.StreamDescriptionProperty, null);
        showPage((URL)history.elementAt(historyIndex), title);
    }

    static void stop() {
        ((PaulEditorPane)wl.editorPane).stopLoading();
    }

    static void home(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();

        // get selected project from project tree, show error if no project selected
        File projectFile = WLLoadActions.getSelectedProjectFile(title, true);
        if (projectFile == null) return;

        // browse the local copy of the project's starting url
        Properties prop = PaulTools.loadProjectProperties(projectFile, title);
        if (prop == null) return;
        URL url = PaulTools.getURLFromText(prop.getProperty("Url"), title);
        if (url == null) return;
        File homeFile = WLTools.urlToFile(url);
        if (!homeFile.exists()) {
            PaulTools.errorMessage("Project is not downloaded yet !", title, true);
            return;
        }

        try { showHTML(homeFile.toURL()); }
        catch (MalformedURLException ex) {
            PaulTools.errorMessage(ex, title, true);
        }
    }

    static void combo(AWTEvent e) {
        String title = ((JComponent)e.getSource()).getToolTipText();
        Object item = wl.browserComboBox.getSelectedItem();

        if (showingAddress || (item == null) || item.toString().equals("")) return;

        URL url = PaulTools.getURLFromText(item.toString(), title);
        if (url == null) return;

        // the page already shown is not loaded again
        if ((historyIndex >= 0) && url.toExternalForm().equals(history.elementAt(historyIndex).toString())) return;

        showHTML(url);
    }

    // a clicked link is shown, a pointed one is named on the status line
    private static void link(HyperlinkEvent e) {
        // a link the pane could not make an address of is left alone
        if (e.getURL() == null) return;

        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) showHTML(e.getURL());
        else if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) wl.browserStatusLabel.setText(e.getURL().toString());
        else if (historyIndex >= 0) wl.browserStatusLabel.setText(history.elementAt(historyIndex).toString());
    }

    // show the page of the history at index and make it the current one
    private static void showHistory(int index, String title) {
        URL url = (URL)history.elementAt(index);
        if (!showPage(url, title)) return;
        historyIndex = index;
        showAddress(url);
    }

    // load the page into the pane, return false if it can't be read
    private static boolean showPage(URL url, String title) {
        try {
            // once a page is shown, setPage reads the next one in the background and reports
            // no error, so the page is opened here first
            url.openStream().close();
            wl.editorPane.setPage(url);
        }
        catch (IOException ex) {
            PaulTools.errorMessage(ex, title, true);
            return false;
        }
        return true;
    }

    // put the address at the top of the combo box, selected, and on the status line
    private static void showAddress(URL url) {
        String address = url.toExternalForm();

        showingAddress = true;
        wl.browserComboBox.removeItem(address);
        wl.browserComboBox.insertItemAt(address, 0);
        wl.browserComboBox.setSelectedIndex(0);
        showingAddress = false;

        wl.browserStatusLabel.setText(address);
    }

}
