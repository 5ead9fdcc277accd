/*
 * Shows the downloaded site folders in a tree with its own icons. The constructor builds the whole
 * branch under the given root folder, sets the renderer and attaches the map popup menu. For each
 * node, the renderer lets the default renderer fill in the label and icons first, then changes the
 * text, tooltip and icon. Nodes one level below the root get the server icon, and leaf files get
 * HTML or GIF icons chosen by extension.
 */
package renlavex;

import java.awt.Component;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import paul.PaulFileTree;
import paul.PaulPopupMenu;

// extends PaulFileTree with different icons for the map

class WLMapTree extends PaulFileTree {

    /**
     * Read once when the class loads, so WebLoader.wl must already be set; otherwise the
     * constructor fails on wl.mapPopupMenu.
     */
    private static WebLoader wl = WebLoader.wl;

    public WLMapTree(File rootDir) {
        super(new DefaultMutableTreeNode(rootDir), null);
        createTreeBranch(root);
        // add custom renderer and popup menu
        setCellRenderer(new MapRenderer());
        ((PaulPopupMenu)wl.mapPopupMenu).addMenuToComponent(this);
    }


    private static class MapRenderer extends DefaultTreeCellRenderer {

        // custom icons for map tree
        private static ImageIcon gifIcon;
        private static ImageIcon htmlIcon;
        private static ImageIcon serverIcon;

        /**
         * The icons are static but are loaded again each time a renderer is built, and every
         * WLMapTree builds one.
         */
        private MapRenderer() {
            gifIcon = new ImageIcon(getClass().getResource("/renlavex/icons/gif.gif"));
            htmlIcon = new ImageIcon(getClass().getResource("/renlavex/icons/html.gif"));
            serverIcon = new ImageIcon(getClass().getResource("/renlavex/icons/server.gif"));
        }

        // super method returns DefaultTreeCellRenderer, so code is much simpler ;)
        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

            // Must run first: it sets the default text, icon and selection colours, and the lines
            // below override only some of them.
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

            DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
            File file = (File)node.getUserObject();
            // The name is used both as the label and for the case-sensitive extension checks, so
            // "A.HTML" keeps the default leaf icon.
            String name = file.getName();

            // The root keeps the text set by super, which is the full path of its File.
            if (node.isRoot()) setToolTipText(null);
            else {
                setText(name);
                setToolTipText(file.toString());
            }

            // set custom site icon
            if (node.getLevel() == 1) setIcon(serverIcon);

            // or set custom icons for GIF and HTML files
            else if (leaf) {
                // folder
                if (file.isDirectory()) setIcon(getOpenIcon());
                // HTML
                else if (name.endsWith(".htm") || name.endsWith(".html")) setIcon(htmlIcon);
                // GIF
                else if (name.endsWith(".gif")) setIcon(gifIcon);
            }

            return this;
        }
    }

}
