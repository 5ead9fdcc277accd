/*
 * Builds a dialog with four tabs (project, file filters, URL filters, advanced) that edits the
 * settings of the project or folder passed to the constructor. The constructor creates and lays
 * out every component, sizes and centers the dialog, then passes the dialog to PPActions.init and
 * keeps the result in InitOK. OK passes the dialog to PPActions.save and closes it only when that
 * returns true. Cancel and the window close box close it without saving. Item listeners enable or
 * disable dependent inputs as their controlling checkbox or radio button changes.
 */
package renlavex;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import paul.PaulTextField;
import paul.PaulTools;

/**
 * Fields are package-private so other code in renlavex can read and fill the controls. PPActions
 * is used without an import, so it resolves in this package. The constructor does not call
 * setVisible, so the caller shows the dialog after construction.
 */
class WLProjectProperties extends JDialog
{
    /**
     * Holds the value PPActions.init returned, set as the last step of the constructor; false
     * means init reported failure and the dialog was built anyway.
     */
    boolean InitOK;
    /**
     * Starts as false. OK stores the save result and Cancel stores false. The close box leaves it
     * unchanged, but a true result always closes the dialog, so it is still false there.
     */
    boolean SaveOK;
    /**
     * Assigned before initComponents and PPActions.init run, so init can already read it when it
     * receives the dialog.
     */
    File projectOrFolder;
    /**
     * No line in this class assigns newProject or newName, so they stay null unless other code
     * holding the dialog writes them.
     */
    File newProject;
    String newName;
    
    //==========================================================================
    JTabbedPane tabbedPane;
    
    //==========================================================================
    JPanel projectPanel;
        /**
         * The indentation of these declarations follows the containers they are added to in
         * initComponents: each control sits under the panel that holds it.
         */
        JPanel projectGeneralPanel;
            JPanel projectGeneralNamePanel;
                JLabel projectGeneralNameLabel;
                JTextField projectGeneralNameField;
            JPanel projectGeneralUrlPanel;
                JLabel projectGeneralUrlLabel;
                JTextField projectGeneralUrlField;
            JPanel projectGeneralLevelPanel;
                JLabel projectGeneralLevelLabel;
                JTextField projectGeneralLevelField;
        JPanel projectFilePanel;
            /**
             * These three buttons share one ButtonGroup, so at most one can be selected. None is
             * selected until code selects one.
             */
            JRadioButton projectFileModifiedRadio;
            JRadioButton projectFileAllRadio;
            JRadioButton projectFileNotExistingRadio;

    
    
    //==========================================================================
    JPanel fileFilterPanel;
        JPanel fileFilterTypePanel;
            JCheckBox fileFilterTypeTextCheck;
            JCheckBox fileFilterTypeImageCheck;
            JCheckBox fileFilterTypeVideoCheck;
            JCheckBox fileFilterTypeAudioCheck;
            JCheckBox fileFilterTypeArchiveCheck;
            JCheckBox fileFilterTypeOtherCheck;
        JPanel fileFilterSizePanel;
            /**
             * Selecting or deselecting fileFilterSizeSelectedRadio enables or disables the
             * maximum-size label pair and field below.
             */
            JRadioButton fileFilterSizeAllRadio;
            JRadioButton fileFilterSizeSelectedRadio;
            JPanel fileFilterSizeMaximumPanel;
                JLabel fileFilterSizeMaximumLabel1;
                JTextField fileFilterSizeMaximumField;
                JLabel fileFilterSizeMaximumLabel2;
    JPanel urlFilterPanel;
        JPanel urlFilterProtocolPanel;
            /**
             * When urlFilterProtocolCustomRadio is deselected, the three protocol checkboxes below
             * are disabled. They are not in the radios' group, so any combination of them can be
             * ticked.
             */
            JRadioButton urlFilterProtocolAllRadio;
            JRadioButton urlFilterProtocolStartingRadio;
            JRadioButton urlFilterProtocolCustomRadio;
                JCheckBox urlFilterProtocolHTTPCheck;
                JCheckBox urlFilterProtocolFTPCheck;
                JCheckBox urlFilterProtocolFileCheck;
        JPanel urlFilterServerDirectoryPanel;
            JPanel urlFilterServerPanel;
                /**
                 * Server and directory radios each form their own ButtonGroup, so one choice from
                 * each can be made independently.
                 */
                JRadioButton urlFilterServerAllRadio;
                JRadioButton urlFilterServerDomainRadio;
                JRadioButton urlFilterServerServerRadio;
            JPanel urlFilterDirectoryPanel;
                JRadioButton urlFilterDirectoryAllRadio;
                JRadioButton urlFilterDirectoryStartingRadio;

    
    //==========================================================================
    JPanel advancedPanel;
        JPanel advancedLimitPanel;
            JPanel advancedLimitSizePanel;
                /**
                 * Each limit checkbox enables its matching text field. For the size limit it also
                 * enables the trailing unit label.
                 */
                JCheckBox advancedLimitSizeCheck;
                JTextField advancedLimitSizeField;
                JLabel advancedLimitSizeLabel;
            JPanel advancedLimitNumberPanel;
                JCheckBox advancedLimitNumberCheck;
                JTextField advancedLimitNumberField;
                JLabel advancedLimitNumberLabel;
        JPanel advancedParsePanel;
            JCheckBox advancedParseScriptCheck;
            JCheckBox advancedParseClassCheck;
        JPanel advancedLinkPanel;
            /**
             * The two link radios are grouped, so choosing one clears the other.
             */
            JRadioButton advancedLinkOfflineRadio;
            JRadioButton advancedLinkOnlineRadio;

    
    //==========================================================================
    JPanel buttonFlowPanel;
        JPanel buttonGridPanel;
            /**
             * OK saves through PPActions before closing. Cancel closes and marks the dialog as not
             * saved.
             */
            JButton OKButton;
            JButton CancelButton;
    
    //==========================================================================
    WLProjectProperties(Frame parent, boolean modal, File projectOrFolder)
    {
        // Passes owner and modality to JDialog. With modal true, a caller's setVisible(true)
        // blocks until one of the close paths below hides the dialog.
        super(parent, modal);
        this.projectOrFolder = projectOrFolder;
        // Components must exist and be added before pack, because pack sizes the dialog from their
        // preferred sizes.
        initComponents();
        pack();
        // Runs after pack, so the dialog already has its final size when it is positioned.
        PaulTools.centerInParent(this);
        // Runs last, so PPActions.init receives a dialog whose every control field is already
        // created and placed.
        InitOK = PPActions.init(this);
    }

    //==========================================================================
    private void initComponents()
    {
        // All components are created first and configured afterwards, because later steps copy one
        // component's preferred size onto another and register listeners that touch sibling
        // fields.
        tabbedPane = new JTabbedPane();
        
        //======================================================================
        projectPanel = new JPanel();
        projectGeneralPanel = new JPanel();
        projectGeneralNamePanel = new JPanel();
        projectGeneralNameLabel = new JLabel();
        // The two PaulTextField instances are stored in JTextField-typed fields, so this class
        // uses them only through JTextField methods.
        projectGeneralNameField = new PaulTextField();
        projectGeneralUrlPanel = new JPanel();
        projectGeneralUrlLabel = new JLabel();
        projectGeneralUrlField = new PaulTextField();
        projectGeneralLevelPanel = new JPanel();
        projectGeneralLevelLabel = new JLabel();
        projectGeneralLevelField = new JTextField();
        projectFilePanel = new JPanel();
        projectFileModifiedRadio = new JRadioButton();
        projectFileAllRadio = new JRadioButton();
        projectFileNotExistingRadio = new JRadioButton();
        
        //======================================================================
        fileFilterPanel = new JPanel();
        fileFilterTypePanel = new JPanel();
        fileFilterTypeTextCheck = new JCheckBox();
        fileFilterTypeImageCheck = new JCheckBox();
        fileFilterTypeVideoCheck = new JCheckBox();
        fileFilterTypeAudioCheck = new JCheckBox();
        fileFilterTypeArchiveCheck = new JCheckBox();
        fileFilterTypeOtherCheck = new JCheckBox();
        fileFilterSizePanel = new JPanel();
        fileFilterSizeAllRadio = new JRadioButton();
        fileFilterSizeSelectedRadio = new JRadioButton();
        fileFilterSizeMaximumPanel = new JPanel();
        fileFilterSizeMaximumLabel1 = new JLabel();
        fileFilterSizeMaximumField = new JTextField();
        fileFilterSizeMaximumLabel2 = new JLabel();
        urlFilterPanel = new JPanel();
        urlFilterProtocolPanel = new JPanel();
        urlFilterProtocolAllRadio = new JRadioButton();
        urlFilterProtocolStartingRadio = new JRadioButton();
        urlFilterProtocolCustomRadio = new JRadioButton();
        urlFilterProtocolHTTPCheck = new JCheckBox();
        urlFilterProtocolFTPCheck = new JCheckBox();
        urlFilterProtocolFileCheck = new JCheckBox();
        urlFilterServerDirectoryPanel = new JPanel();
        urlFilterServerPanel = new JPanel();
        urlFilterServerAllRadio = new JRadioButton();
        urlFilterServerDomainRadio = new JRadioButton();
        urlFilterServerServerRadio = new JRadioButton();
        urlFilterDirectoryPanel = new JPanel();
        urlFilterDirectoryAllRadio = new JRadioButton();
        urlFilterDirectoryStartingRadio = new JRadioButton();
        
        //======================================================================
        advancedPanel = new JPanel();
        advancedLimitPanel = new JPanel();
        advancedLimitSizePanel = new JPanel();
        advancedLimitSizeCheck = new JCheckBox();
        advancedLimitSizeField = new JTextField();
        advancedLimitSizeLabel = new JLabel();

        advancedLimitNumberPanel = new JPanel();
        advancedLimitNumberCheck = new JCheckBox();
        advancedLimitNumberField = new JTextField();
        advancedLimitNumberLabel = new JLabel();
        
        advancedParsePanel = new JPanel();
        advancedParseScriptCheck = new JCheckBox();
        advancedParseClassCheck = new JCheckBox();

        advancedLinkPanel = new JPanel();
        advancedLinkOfflineRadio = new JRadioButton();
        advancedLinkOnlineRadio = new JRadioButton();
                
        //======================================================================
        buttonFlowPanel = new JPanel();
        buttonGridPanel = new JPanel();
        OKButton = new JButton();
        CancelButton = new JButton();

        //======================================================================
        setTitle("Project Properties");
        // Closing from the title bar goes through closeDialog, which hides and disposes without
        // touching SaveOK.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }
        });

        //==========================================================================
        projectPanel.setLayout(new BoxLayout(projectPanel, BoxLayout.Y_AXIS));
        
            // Three equal-height rows with a 5-pixel vertical gap. Each row is an X_AXIS box
            // holding a label followed by a field that takes the remaining width.
            projectGeneralPanel.setLayout(new GridLayout(3, 1, 0, 5));
            projectGeneralPanel.setBorder(new TitledBorder(new EtchedBorder(), "General"));

                projectGeneralNamePanel.setLayout(new BoxLayout(projectGeneralNamePanel, BoxLayout.X_AXIS));
                projectGeneralNameLabel.setText("  Project Name:  ");
                projectGeneralNamePanel.add(projectGeneralNameLabel);
                projectGeneralNameField.setToolTipText("Enter the Project file name here as it will appear in the Projects tree");
                projectGeneralNamePanel.add(projectGeneralNameField);
                projectGeneralPanel.add(projectGeneralNamePanel);
                projectGeneralUrlPanel.setLayout(new BoxLayout(projectGeneralUrlPanel, BoxLayout.X_AXIS));
                // Copied after the name label's text is set, so the size fits "  Project Name:  ".
                // The Address and Level labels then share that width and all three fields start at
                // the same x. Moving this above the setText would copy the size of an empty label.
                projectGeneralUrlLabel.setPreferredSize(projectGeneralNameLabel.getPreferredSize());
                projectGeneralUrlLabel.setText("  Address:");
                projectGeneralUrlPanel.add(projectGeneralUrlLabel);
                projectGeneralUrlField.setToolTipText("Web Loader begins downloading a Project starting from this Internet Address (URL)");
                projectGeneralUrlPanel.add(projectGeneralUrlField);
                projectGeneralPanel.add(projectGeneralUrlPanel);
                projectGeneralLevelPanel.setLayout(new BoxLayout(projectGeneralLevelPanel, BoxLayout.X_AXIS));
                projectGeneralLevelLabel.setPreferredSize(projectGeneralNameLabel.getPreferredSize());
                projectGeneralLevelLabel.setText("  Level limit:");
                projectGeneralLevelPanel.add(projectGeneralLevelLabel);
                projectGeneralLevelField.setToolTipText("Level value defines how deep Web Loader will search for HTML documents");
                projectGeneralLevelPanel.add(projectGeneralLevelField);
                projectGeneralPanel.add(projectGeneralLevelPanel);
            projectPanel.add(projectGeneralPanel);

            // One row per radio button, all the same height.
            projectFilePanel.setLayout(new GridLayout(3, 1));
            projectFilePanel.setBorder(new TitledBorder(new EtchedBorder(), "File modification check"));

                // A local variable is enough: ButtonGroup.add stores the group in each button's
                // model, which keeps it reachable for the dialog's lifetime.
                ButtonGroup projectFileGroup = new ButtonGroup();
                projectFileModifiedRadio.setToolTipText("If the file appears to be the same, " +
                                                        "it will be not loaded the second time");
                projectFileModifiedRadio.setText("Download only modified files");
                projectFileGroup.add(projectFileModifiedRadio);
                projectFilePanel.add(projectFileModifiedRadio);
                projectFileAllRadio.setToolTipText("Every previously downloaded file will be overwritten");
                projectFileAllRadio.setText("Download all files");
                projectFileGroup.add(projectFileAllRadio);
                projectFilePanel.add(projectFileAllRadio);
                projectFileNotExistingRadio.setToolTipText("Already downloaded file will be kept and " +
                                                           "even updated copies will be not downloaded");
                projectFileNotExistingRadio.setText("Do not download existing files");
                projectFileGroup.add(projectFileNotExistingRadio);
                projectFilePanel.add(projectFileNotExistingRadio);
            projectPanel.add(projectFilePanel);

            // Tabs get indices in the order they are added: Project 0, File Filters 1, URL Filters
            // 2, Advanced 3.
            tabbedPane.addTab("Project", null, projectPanel, "Project name, address and level");
            
        //==========================================================================
        fileFilterPanel.setLayout(new BoxLayout(fileFilterPanel, BoxLayout.X_AXIS));
        
            // Six rows for six checkboxes. Each type check is independent, because these are not
            // grouped.
            fileFilterTypePanel.setLayout(new GridLayout(6, 1));
            fileFilterTypePanel.setBorder(new TitledBorder(new EtchedBorder(), "File types selection"));

                fileFilterTypeTextCheck.setToolTipText("Text includes HTML and text documents");
                fileFilterTypeTextCheck.setText("Text");
                fileFilterTypePanel.add(fileFilterTypeTextCheck);
                fileFilterTypeImageCheck.setToolTipText("Images - different pictures rendering file types");
                fileFilterTypeImageCheck.setText("Images");
                fileFilterTypePanel.add(fileFilterTypeImageCheck);
                fileFilterTypeVideoCheck.setToolTipText("Video - corresponding multimedia formats");
                fileFilterTypeVideoCheck.setText("Video");
                fileFilterTypePanel.add(fileFilterTypeVideoCheck);
                fileFilterTypeAudioCheck.setToolTipText("Audio - corresponding multimedia format");
                fileFilterTypeAudioCheck.setText("Audio");
                fileFilterTypePanel.add(fileFilterTypeAudioCheck);
                fileFilterTypeArchiveCheck.setToolTipText("Archives - the most common archive formats " +
                                                          "to transfer compressed data");
                fileFilterTypeArchiveCheck.setText("Archive");
                fileFilterTypePanel.add(fileFilterTypeArchiveCheck);
                fileFilterTypeOtherCheck.setToolTipText("Download any file with extension not listed " +
                                                        "in all predefined categories");
                fileFilterTypeOtherCheck.setText("Other");
                fileFilterTypePanel.add(fileFilterTypeOtherCheck);
            fileFilterPanel.add(fileFilterTypePanel);

            // Six rows for three components, so the components fill rows 0 to 2 and rows 3 to 5
            // stay empty. Each row then has the same height as a row of the six-row type panel
            // beside it in the X_AXIS box, which keeps the two columns aligned.
            fileFilterSizePanel.setLayout(new GridLayout(6, 1, 0, 5));
            fileFilterSizePanel.setBorder(new TitledBorder(new EtchedBorder(), "File sizes"));
            
                ButtonGroup fileFilterSizeGroup = new ButtonGroup();
                fileFilterSizeAllRadio.setText("Load all file sizes");
                fileFilterSizeGroup.add(fileFilterSizeAllRadio);
                fileFilterSizePanel.add(fileFilterSizeAllRadio);
                fileFilterSizeSelectedRadio.setToolTipText("To enable file size filtering, select this radio button");
                fileFilterSizeSelectedRadio.setText("Load only the selected file sizes");
                fileFilterSizeGroup.add(fileFilterSizeSelectedRadio);
                // The listener fires on both SELECTED and DESELECTED. Choosing "Load all file
                // sizes" deselects this radio and so disables the maximum-size inputs.
                fileFilterSizeSelectedRadio.addItemListener(new ItemListener()
                {
                    public void itemStateChanged(ItemEvent evt)
                    {
                        fileFilterSizeSelectedRadioItemStateChanged(evt);
                    }
                });
                fileFilterSizePanel.add(fileFilterSizeSelectedRadio);
                // Label, field and unit label sit on one line, with the field taking the width
                // left between the two labels.
                fileFilterSizeMaximumPanel.setLayout(new BoxLayout(fileFilterSizeMaximumPanel, BoxLayout.X_AXIS));
                fileFilterSizeMaximumLabel1.setText("  Maximum size: ");
                fileFilterSizeMaximumPanel.add(fileFilterSizeMaximumLabel1);
                fileFilterSizeMaximumField.setToolTipText("Files with size which is more than the entered value will be skipped");
                fileFilterSizeMaximumPanel.add(fileFilterSizeMaximumField);
                fileFilterSizeMaximumLabel2.setText("  Kb");
                fileFilterSizeMaximumPanel.add(fileFilterSizeMaximumLabel2);
                fileFilterSizePanel.add(fileFilterSizeMaximumPanel);
            fileFilterPanel.add(fileFilterSizePanel);
            
            tabbedPane.addTab("File Filters", null, fileFilterPanel, "File types selection");
            
        //==========================================================================
        urlFilterPanel.setLayout(new BoxLayout(urlFilterPanel, BoxLayout.X_AXIS));

            // Exactly six components fill the six rows: three grouped radios, then three ungrouped
            // protocol checkboxes.
            urlFilterProtocolPanel.setLayout(new GridLayout(6, 1));
            urlFilterProtocolPanel.setBorder(new TitledBorder(new EtchedBorder(), "Protocol"));

                ButtonGroup urlFilterProtocolGroup = new ButtonGroup();
                urlFilterProtocolAllRadio.setToolTipText("Enable loading files with any protocol");
                urlFilterProtocolAllRadio.setText("Load all protocols");
                urlFilterProtocolGroup.add(urlFilterProtocolAllRadio);
                urlFilterProtocolPanel.add(urlFilterProtocolAllRadio);
                urlFilterProtocolStartingRadio.setToolTipText("Download file if its protocol is the same in the starting URL");
                urlFilterProtocolStartingRadio.setText("Load only the starting protocol");
                urlFilterProtocolGroup.add(urlFilterProtocolStartingRadio);
                urlFilterProtocolPanel.add(urlFilterProtocolStartingRadio);
                urlFilterProtocolCustomRadio.setToolTipText("Check the protocol checkboxs to allow loading, uncheck to disable");
                urlFilterProtocolCustomRadio.setText("Custom protocol configuration");
                urlFilterProtocolGroup.add(urlFilterProtocolCustomRadio);
                // Fires when the custom radio becomes selected or is deselected by another radio
                // in its group. A programmatic setSelected that changes its state also triggers
                // it.
                urlFilterProtocolCustomRadio.addItemListener(new ItemListener()
                {
                    public void itemStateChanged(ItemEvent evt)
                    {
                        urlFilterProtocolCustomRadioItemStateChanged(evt);
                    }
                });
                urlFilterProtocolPanel.add(urlFilterProtocolCustomRadio);
                    // These checkboxes are enabled only while the custom radio is selected. Before
                    // its first state change they keep Swing's default enabled state.
                    urlFilterProtocolHTTPCheck.setText("Load from Web sites (HTTP protocol)");
                    urlFilterProtocolPanel.add(urlFilterProtocolHTTPCheck);
                    urlFilterProtocolFTPCheck.setText("Load from FTP sites (FTP protocol)");
                    urlFilterProtocolPanel.add(urlFilterProtocolFTPCheck);
                    urlFilterProtocolFileCheck.setText("Load from local files (file:// URLs)");
                    urlFilterProtocolPanel.add(urlFilterProtocolFileCheck);
            urlFilterPanel.add(urlFilterProtocolPanel);
        
            // Stacks the Server box above the Directory box. The pair forms the right column
            // beside the Protocol box.
            urlFilterServerDirectoryPanel.setLayout(new BoxLayout(urlFilterServerDirectoryPanel, BoxLayout.Y_AXIS));

                // Three rows for the three server radios. The directory box below uses two rows
                // for its two radios.
                urlFilterServerPanel.setLayout(new GridLayout(3, 1));
                urlFilterServerPanel.setBorder(new TitledBorder(new EtchedBorder(), "Server"));

                    ButtonGroup urlFilterServerGroup = new ButtonGroup();
                    urlFilterServerAllRadio.setToolTipText("Do not apply any restriction on the server URL part");
                    urlFilterServerAllRadio.setText("Load files from all servers");
                    urlFilterServerGroup.add(urlFilterServerAllRadio);
                    urlFilterServerPanel.add(urlFilterServerAllRadio);
                    urlFilterServerDomainRadio.setToolTipText("Download only if the domain is the same in the starting URL");
                    urlFilterServerDomainRadio.setText("Load files only within the starting domain");
                    urlFilterServerGroup.add(urlFilterServerDomainRadio);
                    urlFilterServerPanel.add(urlFilterServerDomainRadio);
                    urlFilterServerServerRadio.setToolTipText("Download only if the server name is the same in the starting URL");
                    urlFilterServerServerRadio.setText("Load files only within the starting server");
                    urlFilterServerGroup.add(urlFilterServerServerRadio);
                    urlFilterServerPanel.add(urlFilterServerServerRadio);
                urlFilterServerDirectoryPanel.add(urlFilterServerPanel);

                urlFilterDirectoryPanel.setLayout(new GridLayout(2, 1));
                urlFilterDirectoryPanel.setBorder(new TitledBorder(new EtchedBorder(), "Directory"));

                    ButtonGroup urlFilterDirectoryGroup = new ButtonGroup();
                    urlFilterDirectoryAllRadio.setToolTipText("Enable loading files from any directory");
                    urlFilterDirectoryAllRadio.setText("Load files from all directories");
                    urlFilterDirectoryGroup.add(urlFilterDirectoryAllRadio);
                    urlFilterDirectoryPanel.add(urlFilterDirectoryAllRadio);
                    urlFilterDirectoryStartingRadio.setToolTipText("Download if directory equals or begins from the path in the starting URL");
                    urlFilterDirectoryStartingRadio.setText("Load files only within the starting directory");
                    urlFilterDirectoryGroup.add(urlFilterDirectoryStartingRadio);
                    urlFilterDirectoryPanel.add(urlFilterDirectoryStartingRadio);
                urlFilterServerDirectoryPanel.add(urlFilterDirectoryPanel);
            urlFilterPanel.add(urlFilterServerDirectoryPanel);

            tabbedPane.addTab("URL Filters", null, urlFilterPanel, "Filter files by Protocol, Server, Directory");
            
        //==========================================================================
        advancedPanel.setLayout(new BoxLayout(advancedPanel, BoxLayout.Y_AXIS));

            // Two rows, 5 pixels apart, one for each limit line of checkbox, field and unit label.
            advancedLimitPanel.setLayout(new GridLayout(2, 1, 0, 5));
            advancedLimitPanel.setBorder(new TitledBorder(new EtchedBorder(), "Limits"));

                advancedLimitSizePanel.setLayout(new BoxLayout(advancedLimitSizePanel, BoxLayout.X_AXIS));
                advancedLimitSizeCheck.setText("Stop loading project when its total size exceeds:  ");
                // Toggles the size field and its " Kb" label together with the checkbox.
                advancedLimitSizeCheck.addItemListener(new ItemListener()
                {
                    public void itemStateChanged(ItemEvent evt)
                    {
                        advancedLimitSizeCheckItemStateChanged(evt);
                    }
                });
                advancedLimitSizePanel.add(advancedLimitSizeCheck);
                advancedLimitSizeField.setToolTipText("Stop loading when size of loaded files is greater than the entered value");
                advancedLimitSizePanel.add(advancedLimitSizeField);
                advancedLimitSizeLabel.setText(" Kb");
                advancedLimitSizePanel.add(advancedLimitSizeLabel);
                advancedLimitPanel.add(advancedLimitSizePanel);

                advancedLimitNumberPanel.setLayout(new BoxLayout(advancedLimitNumberPanel, BoxLayout.X_AXIS));
                // Copied after advancedLimitSizeCheck has its text, so both checkboxes get the
                // same width even though their captions differ. That way the two limit fields
                // start at the same x.
                advancedLimitNumberCheck.setPreferredSize(advancedLimitSizeCheck.getPreferredSize());
                advancedLimitNumberCheck.setText("Stop loading when total number of files exceeds:");
                advancedLimitNumberCheck.addItemListener(new ItemListener()
                {
                    public void itemStateChanged(ItemEvent evt)
                    {
                        advancedLimitNumberCheckItemStateChanged(evt);
                    }
                });
                advancedLimitNumberPanel.add(advancedLimitNumberCheck);
                advancedLimitNumberField.setToolTipText("Stop loading when number of loaded files is greater than the entered value");
                advancedLimitNumberPanel.add(advancedLimitNumberField);
                // This label has no text. Taking the size of the " Kb" label gives the count field
                // the same width as the size field above.
                advancedLimitNumberLabel.setPreferredSize(advancedLimitSizeLabel.getPreferredSize());
                advancedLimitNumberPanel.add(advancedLimitNumberLabel);
                advancedLimitPanel.add(advancedLimitNumberPanel);
            advancedPanel.add(advancedLimitPanel);

            // The two parsing checkboxes are independent options, so no ButtonGroup is used.
            advancedParsePanel.setLayout(new GridLayout(2, 1));
            advancedParsePanel.setBorder(new TitledBorder(new EtchedBorder(), "Parsing"));
            
                advancedParseScriptCheck.setToolTipText("Load embedded Java and VB scripts");
                advancedParseScriptCheck.setText("Enable scripts processing");
                advancedParsePanel.add(advancedParseScriptCheck);
                advancedParseClassCheck.setToolTipText("Load embedded Java classes");
                advancedParseClassCheck.setText("Enable Java classes processing");
                advancedParsePanel.add(advancedParseClassCheck);
            advancedPanel.add(advancedParsePanel);

            // Two rows for the two grouped link-translation radios.
            advancedLinkPanel.setLayout(new GridLayout(2, 1));
            advancedLinkPanel.setBorder(new TitledBorder(new EtchedBorder(), "Link Translation"));

                ButtonGroup advancedLinkGroup = new ButtonGroup();
                advancedLinkOfflineRadio.setToolTipText("Every link which is not loaded will be translated to off-line location");
                advancedLinkOfflineRadio.setText("Off-line Translation");
                advancedLinkGroup.add(advancedLinkOfflineRadio);
                advancedLinkPanel.add(advancedLinkOfflineRadio);
                advancedLinkOnlineRadio.setToolTipText("Change every link which should be not loaded to on-line (Web) location");
                advancedLinkOnlineRadio.setText("On-line Translation");
                advancedLinkGroup.add(advancedLinkOnlineRadio);
                advancedLinkPanel.add(advancedLinkOnlineRadio);
            advancedPanel.add(advancedLinkPanel);
            
            // The Advanced panel stacks Limits, Parsing and Link Translation boxes vertically
            // through its Y_AXIS BoxLayout.
            tabbedPane.addTab("Advanced", null, advancedPanel, "Advanced Project settings");

        //==========================================================================
        getContentPane().add(tabbedPane, BorderLayout.CENTER);
        
        //==========================================================================
        buttonGridPanel.setLayout(new GridLayout(1, 2, 25, 0));
        // The two buttons sit in a one-row grid with a 25-pixel horizontal gap, so both get the
        // width of the wider one.
        OKButton.setToolTipText("Save project properties");
        OKButton.setText("OK");
        // Saving and deciding whether to close are left to OKButtonActionPerformed.
        OKButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                OKButtonActionPerformed(evt);
            }
        });
        buttonGridPanel.add(OKButton);
        CancelButton.setToolTipText("Do not save project properties");
        CancelButton.setText("Cancel");
        CancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                CancelButtonActionPerformed(evt);
            }
        });
        buttonGridPanel.add(CancelButton);
        // JPanel's default FlowLayout centers the button grid at its preferred size, so the
        // buttons do not stretch across the dialog's full width.
        buttonFlowPanel.add(buttonGridPanel);
        // JDialog's content pane uses BorderLayout, so the tabs take all space above the button
        // row.
        getContentPane().add(buttonFlowPanel, BorderLayout.SOUTH);
    }

    //==========================================================================
    private void CancelButtonActionPerformed(ActionEvent evt)
    {
        // Marks the result as not saved before closing, so a caller reading SaveOK after a
        // blocking setVisible(true) sees false.
        SaveOK = false;
        setVisible(false);
        // dispose releases the window's native resources. The Java fields, including SaveOK,
        // InitOK and the controls, stay readable afterwards.
        dispose();
    }

    //==========================================================================
    private void OKButtonActionPerformed(ActionEvent evt)
    {
        // Assignment inside the condition: SaveOK receives whatever PPActions.save returns, and
        // only a true result closes the dialog. On false the dialog stays open with the user's
        // entries intact, and SaveOK is left false.
        if (SaveOK = PPActions.save(this))
        {
            setVisible(false);
            dispose();
        }
    }

    //==========================================================================
    void advancedLimitNumberCheckItemStateChanged(ItemEvent evt)
    {
        // Enables the count field exactly while the checkbox is ticked, whether the change came
        // from a click or from setSelected.
        advancedLimitNumberField.setEnabled(advancedLimitNumberCheck.isSelected());
    }

    //==========================================================================
    void advancedLimitSizeCheckItemStateChanged(ItemEvent evt)
    {
        // One selection state drives both the size field and its unit label, so they are always
        // enabled or disabled together.
        boolean enabled = advancedLimitSizeCheck.isSelected();
        advancedLimitSizeLabel.setEnabled(enabled);
        advancedLimitSizeField.setEnabled(enabled);
    }

    //==========================================================================
    void urlFilterProtocolCustomRadioItemStateChanged(ItemEvent evt)
    {
        // All three protocol checkboxes follow the custom radio's selection. Picking "Load all
        // protocols" or "Load only the starting protocol" deselects the custom radio and so
        // disables them.
        boolean enabled = urlFilterProtocolCustomRadio.isSelected();
        urlFilterProtocolFTPCheck.setEnabled(enabled);
        urlFilterProtocolFileCheck.setEnabled(enabled);
        urlFilterProtocolHTTPCheck.setEnabled(enabled);
    }

    //==========================================================================
    void fileFilterSizeSelectedRadioItemStateChanged(ItemEvent evt)
    {
        // Both labels and the field follow the radio. For example, selecting "Load all file sizes"
        // fires a DESELECTED event here, and the maximum-size row greys out.
        boolean enabled = fileFilterSizeSelectedRadio.isSelected();
        fileFilterSizeMaximumLabel1.setEnabled(enabled);
        fileFilterSizeMaximumLabel2.setEnabled(enabled);
        fileFilterSizeMaximumField.setEnabled(enabled);
    }

    //==========================================================================
    private void closeDialog(WindowEvent evt)
    {
        // Same hide-then-dispose sequence as Cancel, but SaveOK keeps its current value, which is
        // false on this path.
        setVisible(false);
        dispose();
    }
}
