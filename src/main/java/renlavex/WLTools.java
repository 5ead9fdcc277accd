package renlavex;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Base64;
import java.util.StringTokenizer;

/**
  * contains different methods used in more than 1 class
   */

class WLTools
  {
  private static WebLoader wl = WebLoader.wl;


// returns File pointing to local version of url:
//  data directory + host + url file (with ':' '?' '&' replaced),
//  with "_index.html" added for paths without extension
  static File urlToFile(URL url)
    {
    String urlHost = url.getHost();
    String urlFile = url.getFile();
    // Query characters become folders: host h with "/a.cgi?x=1&y=2" gives dataDir/h/a.cgi/x=1/y=2.
    urlFile = urlFile.replace(':', '_');
    urlFile = urlFile.replace('?', '/');
    urlFile = urlFile.replace('&', '/');

    File f = new File(WLFields.dataDir, resolveDotSegments(urlHost + urlFile));

    String path, file;
    // Tests the whole rewritten path, so "/v1.2/docs" makes "docs" a file name, while "/dir/"
    // gives dataDir/h/dir/_index.html.
    if (urlFile.indexOf('.') > 0)
      {
      path = f.getParent();
      file = f.getName();
      }
    else
      {
      path = f.getPath();
      file = WLFields.INDEX;
      }

    f = new File(path + File.separator + file);
    return f;
    } // urlToFile


// joins the path segments with '/', dropping "." segments and resolving ".." segments
//  without going above the first segment's parent
  private static String resolveDotSegments(String path)
    {
    ArrayList segments = new ArrayList();
    // Both slash kinds split segments, and empty segments vanish, so "h//a" gives "h/a".
    StringTokenizer st = new StringTokenizer(path, "/\\");
    while (st.hasMoreTokens())
      {
      String segment = st.nextToken();
      if (segment.equals("."))
        continue;
      if (segment.equals(".."))
        {
        // A leading ".." is dropped, so "h/../../b" gives "b" and the result cannot climb above
        // dataDir.
        if (!segments.isEmpty())
          segments.remove(segments.size() - 1);
        continue;
        }
      segments.add(segment);
      }

    StringBuffer result = new StringBuffer();
    for (int i = 0; i < segments.size(); i++)
      {
      if (i > 0)
        result.append('/');
      result.append((String) segments.get(i));
      }
    return result.toString();
    } // resolveDotSegments


  /**
    * adds request property for proxy server authorization
    *  using java.util.Base64 encoder,
    *  if not set, just returns
     */

  static void proxyAuthor(URLConnection conn, String title)
    {
    // An empty user name means no header is sent; otherwise "user:pass" is sent Base64-encoded as
    // Basic credentials.
    if (!WLFields.HttpAutUser.equals(""))
      {
      String password = WLFields.HttpAutUser + ":" + WLFields.HttpAutPass;
      String encodedPassword = Base64.getEncoder().encodeToString(password.getBytes());
      conn.setRequestProperty("Proxy-Authorization", "Basic " + encodedPassword);
      }
    }


  // fills status line text
  static void setStatusText()
    {
    int projectsCount = WLFields.activeProjects.size();
    // With no active projects the queue count is reset to 0.
    if (projectsCount == 0)
      WLFields.filesQueue = 0;

    String statusText = "";
    if (projectsCount > 0)
      statusText = "Downloading...";
    else
      statusText = "Ready.";

    // servers explored, files loaded, files queued, total size
    statusText += "     Explored: " + WLFields.parsedHosts.size() + " server(s)";
    statusText += "     Loaded: " + WLFields.filesLoaded  + " file(s)";
    if (projectsCount > 0)
      statusText += "     Queue: " + WLFields.filesQueue + " file(s)";
    // Integer division by 1000, so 1999 bytes show as 1 Kb.
    statusText += "     Size: " + (WLFields.filesSize/1000) + " Kb";

    wl.statusLabel.setText(statusText);
    }

  } // class WLTools
