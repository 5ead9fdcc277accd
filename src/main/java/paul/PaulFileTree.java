/*
 * Builds a tree of File nodes and keeps each node's children in File.compareTo order.
 * createTreeBranch fills an empty directory node by listing, filtering and sorting its entries,
 * then recurses into subdirectories. getNodeOfFile walks down from the root through each ancestor,
 * using a binary search at every level. insertFile reuses getNodeOfFile and, for a missing file,
 * first inserts its missing ancestors, then places the file at its sorted index through the tree
 * model. Every node's user object must be a File, and every file looked up must lie under the root
 * file.
 */
package paul;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/*==================================================================================*/
public abstract class PaulFileTree extends JTree {

/*==================================================================================*/

    protected DefaultMutableTreeNode root;

    /**
     * Applied to every directory listing in createTreeBranch; a null filter lets File.listFiles
     * accept every entry.
     */
    private FileFilter filter;


//----------------------------------------------------------------------------------

    public PaulFileTree (DefaultMutableTreeNode root, FileFilter filter) {

        // JTree wraps root in a DefaultTreeModel, and the cast in insertFile relies on that.
        super(root);

        this.root = root;
        this.filter = filter;

        setShowsRootHandles(true);

        ToolTipManager.sharedInstance().registerComponent(this);

        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

    }


//----------------------------------------------------------------------------------

public void createTreeBranch (DefaultMutableTreeNode node) {
    // Reads files in directory represented by node, and puts them in node
    // (recursively if the sub-node is a directory)

    if (!node.isLeaf()) return;

    // Every node's user object must be a File, or this cast throws ClassCastException.
    File nodeFile = (File)node.getUserObject();

    if (nodeFile.isFile()) return;

    File[] listFiles = nodeFile.listFiles(filter);

    // listFiles yields null when the path is not a directory or an I/O error occurs, and the node
    // then stays empty.
    if (listFiles == null) return;

    // File.compareTo orders by pathname, and both binary searches below assume this sibling order.
    Arrays.sort(listFiles);

    for (int index = 0; index<listFiles.length; index++) {

        DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(listFiles[index]);

        node.add(childNode);

        // Each new child is a leaf, so the recursion fills the whole subdirectory tree at once.
        if (listFiles[index].isDirectory()) createTreeBranch(childNode);
    }

}
//----------------------------------------------------------------------------------

public DefaultMutableTreeNode getNodeOfFile (File file) {
    
    File rootFile = (File)root.getUserObject();
    
    if (file.equals(rootFile)) return root;

    // Holds the file and its ancestors below the root, deepest first: with root /r and file
    // /r/a/b.txt it holds /r/a/b.txt, then /r/a. The descent below reads it backwards, and the
    // loop ends only when it reaches the root file.
    Vector fileParents = new Vector();
    
    fileParents.addElement(file);
    
    while (true) {
        file = file.getParentFile();
        if (file.equals(rootFile)) break;
        fileParents.addElement(file);
    }
    
    DefaultMutableTreeNode parentNode = root;
    for (int parentIndex = fileParents.size() - 1; parentIndex >= 0; parentIndex--) {
        file = (File)fileParents.elementAt(parentIndex);
        // Binary search alphabetically
        int left = 0, right = parentNode.getChildCount();
        // Lower-bound search: for children /r/a and /r/c and target /r/b, left and right meet at
        // 1.
        while (left < right) {
            int middle = (left + right) / 2;
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) 
                                          parentNode.getChildAt(middle);
            // Children are compared as Files, in the order that sorted them; right ends on the
            // first child not less than the target.
            if (((File)node.getUserObject()).compareTo(file) < 0)
                left = middle + 1;
            else
                right = middle;
        }
        // The level lacks the file when the target is greater than every child, or when the child
        // found is not equal to it.
        if (right >= parentNode.getChildCount()) return null;
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) 
                                      parentNode.getChildAt(right);
        if (!node.getUserObject().equals(file)) return null;
        parentNode = node;
    }
    return parentNode;
}
//----------------------------------------------------------------------------------

synchronized public DefaultMutableTreeNode insertFile (File file) {
    
    // A file already in the tree returns its node, so repeated inserts add nothing.
    DefaultMutableTreeNode fileNode = getNodeOfFile(file);
    if (fileNode != null) return fileNode;
    
    File parentFile = file.getParentFile();
    DefaultMutableTreeNode parentNode = getNodeOfFile(parentFile);
    // Missing ancestors are inserted first, recursing upward until one is found, so parentNode is
    // never null below.
    if (parentNode == null) parentNode = insertFile(parentFile);
    
    fileNode = new DefaultMutableTreeNode(file);
    
    // Binary search alphabetically
    int left = 0, right = parentNode.getChildCount();
    while (left < right) {
        int middle = (left + right) / 2;
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) 
                                      parentNode.getChildAt(middle);
        if (((File)node.getUserObject()).compareTo(file) < 0)
            left = middle + 1;
        else
            right = middle;
    }

    DefaultTreeModel model = (DefaultTreeModel)getModel();
    // Inserting at the lower-bound index keeps siblings sorted as Files, which the binary
    // search in getNodeOfFile depends on; going through the model fires the events that update the
    // displayed tree.
    model.insertNodeInto(fileNode, parentNode, right);

    return fileNode;
}
//----------------------------------------------------------------------------------

} // PaulFileTree
