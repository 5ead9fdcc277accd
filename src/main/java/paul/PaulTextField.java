/*
 * Extends a text field with a right-click menu for undo, redo, cut, copy, paste and select all,
 * plus extra clipboard key bindings. Document edits go into an UndoManager through UndoHandler,
 * and each edit refreshes the enabled state and labels of the undo and redo items. Caret moves and
 * each menu action refresh the clipboard items from the current selection, the system clipboard's
 * text and the document length. The constructor creates all items before attaching listeners or
 * running status updates, because those methods write to the items.
 */
package paul;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/*==================================================================================*/
public class PaulTextField extends JTextField {

/*==================================================================================*/

    private PaulPopupMenu popupMenu;
    
    /**
     * The labels for these two come from updateUndoRedoStatus, which names the pending edit when
     * there is one.
     */
    private JMenuItem popUndoItem, popRedoItem;
    private JMenuItem popCutItem, popCopyItem, popPasteItem, popSelectAllItem;
    private JSeparator popSeparatorUndo, popSeparatorSelect;

    /**
     * Shared by the document listener, which records edits, and the menu actions, which undo and
     * redo them.
     */
    private UndoManager undo;
    private UndoableEditListener undoHandler;
    private CaretListener caretHandler;

//----------------------------------------------------------------------------------

    public PaulTextField () {

        // create PopupMenu
        popupMenu = new PaulPopupMenu();
        // The items are created before any status update in this constructor, since those methods
        // enable and relabel them.
        popUndoItem = new JMenuItem();
        popRedoItem = new JMenuItem();
        popCutItem = new JMenuItem();
        popCopyItem = new JMenuItem();
        popPasteItem = new JMenuItem();
        popSelectAllItem = new JMenuItem();
        popSeparatorUndo = new JSeparator();
        popSeparatorSelect = new JSeparator();
        // Undo & redo
        undo = new UndoManager();
        undoHandler = new UndoHandler();
        caretHandler = new CaretHandler();

        // Listens for presses and releases, showing the menu on whichever one the platform treats
        // as the popup trigger.
        popupMenu.addMenuToComponent(this);

        // add clipboard keys to standard JTextField key bindings
        Keymap keymap = getKeymap();
        // Binds Ctrl+C and Ctrl+Insert to copy, Ctrl+V and Shift+Insert to paste, and Ctrl+X and
        // Shift+Delete to cut, resolving each action name against this field's actions.
        loadKeymap(keymap, defaultBindings, getActions());

        // -- Add popup menu

        // Undo/Redo
        getDocument().addUndoableEditListener(undoHandler);
        addCaretListener(caretHandler);
        // Starts with undo and redo disabled under their default labels, since the manager holds
        // no edits yet.
        updateUndoRedoStatus();
        // Sets cut, copy and select all from the initial empty selection and text, and sets paste
        // from the system clipboard.
        updateClipboardStatus();
        
        // Undo/Redo menu items
        popupMenu.add(popUndoItem);
        popUndoItem.addActionListener(new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                editUndo();
            }
        });
        
        popupMenu.add(popRedoItem);
        popRedoItem.addActionListener(new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                editRedo();
            }
        });

        popupMenu.add(popSeparatorUndo);

        // Cut/Copy/Paste/SelectAll menu items
        popupMenu.add(popCutItem);
        popCutItem.setText("Cut selection to clipboard");
        popCutItem.addActionListener(new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                cut();
                updateClipboardStatus();
            }
        });

        popupMenu.add(popCopyItem);
        popCopyItem.setText("Copy selection to clipboard");
        popCopyItem.addActionListener(new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                copy();
                // Copying moves no caret, so without this refresh the paste item would stay
                // disabled until the next caret event.
                updateClipboardStatus();
            }
        });

        popupMenu.add(popPasteItem);
        popPasteItem.setText("Paste clipboard to selection");
        popPasteItem.addActionListener(new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                paste();
                updateClipboardStatus();
            }
        });

        popupMenu.add(popSeparatorSelect);

        popupMenu.add(popSelectAllItem);
        popSelectAllItem.setText("Select all text");
        popSelectAllItem.addActionListener(new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                selectAll();
                updateClipboardStatus();
            }
        });

    }


//------------------------------------------------------------------------------------------


    private class UndoHandler implements UndoableEditListener {

        public void undoableEditHappened (UndoableEditEvent evt) {
            // Adding an edit after an undo discards the edits that could still have been redone.
            undo.addEdit(evt.getEdit());
            updateUndoRedoStatus();
        }
    }


//-------------------------------------------------------------------------------------------

    private class CaretHandler implements CaretListener {

        public void caretUpdate (CaretEvent evt) {
            // Selection changes fire caret events, so cut and copy follow the selection as it is
            // made.
            updateClipboardStatus();
        }
    }

//-----------------------------------------------------------------------------------------

    private void updateUndoRedoStatus() {

        boolean enable = undo.canUndo();
        
        popUndoItem.setEnabled(enable);
        // When enabled, the label is the manager's name for the edit to undo; otherwise it is a
        // fixed text.
        popUndoItem.setText(enable ? undo.getUndoPresentationName() : "Undo last edit");
        
        enable = undo.canRedo();
        
        popRedoItem.setEnabled(enable);
        popRedoItem.setText(enable ? undo.getRedoPresentationName() : "Redo last undo");
    }


//-----------------------------------------------------------------------------------------

    private void editUndo() {

        try {
            // A failure shows an error dialog titled with the item's current label, and the menu
            // is refreshed anyway.
            undo.undo();
        } catch (CannotUndoException ex) {
            PaulTools.errorMessage(ex, popUndoItem.getText(), true);
        }
        // Undo changes the text, so the history labels are refreshed, and so are the clipboard
        // items, which depend on the selection and the length.
        updateUndoRedoStatus();
        updateClipboardStatus();
    }


//-----------------------------------------------------------------------------------------

    private void editRedo() {

        try {
            undo.redo();
        } catch (CannotRedoException ex) {
            PaulTools.errorMessage(ex, popRedoItem.getText(), true);
        }
        updateUndoRedoStatus();
        updateClipboardStatus();
    }


// --------------------------------------------------------------------------------------

    private void updateClipboardStatus() {

        // external clipboard
        boolean enable = getSelectionStart() != getSelectionEnd();
        // An empty selection has equal start and end, so cut and copy stay off.
        popCopyItem.setEnabled(enable);
        popCutItem.setEnabled(enable);

        Clipboard clipboard = getToolkit().getSystemClipboard();
        Transferable content = clipboard.getContents(this);
        enable = false;
        if (content != null) {
            try {
                // Content with no text flavor, such as an image, throws here and the exception is
                // swallowed, leaving paste disabled; an empty string also keeps it off.
                String dstData = (String)content.getTransferData(DataFlavor.stringFlavor);
                enable = !dstData.equals("");
            }
            catch (Exception ex) {}
        }
        popPasteItem.setEnabled(enable);

        // SelectAll
        enable = getDocument().getLength() > 0;
        // Select all needs at least one character.
        popSelectAllItem.setEnabled(enable);

    }

// -----------------------------------------------------------------------------------------

    private static final JTextComponent.KeyBinding[] defaultBindings = {

         // Copy to clipboard
         new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK),
                               DefaultEditorKit.copyAction),
         new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_MASK),
                               DefaultEditorKit.copyAction),

         // Paste from clipboard
         new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK),
                               DefaultEditorKit.pasteAction),
         new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK),
                               DefaultEditorKit.pasteAction),

         // Cut to clipboard
         new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK),
                               DefaultEditorKit.cutAction),
         new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.SHIFT_MASK),
                               DefaultEditorKit.cutAction)
    };

//------------------------------------------------------------------------------------------

} // Class PaulTextField
