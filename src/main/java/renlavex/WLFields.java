package renlavex;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import paul.PaulTools;

//----------------------- APPLICATION'S STATIC FIELDS -------------------------

abstract class WLFields {
    /**
     * Set in init(); methods that use it must run after init().
     */
    private static WebLoader wl;
    static String[] args; //  command line arguments

    static boolean registered = false;

    //  directories
    static File optionsFile;
    static File dataDir;
    static File projectsDir;
    final static String PRJ = ".prj";  //  project file extension
    final static String INDEX = "_index.html";  //  local file name of a folder URL

    //  saved files
    static Vector savedFiles = new Vector();

    //  active projects
    static Vector activeProjects = new Vector();

    //  HTTP proxy authorization
    static String HttpAutUser;
    static String HttpAutPass;

    //  parsed hosts
    static Vector parsedHosts = new Vector();

    /**
     * Counters shared by all projects, not per project.
     */
    static int filesQueue   = 0; //  number of new files in all projects
    static int filesLoaded  = 0; //  number of loaded files from all projects
    static long filesSize   = 0; //  total size of loaded files among all projects

    //  status of the active project
    final static short PS_NORMAL      = 0; //  not loading
    final static short PS_LOADING     = 1; //  loading
    final static short PS_STOPPED     = 2;
    final static short PS_STOPPING    = 3;
    final static short PS_TERMINATED  = 4;

    //  look and feel: short value of the LFNames[] index
    final static short LF_CrossPlatform = 0;
    final static short LF_System        = 1;
    final static short LF_Motif         = 2;
    final static short LF_Windows       = 3;
    final static short LF_Mac           = 4;

    //  full array of LF class names
    static String[] LFNames;

    //  selected Look&Feel type
    static short lf_type;

    //  load options, set vital fields
    static void init() {
        final String title = "Starting Web Loader";
        wl = WebLoader.wl;

        LFNames = new String[5];
        LFNames[LF_CrossPlatform]   = UIManager.getCrossPlatformLookAndFeelClassName();
        LFNames[LF_System]          = UIManager.getSystemLookAndFeelClassName();
        LFNames[LF_Motif]           = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
        LFNames[LF_Windows]         = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
        LFNames[LF_Mac]             = "javax.swing.plaf.mac.MacLookAndFeel";

        // The options file lives in the working directory, so each start directory has its own
        // settings.
        File user_dir = new File(System.getProperty("user.dir"));

        optionsFile = new File(user_dir, "WebLoader.opt");

        //  check for the options file
        Properties options = WLOActions.loadOptions(title);

        //  create one with default settings if null returned
        if(options == null)
        {
            options = new Properties();
            options.setProperty("LookAndFeel", String.valueOf(LF_System));
            options.setProperty("dataDir", (new File(user_dir, "Data")).toString());
            options.setProperty("projectsDir", (new File(user_dir, "Projects")).toString());
            options.setProperty("HttpType", "No");
            options.setProperty("FtpType", "No");
            if(System.getProperty("os.name").startsWith("Windows"))
            {
                options.setProperty("Browser", "C:/Program Files/Internet Explorer/Iexplore.exe");
            }

            //  exit if can't store the defaults
            if(!WLOActions.storeOptions(options, title))
                System.exit(0);
        }

        try
        {
            // Without a stored LookAndFeel value, LF_System is used. A value that fails to
            // parse leaves LF_System and is reported.
            lf_type = LF_System;
            String laf = options.getProperty("LookAndFeel");

            if(laf != null)
            {
                lf_type = Short.parseShort(laf);
            }

            UIManager.setLookAndFeel(LFNames[lf_type]);
        }
        catch(Exception ex)
        {
            PaulTools.errorMessage(ex, title, true);

        }

        //  exit if can't get vital fields
        if(!setOptionFields(options, title))
            System.exit(0);

        //  check for any registration information and get registered status
        WLAboutActions.checkKey(options, title);
    }

    //  set "dataDir", "projectsDir"
    //    as well as HTTP and FTP proxy host and port, system proxy properties
    static boolean setOptionFields(Properties options, String title) {
        File dir = new File(options.getProperty("dataDir"));

        //  create the data directory if needed
        if(!PaulTools.createDirectory(dir, title, true))
            return false;

        //  ask about moving stuff if already downloaded from another dir
        if(dataDir != null && !dataDir.equals(dir))
        {
            int option = JOptionPane.showConfirmDialog(wl, "Move downloaded files to new destination ?",
                "Change Download directory", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

            if(option == JOptionPane.YES_OPTION)
            {
                //  copy all from old data dir to the new
                if(WLEditActions.copyContents(dataDir, dir))
                    WLFileActions.recursiveDelete(dataDir);
            }

            //  empty and fill the tree with new files
            wl.mapTree = new WLMapTree(dir);
            wl.mapScrollPane.setViewportView(wl.mapTree);
        }

        dataDir = dir;

        //
        //  set projectsDir
        //
        dir = new File(options.getProperty("projectsDir"));

        //  create the projects directory if needed
        if(!PaulTools.createDirectory(dir, title, true))
            return false;

        if(projectsDir != null && !projectsDir.equals(dir))
        {
            int option = JOptionPane.showConfirmDialog(wl, "Move projects files to new destination ?",
                "Change Projects directory", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

            if(option == JOptionPane.YES_OPTION)
            {
                //  copy all from old projects dir to the new
                if(WLEditActions.copyContents(projectsDir, dir))
                    WLFileActions.recursiveDelete(projectsDir);
            }

            //  empty and fill the tree with new files
            wl.projectTree = new WLProjectTree(dir);
            wl.projectScrollPane.setViewportView(wl.projectTree);
            WLProjectTree.showProjectUrl(dir);
        }

        projectsDir = dir;

        //  get system properties
        Properties systemProp = System.getProperties();

        //  remove all proxy properties
        systemProp.remove("http.proxySet");
        systemProp.remove("http.proxyHost");
        systemProp.remove("http.proxyPort");
        systemProp.remove("ftp.proxySet");
        systemProp.remove("ftp.proxyHost");
        systemProp.remove("ftp.proxyPort");
        systemProp.remove("socksProxySet");
        systemProp.remove("socksProxyHost");
        systemProp.remove("socksProxyPort");

        //  set proxy related system properties
        HttpAutUser = "";
        HttpAutPass = "";
        // HttpType and FtpType must be present in the options, since an absent key gives null
        // here.
        String proxy = options.getProperty("HttpType");

        if(proxy.equals("Http"))
        {
            systemProp.setProperty("http.proxySet", "true");
            systemProp.setProperty("http.proxyHost", options.getProperty("HttpAdr"));
            systemProp.setProperty("http.proxyPort", options.getProperty("HttpPort"));
            HttpAutUser = options.getProperty("HttpAutUser");
            HttpAutPass = options.getProperty("HttpAutPass");
        }
        else if(proxy.equals("Socks"))
        {
            systemProp.setProperty("socksProxySet", "true");
            systemProp.setProperty("socksProxyHost", options.getProperty("HttpAdr"));
            systemProp.setProperty("socksProxyPort", options.getProperty("HttpPort"));
        }

        proxy = options.getProperty("FtpType");

        if(proxy.equals("Http"))
        {
            systemProp.setProperty("ftp.proxySet", "true");
            systemProp.setProperty("ftp.proxyHost", options.getProperty("FtpAdr"));
            systemProp.setProperty("ftp.proxyPort", options.getProperty("FtpPort"));
        }
        else if(proxy.equals("Socks"))
        {
            // FTP via SOCKS replaces the SOCKS host and port set for HTTP above, because there is
            // only one set of SOCKS properties.
            systemProp.setProperty("socksProxySet", "true");
            systemProp.setProperty("socksProxyHost", options.getProperty("FtpAdr"));
            systemProp.setProperty("socksProxyPort", options.getProperty("FtpPort"));
        }

        //  set system properties with the edited proxy settings
        System.setProperties(systemProp);

        return true;
    }

    //  select the menu item of the current look and feel
    static void setEditLFItemSelected() {
        switch(lf_type)
        {
            case LF_CrossPlatform:
                wl.editLFCrossPlatformItem.setSelected(true);
                break;

            case LF_System:
                wl.editLFSystemItem.setSelected(true);
                break;

            case LF_Motif:
                wl.editLFMotifItem.setSelected(true);
                break;

            case LF_Windows:
                wl.editLFWindowsItem.setSelected(true);
                break;

            case LF_Mac:
                wl.editLFMacItem.setSelected(true);
                break;
        }
    }

}
