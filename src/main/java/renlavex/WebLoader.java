/*
 * Builds and wires the main Web Loader window: a menu bar, a main toolbar over an address row with
 * a level field and Download button, a split pane with Projects and Sites trees on the left and a
 * read-only page pane with its own toolbar on the right, and a status line. The constructor puts
 * the frame in the static wl, calls WLFields.init before initComponents and WLBrowserActions.init
 * after it, then centres a 600 by 400 window and hands the projects directory to
 * WLProjectTree.showProjectUrl. Menu items, popup items, toolbar buttons, the address field and
 * the combo box each get a listener that calls a private handler. That handler forwards the event
 * to a static method of WLFileActions, WLEditActions, WLLoadActions or WLBrowserActions.
 */
package renlavex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import paul.PaulEditorPane;
import paul.PaulPopupMenu;
import paul.PaulTextField;
import paul.PaulToolButton;

/**
 * JFrame subclass that keeps every control in a field; apart from the constructor and main, all
 * its members are private or package-private.
 */
class WebLoader extends JFrame {
	
	/**
	 * Single static handle on the frame, set at the start of the constructor; building a second
	 * WebLoader replaces it, so code reading wl afterwards sees only the newest frame.
	 */
	static WebLoader wl;
	
	/** Creates new form WebLoader */
	public WebLoader() {
		// Assigned before anything else, so code called from here on finds this frame through wl
		// rather than null; every control field is still null until initComponents returns, so
		// nothing reached through wl during WLFields.init can use them yet.
		wl = this;
		// Runs before initComponents, which reads WLFields.projectsDir and WLFields.dataDir when
		// it constructs the two trees; whatever init sets there has to be in place by then.
		WLFields.init();
		// Creates every control field and lays out the window; each later step in this constructor
		// that touches a control depends on this having run.
		initComponents();
		// Adds the browser popup menu and the link listener to the page pane.
		WLBrowserActions.init();
		// The close box then leaves the frame as it is; the windowClosing listener added in
		// initComponents still fires and routes to exitForm, so what happens on close is decided
		// in WLFileActions.exit. Under the default HIDE_ON_CLOSE the frame would be hidden after
		// that listener returned, whatever exit had done.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		// Centring uses the full screen size reported by the toolkit, not the usable desktop area,
		// so taskbars and docks are not subtracted.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The 600 and 400 here are repeated as constants in setLocation below; changing one place
		// without the other moves the window off centre.
		setSize(new Dimension(600, 400));
		// The top-left corner is half the spare space on each axis: on a 1920 by 1080 screen, x =
		// (1920 - 600) / 2 = 660 and y = (1080 - 400) / 2 = 340. On a screen narrower than 600
		// pixels the result is negative and the left edge starts off screen.
		setLocation((screenSize.width - 600) / 2, (screenSize.height - 400) / 2);
		
		// Comes after initComponents because the look-and-feel radio items are fields that are
		// only created there.
		WLFields.setEditLFItemSelected();
		// Given the same WLFields.projectsDir that the project tree was built from in
		// initComponents.
		WLProjectTree.showProjectUrl(WLFields.projectsDir);
	}
	
	/**
	 * Builds the whole component tree in one pass: every field is constructed first, then each
	 * menu, popup and toolbar is filled and given listeners in on-screen order, and finally the
	 * panels go into the content pane and the menu bar is set. The constructor calls it once;
	 * every control field is non-null after it returns.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		menuBar = new javax.swing.JMenuBar();
		fileMenu = new javax.swing.JMenu();
		fileNewMenu = new javax.swing.JMenu();
		fileNewProjectItem = new javax.swing.JMenuItem();
		fileNewFolderItem = new javax.swing.JMenuItem();
		fileDeleteItem = new javax.swing.JMenuItem();
		fileRenameItem = new javax.swing.JMenuItem();
		fileSeparator1 = new javax.swing.JSeparator();
		filePropertiesItem = new javax.swing.JMenuItem();
		fileSeparator2 = new javax.swing.JSeparator();
		fileBrowseMenu = new javax.swing.JMenu();
		fileBrowseInternalItem = new javax.swing.JMenuItem();
		fileBrowseExternalItem = new javax.swing.JMenuItem();
		fileSeparator3 = new javax.swing.JSeparator();
		fileExitItem = new javax.swing.JMenuItem();
		editMenu = new javax.swing.JMenu();
		editCutItem = new javax.swing.JMenuItem();
		editCopyItem = new javax.swing.JMenuItem();
		editPasteItem = new javax.swing.JMenuItem();
		editSeparator1 = new javax.swing.JSeparator();
		editFindItem = new javax.swing.JMenuItem();
		editSeparator2 = new javax.swing.JSeparator();
		editOptionsItem = new javax.swing.JMenuItem();
		editSeparator3 = new javax.swing.JSeparator();
		editLookAndFeelMenu = new javax.swing.JMenu();
		editLFCrossPlatformItem = new javax.swing.JRadioButtonMenuItem();
		editLFSystemItem = new javax.swing.JRadioButtonMenuItem();
		editLFWindowsItem = new javax.swing.JRadioButtonMenuItem();
		editLFMotifItem = new javax.swing.JRadioButtonMenuItem();
		editLFMacItem = new javax.swing.JRadioButtonMenuItem();
		loadMenu = new javax.swing.JMenu();
		loadStartItem = new javax.swing.JMenuItem();
		loadSuspendItem = new javax.swing.JMenuItem();
		loadResumeItem = new javax.swing.JMenuItem();
		loadTerminateItem = new javax.swing.JMenuItem();
		loadSeparator = new javax.swing.JSeparator();
		loadTerminateAllItem = new javax.swing.JMenuItem();
		helpMenu = new javax.swing.JMenu();
		helpAboutItem = new javax.swing.JMenuItem();
		// Held in a JPopupMenu field, so code that needs PaulPopupMenu methods has to cast it
		// back, as is done for the toolbar buttons further down.
		browserPopupMenu = new PaulPopupMenu();
		browserBackItem = new javax.swing.JMenuItem();
		browserForwardItem = new javax.swing.JMenuItem();
		browserSeparator = new javax.swing.JSeparator();
		browserStopItem = new javax.swing.JMenuItem();
		browserRefreshItem = new javax.swing.JMenuItem();
		browserHomeItem = new javax.swing.JMenuItem();
		projectPopupMenu = new PaulPopupMenu();
		projectBrowseMenu = new javax.swing.JMenu();
		projectBrowseInternalItem = new javax.swing.JMenuItem();
		projectBrowseExternalItem = new javax.swing.JMenuItem();
		projectSeparator1 = new javax.swing.JSeparator();
		projectNewMenu = new javax.swing.JMenu();
		projectNewProjectItem = new javax.swing.JMenuItem();
		projectNewFolderItem = new javax.swing.JMenuItem();
		projectDeleteItem = new javax.swing.JMenuItem();
		projectRenameItem = new javax.swing.JMenuItem();
		projectLoadMenu = new javax.swing.JMenu();
		projectLoadStartItem = new javax.swing.JMenuItem();
		projectLoadSuspendItem = new javax.swing.JMenuItem();
		projectLoadResumeItem = new javax.swing.JMenuItem();
		projectLoadTerminateItem = new javax.swing.JMenuItem();
		projectSeparator2 = new javax.swing.JSeparator();
		projectPropertiesItem = new javax.swing.JMenuItem();
		mapPopupMenu = new PaulPopupMenu();
		mapBrowseInternalItem = new javax.swing.JMenuItem();
		mapBrowseExternalItem = new javax.swing.JMenuItem();
		mapDeleteItem = new javax.swing.JMenuItem();
		splitPane = new javax.swing.JSplitPane();
		tabbedPane = new javax.swing.JTabbedPane();
		projectScrollPane = new javax.swing.JScrollPane();
		// The Projects tree is rooted at WLFields.projectsDir and stored in a JTree field, so
		// WLProjectTree methods are reached only by casting.
		projectTree = new WLProjectTree(WLFields.projectsDir);
		mapScrollPane = new javax.swing.JScrollPane();
		// The Sites tree is rooted at WLFields.dataDir, a different directory from the Projects
		// tree, and is likewise stored as a plain JTree.
		mapTree = new WLMapTree(WLFields.dataDir);
		browserPanel = new javax.swing.JPanel();
		browserScrollPane = new javax.swing.JScrollPane();
		// The page pane is a PaulEditorPane behind a JEditorPane field; it is made read-only
		// further down.
		editorPane = new PaulEditorPane();
		browserToolBar = new javax.swing.JToolBar();
		browserBackButton = new PaulToolButton();
		browserForwardButton = new PaulToolButton();
		browserStopButton = new PaulToolButton();
		browserRefreshButton = new PaulToolButton();
		browserHomeButton = new PaulToolButton();
		// A raw JComboBox with no initial items; it is made editable below, so addresses can be
		// typed as well as picked.
		browserComboBox = new javax.swing.JComboBox();
		browserStatusLabel = new javax.swing.JLabel();
		toolPanel = new javax.swing.JPanel();
		mainToolBar = new javax.swing.JToolBar();
		mainExitButton = new PaulToolButton();
		mainNewProjectButton = new PaulToolButton();
		mainPropertiesButton = new PaulToolButton();
		mainBrowseButton = new PaulToolButton();
		mainDeleteButton = new PaulToolButton();
		mainCutButton = new PaulToolButton();
		mainCopyButton = new PaulToolButton();
		mainPasteButton = new PaulToolButton();
		mainFindButton = new PaulToolButton();
		mainOptionsButton = new PaulToolButton();
		mainStartButton = new PaulToolButton();
		mainSuspendButton = new PaulToolButton();
		mainResumeButton = new PaulToolButton();
		mainTerminateButton = new PaulToolButton();
		urlPanel = new javax.swing.JPanel();
		urlLabel = new javax.swing.JLabel();
		urlField = new PaulTextField();
		loadPanel = new javax.swing.JPanel();
		levelLabel = new javax.swing.JLabel();
		levelField = new javax.swing.JTextField();
		// The only button built with size arguments, and the only PaulToolButton here that is not
		// paired with a menu item through initButton.
		loadButton = new PaulToolButton(100,20);
		statusLabel = new javax.swing.JLabel();
		fileMenu.setText("File");
		fileNewMenu.setText("New");
		fileNewMenu.setToolTipText("Create new Project or Folder");
		fileNewMenu.setIcon(new ImageIcon(""));
		// getResource resolves the leading slash from the class-path root; if the file is absent
		// it returns null and the ImageIcon(URL) constructor throws a NullPointerException, so a
		// missing icon stops the whole window from being built.
		fileNewProjectItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/new.gif")));
		fileNewProjectItem.setToolTipText("Create new Project in the selected folder");
		fileNewProjectItem.setText("Project");
		// Each listener is an anonymous class that only forwards to a private handler of this
		// frame; that handler in turn calls a static action method, so changing what an item does
		// means editing the handler or the action class, not this wiring.
		fileNewProjectItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				fileNewProjectItemActionPerformed(evt);
			}
		});
		
		// Items appear in the order they are added, so the order of these add calls is the
		// on-screen order of each menu.
		fileNewMenu.add(fileNewProjectItem);
		
		fileNewFolderItem.setToolTipText("Create new Folder in the selected folder");
		fileNewFolderItem.setText("Folder");
		fileNewFolderItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				fileNewFolderItemActionPerformed(evt);
			}
		});
		
		fileNewMenu.add(fileNewFolderItem);
		
		// Adding a JMenu to another JMenu makes it a cascading submenu, here holding the Project
		// and Folder items.
		fileMenu.add(fileNewMenu);
		
		fileDeleteItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/delete.gif")));
		fileDeleteItem.setToolTipText("Delete selected Project, Folder or file");
		fileDeleteItem.setText("Delete...");
		fileDeleteItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				fileDeleteItemActionPerformed(evt);
			}
		});
		
		fileMenu.add(fileDeleteItem);
		
		fileRenameItem.setToolTipText("Rename selected Project or Folder");
		fileRenameItem.setText("Rename...");
		fileRenameItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				fileRenameItemActionPerformed(evt);
			}
		});
		
		fileMenu.add(fileRenameItem);
		
		// Separators are plain JSeparator fields; moving their add calls changes where the menu is
		// split into groups.
		fileMenu.add(fileSeparator1);
		
		filePropertiesItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/properties.gif")));
		filePropertiesItem.setToolTipText("Properties of the selected Project");
		filePropertiesItem.setText("Properties...");
		filePropertiesItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				filePropertiesItemActionPerformed(evt);
			}
		});
		
		fileMenu.add(filePropertiesItem);
		
		fileMenu.add(fileSeparator2);
		
		// The Browse submenu has no icon of its own; its Internal item carries the browse icon,
		// and the main toolbar's Browse button is later paired with that item.
		fileBrowseMenu.setText("Browse");
		fileBrowseMenu.setToolTipText("Browse the selected Project, site or file");
		fileBrowseInternalItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/browse.gif")));
		fileBrowseInternalItem.setToolTipText("Browse the selected Project, site or file by Internal browser");
		fileBrowseInternalItem.setText("Internal");
		fileBrowseInternalItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				fileBrowseInternalItemActionPerformed(evt);
			}
		});
		
		fileBrowseMenu.add(fileBrowseInternalItem);
		
		fileBrowseExternalItem.setToolTipText("Browse the selected Project, site or file by External browser");
		fileBrowseExternalItem.setText("External");
		fileBrowseExternalItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				fileBrowseExternalItemActionPerformed(evt);
			}
		});
		
		fileBrowseMenu.add(fileBrowseExternalItem);
		
		fileMenu.add(fileBrowseMenu);
		
		fileMenu.add(fileSeparator3);
		
		// The Exit item, the Exit toolbar button and the window close box all end in
		// WLFileActions.exit.
		fileExitItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/exit.gif")));
		fileExitItem.setToolTipText("Exit Web Loader");
		fileExitItem.setText("Exit");
		fileExitItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				fileExitItemActionPerformed(evt);
			}
		});
		
		fileMenu.add(fileExitItem);
		
		// Menu bar order follows these add calls: File, Edit, Download, Help.
		menuBar.add(fileMenu);
		
		editMenu.setText("Edit");
		editCutItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/cut.gif")));
		editCutItem.setToolTipText("Cut selected Project or Folder to clipboard");
		editCutItem.setText("Cut");
		editCutItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				editCutItemActionPerformed(evt);
			}
		});
		
		editMenu.add(editCutItem);
		
		editCopyItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/copy.gif")));
		editCopyItem.setToolTipText("Copy selected Project or Folder to clipboard");
		editCopyItem.setText("Copy");
		editCopyItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				editCopyItemActionPerformed(evt);
			}
		});
		
		editMenu.add(editCopyItem);
		
		editPasteItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/paste.gif")));
		editPasteItem.setToolTipText("Paste Project or Folder from clipboard");
		editPasteItem.setText("Paste");
		editPasteItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				editPasteItemActionPerformed(evt);
			}
		});
		
		editMenu.add(editPasteItem);
		
		editMenu.add(editSeparator1);
		
		editFindItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/find.gif")));
		editFindItem.setToolTipText("Find Project, Folder or file");
		editFindItem.setText("Find...");
		editFindItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				editFindItemActionPerformed(evt);
			}
		});
		
		editMenu.add(editFindItem);
		
		editMenu.add(editSeparator2);
		
		editOptionsItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/options.gif")));
		editOptionsItem.setToolTipText("View or set various program options");
		editOptionsItem.setText("Options...");
		editOptionsItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				editOptionsItemActionPerformed(evt);
			}
		});
		
		editMenu.add(editOptionsItem);
		
		editMenu.add(editSeparator3);
		
		editLookAndFeelMenu.setText("Look & Feel");
		editLookAndFeelMenu.setToolTipText("Specify the look and feel");
		// The group is a local variable yet stays alive after this method: adding a button sets
		// the group on that button's model, and the model keeps the reference. Within the group,
		// selecting one look-and-feel item clears the others.
		ButtonGroup editLFGroup = new ButtonGroup();
		editLFCrossPlatformItem.setToolTipText("Cross-platform Look & Feel");
		editLFCrossPlatformItem.setText("Java (Metal)");
		// The group only keeps one radio item selected at a time and runs no code of its own, so
		// any effect of choosing an item comes from the listener added next.
		editLFGroup.add(editLFCrossPlatformItem);
		editLFCrossPlatformItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				editLFCrossPlatformItemActionPerformed(evt);
			}
		});
		
		editLookAndFeelMenu.add(editLFCrossPlatformItem);
		
		editLFSystemItem.setToolTipText("Look and feel for the current platform");
		editLFSystemItem.setText("System");
		editLFGroup.add(editLFSystemItem);
		editLFSystemItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				editLFSystemItemActionPerformed(evt);
			}
		});
		
		editLookAndFeelMenu.add(editLFSystemItem);
		
		editLFWindowsItem.setToolTipText("For Win32 systems only");
		editLFWindowsItem.setText("Windows");
		editLFGroup.add(editLFWindowsItem);
		editLFWindowsItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				editLFWindowsItemActionPerformed(evt);
			}
		});
		
		editLookAndFeelMenu.add(editLFWindowsItem);
		
		editLFMotifItem.setToolTipText("CDE/Motif Look & Feel");
		editLFMotifItem.setText("CDE/Motif");
		editLFGroup.add(editLFMotifItem);
		editLFMotifItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				editLFMotifItemActionPerformed(evt);
			}
		});
		
		editLookAndFeelMenu.add(editLFMotifItem);
		
		editLFMacItem.setToolTipText("For Mac OS platforms only");
		editLFMacItem.setText("Mac OS");
		editLFGroup.add(editLFMacItem);
		editLFMacItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				editLFMacItemActionPerformed(evt);
			}
		});
		
		editLookAndFeelMenu.add(editLFMacItem);
		
		editMenu.add(editLookAndFeelMenu);
		
		menuBar.add(editMenu);
		
		// The menu reads Download although its fields are named load; each of its items goes to a
		// WLLoadActions method.
		loadMenu.setText("Download");
		loadStartItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/start.gif")));
		loadStartItem.setToolTipText("Download the selected Project");
		loadStartItem.setText("Start");
		loadStartItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				loadStartItemActionPerformed(evt);
			}
		});
		
		loadMenu.add(loadStartItem);
		
		loadSuspendItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/suspend.gif")));
		loadSuspendItem.setToolTipText("Suspend downloading the selected Project");
		loadSuspendItem.setText("Suspend");
		loadSuspendItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				loadSuspendItemActionPerformed(evt);
			}
		});
		
		loadMenu.add(loadSuspendItem);
		
		loadResumeItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/resume.gif")));
		loadResumeItem.setToolTipText("Resume downloading the selected Project");
		loadResumeItem.setText("Resume");
		loadResumeItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				loadResumeItemActionPerformed(evt);
			}
		});
		
		loadMenu.add(loadResumeItem);
		
		// Uses the same stop icon as the browser popup's Stop item further down.
		loadTerminateItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/stop.gif")));
		loadTerminateItem.setToolTipText("Terminate downloading the selected Project (not safe)");
		loadTerminateItem.setText("Terminate");
		loadTerminateItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				loadTerminateItemActionPerformed(evt);
			}
		});
		
		loadMenu.add(loadTerminateItem);
		
		loadMenu.add(loadSeparator);
		
		// Terminate all has no icon and no toolbar button; this menu item is its only route, to
		// WLLoadActions.terminateAll.
		loadTerminateAllItem.setToolTipText("Terminate downloading all Projects (not safe)");
		loadTerminateAllItem.setText("Terminate all Projects");
		loadTerminateAllItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				loadTerminateAllItemActionPerformed(evt);
			}
		});
		
		loadMenu.add(loadTerminateAllItem);
		
		menuBar.add(loadMenu);
		
		helpMenu.setText("Help");
		// About is handled by WLFileActions.about, not by a separate help action class.
		helpAboutItem.setToolTipText("About Web Loader; Registration");
		helpAboutItem.setText("About");
		helpAboutItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				helpAboutItemActionPerformed(evt);
			}
		});
		
		helpMenu.add(helpAboutItem);
		
		menuBar.add(helpMenu);
		
		// First of the browser popup items; each is also the pairing target of one browser toolbar
		// button, and both routes call the same WLBrowserActions method.
		browserBackItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/back.gif")));
		browserBackItem.setToolTipText("Back in browsing history");
		browserBackItem.setText("Back");
		browserBackItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browserBackItemActionPerformed(evt);
			}
		});
		
		browserPopupMenu.add(browserBackItem);
		
		browserForwardItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/forward.gif")));
		browserForwardItem.setToolTipText("Forward in browsing history");
		browserForwardItem.setText("Forward");
		browserForwardItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browserForwardItemActionPerformed(evt);
			}
		});
		
		browserPopupMenu.add(browserForwardItem);
		
		browserPopupMenu.add(browserSeparator);
		
		// Stop's handler, like the toolbar Stop button's, calls WLBrowserActions.stop without the
		// event.
		browserStopItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/stop.gif")));
		browserStopItem.setToolTipText("Stop browsing");
		browserStopItem.setText("Stop");
		browserStopItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browserStopItemActionPerformed(evt);
			}
		});
		
		browserPopupMenu.add(browserStopItem);
		
		browserRefreshItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/refresh.gif")));
		browserRefreshItem.setToolTipText("Reload this page");
		browserRefreshItem.setText("Refresh");
		browserRefreshItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browserRefreshItemActionPerformed(evt);
			}
		});
		
		browserPopupMenu.add(browserRefreshItem);
		
		browserHomeItem.setIcon(new ImageIcon(getClass().getResource("/renlavex/icons/home.gif")));
		browserHomeItem.setToolTipText("Browse home page of the Project");
		browserHomeItem.setText("Home");
		browserHomeItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browserHomeItemActionPerformed(evt);
			}
		});
		
		browserPopupMenu.add(browserHomeItem);
		
		// Project popup: it repeats File and Download actions for the tree, with Browse, New and
		// Download as submenus; none of its items has an icon.
		projectBrowseMenu.setText("Browse");
		projectBrowseMenu.setToolTipText("Browse the Project");
		projectBrowseInternalItem.setToolTipText("Browse the Project by Internal browser");
		projectBrowseInternalItem.setText("Internal");
		projectBrowseInternalItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				projectBrowseInternalItemActionPerformed(evt);
			}
		});
		
		projectBrowseMenu.add(projectBrowseInternalItem);
		
		projectBrowseExternalItem.setToolTipText("Browse the Project by External browser");
		projectBrowseExternalItem.setText("External");
		projectBrowseExternalItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				projectBrowseExternalItemActionPerformed(evt);
			}
		});
		
		projectBrowseMenu.add(projectBrowseExternalItem);
		
		projectPopupMenu.add(projectBrowseMenu);
		
		projectPopupMenu.add(projectSeparator1);
		
		projectNewMenu.setText("New");
		projectNewMenu.setToolTipText("Create new Project or Folder");
		projectNewProjectItem.setToolTipText("Create new Project");
		projectNewProjectItem.setText("Project");
		projectNewProjectItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				projectNewProjectItemActionPerformed(evt);
			}
		});
		
		projectNewMenu.add(projectNewProjectItem);
		
		projectNewFolderItem.setToolTipText("Create new Folder");
		projectNewFolderItem.setText("Folder");
		projectNewFolderItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				projectNewFolderItemActionPerformed(evt);
			}
		});
		
		projectNewMenu.add(projectNewFolderItem);
		
		projectPopupMenu.add(projectNewMenu);
		
		projectDeleteItem.setToolTipText("Delete the Project or the Folder");
		projectDeleteItem.setText("Delete...");
		projectDeleteItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				projectDeleteItemActionPerformed(evt);
			}
		});
		
		projectPopupMenu.add(projectDeleteItem);
		
		projectRenameItem.setToolTipText("Rename the Project or the Folder");
		projectRenameItem.setText("Rename...");
		projectRenameItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				projectRenameItemActionPerformed(evt);
			}
		});
		
		projectPopupMenu.add(projectRenameItem);
		
		// Download submenu of the project popup; unlike the main Download menu it has no Terminate
		// all item.
		projectLoadMenu.setText("Download");
		projectLoadStartItem.setToolTipText("Start downloading");
		projectLoadStartItem.setText("Start");
		projectLoadStartItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				projectLoadStartItemActionPerformed(evt);
			}
		});
		
		projectLoadMenu.add(projectLoadStartItem);
		
		projectLoadSuspendItem.setToolTipText("Suspend downloading");
		projectLoadSuspendItem.setText("Suspend");
		projectLoadSuspendItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				projectLoadSuspendItemActionPerformed(evt);
			}
		});
		
		projectLoadMenu.add(projectLoadSuspendItem);
		
		projectLoadResumeItem.setToolTipText("Resume downloading");
		projectLoadResumeItem.setText("Resume");
		projectLoadResumeItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				projectLoadResumeItemActionPerformed(evt);
			}
		});
		
		projectLoadMenu.add(projectLoadResumeItem);
		
		projectLoadTerminateItem.setToolTipText("Terminate downloading");
		projectLoadTerminateItem.setText("Terminate");
		projectLoadTerminateItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				projectLoadTerminateItemActionPerformed(evt);
			}
		});
		
		projectLoadMenu.add(projectLoadTerminateItem);
		
		projectPopupMenu.add(projectLoadMenu);
		
		projectPopupMenu.add(projectSeparator2);
		
		projectPropertiesItem.setToolTipText("Properties of the Project");
		projectPropertiesItem.setText("Properties...");
		projectPropertiesItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				projectPropertiesItemActionPerformed(evt);
			}
		});
		
		projectPopupMenu.add(projectPropertiesItem);
		
		// Sites popup: only internal browse, external browse and delete; it offers no New, Rename
		// or Properties.
		mapBrowseInternalItem.setToolTipText("Browse the site or the file by Internal browser");
		mapBrowseInternalItem.setText("Internal browser");
		mapBrowseInternalItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mapBrowseInternalItemActionPerformed(evt);
			}
		});
		
		mapPopupMenu.add(mapBrowseInternalItem);
		
		mapBrowseExternalItem.setToolTipText("Browse the site or the file by External browser");
		mapBrowseExternalItem.setText("External browser");
		mapBrowseExternalItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mapBrowseExternalItemActionPerformed(evt);
			}
		});
		
		mapPopupMenu.add(mapBrowseExternalItem);
		
		mapDeleteItem.setToolTipText("Delete the Folder or the file");
		mapDeleteItem.setText("Delete...");
		mapDeleteItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mapDeleteItemActionPerformed(evt);
			}
		});
		
		mapPopupMenu.add(mapDeleteItem);
		
		setTitle("Web Loader");
		// Because the constructor sets DO_NOTHING_ON_CLOSE, this listener is the only effect the
		// close box has.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				exitForm(evt);
			}
		});
		
		projectScrollPane.setViewportView(projectTree);
		
		// Projects becomes tab index 0 and Sites index 1, by order of addTab; only the Sites tab
		// gets a tooltip.
		tabbedPane.addTab("Projects", projectScrollPane);
		
		mapScrollPane.setViewportView(mapTree);
		
		tabbedPane.addTab("Sites", null, mapScrollPane, "Saved sites");
		
		// Trees go on the left of the split and the browser panel on the right; the divider
		// position is left to the split pane's default.
		splitPane.setLeftComponent(tabbedPane);
		
		browserPanel.setLayout(new BorderLayout());
		
		// A JEditorPane showing HTML only turns link clicks into hyperlink events while it is not
		// editable, so this setting is what lets the page pane follow links.
		editorPane.setEditable(false);
		browserScrollPane.setViewportView(editorPane);
		
		// In the centre, the scroll pane takes all space left over by the toolbar and the status
		// line.
		browserPanel.add(browserScrollPane, BorderLayout.CENTER);
		
		((PaulToolButton)browserBackButton).initButton(browserBackItem);
		// The button and its paired popup item have separate listeners, but both end in
		// WLBrowserActions.back.
		browserBackButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browserBackButtonActionPerformed(evt);
			}
		});
		
		browserToolBar.add(browserBackButton);
		
		((PaulToolButton)browserForwardButton).initButton(browserForwardItem);
		// Forward button and Forward popup item likewise share WLBrowserActions.forward.
		browserForwardButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browserForwardButtonActionPerformed(evt);
			}
		});
		
		browserToolBar.add(browserForwardButton);
		
		// Separates the history buttons, Back and Forward, from Stop, Refresh and Home.
		browserToolBar.add(new javax.swing.JToolBar.Separator());
		
		((PaulToolButton)browserStopButton).initButton(browserStopItem);
		browserStopButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browserStopButtonActionPerformed(evt);
			}
		});
		
		browserToolBar.add(browserStopButton);
		
		((PaulToolButton)browserRefreshButton).initButton(browserRefreshItem);
		browserRefreshButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browserRefreshButtonActionPerformed(evt);
			}
		});
		
		browserToolBar.add(browserRefreshButton);
		
		((PaulToolButton)browserHomeButton).initButton(browserHomeItem);
		browserHomeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browserHomeButtonActionPerformed(evt);
			}
		});
		
		browserToolBar.add(browserHomeButton);
		
		browserComboBox.setToolTipText("Browse selected or entered URL");
		// An editable combo box fires actionPerformed both when an entry is chosen from its list
		// and when Enter is pressed in its text editor, so combo receives picked and typed
		// addresses alike.
		browserComboBox.setEditable(true);
		browserComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				browserComboBoxActionPerformed(evt);
			}
		});
		
		// The combo box sits at the end of the browser toolbar, after the five buttons.
		browserToolBar.add(browserComboBox);
		
		// In the browser panel's BorderLayout the toolbar is NORTH, the page CENTER and the status
		// line SOUTH.
		browserPanel.add(browserToolBar, BorderLayout.NORTH);
		
		browserStatusLabel.setBorder(new EtchedBorder());
		// A single space gives the label one text line of height before any status is set.
		browserStatusLabel.setText(" ");
		browserPanel.add(browserStatusLabel, BorderLayout.SOUTH);
		
		splitPane.setRightComponent(browserPanel);
		
		// Adds small arrows to the divider that collapse either side of the split with one click.
		splitPane.setOneTouchExpandable(true);
		// The frame's content pane uses BorderLayout: the split pane fills the centre, and the
		// tool panel and status label are added north and south further down.
		getContentPane().add(splitPane, BorderLayout.CENTER);
		
		toolPanel.setLayout(new BorderLayout());
		
		((PaulToolButton)mainExitButton).initButton(fileExitItem);
		// Paired with the File menu's Exit item; it calls WLFileActions.exit just as that item
		// does.
		mainExitButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainExitButtonActionPerformed(evt);
			}
		});
		
		mainToolBar.add(mainExitButton);
		
		// Separators split the main toolbar into groups: Exit; New Project, Properties, Browse;
		// Delete, Cut, Copy, Paste; Find; Options; Start, Suspend, Resume, Terminate.
		mainToolBar.add(new javax.swing.JToolBar.Separator());
		
		((PaulToolButton)mainNewProjectButton).initButton(fileNewProjectItem);
		mainNewProjectButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainNewProjectButtonActionPerformed(evt);
			}
		});
		
		mainToolBar.add(mainNewProjectButton);
		
		((PaulToolButton)mainPropertiesButton).initButton(filePropertiesItem);
		mainPropertiesButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainPropertiesButtonActionPerformed(evt);
			}
		});
		
		mainToolBar.add(mainPropertiesButton);
		
		((PaulToolButton)mainBrowseButton).initButton(fileBrowseInternalItem);
		// The Browse button is paired with the Internal item and calls browse with true, so the
		// toolbar offers only internal browsing.
		mainBrowseButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainBrowseButtonActionPerformed(evt);
			}
		});
		
		mainToolBar.add(mainBrowseButton);
		
		mainToolBar.add(new javax.swing.JToolBar.Separator());
		
		((PaulToolButton)mainDeleteButton).initButton(fileDeleteItem);
		// Delete button paired with the File menu's Delete item, both ending in
		// WLFileActions.delete.
		mainDeleteButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainDeleteButtonActionPerformed(evt);
			}
		});
		
		mainToolBar.add(mainDeleteButton);
		
		((PaulToolButton)mainCutButton).initButton(editCutItem);
		mainCutButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainCutButtonActionPerformed(evt);
			}
		});
		
		mainToolBar.add(mainCutButton);
		
		((PaulToolButton)mainCopyButton).initButton(editCopyItem);
		mainCopyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainCopyButtonActionPerformed(evt);
			}
		});
		
		mainToolBar.add(mainCopyButton);
		
		((PaulToolButton)mainPasteButton).initButton(editPasteItem);
		mainPasteButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainPasteButtonActionPerformed(evt);
			}
		});
		
		mainToolBar.add(mainPasteButton);
		
		mainToolBar.add(new javax.swing.JToolBar.Separator());
		
		((PaulToolButton)mainFindButton).initButton(editFindItem);
		mainFindButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainFindButtonActionPerformed(evt);
			}
		});
		
		mainToolBar.add(mainFindButton);
		
		mainToolBar.add(new javax.swing.JToolBar.Separator());
		
		((PaulToolButton)mainOptionsButton).initButton(editOptionsItem);
		mainOptionsButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainOptionsButtonActionPerformed(evt);
			}
		});
		
		mainToolBar.add(mainOptionsButton);
		
		mainToolBar.add(new javax.swing.JToolBar.Separator());
		
		((PaulToolButton)mainStartButton).initButton(loadStartItem);
		// Start button paired with the Download menu's Start item; it calls the same
		// WLLoadActions.load as the Download button and the address field.
		mainStartButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainStartButtonActionPerformed(evt);
			}
		});
		
		mainToolBar.add(mainStartButton);
		
		((PaulToolButton)mainSuspendButton).initButton(loadSuspendItem);
		mainSuspendButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainSuspendButtonActionPerformed(evt);
			}
		});
		
		mainToolBar.add(mainSuspendButton);
		
		((PaulToolButton)mainResumeButton).initButton(loadResumeItem);
		mainResumeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainResumeButtonActionPerformed(evt);
			}
		});
		
		mainToolBar.add(mainResumeButton);
		
		((PaulToolButton)mainTerminateButton).initButton(loadTerminateItem);
		// Last of the fourteen main toolbar buttons, paired with the Download menu's Terminate
		// item.
		mainTerminateButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mainTerminateButtonActionPerformed(evt);
			}
		});
		
		mainToolBar.add(mainTerminateButton);
		
		// The toolbar sits on top of the tool panel, with the address row in its centre.
		toolPanel.add(mainToolBar, BorderLayout.NORTH);
		
		// The address label, the address field and the level/download panel sit left to right.
		// The field takes the spare width.
		urlPanel.setLayout(new BoxLayout(urlPanel, BoxLayout.X_AXIS));
		
		// The etched border frames the whole address row, including the level field and the
		// Download button.
		urlPanel.setBorder(new EtchedBorder());
		urlLabel.setText("Address:");
		urlPanel.add(urlLabel);
		
		urlField.setToolTipText("URL address for downloading");
		urlField.setBorder(new BevelBorder(BevelBorder.LOWERED));
		// The field starts out holding only the scheme prefix.
		urlField.setText("http://");
		// Pressing Enter here goes to the same WLLoadActions.load as the Download button next to
		// it.
		urlField.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				urlFieldActionPerformed(evt);
			}
		});
		
		urlPanel.add(urlField);
		
		levelLabel.setText("Level:");
		loadPanel.add(levelLabel);
		
		levelField.setToolTipText("Level of downloading");
		// Preferred size pins the level field at 25 by 19 pixels, since loadPanel's flow layout
		// gives each child its preferred size.
		levelField.setPreferredSize(new Dimension(25, 19));
		// Level starts at 0; nothing in this class reads or checks its text.
		levelField.setText("0");
		loadPanel.add(levelField);
		
		loadButton.setToolTipText("Start downloading");
		loadButton.setText("Download");
		loadButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				loadButtonActionPerformed(evt);
			}
		});
		
		loadPanel.add(loadButton);
		
		// loadPanel keeps JPanel's default FlowLayout, so the Level label, field and Download
		// button keep their preferred sizes at the right end of the box row.
		urlPanel.add(loadPanel);
		
		toolPanel.add(urlPanel, BorderLayout.CENTER);
		
		// The tool panel occupies the NORTH region of the content pane, above the split pane.
		getContentPane().add(toolPanel, BorderLayout.NORTH);
		
		statusLabel.setBorder(new EtchedBorder());
		// Ready is the frame-wide status text before any action runs; it is a separate line from
		// the browser's own status label.
		statusLabel.setText("Ready");
		getContentPane().add(statusLabel, BorderLayout.SOUTH);
		
		// The menu bar is set last, once every menu has been filled.
		setJMenuBar(menuBar);
	}//GEN-END:initComponents
	
	/**
	 * Each look-and-feel item has its own WLEditActions method; the four handlers below follow the
	 * same shape.
	 */
	private void editLFMacItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editLFMacItemActionPerformed
		WLEditActions.LFMac(evt);
	}//GEN-LAST:event_editLFMacItemActionPerformed
	
	private void editLFMotifItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editLFMotifItemActionPerformed
		WLEditActions.LFMotif(evt);
	}//GEN-LAST:event_editLFMotifItemActionPerformed
	
	private void editLFWindowsItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editLFWindowsItemActionPerformed
		WLEditActions.LFWindows(evt);
	}//GEN-LAST:event_editLFWindowsItemActionPerformed
	
	private void editLFSystemItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editLFSystemItemActionPerformed
		WLEditActions.LFSystem(evt);
	}//GEN-LAST:event_editLFSystemItemActionPerformed
	
	private void editLFCrossPlatformItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editLFCrossPlatformItemActionPerformed
		WLEditActions.LFCrossPlatform(evt);
	}//GEN-LAST:event_editLFCrossPlatformItemActionPerformed
	
	/**
	 * browse's boolean picks the browser: false here and in every External handler, true in every
	 * Internal one and in the main Browse button.
	 */
	private void mapBrowseExternalItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mapBrowseExternalItemActionPerformed
		WLFileActions.browse(evt, false);
	}//GEN-LAST:event_mapBrowseExternalItemActionPerformed
	
	private void mapBrowseInternalItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mapBrowseInternalItemActionPerformed
		WLFileActions.browse(evt, true);
	}//GEN-LAST:event_mapBrowseInternalItemActionPerformed
	
	private void projectBrowseExternalItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_projectBrowseExternalItemActionPerformed
		WLFileActions.browse(evt, false);
	}//GEN-LAST:event_projectBrowseExternalItemActionPerformed
	
	private void projectBrowseInternalItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_projectBrowseInternalItemActionPerformed
		WLFileActions.browse(evt, true);
	}//GEN-LAST:event_projectBrowseInternalItemActionPerformed
	
	private void fileBrowseExternalItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileBrowseExternalItemActionPerformed
		WLFileActions.browse(evt, false);
	}//GEN-LAST:event_fileBrowseExternalItemActionPerformed
	
	private void fileBrowseInternalItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileBrowseInternalItemActionPerformed
		WLFileActions.browse(evt, true);
	}//GEN-LAST:event_fileBrowseInternalItemActionPerformed
	
	/**
	 * Rename from the project popup and from the File menu both go to WLFileActions.rename.
	 */
	private void projectRenameItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_projectRenameItemActionPerformed
		WLFileActions.rename(evt);
	}//GEN-LAST:event_projectRenameItemActionPerformed
	
	/**
	 * One of five routes into WLLoadActions.load, with the Download button, the main Start button
	 * and both Start menu items; the event passed along carries which control fired it.
	 */
	private void urlFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_urlFieldActionPerformed
		WLLoadActions.load(evt);
	}//GEN-LAST:event_urlFieldActionPerformed
	
	/**
	 * Reached for both picked and typed entries of the editable combo box.
	 */
	private void browserComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browserComboBoxActionPerformed
		WLBrowserActions.combo(evt);
	}//GEN-LAST:event_browserComboBoxActionPerformed
	
	/**
	 * Home button and Home popup item share WLBrowserActions.home.
	 */
	private void browserHomeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browserHomeButtonActionPerformed
		WLBrowserActions.home(evt);
	}//GEN-LAST:event_browserHomeButtonActionPerformed
	
	private void browserHomeItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browserHomeItemActionPerformed
		WLBrowserActions.home(evt);
	}//GEN-LAST:event_browserHomeItemActionPerformed
	
	/**
	 * Refresh button and Refresh popup item share WLBrowserActions.refresh.
	 */
	private void browserRefreshButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browserRefreshButtonActionPerformed
		WLBrowserActions.refresh(evt);
	}//GEN-LAST:event_browserRefreshButtonActionPerformed
	
	private void browserRefreshItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browserRefreshItemActionPerformed
		WLBrowserActions.refresh(evt);
	}//GEN-LAST:event_browserRefreshItemActionPerformed
	
	/**
	 * stop takes no arguments, so, unlike the other browser actions, the event is dropped here and
	 * in the Stop item's handler.
	 */
	private void browserStopButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browserStopButtonActionPerformed
		WLBrowserActions.stop();
	}//GEN-LAST:event_browserStopButtonActionPerformed
	
	private void browserStopItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browserStopItemActionPerformed
		WLBrowserActions.stop();
	}//GEN-LAST:event_browserStopItemActionPerformed
	
	private void browserForwardButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browserForwardButtonActionPerformed
		WLBrowserActions.forward(evt);
	}//GEN-LAST:event_browserForwardButtonActionPerformed
	
	private void browserForwardItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browserForwardItemActionPerformed
		WLBrowserActions.forward(evt);
	}//GEN-LAST:event_browserForwardItemActionPerformed
	
	private void browserBackButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browserBackButtonActionPerformed
		WLBrowserActions.back(evt);
	}//GEN-LAST:event_browserBackButtonActionPerformed
	
	private void browserBackItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browserBackItemActionPerformed
		WLBrowserActions.back(evt);
	}//GEN-LAST:event_browserBackItemActionPerformed
	
	/**
	 * About is routed to WLFileActions, the same class as the file operations.
	 */
	private void helpAboutItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_helpAboutItemActionPerformed
		WLFileActions.about(evt);
	}//GEN-LAST:event_helpAboutItemActionPerformed
	
	/**
	 * The only route to terminateAll.
	 */
	private void loadTerminateAllItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadTerminateAllItemActionPerformed
		WLLoadActions.terminateAll(evt);
	}//GEN-LAST:event_loadTerminateAllItemActionPerformed
	
	/**
	 * The main Terminate button, the project popup's Terminate and the Download menu's Terminate
	 * all call terminate, each with its own event.
	 */
	private void mainTerminateButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mainTerminateButtonActionPerformed
		WLLoadActions.terminate(evt);
	}//GEN-LAST:event_mainTerminateButtonActionPerformed
	
	private void projectLoadTerminateItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_projectLoadTerminateItemActionPerformed
		WLLoadActions.terminate(evt);
	}//GEN-LAST:event_projectLoadTerminateItemActionPerformed
	
	private void loadTerminateItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadTerminateItemActionPerformed
		WLLoadActions.terminate(evt);
	}//GEN-LAST:event_loadTerminateItemActionPerformed
	
	/**
	 * Resume has three sources: this button, the project popup item and the Download menu item.
	 */
	private void mainResumeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mainResumeButtonActionPerformed
		WLLoadActions.resume(evt);
	}//GEN-LAST:event_mainResumeButtonActionPerformed
	
	private void projectLoadResumeItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_projectLoadResumeItemActionPerformed
		WLLoadActions.resume(evt);
	}//GEN-LAST:event_projectLoadResumeItemActionPerformed
	
	private void loadResumeItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadResumeItemActionPerformed
		WLLoadActions.resume(evt);
	}//GEN-LAST:event_loadResumeItemActionPerformed
	
	/**
	 * Suspend has three sources: this button, the project popup item and the Download menu item.
	 */
	private void mainSuspendButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mainSuspendButtonActionPerformed
		WLLoadActions.suspend(evt);
	}//GEN-LAST:event_mainSuspendButtonActionPerformed
	
	private void projectLoadSuspendItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_projectLoadSuspendItemActionPerformed
		WLLoadActions.suspend(evt);
	}//GEN-LAST:event_projectLoadSuspendItemActionPerformed
	
	private void loadSuspendItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadSuspendItemActionPerformed
		WLLoadActions.suspend(evt);
	}//GEN-LAST:event_loadSuspendItemActionPerformed
	
	/**
	 * The Download button beside the level field.
	 */
	private void loadButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadButtonActionPerformed
		WLLoadActions.load(evt);
	}//GEN-LAST:event_loadButtonActionPerformed
	
	private void mainStartButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mainStartButtonActionPerformed
		WLLoadActions.load(evt);
	}//GEN-LAST:event_mainStartButtonActionPerformed
	
	private void projectLoadStartItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_projectLoadStartItemActionPerformed
		WLLoadActions.load(evt);
	}//GEN-LAST:event_projectLoadStartItemActionPerformed
	
	private void loadStartItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadStartItemActionPerformed
		WLLoadActions.load(evt);
	}//GEN-LAST:event_loadStartItemActionPerformed
	
	/**
	 * Options button and Options menu item share WLEditActions.options.
	 */
	private void mainOptionsButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mainOptionsButtonActionPerformed
		WLEditActions.options(evt);
	}//GEN-LAST:event_mainOptionsButtonActionPerformed
	
	private void editOptionsItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editOptionsItemActionPerformed
		WLEditActions.options(evt);
	}//GEN-LAST:event_editOptionsItemActionPerformed
	
	/**
	 * Find button and Find menu item share WLEditActions.find.
	 */
	private void mainFindButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mainFindButtonActionPerformed
		WLEditActions.find(evt);
	}//GEN-LAST:event_mainFindButtonActionPerformed
	
	private void editFindItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editFindItemActionPerformed
		WLEditActions.find(evt);
	}//GEN-LAST:event_editFindItemActionPerformed
	
	/**
	 * Paste, Copy and Cut each have a toolbar button and an Edit menu item calling the same
	 * WLEditActions method.
	 */
	private void mainPasteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mainPasteButtonActionPerformed
		WLEditActions.paste(evt);
	}//GEN-LAST:event_mainPasteButtonActionPerformed
	
	private void editPasteItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editPasteItemActionPerformed
		WLEditActions.paste(evt);
	}//GEN-LAST:event_editPasteItemActionPerformed
	
	private void mainCopyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mainCopyButtonActionPerformed
		WLEditActions.copy(evt);
	}//GEN-LAST:event_mainCopyButtonActionPerformed
	
	private void editCopyItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editCopyItemActionPerformed
		WLEditActions.copy(evt);
	}//GEN-LAST:event_editCopyItemActionPerformed
	
	private void mainCutButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mainCutButtonActionPerformed
		WLEditActions.cut(evt);
	}//GEN-LAST:event_mainCutButtonActionPerformed
	
	private void editCutItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editCutItemActionPerformed
		WLEditActions.cut(evt);
	}//GEN-LAST:event_editCutItemActionPerformed
	
	/**
	 * Exit button; the Exit item and the close box reach the same method.
	 */
	private void mainExitButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mainExitButtonActionPerformed
		WLFileActions.exit(evt);
	}//GEN-LAST:event_mainExitButtonActionPerformed
	
	private void fileExitItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileExitItemActionPerformed
		WLFileActions.exit(evt);
	}//GEN-LAST:event_fileExitItemActionPerformed
	
	/**
	 * Always internal, matching the Internal menu item the button is paired with.
	 */
	private void mainBrowseButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mainBrowseButtonActionPerformed
		WLFileActions.browse(evt, true);
	}//GEN-LAST:event_mainBrowseButtonActionPerformed
	
	/**
	 * Properties has three sources: this button, the project popup item and the File menu item.
	 */
	private void mainPropertiesButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mainPropertiesButtonActionPerformed
		WLFileActions.properties(evt);
	}//GEN-LAST:event_mainPropertiesButtonActionPerformed
	
	private void projectPropertiesItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_projectPropertiesItemActionPerformed
		WLFileActions.properties(evt);
	}//GEN-LAST:event_projectPropertiesItemActionPerformed
	
	private void filePropertiesItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_filePropertiesItemActionPerformed
		WLFileActions.properties(evt);
	}//GEN-LAST:event_filePropertiesItemActionPerformed
	
	private void fileRenameItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileRenameItemActionPerformed
		WLFileActions.rename(evt);
	}//GEN-LAST:event_fileRenameItemActionPerformed
	
	/**
	 * Delete has four sources: this button, the Sites popup, the project popup and the File menu.
	 */
	private void mainDeleteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mainDeleteButtonActionPerformed
		WLFileActions.delete(evt);
	}//GEN-LAST:event_mainDeleteButtonActionPerformed
	
	private void mapDeleteItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mapDeleteItemActionPerformed
		WLFileActions.delete(evt);
	}//GEN-LAST:event_mapDeleteItemActionPerformed
	
	private void projectDeleteItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_projectDeleteItemActionPerformed
		WLFileActions.delete(evt);
	}//GEN-LAST:event_projectDeleteItemActionPerformed
	
	private void fileDeleteItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileDeleteItemActionPerformed
		WLFileActions.delete(evt);
	}//GEN-LAST:event_fileDeleteItemActionPerformed
	
	private void projectNewFolderItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_projectNewFolderItemActionPerformed
		// Only the popup routes to newFolder and newProject repaint first. repaint only queues a
		// paint request and returns at once, so the frame is painted once this handler returns to
		// the event loop, or earlier if the next call shows a modal dialog, which pumps events.
		repaint();
		WLFileActions.newFolder(evt);
	}//GEN-LAST:event_projectNewFolderItemActionPerformed
	
	private void fileNewFolderItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileNewFolderItemActionPerformed
		// The File menu route to newFolder, with no repaint first.
		WLFileActions.newFolder(evt);
	}//GEN-LAST:event_fileNewFolderItemActionPerformed
	
	private void mainNewProjectButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mainNewProjectButtonActionPerformed
		// Toolbar route to newProject, with no repaint first.
		WLFileActions.newProject(evt);
	}//GEN-LAST:event_mainNewProjectButtonActionPerformed
	
	private void projectNewProjectItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_projectNewProjectItemActionPerformed
		// Same queued repaint as the popup's New Folder handler.
		repaint();
		WLFileActions.newProject(evt);
	}//GEN-LAST:event_projectNewProjectItemActionPerformed
	
	private void fileNewProjectItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileNewProjectItemActionPerformed
		WLFileActions.newProject(evt);
	}//GEN-LAST:event_fileNewProjectItemActionPerformed
	
	/** Exit the Application */
	private void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
		// Here exit receives a WindowEvent while its other callers pass ActionEvents, so its
		// parameter has to accept both, either through an overload or a shared supertype.
		WLFileActions.exit(evt);
	}//GEN-LAST:event_exitForm
	
	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		// Stored before the constructor runs, so anything reading WLFields.args during
		// construction, WLFields.init included, already sees the command-line arguments.
		WLFields.args = args;
		// show is the older equivalent of setVisible(true); the frame is built and shown on the
		// thread that runs main.
		new WebLoader().show();
	}
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	JMenuBar menuBar;
	
	/**
	 * File menu and its submenus, declared in the order they are added.
	 */
	JMenu fileMenu;
	
	JMenu fileNewMenu;
	JMenuItem fileNewProjectItem;
	JMenuItem fileNewFolderItem;
	JMenuItem fileDeleteItem;
	JMenuItem fileRenameItem;
	JSeparator fileSeparator1;
	JMenuItem filePropertiesItem;
	JSeparator fileSeparator2;
	JMenu fileBrowseMenu;
	JMenuItem fileBrowseInternalItem;
	JMenuItem fileBrowseExternalItem;
	JSeparator fileSeparator3;
	JMenuItem fileExitItem;
	
	/**
	 * Edit menu, its separators and the look-and-feel submenu.
	 */
	JMenu editMenu;
	JMenuItem editCutItem;
	JMenuItem editCopyItem;
	JMenuItem editPasteItem;
	JSeparator editSeparator1;
	JMenuItem editFindItem;
	JSeparator editSeparator2;
	JMenuItem editOptionsItem;
	JSeparator editSeparator3;
	JMenu editLookAndFeelMenu;
	/**
	 * Radio items kept mutually exclusive by the local ButtonGroup in initComponents.
	 */
	JRadioButtonMenuItem editLFCrossPlatformItem;
	JRadioButtonMenuItem editLFSystemItem;
	JRadioButtonMenuItem editLFWindowsItem;
	JRadioButtonMenuItem editLFMotifItem;
	JRadioButtonMenuItem editLFMacItem;
	
	/**
	 * Download menu items; the Terminate all item has no toolbar button.
	 */
	JMenu loadMenu;
	JMenuItem loadStartItem;
	JMenuItem loadSuspendItem;
	JMenuItem loadResumeItem;
	JMenuItem loadTerminateItem;
	JSeparator loadSeparator;
	JMenuItem loadTerminateAllItem;
	
	/**
	 * Help menu, holding only About.
	 */
	JMenu helpMenu;
	JMenuItem helpAboutItem;
	
	/**
	 * The three popup menus are built in initComponents, but nothing in this class adds them to a
	 * component. They are package-private fields like every other control here, so other classes
	 * in renlavex can reach them.
	 */
	JPopupMenu browserPopupMenu;
	/**
	 * Items of the browser popup; their on-screen order comes from initComponents, not from this
	 * list.
	 */
	JMenuItem browserBackItem;
	JMenuItem browserForwardItem;
	JSeparator browserSeparator;
	JMenuItem browserStopItem;
	JMenuItem browserRefreshItem;
	JMenuItem browserHomeItem;
	
	/**
	 * Project popup with its Browse, New and Download submenus.
	 */
	JPopupMenu projectPopupMenu;
	JMenu projectBrowseMenu;
	JMenuItem projectBrowseInternalItem;
	JMenuItem projectBrowseExternalItem;
	JSeparator projectSeparator1;
	JMenu projectNewMenu;
	JMenuItem projectNewProjectItem;
	JMenuItem projectNewFolderItem;
	JMenuItem projectDeleteItem;
	JMenuItem projectRenameItem;
	JMenu projectLoadMenu;
	JMenuItem projectLoadStartItem;
	JMenuItem projectLoadSuspendItem;
	JMenuItem projectLoadResumeItem;
	JMenuItem projectLoadTerminateItem;
	JSeparator projectSeparator2;
	JMenuItem projectPropertiesItem;
	
	/**
	 * Sites popup with its three items.
	 */
	JPopupMenu mapPopupMenu;
	JMenuItem mapBrowseInternalItem;
	JMenuItem mapBrowseExternalItem;
	JMenuItem mapDeleteItem;
	
	/**
	 * Left side holds the tabbed trees, right side the browser panel.
	 */
	JSplitPane splitPane;
	
	JTabbedPane tabbedPane;
	JScrollPane projectScrollPane;
	/**
	 * Holds a WLProjectTree behind the JTree type.
	 */
	JTree projectTree;
	JScrollPane mapScrollPane;
	/**
	 * Holds a WLMapTree behind the JTree type.
	 */
	JTree mapTree;
	
	JPanel browserPanel;
	JScrollPane browserScrollPane;
	/**
	 * Holds a PaulEditorPane, set non-editable so that links fire events.
	 */
	JEditorPane editorPane;
	JToolBar browserToolBar;
	/**
	 * Declared JButton but holding a PaulToolButton, which is why initButton calls need a cast.
	 */
	JButton browserBackButton;
	JButton browserForwardButton;
	JButton browserStopButton;
	JButton browserRefreshButton;
	JButton browserHomeButton;
	/**
	 * Editable address box at the end of the browser toolbar.
	 */
	JComboBox browserComboBox;
	JLabel browserStatusLabel;
	
	JPanel toolPanel;
	JToolBar mainToolBar;
	/**
	 * The fourteen main toolbar fields hold PaulToolButton objects, each paired with a menu item.
	 */
	JButton mainExitButton;
	JButton mainNewProjectButton;
	JButton mainPropertiesButton;
	JButton mainBrowseButton;
	JButton mainDeleteButton;
	JButton mainCutButton;
	JButton mainCopyButton;
	JButton mainPasteButton;
	JButton mainFindButton;
	JButton mainOptionsButton;
	JButton mainStartButton;
	JButton mainSuspendButton;
	JButton mainResumeButton;
	JButton mainTerminateButton;
	
	JPanel urlPanel;
	JLabel urlLabel;
	/**
	 * Holds a PaulTextField that starts with the scheme prefix.
	 */
	JTextField urlField;
	JPanel loadPanel;
	JLabel levelLabel;
	/**
	 * Level field, starting at 0, with no listener of its own.
	 */
	JTextField levelField;
	/**
	 * PaulToolButton built with size arguments and not paired with a menu item.
	 */
	JButton loadButton;
	
	/**
	 * Frame-wide status line in the SOUTH region of the content pane.
	 */
	JLabel statusLabel;
	// End of variables declaration//GEN-END:variables
}
