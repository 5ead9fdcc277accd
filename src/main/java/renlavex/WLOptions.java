/*
 * Builds a dialog with three tabs for editing HTTP proxy settings, FTP proxy settings, and
 * download, project and browser settings. The constructor lays out the components, sizes and
 * centres the dialog, and only then passes the dialog to WLOActions.init; the result is kept in
 * initOK. Selecting a proxy-type radio button enables or disables the address, port and login
 * fields through three small helpers. OK passes the dialog to WLOActions.save and closes only when
 * that returns true, keeping the outcome in saveOK; Cancel and the window close button dispose
 * without saving. The component fields have package access, so code in renlavex that is handed the
 * dialog, such as WLOActions, can reach them.
 */
package renlavex;

import java.awt.Frame;

import paul.PaulTextField;
import paul.PaulTools;

public class WLOptions extends javax.swing.JDialog {
    /**
     * Holds the result of WLOActions.init from the constructor. Nothing in this class reads it, so
     * a caller must check it after construction.
     */
    boolean  initOK;
    /**
     * Becomes true only when OK is pressed and WLOActions.save returns true, and the dialog is
     * disposed at that same moment. Cancel sets it to false and closing the window leaves it
     * alone, so after a modal setVisible(true) returns, true means the options were saved and
     * false means they were not.
     */
    boolean  saveOK;

	/** Creates a new instance of WLOptions */
	public WLOptions(Frame parent, boolean modal) {
        // With modal true, a caller's setVisible(true) blocks until one of the handlers below
        // hides the dialog, and the caller can then read saveOK.
        super(parent,modal);
        // The order matters: the components must exist before pack() can compute a size. pack()
        // must run before centring so the final size is known. WLOActions.init runs last, so every
        // field it is given is already built.
        initComponents();
        pack();
        PaulTools.centerInParent(this);
        initOK = WLOActions.init(this);
	}

	// Generated Form Code
    private void initComponents() {//GEN-BEGIN:initComponents
        tabbedPane = new javax.swing.JTabbedPane();
        proxyHttpPanel = new javax.swing.JPanel();
        proxyHttpTypePanel = new javax.swing.JPanel();
        proxyHttpTypeNoRadio = new javax.swing.JRadioButton();
        proxyHttpTypeHttpRadio = new javax.swing.JRadioButton();
        proxyHttpTypeSocksRadio = new javax.swing.JRadioButton();
        proxyHttpAdrPortPanel = new javax.swing.JPanel();
        proxyHttpAdrPanel = new javax.swing.JPanel();
        proxyHttpAdrLabel = new javax.swing.JLabel();
        // The field is declared as JTextField but holds a PaulTextField, so PaulTextField must be
        // a JTextField subclass, and other code sees only JTextField methods.
        proxyHttpAdrField = new PaulTextField();
        proxyHttpPortPanel = new javax.swing.JPanel();
        proxyHttpPortLabel = new javax.swing.JLabel();
        proxyHttpPortField = new PaulTextField();
        proxyHttpAutPanel = new javax.swing.JPanel();
        proxyHttpAutUserPanel = new javax.swing.JPanel();
        proxyHttpAutUserLabel = new javax.swing.JLabel();
        proxyHttpAutUserField = new PaulTextField();
        proxyHttpAutPassPanel = new javax.swing.JPanel();
        proxyHttpAutPassLabel = new javax.swing.JLabel();
        proxyHttpAutPassField = new PaulTextField();
        proxyFtpPanel = new javax.swing.JPanel();
        proxyFtpTypePanel = new javax.swing.JPanel();
        proxyFtpTypeNoRadio = new javax.swing.JRadioButton();
        proxyFtpTypeHttpRadio = new javax.swing.JRadioButton();
        proxyFtpTypeSocksRadio = new javax.swing.JRadioButton();
        proxyFtpAdrPortPanel = new javax.swing.JPanel();
        proxyFtpAdrPanel = new javax.swing.JPanel();
        proxyFtpAdrLabel = new javax.swing.JLabel();
        proxyFtpAdrField = new PaulTextField();
        proxyFtpPortPanel = new javax.swing.JPanel();
        proxyFtpPortLabel = new javax.swing.JLabel();
        proxyFtpPortField = new PaulTextField();
        advancedPanel = new javax.swing.JPanel();
        advancedDirectoryPanel = new javax.swing.JPanel();
        advancedDirectoryLoadPanel = new javax.swing.JPanel();
        advancedDirectoryLoadLabel = new javax.swing.JLabel();
        advancedDirectoryLoadField = new PaulTextField();
        advancedDirectoryProjectPanel = new javax.swing.JPanel();
        advancedDirectoryProjectLabel = new javax.swing.JLabel();
        advancedDirectoryProjectField = new PaulTextField();
        advancedBrowserPanel = new javax.swing.JPanel();
        advancedBrowserCommandPanel = new javax.swing.JPanel();
        advancedBrowserCommandLabel = new javax.swing.JLabel();
        advancedBrowserCommandField = new PaulTextField();
        ButtonPanel = new javax.swing.JPanel();
        OkButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();

        setTitle("Web Loader Options");
        // The close box goes to closeDialog, which disposes the dialog without saving and does not
        // change saveOK.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // Three equal rows hold the type group, the address and port group, and the login group,
        // in the order they are added.
        proxyHttpPanel.setLayout(new java.awt.GridLayout(3, 1));

        // One row of three cells with a 20-pixel horizontal gap keeps the three proxy-type radio
        // buttons evenly spaced.
        proxyHttpTypePanel.setLayout(new java.awt.GridLayout(1, 3, 20, 0));

        proxyHttpTypePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Proxy type"));
        // This group is a local variable, but ButtonGroup.add stores the group in each button's
        // model, so the one-of-three selection still works after this method returns.
        javax.swing.ButtonGroup proxyHttpGroup = new javax.swing.ButtonGroup();
        // No radio button is selected here. The address, port and login fields therefore start
        // enabled, and their enabled state changes only once some button in this group becomes
        // selected.
        proxyHttpTypeNoRadio.setText("No proxy");
        proxyHttpGroup.add(proxyHttpTypeNoRadio);
        // Item events fire both when a button is selected and when it is deselected. Each handler
        // checks isSelected, so only the newly chosen button changes which fields are enabled.
        proxyHttpTypeNoRadio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                proxyHttpTypeNoRadioItemStateChanged(evt);
            }
        });

        proxyHttpTypePanel.add(proxyHttpTypeNoRadio);

        proxyHttpTypeHttpRadio.setText("HTTP proxy");
        proxyHttpGroup.add(proxyHttpTypeHttpRadio);
        proxyHttpTypeHttpRadio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                proxyHttpTypeHttpRadioItemStateChanged(evt);
            }
        });

        proxyHttpTypePanel.add(proxyHttpTypeHttpRadio);

        proxyHttpTypeSocksRadio.setText("SOCKS proxy");
        proxyHttpGroup.add(proxyHttpTypeSocksRadio);
        proxyHttpTypeSocksRadio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                proxyHttpTypeSocksRadioItemStateChanged(evt);
            }
        });

        proxyHttpTypePanel.add(proxyHttpTypeSocksRadio);

        proxyHttpPanel.add(proxyHttpTypePanel);

        proxyHttpAdrPortPanel.setLayout(new javax.swing.BoxLayout(proxyHttpAdrPortPanel, javax.swing.BoxLayout.Y_AXIS));

        proxyHttpAdrPortPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Proxy address and port"));
        proxyHttpAdrPanel.setLayout(new javax.swing.BoxLayout(proxyHttpAdrPanel, javax.swing.BoxLayout.X_AXIS));

        proxyHttpAdrLabel.setText(" Proxy address:  ");
        proxyHttpAdrPanel.add(proxyHttpAdrLabel);

        proxyHttpAdrField.setToolTipText("Put the proxy server name or IP address here");
        proxyHttpAdrPanel.add(proxyHttpAdrField);

        proxyHttpAdrPortPanel.add(proxyHttpAdrPanel);

        proxyHttpPortPanel.setLayout(new javax.swing.BoxLayout(proxyHttpPortPanel, javax.swing.BoxLayout.X_AXIS));

        // The port label takes the address label's preferred size, measured from its text set just
        // above. Both labels then have the same width, so the address and port fields start at the
        // same x position.
        proxyHttpPortLabel.setPreferredSize(proxyHttpAdrLabel.getPreferredSize());
        proxyHttpPortLabel.setText(" Proxy port:");
        proxyHttpPortPanel.add(proxyHttpPortLabel);

        proxyHttpPortField.setToolTipText("Put your proxy server port here (it is a number)");
        proxyHttpPortPanel.add(proxyHttpPortField);

        proxyHttpAdrPortPanel.add(proxyHttpPortPanel);

        proxyHttpPanel.add(proxyHttpAdrPortPanel);

        proxyHttpAutPanel.setLayout(new javax.swing.BoxLayout(proxyHttpAutPanel, javax.swing.BoxLayout.Y_AXIS));

        proxyHttpAutPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "HTTP proxy authentication (Leave blank if not required)"));
        proxyHttpAutUserPanel.setLayout(new javax.swing.BoxLayout(proxyHttpAutUserPanel, javax.swing.BoxLayout.X_AXIS));

        proxyHttpAutUserLabel.setText(" Username:  ");
        proxyHttpAutUserPanel.add(proxyHttpAutUserLabel);

        proxyHttpAutUserField.setToolTipText("You should put your HTTP proxy server username here");
        proxyHttpAutUserPanel.add(proxyHttpAutUserField);

        proxyHttpAutPanel.add(proxyHttpAutUserPanel);

        proxyHttpAutPassPanel.setLayout(new javax.swing.BoxLayout(proxyHttpAutPassPanel, javax.swing.BoxLayout.X_AXIS));

        // The password label takes the username label's preferred size in the same way, so the two
        // login fields line up.
        proxyHttpAutPassLabel.setPreferredSize(proxyHttpAutUserLabel.getPreferredSize());
        proxyHttpAutPassLabel.setText(" Password:");
        proxyHttpAutPassPanel.add(proxyHttpAutPassLabel);

        proxyHttpAutPassField.setToolTipText("You should put your HTTP proxy server password here");
        proxyHttpAutPassPanel.add(proxyHttpAutPassField);

        proxyHttpAutPanel.add(proxyHttpAutPassPanel);

        proxyHttpPanel.add(proxyHttpAutPanel);

        // Tabs get indexes in the order they are added: HTTP Proxy is 0, FTP Proxy is 1 and
        // Advanced is 2.
        tabbedPane.addTab("HTTP Proxy", null, proxyHttpPanel, "HTTP Proxy Server type and password settings");

        // This uses the same three-row grid as the HTTP tab, but only two groups are added (there
        // is no login group). The third row stays empty, so each row keeps the same height as on
        // the HTTP tab.
        proxyFtpPanel.setLayout(new java.awt.GridLayout(3, 1));

        proxyFtpTypePanel.setLayout(new java.awt.GridLayout(1, 3, 20, 0));

        proxyFtpTypePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Proxy type"));
        javax.swing.ButtonGroup proxyFtpGroup = new javax.swing.ButtonGroup();
        // The FTP labels, button texts and tooltips are copied from their HTTP counterparts, so
        // the HTTP block must be built first. Changing an HTTP string changes the FTP tab as well.
        proxyFtpTypeNoRadio.setText(proxyHttpTypeNoRadio.getText());
        proxyFtpGroup.add(proxyFtpTypeNoRadio);
        proxyFtpTypeNoRadio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                proxyFtpTypeNoRadioItemStateChanged(evt);
            }
        });

        proxyFtpTypePanel.add(proxyFtpTypeNoRadio);

        proxyFtpTypeHttpRadio.setText(proxyHttpTypeHttpRadio.getText());
        proxyFtpGroup.add(proxyFtpTypeHttpRadio);
        proxyFtpTypeHttpRadio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                proxyFtpTypeHttpRadioItemStateChanged(evt);
            }
        });

        proxyFtpTypePanel.add(proxyFtpTypeHttpRadio);

        proxyFtpTypeSocksRadio.setText(proxyHttpTypeSocksRadio.getText());
        proxyFtpGroup.add(proxyFtpTypeSocksRadio);
        proxyFtpTypeSocksRadio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                proxyFtpTypeSocksRadioItemStateChanged(evt);
            }
        });

        proxyFtpTypePanel.add(proxyFtpTypeSocksRadio);

        proxyFtpPanel.add(proxyFtpTypePanel);

        proxyFtpAdrPortPanel.setLayout(new javax.swing.BoxLayout(proxyFtpAdrPortPanel, javax.swing.BoxLayout.Y_AXIS));

        proxyFtpAdrPortPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Proxy address and port"));
        proxyFtpAdrPanel.setLayout(new javax.swing.BoxLayout(proxyFtpAdrPanel, javax.swing.BoxLayout.X_AXIS));

        proxyFtpAdrLabel.setText(proxyHttpAdrLabel.getText());
        proxyFtpAdrPanel.add(proxyFtpAdrLabel);

        proxyFtpAdrField.setToolTipText(proxyHttpAdrField.getToolTipText());
        proxyFtpAdrPanel.add(proxyFtpAdrField);

        proxyFtpAdrPortPanel.add(proxyFtpAdrPanel);

        proxyFtpPortPanel.setLayout(new javax.swing.BoxLayout(proxyFtpPortPanel, javax.swing.BoxLayout.X_AXIS));

        proxyFtpPortLabel.setPreferredSize(proxyFtpAdrLabel.getPreferredSize());
        proxyFtpPortLabel.setText(proxyHttpPortLabel.getText());
        proxyFtpPortPanel.add(proxyFtpPortLabel);

        proxyFtpPortField.setToolTipText(proxyHttpPortField.getToolTipText());
        proxyFtpPortPanel.add(proxyFtpPortField);

        proxyFtpAdrPortPanel.add(proxyFtpPortPanel);

        proxyFtpPanel.add(proxyFtpAdrPortPanel);

        tabbedPane.addTab("FTP Proxy", null, proxyFtpPanel, "FTP Proxy Server type and password settings");

        // Three rows with only two groups added leaves the bottom third empty, which keeps each
        // group at one third of the tab's height.
        advancedPanel.setLayout(new java.awt.GridLayout(3, 1));

        advancedDirectoryPanel.setLayout(new javax.swing.BoxLayout(advancedDirectoryPanel, javax.swing.BoxLayout.Y_AXIS));

        advancedDirectoryPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Directories"));
        advancedDirectoryLoadPanel.setLayout(new javax.swing.BoxLayout(advancedDirectoryLoadPanel, javax.swing.BoxLayout.X_AXIS));

        advancedDirectoryLoadLabel.setText(" Download:  ");
        advancedDirectoryLoadPanel.add(advancedDirectoryLoadLabel);

        advancedDirectoryLoadField.setToolTipText("Fully-qualified path where downloaded files will be stored");
        advancedDirectoryLoadPanel.add(advancedDirectoryLoadField);

        advancedDirectoryPanel.add(advancedDirectoryLoadPanel);

        advancedDirectoryProjectPanel.setLayout(new javax.swing.BoxLayout(advancedDirectoryProjectPanel, javax.swing.BoxLayout.X_AXIS));

        advancedDirectoryProjectLabel.setPreferredSize(advancedDirectoryLoadLabel.getPreferredSize());
        advancedDirectoryProjectLabel.setText(" Projects:");
        advancedDirectoryProjectPanel.add(advancedDirectoryProjectLabel);

        advancedDirectoryProjectField.setToolTipText("Fully-qualified path where project files will be stored");
        advancedDirectoryProjectPanel.add(advancedDirectoryProjectField);

        advancedDirectoryPanel.add(advancedDirectoryProjectPanel);

        advancedPanel.add(advancedDirectoryPanel);

        // Two rows with one child puts the command row in the top half of the External browser
        // group.
        advancedBrowserPanel.setLayout(new java.awt.GridLayout(2, 1));

        advancedBrowserPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "External browser"));
        advancedBrowserCommandPanel.setLayout(new javax.swing.BoxLayout(advancedBrowserCommandPanel, javax.swing.BoxLayout.X_AXIS));

        advancedBrowserCommandLabel.setText("Command:  ");
        advancedBrowserCommandPanel.add(advancedBrowserCommandLabel);

        advancedBrowserCommandField.setToolTipText("Command to start external browser (with fully-qualified path)");
        advancedBrowserCommandPanel.add(advancedBrowserCommandField);

        advancedBrowserPanel.add(advancedBrowserCommandPanel);

        advancedPanel.add(advancedBrowserPanel);

        tabbedPane.addTab("Advanced", null, advancedPanel, "Special settings that effect the entire program");

        // The content pane's BorderLayout gives the tabs all the spare space in the centre, with
        // the button row fixed at the bottom.
        getContentPane().add(tabbedPane, java.awt.BorderLayout.CENTER);

        OkButton.setToolTipText("Save Web Loader options");
        OkButton.setText("OK");
        OkButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OkButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(OkButton);

        CancelButton.setToolTipText("Do not save Web Loader options");
        CancelButton.setText("Cancel");
        // This runs after Cancel gets its text, so OK takes Cancel's size and the two buttons
        // match. OK is already in the panel, but its preferred size is only read when pack() lays
        // it out.
        OkButton.setPreferredSize(CancelButton.getPreferredSize());
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(CancelButton);

        getContentPane().add(ButtonPanel, java.awt.BorderLayout.SOUTH);

    }//GEN-END:initComponents

    private void proxyFtpTypeSocksRadioItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_proxyFtpTypeSocksRadioItemStateChanged
        // A deselection event also reaches this handler, and the guard makes it do nothing. Both
        // proxy types need an address and port, so the HTTP and SOCKS handlers for FTP are
        // identical.
        if (proxyFtpTypeSocksRadio.isSelected()) {
            setFtpAdrPortEnabled (true);
        }
    }//GEN-LAST:event_proxyFtpTypeSocksRadioItemStateChanged

    private void proxyFtpTypeHttpRadioItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_proxyFtpTypeHttpRadioItemStateChanged
        if (proxyFtpTypeHttpRadio.isSelected()) {
            setFtpAdrPortEnabled (true);
        }
    }//GEN-LAST:event_proxyFtpTypeHttpRadioItemStateChanged

    private void proxyFtpTypeNoRadioItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_proxyFtpTypeNoRadioItemStateChanged
        // Choosing no proxy greys out the FTP address and port. Their text is not cleared, so it
        // is still there if a proxy type is chosen again.
        if (proxyFtpTypeNoRadio.isSelected()) {
            setFtpAdrPortEnabled (false);
        }
    }//GEN-LAST:event_proxyFtpTypeNoRadioItemStateChanged

    private void proxyHttpTypeSocksRadioItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_proxyHttpTypeSocksRadioItemStateChanged
        // A SOCKS proxy uses the address and port but not the login fields, since the login group
        // applies only to HTTP proxies as its border title says.
        if (proxyHttpTypeSocksRadio.isSelected()) {
            setHttpAdrPortEnabled (true);
            setHttpAutEnabled    (false);
        }
    }//GEN-LAST:event_proxyHttpTypeSocksRadioItemStateChanged

    private void proxyHttpTypeHttpRadioItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_proxyHttpTypeHttpRadioItemStateChanged
        if (proxyHttpTypeHttpRadio.isSelected()) {
            // An HTTP proxy is the only type that enables all four fields: address, port, username
            // and password.
            setHttpAdrPortEnabled (true);
            setHttpAutEnabled    (true);
        }
    }//GEN-LAST:event_proxyHttpTypeHttpRadioItemStateChanged

    private void proxyHttpTypeNoRadioItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_proxyHttpTypeNoRadioItemStateChanged
        // With no proxy, all four HTTP fields are disabled and keep their text.
        if (proxyHttpTypeNoRadio.isSelected()) {
            setHttpAdrPortEnabled (false);
            setHttpAutEnabled    (false);
        }
    }//GEN-LAST:event_proxyHttpTypeNoRadioItemStateChanged

    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        // This marks the dialog as closed without saving, even if an earlier OK attempt had
        // failed.
        saveOK=false;
        // Hiding the dialog lets a modal setVisible(true) return to its caller. dispose() then
        // releases the window's native resources, but the fields remain readable.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed

    private void OkButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_OkButtonActionPerformed
        // WLOActions.save receives the whole dialog and decides whether the entries can be saved.
        // When it returns false, the dialog stays open with everything the user typed, so it can
        // be corrected and OK pressed again.
        saveOK = WLOActions.save(this);
        if (saveOK) {
            setVisible(false);
            dispose();
        }
    }//GEN-LAST:event_OkButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // saveOK is not changed here. Because a true result from save disposes the dialog at once,
        // saveOK is already false whenever this runs.
        setVisible (false);
        dispose();
    }//GEN-LAST:event_closeDialog

    // Functions ////////////////////////////////////////////////////////////
        private void    setFtpAdrPortEnabled (boolean enable) {
            // The labels are toggled along with the fields so they look greyed out too. Disabling
            // a field blocks editing but keeps its text.
            proxyFtpAdrLabel.setEnabled(enable);
            proxyFtpAdrField.setEnabled(enable);
            proxyFtpPortLabel.setEnabled(enable);
            proxyFtpPortField.setEnabled(enable);
        }

        private void    setHttpAdrPortEnabled (boolean enable) {
            // This is called only from the HTTP radio handlers, and always together with
            // setHttpAutEnabled, so all four HTTP fields end in a consistent state.
            proxyHttpAdrLabel.setEnabled(enable);
            proxyHttpAdrField.setEnabled(enable);
            proxyHttpPortLabel.setEnabled(enable);
            proxyHttpPortField.setEnabled(enable);
        }

        private void    setHttpAutEnabled (boolean enable) {
            // This toggles the username and password rows together, because the login group is
            // used only with an HTTP proxy.
            proxyHttpAutPassLabel.setEnabled(enable);
            proxyHttpAutPassField.setEnabled(enable);
            proxyHttpAutUserLabel.setEnabled(enable);
            proxyHttpAutUserField.setEnabled(enable);
        }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    javax.swing.JPanel ButtonPanel;
    javax.swing.JButton CancelButton;
    javax.swing.JButton OkButton;
    javax.swing.JPanel advancedBrowserCommandPanel;
    /**
     * The text fields are declared as JTextField while initComponents stores PaulTextField
     * instances in them. Code using these fields gets only the JTextField interface.
     */
    javax.swing.JTextField advancedBrowserCommandField;
    javax.swing.JLabel advancedBrowserCommandLabel;
    javax.swing.JPanel advancedBrowserPanel;
    javax.swing.JPanel advancedDirectoryLoadPanel;
    javax.swing.JTextField advancedDirectoryLoadField;
    javax.swing.JLabel advancedDirectoryLoadLabel;
    javax.swing.JPanel advancedDirectoryPanel;
    javax.swing.JPanel advancedDirectoryProjectPanel;
    javax.swing.JTextField advancedDirectoryProjectField;
    javax.swing.JLabel advancedDirectoryProjectLabel;
    javax.swing.JPanel advancedPanel;
    javax.swing.JTextField proxyFtpAdrField;
    javax.swing.JPanel proxyFtpAdrPanel;
    javax.swing.JPanel proxyFtpAdrPortPanel;
    javax.swing.JLabel proxyFtpAdrLabel;
    javax.swing.JPanel proxyFtpPanel;
    javax.swing.JTextField proxyFtpPortField;
    javax.swing.JPanel proxyFtpPortPanel;
    javax.swing.JLabel proxyFtpPortLabel;
    javax.swing.JRadioButton proxyFtpTypeHttpRadio;
    javax.swing.JRadioButton proxyFtpTypeNoRadio;
    javax.swing.JRadioButton proxyFtpTypeSocksRadio;
    javax.swing.JPanel proxyFtpTypePanel;
    javax.swing.JTextField proxyHttpAdrField;
    javax.swing.JPanel proxyHttpAdrPanel;
    javax.swing.JPanel proxyHttpAdrPortPanel;
    javax.swing.JLabel proxyHttpAdrLabel;
    javax.swing.JPanel proxyHttpPanel;
    javax.swing.JTextField proxyHttpPortField;
    javax.swing.JPanel proxyHttpPortPanel;
    javax.swing.JLabel proxyHttpPortLabel;
    javax.swing.JPanel proxyHttpAutPanel;
    javax.swing.JPanel proxyHttpAutUserPanel;
    javax.swing.JLabel proxyHttpAutUserLabel;
    javax.swing.JTextField proxyHttpAutUserField;
    javax.swing.JPanel proxyHttpAutPassPanel;
    javax.swing.JLabel proxyHttpAutPassLabel;
    javax.swing.JTextField proxyHttpAutPassField;
    javax.swing.JRadioButton proxyHttpTypeHttpRadio;
    javax.swing.JRadioButton proxyHttpTypeNoRadio;
    javax.swing.JRadioButton proxyHttpTypeSocksRadio;
    javax.swing.JPanel proxyHttpTypePanel;
    javax.swing.JTabbedPane tabbedPane;
    // End of variables declaration//GEN-END:variables

}
