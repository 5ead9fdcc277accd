package paul;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.JEditorPane;

/*==================================================================================*/
public class PaulEditorPane extends JEditorPane {
// Editor pane whose page load can be stopped.

/*==================================================================================*/

    private StoppableStream pageStream;

//----------------------------------------------------------------------------------

    protected InputStream getStream (URL page) throws IOException {

        // Every page is read through a stream that stopLoading can end.
        pageStream = new StoppableStream(super.getStream(page));
        return pageStream;
    }

//----------------------------------------------------------------------------------

    public void stopLoading () {

        // The page read so far stays shown.
        if (pageStream != null) pageStream.stopped = true;
    }

//----------------------------------------------------------------------------------

    private static class StoppableStream extends FilterInputStream {

        // Set from the event thread, read by the thread loading the page.
        volatile boolean stopped = false;

        StoppableStream (InputStream in) {
            super(in);
        }

        public int read () throws IOException {
            return stopped ? -1 : super.read();
        }

        public int read (byte[] b, int off, int len) throws IOException {
            return stopped ? -1 : super.read(b, off, len);
        }
    }

//----------------------------------------------------------------------------------

} // Class PaulEditorPane
