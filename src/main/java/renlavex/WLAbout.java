/*
 * Builds an About dialog with two tabs: one showing the application name, version and contact rows
 * beside an icon, and one with registration text plus user and key entry fields. The constructor
 * builds and lays out the components first, then hands the dialog to WLAboutActions.init, whose
 * result is kept in initOK. OK passes the dialog to WLAboutActions.save and closes only when that
 * call succeeds, recording the result in saveOK. Cancel clears saveOK and closes, while the
 * window's close box just hides and disposes the dialog.
 */
package renlavex;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import paul.PaulTextField;
import paul.PaulTools;

//----------------------- ABOUT AND REGISTRATION DIALOG -------------------------

class WLAbout extends JDialog {
    static String
          VERSION = "Version 2.02  for Java JDK/JRE 1.2/1.3";
    static String
        AUTHOR  = "Copyright (c) 2000-2002 Ivan Sample";

    /**
     * Holds WLAboutActions.init's result, which is computed only after the components, sizing and
     * centering are done; it stays false if that call fails.
     */
    boolean initOK;
    /**
     * True only after OK when WLAboutActions.save returned true; Cancel sets it false, and closing
     * from the window frame leaves it unchanged.
     */
    boolean saveOK;

    public WLAbout(Frame parent, boolean modal) {
        super(parent, modal);
        // Components must exist before pack sizes the window, and the size must be known before
        // centering, so these three calls keep this order.
        initComponents();
        pack();
        PaulTools.centerInParent(this);
        initOK = WLAboutActions.init(this);
    }

    private void initComponents() {
        tabbedPane = new JTabbedPane();
        applicationPanel = new JPanel();
        aboutPanel = new JPanel();
        spaceTopLabel = new JLabel();
        titleLabel = new JLabel();
        versionLabel = new JLabel();
        spaceCopyLabel = new JLabel();
        copyrightLabel = new JLabel();
        adaMailLabel = new JLabel();
        adaWwwLabel = new JLabel();
        iconLabel = new JLabel();
        registrationPanel = new JPanel();
        spaceTopRegLabel = new JLabel();
        Thank1Label = new JLabel();
        Thank2Label = new JLabel();
        Thank3Label = new JLabel();
        Thank4Label = new JLabel();
        Thank5Label = new JLabel();
        Thank6Label = new JLabel();
        spaceRegLabel = new JLabel();
        userPanel = new JPanel();
        userLabel = new JLabel();
        userField = new PaulTextField();
        userGapLabel = new JLabel();
        spaceKeyLabel = new JLabel();
        keyPanel = new JPanel();
        keyLabel = new JLabel();
        keyField = new PaulTextField();
        keyGapLabel = new JLabel();
        buttonPanel = new JPanel();
        OKButton = new JButton();
        CancelButton = new JButton();

        setTitle("About Web Loader");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }
        });

        applicationPanel.setLayout(new BorderLayout());

        // Twelve equal rows with 3 pixels between them, but only seven components are added, so
        // the last five rows stay empty below the contact rows.
        aboutPanel.setLayout(new GridLayout(12, 1, 0, 3));

        aboutPanel.add(spaceTopLabel);

        titleLabel.setText("Web Loader");
        aboutPanel.add(titleLabel);

        versionLabel.setText(VERSION);
        aboutPanel.add(versionLabel);

        aboutPanel.add(spaceCopyLabel);

        copyrightLabel.setText(AUTHOR);
        aboutPanel.add(copyrightLabel);

        adaMailLabel.setText("e-mail: support@webloader.example");
        aboutPanel.add(adaMailLabel);

        adaWwwLabel.setText("http://www.webloader.example/");
        aboutPanel.add(adaWwwLabel);

        applicationPanel.add(aboutPanel, BorderLayout.CENTER);

        // The leading slash makes the icon path absolute from the classpath root rather than
        // relative to this class's package.
        iconLabel.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/webLoader.gif")));
        // A run of spaces gives the label text width, which keeps a gap between the icon and the
        // text column.
        iconLabel.setText("       ");
        applicationPanel.add(iconLabel, BorderLayout.WEST);

        tabbedPane.addTab("Application", applicationPanel);

        Thank1Label.setText("  Thank you for registering Web Loader. Such registrations");
        Thank2Label.setText("  allow us to invest in the further development of this and other  ");
        Thank3Label.setText("  products in the future.");
        Thank4Label.setText("  If you are not sure how to register, explore our web sites.");
        Thank5Label.setText("  Once the payment has been confirmed, you will receive your");
        Thank6Label.setText("  registration key which you should enter in the box below.");

        userPanel.setLayout(new BoxLayout(userPanel, BoxLayout.X_AXIS));

        userLabel.setText("  Registered user:  ");
        userPanel.add(userLabel);
        userPanel.add(userField);

        userGapLabel.setText("  ");
        userPanel.add(userGapLabel);

        keyPanel.setLayout(new BoxLayout(keyPanel, BoxLayout.X_AXIS));

        // userLabel's preferred size already reflects its text, so copying it here makes both
        // labels equally wide and lines up the user and key text fields. The fixed size applies
        // whatever text keyLabel gets next.
        keyLabel.setPreferredSize(userLabel.getPreferredSize());
        keyLabel.setText("  Registration key:");
        keyPanel.add(keyLabel);
        keyPanel.add(keyField);

        keyGapLabel.setText("  ");
        keyPanel.add(keyGapLabel);

        // One row for each registration text, spacer and entry row, in the order declared.
        registrationPanel.setLayout(new GridLayout(11, 1, 0, 3));

        registrationPanel.add(spaceTopRegLabel);
        registrationPanel.add(Thank1Label);
        registrationPanel.add(Thank2Label);
        registrationPanel.add(Thank3Label);
        registrationPanel.add(Thank4Label);
        registrationPanel.add(Thank5Label);
        registrationPanel.add(Thank6Label);
        registrationPanel.add(spaceRegLabel);
        registrationPanel.add(userPanel);
        registrationPanel.add(spaceKeyLabel);
        // These eleven adds fill every row of the eleven-row grid exactly; adding or removing a
        // row here needs the row count changed too.
        registrationPanel.add(keyPanel);

        tabbedPane.addTab("Registration", registrationPanel);

        getContentPane().add(tabbedPane, BorderLayout.CENTER);

        OKButton.setToolTipText("Save registration information");
        OKButton.setText("OK");
        OKButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                OKButtonActionPerformed(evt);
            }
        });
        buttonPanel.add(OKButton);

        CancelButton.setToolTipText("Do not save registration information");
        CancelButton.setText("Cancel");
        // Cancel's preferred size is taken after its text is set, so OK, with its shorter text,
        // gets the same width as Cancel.
        OKButton.setPreferredSize(CancelButton.getPreferredSize());
        CancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });
        buttonPanel.add(CancelButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    }

    private void CancelButtonActionPerformed(ActionEvent evt) {
        saveOK = false;
        setVisible(false);
        dispose();
    }

    private void OKButtonActionPerformed(ActionEvent evt) {
        // The assignment inside the condition stores the save result and tests it at once; on
        // false the dialog stays open so the entries can be corrected.
        if(saveOK = WLAboutActions.save(this))
        {
            setVisible(false);
            dispose();
        }
    }

    /**
     * Closing from the window frame hides and disposes like Cancel but does not touch saveOK.
     */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * The component fields have package visibility, so other classes in renlavex can reach them
     * through the dialog instance.
     */
    JTabbedPane tabbedPane;
    JPanel applicationPanel;
    JPanel aboutPanel;
    JLabel spaceTopLabel;
    JLabel titleLabel;
    JLabel versionLabel;
    JLabel spaceCopyLabel;
    JLabel copyrightLabel;
    JLabel adaMailLabel;
    JLabel adaWwwLabel;
    JLabel iconLabel;
    JPanel registrationPanel;
    JLabel spaceTopRegLabel;
    JLabel Thank1Label;
    JLabel Thank2Label;
    JLabel Thank3Label;
    JLabel Thank4Label;
    JLabel Thank5Label;
    JLabel Thank6Label;
    JLabel spaceRegLabel;
    JPanel userPanel;
    JLabel userLabel;
    JTextField userField;
    JLabel userGapLabel;
    JLabel spaceKeyLabel;
    JPanel keyPanel;
    JLabel keyLabel;
    JTextField keyField;
    JLabel keyGapLabel;
    JPanel buttonPanel;
    JButton OKButton;
    JButton CancelButton;
}
