package paul;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JMenuItem;

/*==================================================================================*/
public class PaulToolButton extends JButton {
// Toolbar button showing the icon and tooltip of the menu item it stands for.

/*==================================================================================*/


//----------------------------------------------------------------------------------

    public PaulToolButton () {
    }

//----------------------------------------------------------------------------------

    public PaulToolButton (int width, int height) {

        // A button with its own text keeps this size in any toolbar or panel layout, its text
        // taking all of it.
        setMargin(new Insets(0, 0, 0, 0));
        Dimension size = new Dimension(width, height);
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);
    }

//----------------------------------------------------------------------------------

    public void initButton (JMenuItem menuItem) {

        // The item's own action listener is not taken: the button is given its listener apart.
        setIcon(menuItem.getIcon());
        setToolTipText(menuItem.getToolTipText());
    }

//----------------------------------------------------------------------------------

} // Class PaulToolButton
