package paul;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;

//==========================================================================================
public class PaulPopupMenu extends JPopupMenu {
//T* Creates and manages popup menus.

//==========================================================================================


//------------------------------------------------------------------------------------------
public void addMenuToComponent (final JComponent mainComp) {

    // Both press and release are watched because the popup trigger arrives on press on some
    // platforms and on release on others.
    mainComp.addMouseListener(new MouseAdapter () {
        public void mousePressed (MouseEvent evt) {
            popMousePressed(evt);
        }
        public void mouseReleased (MouseEvent evt) {
            popMouseReleased(evt);
        }
    });
} // addMenuToComponent
//------------------------------------------------------------------------------------------


private void popMousePressed (MouseEvent evt) {
    popMouseReleased(evt);
} // popMousePressed
//------------------------------------------------------------------------------------------

private void popMouseReleased (MouseEvent evt) {
    // Mouse button released.
    // Show popup menu if PopupTrigger event.
    
    if (evt.isPopupTrigger()) {
        Component invoker = evt.getComponent();
        int x = evt.getX(), y = evt.getY();
        
        // If right button pressed, first select component at mouse location
        if (invoker instanceof JTree) {
            JTree tree = (JTree)invoker;
            int selRow = tree.getRowForLocation(x, y);
            // The row under the pointer is selected first so the menu's actions apply to the
            // clicked item; -1 means no row there, and the selection is left as it was.
            if (selRow != -1) tree.setSelectionRow(selRow);
        }
        else if (invoker instanceof JTable) {
            JTable table = (JTable)invoker;
            Point point = evt.getPoint();
            int index = table.rowAtPoint(point);
            // Rows and columns are checked separately, since a point may fall on a valid column
            // but below the last row.
            if (index != -1) table.setRowSelectionInterval(index, index);
            index = table.columnAtPoint(point);
            if (index != -1) table.setColumnSelectionInterval(index, index);
        }

        show(invoker, x, y);
    }

} // popMouseReleased
//------------------------------------------------------------------------------------------


public void show (final Component invoker, int x, int y) {
// Show a JPopupMenu relative to the current cursor position.
// Faults are corrected so the entire menu is visible.

    if (!invoker.isEnabled()) return;

    // get absolute position of popup window
    // x and y are relative to the invoker
    // xa and ya are absolute position on the screen
    int xa = (int)invoker.getLocationOnScreen().getX() + x;
    int ya = (int)invoker.getLocationOnScreen().getY() + y; 
    Dimension menuSize = getPreferredSize();

    // Correct x and y so that popup is fully visible

    Container window = getParentWindow((Container)invoker);
    // The menu is flipped to end at the pointer instead of starting there. With the window's right
    // edge at 800, the pointer at 750 and a menu 100 wide, x moves back by 100, so the menu spans
    // 650 to 750.
    if (xa + menuSize.getWidth() > window.getX() + window.getWidth()) {
        x = (int)(x - menuSize.getWidth());
    }
    if (ya + menuSize.getHeight() > window.getY() + window.getHeight()) {
        y = (int)(y - menuSize.getHeight());
    }

    super.show(invoker, x, y);

} // show

//------------------------------------------------------------------------------------------

private Container getParentWindow (Container container) {
    // Get parent window of component

    if (container instanceof Window) return container;

    // Walks up until it reaches a Window, so the invoker must be inside a Window when the menu is
    // shown.
    return getParentWindow(container.getParent());
}

//------------------------------------------------------------------------------------------

} // Class PaulPopupMenu
