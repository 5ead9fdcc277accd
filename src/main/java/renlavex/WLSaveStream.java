package renlavex;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import paul.PaulTools;

/**
  * thread saving the content of a non-html url connection to its local file
   */

class WLSaveStream extends Thread
  {
  private WLProject project;
  private URLConnection conn;

  WLSaveStream(WLProject project, URLConnection conn)
    {
    // Created in the project's group, so terminate stops it and run's activeCount waits for it.
    super(project.threadGroup, project.threadGroup.getName());
    this.project = project;
    this.conn = conn;
    }

  public void run()
    {
    URL url = conn.getURL();
    String title = "WLSaveStream ";

    File file = WLTools.urlToFile(url);
    File dir = new File(file.getParent());

    // The host counts as explored even when saving fails.
    PaulTools.addElementToVector(url.getHost(), WLFields.parsedHosts);

    // WLProject.run waits for filesQueue to reach 0, so every exit below must decrement it again,
    // once; the counters are shared by the threads of all projects.
    synchronized (WLFields.class) { WLFields.filesQueue++; }
    WLTools.setStatusText();

    if (!PaulTools.createDirectory(dir, title, false))
      {
      synchronized (WLFields.class) { WLFields.filesQueue--; }
      WLTools.setStatusText();
      return;
      }

    InputStream is = null;
    FileOutputStream fos;
    try
      {
      is = conn.getInputStream();
      fos = new FileOutputStream(file);
      }
    catch (IOException ex)
      {
      PaulTools.errorMessage(ex, title + conn, false);
      if (is != null)
        try { is.close(); } catch (IOException closeEx) {}
      synchronized (WLFields.class) { WLFields.filesQueue--; }
      WLTools.setStatusText();
      return;
      }

    byte[] buf = new byte[512];
    int size;
    boolean failed = false; // the queue is already decremented
    BufferedInputStream bis = new BufferedInputStream(is, 512);
    BufferedOutputStream bos = new BufferedOutputStream(fos, 512);
    try
      {
      // read returns -1 at end of stream; 0 bytes just loops again.
      while ((size = bis.read(buf)) > -1)
        {
        bos.write(buf, 0, size);
        }
      }
    catch(IOException ex)
      {
      PaulTools.errorMessage(ex, title + "write " + file, false);
      failed = true;
      synchronized (WLFields.class) { WLFields.filesQueue--; }
      WLTools.setStatusText();
      return;
      }
    finally
      {
      try
        {
        bis.close();
        is.close();
        bos.close();
        fos.close();
        }
      catch(IOException ex)
        {
        PaulTools.errorMessage(ex, title + "closing", false);
        // a failing input close leaves no file open
        try { bos.close(); } catch (IOException closeEx) {}
        if (!failed)
          synchronized (WLFields.class) { WLFields.filesQueue--; }
        WLTools.setStatusText();
        return;
        }
      }

// reaching this line only by normal flow
    // Counters change only after a complete copy, and the saved file's length may suspend the
    // project.
    synchronized (WLFields.class)
      {
      WLFields.filesQueue--;
      WLFields.filesLoaded++;
      WLFields.filesSize += file.length();
      }
    WLTools.setStatusText();

    ((WLMapTree) WebLoader.wl.mapTree).insertFile(file);
    project.suspendIfExceeds(file.length());
    }  // run

  }  // WLSaveStream
