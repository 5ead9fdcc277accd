package paul;

import java.awt.Container;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

//==========================================================================================
public abstract class PaulTools {
// Some useful classes and methods

//==========================================================================================


//------------------------------------------------------------------------------------------
// Vector
//------------------------------------------------------------------------------------------

static public void addElementToVector (Object element, Vector vector) {
// Add an element to a vector, if not already present.
    if (vector.indexOf(element) == -1) vector.addElement(element);
} // addElementToVector
//------------------------------------------------------------------------------------------


//------------------------------------------------------------------------------------------
// Dialogs
//------------------------------------------------------------------------------------------

static public void errorMessage (Object message, String title, boolean dialog) {
//T* Displays error dialog using JOptionPane.showMessageDialog.
// Prints the stack trace if message is a java.lang.Throwable and property "debug" is set

    if (dialog) {
        // With a null parent the modal dialog is not tied to any window, and the call blocks until
        // it is dismissed.
        JOptionPane.showMessageDialog(null, message, title,
              JOptionPane.ERROR_MESSAGE);
    }
    else
        System.out.println(title + " : " + message);

    if (message instanceof Throwable == false) return;
    // The stack trace is printed only for Throwables, and only when the "debug" system property is
    // set to any value.
    if (System.getProperty("debug") != null) ((Throwable)message).printStackTrace();

} // errorMessage
//------------------------------------------------------------------------------------------

//------------------------------------------------------------------------------------------
// Misc
//------------------------------------------------------------------------------------------

static public boolean createDirectory (File dir, String title, boolean dialog) {
//T* Creates a directory, if it does not already exists
// Returns true if directory created or already present.

    if (dir.isDirectory()) return true;

    // mkdirs also creates missing parents; it fails if the path exists as a plain file, which is
    // then reported as an error.
    if (!dir.mkdirs()){
        errorMessage("Can't create directory " + dir, title, dialog);
        return false;
    }

    return true;
}
//------------------------------------------------------------------------------------------

static public URL getURLFromText (String urlText, String title) {
// Transform string to existing url (string can be file name)
// Returns null if not existing file.

    URL url;
    try {
        // Text with a protocol parses here; a plain path throws and is retried below as a file
        // name.
        url = new URL(urlText);
    } catch (MalformedURLException ex) {
        // try url is existing file
        File file = new File(urlText);
        // The error shown for a missing file is the original URL parse failure.
        if (!file.exists()) {
            errorMessage(ex, title, true);
            return null;
        }
        try {
            url = file.toURL();
        } catch (MalformedURLException mue) {
            errorMessage(ex, title, true);
            return null;
        }
    }

    return url;
}
//------------------------------------------------------------------------------------------


//------------------------------------------------------------------------------------------
// Reading and writing object files
//------------------------------------------------------------------------------------------

static public void writeObjectToFile (Object object, File file) {
//T* Serialize object and write it to a file.
// The file and its directory will be created if necessary.

    String title = "writeObjectToFile ";
    
    // A bare file name has its directory in the current one.
    File dir = file.getAbsoluteFile().getParentFile();
    if (!createDirectory(dir, title, true)) return;

    FileOutputStream fos;
    BufferedOutputStream bos;
    ObjectOutputStream oos;

    try {
        fos = new FileOutputStream(file);
        bos = new BufferedOutputStream(fos);
        // Creating an ObjectOutputStream writes the stream header, which is why it sits inside the
        // try.
        oos = new ObjectOutputStream(bos);
    } catch (IOException ex) {
        errorMessage(ex, title + file, true);
        return;
    }

    try {
        oos.writeObject(object);
    } catch (IOException ex) {
        // After a failed write, the partly written file is left on disk.
        errorMessage(ex, title + oos, true);
    } finally {
        // Close the output stream
        try {
            // The object stream is closed first so that its buffered bytes are flushed through bos
            // to fos; closing fos first would lose them.
            oos.close();
            bos.close();
            fos.close();
        } catch (IOException ex) {
            errorMessage(ex, title + "closing", true);
        }
    }
    
} // writeObjectToFile
//------------------------------------------------------------------------------------------

static public Object readObjectFromFile (File file) {
//T* Read a serialized object contained in a file.
// Returns read object (or null in case of error)

    String title = "readObjectFromFile ";

    // A missing file returns null without a dialog, the same result as a read error.
    if (!file.exists()) return null;

    FileInputStream fis = null;
    BufferedInputStream bis;
    ObjectInputStream ois;

    try {
        fis = new FileInputStream(file);
        bis = new BufferedInputStream(fis);
        // Creating an ObjectInputStream reads the stream header, so an empty or non-serialized
        // file fails here.
        ois = new ObjectInputStream(bis);
    } catch (IOException ex) {
        errorMessage(ex, title + file, true);
        if (fis != null) try { fis.close(); } catch (IOException closeEx) {}
        return null;
    }

    Object object = null;
    try {
        // Read object
        object = ois.readObject();
    } catch (Exception ex) {
        errorMessage(ex, title + ois, true);
    } finally {
        // Close the input stream
        try {
            ois.close();
            bis.close();
            fis.close();
        } catch (IOException ex) {
            errorMessage(ex, title + "closing", true);
            return null;
        }
    }

    // A stored null and a failed read both return null.
    return object;
}
//---------------------------------------------------------------------------------------


//-----------------------------------------------------------------------------------------
// Project properties
//-----------------------------------------------------------------------------------------

static public Properties loadProjectProperties (File projectFile, String title) {
//T* Load properties values file projectFile.
// Returns project properties (null if error)

    Properties prop = new Properties();

    try (FileInputStream fis = new FileInputStream(projectFile)) {
        prop.load(fis);
    } catch (IOException ex) {
        errorMessage(ex, title, true);
        return null;
    }

    return prop;
}

//-----------------------------------------------------------------------------------------

static public boolean storeProjectProperties (Properties prop, File projectFile,
                                              String title) {
//T* Store project properties in file projectFile
// Returns true if OK.

    FileOutputStream fos;
    try {
        fos = new FileOutputStream(projectFile);
    } catch (IOException ex) {
        String message = "Can't create file \"" + projectFile + "\",\n";
        message += "check project name !";
        errorMessage(message, title, true);
        return false;
    }
    
    try {
        prop.store(fos, "Project properties");
        fos.close();
    } catch (IOException ex) {
        errorMessage(ex, title, true);
        try { fos.close(); } catch (IOException closeEx) {}
        return false;
    }
    
    return true;
}
//-----------------------------------------------------------------------------------------

//------------------------------------------------------------------------------------------
// Parsing
//------------------------------------------------------------------------------------------

static public int parsePositiveInt (JTextField textField) {
//T* Parse a positive integer number from textField.text (must be enabled).
// Return value: -1 if error (a negative number too), 0 if textField is disabled and contains "",
//               otherwise value of field.

    if (!textField.isEnabled() && textField.getText().equals("")) return 0;

    try {
        // Surrounding spaces are trimmed. A disabled field that has text is still parsed, and an
        // empty enabled field reports an error and returns -1, as does a negative number.
        int value = Integer.parseInt(textField.getText().trim());
        if (value < 0) throw new NumberFormatException(textField.getText().trim());
        return value;
    } catch (NumberFormatException ex) {
        // The dialog message is the field's tooltip, and its title is the exception text.
        errorMessage(textField.getToolTipText(), ex.toString(), true);
        return -1;
    }
}
//------------------------------------------------------------------------------------------


//------------------------------------------------------------------------------------------
// URL
//------------------------------------------------------------------------------------------

static public URL urlWithoutRef (URL url) {
// Returns url without the ref part (#15 for exemple)

    try {
        return new URL(url.getProtocol(), url.getHost(), url.getPort(), url.getFile());
    } catch (MalformedURLException ex) {
        errorMessage(ex, "urlWithoutRef", false);
        return url;
    }
}
//------------------------------------------------------------------------------------------


//------------------------------------------------------------------------------------------
// Map
//------------------------------------------------------------------------------------------

static public boolean mapContainsKey (Map map, Object key) {
// Check whether a key exists within a map

    synchronized (map) {
    
        // Locking on the map itself matches the lock used by Collections.synchronizedMap, so the
        // scan is not interleaved with other calls on such a map.
        Iterator keyIterator = map.keySet().iterator();

        while (keyIterator.hasNext()) {
            if (keyIterator.next().equals(key)) return true;
        }
    
        return false;
    }
} // mapContainsKey
//------------------------------------------------------------------------------------------

static public Object mapGet (Map map, Object key) {
// Get object associated with a key in a map

    synchronized (map) {
    
        Iterator entryIterator = map.entrySet().iterator();

        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            if (entry.getKey().equals(key)) return entry.getValue();
        }
    
        return null;
    }
} // mapGet
//------------------------------------------------------------------------------------------

static public Object mapPut (Map map, Object key, Object value) {
// add a new key, value pair to a map
// return old value if exists, otherwise null

    synchronized (map) {
    
        Iterator entryIterator = map.entrySet().iterator();

        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIterator.next();
            Object oldKey = entry.getKey();
            // The stored key's equals is tried against the given key, so a null key argument never
            // matches.
            if (oldKey.equals(key)) {
                Object oldValue = entry.getValue();
                // The method returns straight after changing the map, so the iterator is never
                // advanced after a modification. The map ends up holding the new key object.
                map.remove(oldKey);
                map.put(key, value);
                return oldValue;
            }
        }
        
        map.put(key, value);
    
        return null;
    }
} // mapPut
//------------------------------------------------------------------------------------------


//------------------------------------------------------------------------------------------

static public void centerInParent (JDialog dialog) {
// Position dialog relative to parent window

    Container parent = dialog.getParent();
    int x = parent.getX();
    int y = parent.getY();
    // The dialog must already have its size, for example after pack(). A parent at x=100 and 600
    // wide with a dialog 200 wide gives x = 100 + 200 = 300; a dialog larger than its parent gets
    // a negative offset.
    x += (parent.getWidth() - dialog.getWidth()) / 2;
    y += (parent.getHeight() - dialog.getHeight()) / 2;

    dialog.setLocation(x, y);
}


//------------------------------------------------------------------------------------------


} // PaulTools
