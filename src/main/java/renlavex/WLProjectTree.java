/*
 * Shows the project folder as a tree of directories and project files, with an icon on each
 * project file for its loading status. When a node is selected, or when WLProject calls
 * showProjectUrl as a project starts or ends, the shared URL field, level field and load button
 * are filled from that project's properties. The renderer calls WLProject.getProjectStatus each
 * time a cell is painted, and for an inactive project that call reads its properties file.
 */
package renlavex;

import java.awt.Component;
import java.io.File;
import java.io.FileFilter;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import paul.PaulFileTree;
import paul.PaulPopupMenu;
import paul.PaulTools;

/**
  * panel containing project tree
  * implements rendering tree and showProjectUrl
   */

public class WLProjectTree extends PaulFileTree
  {
  private static WebLoader wl = WebLoader.wl;


  public WLProjectTree(File rootFile)
    {
    // The filter keeps only directories and files whose names end in WLFields.PRJ, and
    // createTreeBranch builds the nodes below the root from what it passes.
    super(new DefaultMutableTreeNode(rootFile), new ProjectFilter());
    createTreeBranch(root);

    setCellRenderer(new ProjectRenderer());

    ((PaulPopupMenu)wl.projectPopupMenu).addMenuToComponent(this);

    // Every selection change refreshes the URL and level fields for the newly selected node.
    addTreeSelectionListener
      (
      new TreeSelectionListener()
        {
        public void valueChanged(TreeSelectionEvent evt)
          {
          projectSelectionChanged(evt);
          }
        }
      );
    }

// accepts directories and prj files
  private static class ProjectFilter implements FileFilter
    {
    public boolean accept(File pathname)
      {
      if (pathname.isDirectory())
        return true;
      // The suffix is matched with its case as written, so a name counts only if it ends exactly
      // with WLFields.PRJ.
      if(pathname.getName().endsWith(WLFields.PRJ))
        return true;
      return false;
      }
    }  // ProjectFilter


// sets icons depending on project status
//  and cuts .prj extension from project names
  private static class ProjectRenderer extends DefaultTreeCellRenderer
    {
    /**
     * These icons are static, so every renderer shares them and each new renderer reloads all five
     * from the classpath.
     */
    private static ImageIcon globeIcon, loadIcon, stoppedIcon, stoppingIcon,
                              terminateIcon;

    private ProjectRenderer()
      {
      globeIcon = new ImageIcon(getClass().getResource("/renlavex/icons/globeSearch.gif"));
      loadIcon  = new ImageIcon(getClass().getResource("/renlavex/icons/globeLoad.gif"));
      stoppedIcon = new ImageIcon(getClass().getResource("/renlavex/icons/globeSuspend.gif"));
      stoppingIcon = new ImageIcon(getClass().getResource("/renlavex/icons/resume.gif"));
      terminateIcon = new ImageIcon(getClass().getResource("/renlavex/icons/stop.gif"));
      }


    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                  boolean expanded, boolean leaf, int row, boolean hasFocus)
      {
      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

      DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
      File nodeFile = (File)node.getUserObject();
      String fileName = nodeFile.getName();

      // The root keeps the text set by the superclass and shows no tooltip, while every other
      // node's tooltip is its full path.
      if (node.isRoot())
        {
        setToolTipText(null);
        }
      else
        {
        // A leaf file such as name + PRJ is shown as name; the cut happens at the last match in
        // the lower-cased name, and directories keep their full name.
        if (leaf && !nodeFile.isDirectory())
          {
          int prjIndex = fileName.toLowerCase().lastIndexOf(WLFields.PRJ);
          if (prjIndex != - 1)
            setText(fileName.substring(0, prjIndex));
          }
        else
          setText(fileName);

        setToolTipText(nodeFile.toString());
        }

      // Only leaves get a custom icon: an empty directory shows the open-folder icon, and branch
      // nodes keep the superclass icon.
      if (leaf)
        {
        if (nodeFile.isDirectory())
          setIcon(getOpenIcon());
        else
          {
          // A running project shows loading or stopping; otherwise the stored Status decides, and
          // a project with no status gets the plain globe.
          switch(WLProject.getProjectStatus(nodeFile))
            {
            case WLFields.PS_LOADING:
              setIcon(loadIcon);
              break;
            case WLFields.PS_STOPPED:
              setIcon(stoppedIcon);
              break;
            case WLFields.PS_STOPPING:
              setIcon(stoppingIcon);
              break;
            case WLFields.PS_TERMINATED:
              setIcon(terminateIcon);
              break;
            default:
              setIcon(globeIcon);
            }
          }
        }

      return this;
      }  // getTreeCellRendererComponent

    }  // ProjectRenderer


  private void projectSelectionChanged(TreeSelectionEvent evt)
    {
    // The node's user object is always a File, because the tree is built from File nodes.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)evt.getPath().getLastPathComponent();
    File file = (File) node.getUserObject();
    showProjectUrl(file);
    }


/**
  * copies Url and Level from project properties file and enables or disables them
  *   (depending on availability of corresponding WLProject in projects list)
   */

  static void showProjectUrl(File file)
    {
    final String title = "showProjectUrl";
    boolean enable;
    String urlText;
    String levelText;

    // A missing file or a directory has no project to show, so the fields are cleared and
    // disabled.
    if (! (file.exists() && !file.isDirectory()))
      {
      enable = false;
      urlText = "";
      levelText = "";
      }
    else
      {
      Properties prop = PaulTools.loadProjectProperties(file, title);
      if (prop == null)
        {
        enable = false; // cannot obtain properties from the file
        urlText = "";
        levelText = "";
        }
      else
        {
        // The fields stay editable only while no active WLProject exists for this file, so the URL
        // and level cannot change during a load.
        enable = (WLProject.getActiveProject(file) == null);
        urlText = prop.getProperty("Url");
        levelText = prop.getProperty("Level");
        }
      }

    wl.urlLabel.setEnabled(enable);
    wl.urlField.setEnabled(enable);
    wl.urlField.setText(urlText);

    wl.levelLabel.setEnabled(enable);
    wl.levelField.setEnabled(enable);
    wl.levelField.setText(levelText);

    // The load button follows the same rule, so a project already in the active list cannot be
    // started a second time.
    wl.loadButton.setEnabled(enable);
    }  // showProjectUrl

  } // WLProjectTree
