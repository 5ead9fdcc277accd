package renlavex;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;

import paul.PaulTools;

/**
  * class representing single project and implementing the method run
  */

class WLProject extends Thread
  {
  private static WebLoader wl = WebLoader.wl;
  private File projectFile;
  private File projectFolder;
  private File projectURLsFile;
  String projectName;
  ThreadGroup threadGroup;
  boolean suspending = false;
  boolean terminated = false;

  private URL url;           // starting URL from project definition
  int maxLevel;              // max link level from project definition
  private Properties prop;   // project properties from project definition
  private boolean reloadAll; // ignore modifications
  boolean reloadOld;         // queue old files
  boolean saveAbsURL;        // use absolute URLs as links inside html files
  boolean parseScript;
  boolean parseClass;
  private int maxFileSize = 0;        // Kb
  private long maxTotalSize = 0;      // Kb
  private int maxTotalNumber = 0;
  private long projectFilesSize = 0;  // bytes
  private int projectFilesLoaded = 0;

  Vector parsedFiles = new Vector();  // html files as which were already queued and/or parsed for links
                                      // used as a check belongs file to this project and as level check
  private HashMap allURLs = new HashMap();


// creates threadgroup, stores starting parameters to properties
//  and reads the loading options from them
  WLProject(File file, URL url, int level)
    {
    final String title = "Create new WLProject";
    projectFile = file;
    this.url = url;
    maxLevel = level;
    setPriority(MIN_PRIORITY + 1);

    projectName = projectFile.getName() ;
    // The file name must contain ".prj", or substring gets -1 and throws; "site.prj" gives the
    // project name "site".
    projectName = projectName.substring(0, projectName.lastIndexOf(WLFields.PRJ));
    projectFolder = projectFile.getParentFile();
    projectURLsFile = new File(projectFolder, projectName + ".urls");

    threadGroup = new ThreadGroup(projectName);
    // Every thread created in this group is capped at MIN_PRIORITY, one below this watching
    // thread, and threadGroup.stop in run ends them all at once.
    threadGroup.setMaxPriority(MIN_PRIORITY);

    prop = PaulTools.loadProjectProperties(file, title);

    // Every key read in this constructor must be present in the project file, since equals on a
    // missing one throws NullPointerException.
    String oldUrl = prop.getProperty("Url");
    if (!oldUrl.equals(url.toExternalForm()))
      {
      projectURLsFile.delete(); // start Url changed so need to destroy copy of previously parsed links
      }

    prop.setProperty("Url", url.toExternalForm());
    prop.setProperty("Level", String.valueOf(level));
    prop.remove("Status"); // change "Status" from "Stopped" in case when project was resumed
                           //  (it will be reset to "Stopped" at suspend)
    PaulTools.storeProjectProperties(prop, file, title);

    String loadFile = prop.getProperty("LoadFile");
    reloadAll = loadFile.equals("All");
    // "All" implies both flags, so reloadOld is also true when reloadAll is.
    reloadOld = loadFile.equals("All") || loadFile.equals("Modified");

    // FileSize, SizeField and NumberField stay 0, meaning no limit, unless their filter is
    // switched on.
    if (prop.getProperty("FileSizeFilter").equals("Selected"))
      maxFileSize = Integer.parseInt(prop.getProperty("FileSize"));

    if (prop.getProperty("SizeCheck").equals("1"))
      maxTotalSize = Integer.parseInt(prop.getProperty("SizeField"));

    if (prop.getProperty("NumberCheck").equals("1"))
      maxTotalNumber = Integer.parseInt(prop.getProperty("NumberField"));

    parseScript = prop.getProperty("ParseScript").equals("1");
    parseClass = prop.getProperty("ParseClass").equals("1");
    saveAbsURL = prop.getProperty("Link").equals("Online");

    } // WLProject


// returns active project corresponding to file or null
  static WLProject getActiveProject(File file)
    {
    // Matches by File.equals, so the file must be given in the same path form used when the
    // project was started.
    for (int i=0; i < WLFields.activeProjects.size(); i++)
      {
      WLProject project = (WLProject)WLFields.activeProjects.elementAt(i);
      if (project.projectFile.equals(file))
        return project;
      }

    return null;
    } // getActiveProject


// returns project's status (from "Status" property or existance of active project) or 0 if it is not defined
// used in TreeCellRenderer to select project icon
  static short getProjectStatus(File file)
    {
    // Codes read by ProjectRenderer: loading, stored "Stopped", stopping (suspending but still
    // active), stored "Terminated", normal otherwise; a running project outranks the stored Status.
    WLProject project = getActiveProject(file);

    if (project == null)
      {
      Properties prop = PaulTools.loadProjectProperties(file, "getProjectStatus");
      if (prop != null)
        {
        String status = prop.getProperty("Status");
        if (status != null)
          {
          if (status.equals("Stopped"))
            return WLFields.PS_STOPPED;
          if (status.equals("Terminated"))
            return WLFields.PS_TERMINATED;
          }
        }

      return WLFields.PS_NORMAL; // status is not yet defined
      }


    if (project.suspending)
      return WLFields.PS_STOPPING;
    else
      return WLFields.PS_LOADING;
    } // getProjectStatus


/**
  * runs a loader and waits for the queue to empty
   */

  public void run()
    {
    String urlTip = "WLDownload " + url;

    // Registered before showProjectInfo so the status line counts this project and the Url, Level
    // and Load controls are disabled while it runs.
    WLFields.activeProjects.addElement(this);
    showProjectInfo();

    // With reloadAll set, the stored map is never read and loading starts again from the start URL
    // alone.
    if (reloadAll || !parseOldHTMLs()) // if old files parsing is disabled or unuccessful (projectURLsFile does not exist)
      {
      URLConnection conn;
      try
        {
        conn = url.openConnection();
        }
      catch(IOException ex)
        {
        PaulTools.errorMessage(ex, urlTip, true);
        // Each early exit must unregister the project, or its icon stays "loading" and its
        // controls stay disabled.
        WLFields.activeProjects.removeElement(this);
        showProjectInfo();
        return;
        }

      WLTools.proxyAuthor(conn, urlTip);

      String contentType = conn.getContentType();
      if (contentType != null && contentType.toLowerCase().startsWith("text/html"))
        {
        // The start page is level 0 and is marked as this project's even when needLoading refuses
        // it.
        putUrlToMap(url, 0);
        File urlFile = WLTools.urlToFile(url);
        PaulTools.addElementToVector(urlFile, parsedFiles);
        if (needLoading(conn))
          {
          PaulTools.addElementToVector(urlFile, WLFields.savedFiles);
          new WLParseLinks(this, conn, 0).start();
          }
        }
      else
        {
        PaulTools.errorMessage("Can't download content: " + contentType + '\n'
          + "check Proxy options !", urlTip, true);
        WLFields.activeProjects.removeElement(this);
        showProjectInfo();
        return;
        }
      }

// waiting for loader to finish,
// on terminate stopping the project's threads and waiting for them to die
    do
      {
      // Polls every second until the global filesQueue, shared by all projects, reaches zero; once
      // terminated, polls every 10 ms, stopping the group until none of its threads is alive.
      try
        {
        if (terminated)
          {
          threadGroup.stop();
          sleep(10);
          }
        else
          sleep(1000);
        }
      catch (ThreadDeath e) {}
      catch (InterruptedException e) {}
      }
    while ((terminated) ? (threadGroup.activeCount() > 0) : (WLFields.filesQueue > 0));

    // A run that simply finishes leaves Status absent, because the constructor removed it, so its
    // status reads as 0.
    if (suspending || terminated)
      {
      prop.setProperty("Status", (suspending) ? "Stopped" : "Terminated");
      PaulTools.storeProjectProperties(prop, projectFile, urlTip);
      }
    // Terminating drops the URL map so the next run starts fresh; otherwise the map is saved for
    // parseOldHTMLs to requeue on resume.
    if (terminated)
      {
      projectURLsFile.delete();
      }
    else
      {
      PaulTools.writeObjectToFile(allURLs, projectURLsFile);
      }

    WLFields.activeProjects.removeElement(this);
    showProjectInfo();

// open in browser window the local address corresponding to url, if selected project is this one
    try
      {
      // The finished start page is shown only if this project is still the one selected in the
      // tree.
      if (projectFile.equals(WLLoadActions.getSelectedProjectFile(urlTip, false)))
        {
        File fileToBrowse = WLTools.urlToFile(url);
        if (fileToBrowse.exists())
          WLBrowserActions.showHTML(fileToBrowse.toURL());
        }
      }
    catch (Exception ex)
      {
      PaulTools.errorMessage(ex, urlTip, true);
      }
    } // run


  /**
  * queues again the urls stored in projectURLsFile, putting them all to the urls map
  * returns false if the map could not be read, what means it doesn't exist
   */
  private boolean parseOldHTMLs()
    {
    // Null means the map file is absent or could not be read.
    HashMap hashMap = (HashMap) PaulTools.readObjectFromFile(projectURLsFile);
    if (hashMap == null)
      return false;

    Set entrySet = hashMap.entrySet(); // set  of  {URL,level}
    Iterator iterator = entrySet.iterator();

    while (iterator.hasNext() && !terminated)
      {
      Map.Entry entry = (Map.Entry)iterator.next();
      URL oldUrl = (URL)entry.getKey();
      int oldLevel = ((Integer)entry.getValue()).intValue();

      // Every stored URL goes back into allURLs, even one skipped below, so the map saved at the
      // end of run still holds it.
      putUrlToMap(oldUrl, oldLevel);
      File oldUrlFile = WLTools.urlToFile(oldUrl);

      if (parsedFiles.indexOf(oldUrlFile) >= 0)
        continue;

      if (WLFields.savedFiles.indexOf(oldUrlFile) == -1)
        {
        if (oldUrlFile.exists())
          WLFields.savedFiles.addElement(oldUrlFile); // add to savedFiles list the existing files
                                                      // to avoid parsing such
                                                      // which are started by 2 projects
        }

      // Without reloadOld, a page already on disk or saved by another project is not fetched
      // again.
      if (!reloadOld && WLFields.savedFiles.indexOf(oldUrlFile) >= 0)
        continue;

      // After suspension the loop keeps going only so the remaining entries reach allURLs.
      if ((oldLevel > maxLevel) || suspending || terminated)
        continue;

      if (!needLoading(oldUrl))
        continue;

      // Marked before connecting, so a page whose connection fails is not retried by this project.
      PaulTools.addElementToVector(oldUrlFile, parsedFiles);
      URLConnection oldConn;
      try
        {
        oldConn = oldUrl.openConnection();
        }
      catch(IOException ex)
        {
        PaulTools.errorMessage(ex, "parseOldHTMLs " + oldUrl, false);
        continue;
        }

      WLTools.proxyAuthor(oldConn, "parseOldHTMLs " + oldUrl);
      String oldContentType;
      try
        {
        oldContentType = oldConn.getContentType();
        }
      catch (NullPointerException ex)
        {
        continue;
        }

      if (oldContentType == null)
        continue;

      if (needLoading(oldConn))
        {
        PaulTools.addElementToVector(oldUrlFile, WLFields.savedFiles);
        // HTML pages are reparsed at their stored level; any other content is only saved.
        if (oldContentType.toLowerCase().startsWith("text/html"))
          new WLParseLinks(this, oldConn, oldLevel).start();
        else
          new WLSaveStream(this, oldConn).start();
        }

      } // while

    return true;
    }  // parseOldHTMLs


/**
  * returns true if testingUrl passes the protocol, server and directory filters
   */

  boolean needLoading(URL testingUrl)
    {
    if (needProtocol(testingUrl) && needServer(testingUrl) && needDirectory(testingUrl))
      return true;
    return false;
    }


/**
  * returns true if contains 1 for testingUrl's protocol
   */

  private boolean needProtocol(URL testingUrl)
    {
    String protocol = prop.getProperty("Protocol"); // All, Starting, select specific

    if (protocol.equals("All"))
      return true;

    if (protocol.equals("Starting"))
      return testingUrl.getProtocol().equalsIgnoreCase(url.getProtocol());

    String[] protocols = {"HTTP", "FTP", "File"};
    for (int i = 0; i < protocols.length; i++)
      {
      if (testingUrl.getProtocol().equalsIgnoreCase(protocols[i]))
        return prop.getProperty(protocols[i]).equals("1");
      }

    return false;
    }


/**
  * returns true if testingUrl's host matches the server filter
  *  (any server, the starting server or the starting domain)
   */

  private boolean needServer(URL testingUrl)
    {
    String serverMode = prop.getProperty("Server"); // All, Server, otherwise domain

    if (serverMode.equals("All"))
      return true;

    if (serverMode.equals("Server"))
      return testingUrl.getHost().equalsIgnoreCase(url.getHost());

    // Both hosts are cut to their second-to-last label, e.g. "x.y.z" gives "y", so "a.y.com"
    // matches "b.y.org"; a host without dots is compared whole.
    String domain = url.getHost();

    int index = domain.lastIndexOf('.');
    if (index >= 0)
      domain = domain.substring(0, index);
    index = domain.lastIndexOf('.');
    if (index >= 0)
      domain = domain.substring(index + 1);

    String testingDomain = testingUrl.getHost();
    index = testingDomain.lastIndexOf('.');
    if (index >= 0)
      testingDomain = testingDomain.substring(0, index);
    index = testingDomain.lastIndexOf('.');
    if (index >= 0)
      testingDomain = testingDomain.substring(index + 1);

    return testingDomain.equalsIgnoreCase(domain);
    }  // needServer


/**
  * returns true if testingUrl's path matches the directory filter
   */

  private boolean needDirectory(URL testingUrl)
    {
    String directoryMode = prop.getProperty("Directory"); // All, otherwise starting directory

    if (directoryMode.equals("All"))
      return true;

    // Compares the path, including any query, as a case-insensitive plain prefix of the start
    // URL's directory: the start path up to its last '/'.
    String directory = url.getPath().substring(0, url.getPath().lastIndexOf('/') + 1);
    return testingUrl.getFile().toLowerCase().startsWith(directory.toLowerCase());
    }  // needDirectory


/**
  * returns true if modified and of appropriate size and type
   */

  boolean needLoading(URLConnection conn)
    {
    // Kb here means 1000 bytes, e.g. FileSize 50 allows up to 50000 bytes; an unknown length of -1
    // always passes.
    if (isModified(conn) && needContentType(conn) &&
        ((maxFileSize == 0) || (conn.getContentLength() <= maxFileSize*1000)))
      return true;

    return false;
    } // needLoading


/**
  * returns true if reloading all, if the remote modification date is unknown
  *  or if the local copy is older than the remote file
   */

  private boolean isModified(URLConnection conn)
    {
    if (reloadAll)
      return true;

    // 0 means the server gave no modification date, so the file is always loaded.
    long lastModif = conn.getLastModified();
    if (lastModif == 0L)
      return true;

    File file = WLTools.urlToFile(conn.getURL());
    // A missing local file has lastModified 0, so it always counts as modified when the server
    // date is known.
    if (file.lastModified() < lastModif)
      return true;

    return false;
    }  // isModified


/**
  * returns true if contains 1 for conn's mime type
  *    if not, checks the url's extension and returns the Archive setting for archives
  *    if not, 1 for Other
   */

  private boolean needContentType(URLConnection conn)
    {
    // Callers check getContentType for null first; a null type would throw here.
    String contentType = conn.getContentType();

    String[] types = {"Text", "Image", "Video", "Audio"};
    for (int i = 0; i < types.length; i++)
      {
      // "text" also matches text/html, so HTML pages follow the Text setting.
      if (contentType.toLowerCase().startsWith(types[i].toLowerCase()))
        return prop.getProperty(types[i]).equals("1");
      }

    // contentType hasn't archive types
    String urlString = conn.getURL().toExternalForm();
    String[] arcExt = {"zip", "arc", "gz", "z", "arj", "lha", "lay", "lei", "rar", "cab", "tar"};
    for (int i = 0; i < arcExt.length; i++)
      {
      if (urlString.toLowerCase().endsWith("." + arcExt[i]))
        return prop.getProperty("Archive").equals("1");
      }

    if (prop.getProperty("Other").equals("1"))
      return true;

    return false;
    }  // needContentType


/**
  * increments loaded files number and total size
  * suspends loading if exceeding sizes
  *    from maxTotalSize. If max values not set (= 0) - let loading
   */

  void suspendIfExceeds(long fileLength)
    {
    // Totals keep growing after suspension; only the check below is skipped.
    projectFilesSize += fileLength;
    projectFilesLoaded++;

    if (suspending)
      return;

    // SizeField 2000 suspends once more than 2000000 bytes are loaded; if both limits are passed
    // in one call, two dialogs appear.
    if ((maxTotalSize != 0) && (projectFilesSize > maxTotalSize*1000))
      {
      suspending = true;
      suspendMessage("size of loaded files exceeds " + maxTotalSize + " Kb");
      }
    if ((maxTotalNumber != 0) && (projectFilesLoaded > maxTotalNumber))
      {
      suspending = true;
      suspendMessage("number of loaded files exceeds " + maxTotalNumber);
      }
    }  // suspendIfExceeds


  private void suspendMessage(String message)
    {
    // The dialog is modal and blocks the calling loader thread until it is closed.
    JOptionPane.showMessageDialog(wl,
      "Project was suspended as its total " + message, projectName, JOptionPane.WARNING_MESSAGE);
    }  // suspendMessage


  /**
   * Synchronized because it changes the shared allURLs map; the fragment is cut so "a.html#top"
   * and "a.html" share one key.
   */
  synchronized void putUrlToMap(URL url, int level)
    {
    String urlString = url.toExternalForm();
    int index = urlString.lastIndexOf('#');
    if (index >= 0)
      urlString = urlString.substring(0, index);
    try
      {
      url = new URL(urlString);
      }
    catch (MalformedURLException ex)
      {
      PaulTools.errorMessage(ex, urlString, false);
      }

    Integer oldLevel = (Integer) allURLs.get(url);
    // The lowest level wins: a URL stored at level 3 and seen again at 1 is kept at 1.
    if (oldLevel == null || oldLevel.intValue() > level)
      allURLs.put(url, new Integer(level));
    }


// refresh Status line, project tree and projectUrl line
  private void showProjectInfo()
    {
    WLTools.setStatusText();
    wl.projectTree.repaint();
    WLProjectTree.showProjectUrl(projectFile);
    }

  } // WLProject
