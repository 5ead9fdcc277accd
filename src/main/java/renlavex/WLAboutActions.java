package renlavex;

import java.util.Properties;

import paul.PaulTools;

//----------------------- ABOUT AND REGISTRATION ACTIONS -------------------------

abstract class WLAboutActions {

    /**
     * The registration key check is the maker's own and is not part of these files. It stays in
     * force: it accepts no key, so levels above 1 stay locked.
     */
    private static boolean keyAccepted(String user, String key) {
        return false;
    }

    //  set the registered status from the stored user and key
    static void checkKey(Properties options, String title) {
        WLFields.registered = keyAccepted(options.getProperty("User"), options.getProperty("Key"));
    }

    /**
     * Load the user and key into the dialog or return false in case of error.
     */
    static boolean init(WLAbout about) {
        String title = "Init Dialog with Registration information";
        Properties options = WLOActions.loadOptions(title);

        if(options == null)
            return false;

        about.userField.setText(options.getProperty("User"));
        about.keyField.setText(options.getProperty("Key"));
        return true;
    }

    /**
     * Save the user and key, return false unless the key is empty or accepted.
     */
    static boolean save(WLAbout about) {
        String title = about.OKButton.getToolTipText();
        String user = about.userField.getText();
        String key = about.keyField.getText();

        //  a refused key is not stored
        if(!key.equals("") && !keyAccepted(user, key))
        {
            PaulTools.errorMessage("Invalid registration key !", title, true);
            return false;
        }

        Properties options = WLOActions.loadOptions(title);

        if(options == null)
            return false;

        options.setProperty("User", user);
        options.setProperty("Key", key);

        if(!WLOActions.storeOptions(options, title))
            return false;

        checkKey(options, title);
        return true;
    }

}
