/*
 * Moves a project's settings between a Properties set and the fields, radio buttons and check
 * boxes of a WLProjectProperties dialog. init fills the dialog, either from built-in defaults when
 * pp.projectOrFolder is a folder or from that project file otherwise. save checks the fields,
 * builds the properties and writes them, either to a new file in the folder or back into the
 * existing file. Both methods use the same keys and encodings, "1"/"0" for check boxes and fixed
 * words for each radio group, so what save writes, init reads back.
 */
package renlavex;

import java.io.File;
import java.net.URL;
import java.util.Properties;

import paul.PaulTools;

/**
 * Its two methods take the dialog as their argument and keep no state of their own.
 */
abstract class PPActions 
{

	/**
	 * Load the project properties, or the defaults of a new project when the dialog is given a
	 * folder, into the dialog; return false if the project file can't be read.
	 */
	static boolean init(WLProjectProperties pp)
	{
		// Passed to loadProjectProperties for its messages, as save passes the OK button's
		// tooltip.
		String title = "Init Dialog with Project Properties";
		Properties prop;
		String name, value;

		if (pp.projectOrFolder.isDirectory())
		{
			// new project
			name = "";
			// These defaults set every key read below, so a new project's dialog starts with all
			// file types on, protocol filter "Starting", server filter "Server", directory "All"
			// and links "Offline".
			prop = new Properties();
			prop.setProperty("Url", "http://");
			prop.setProperty("Level", "0");
			prop.setProperty("LoadFile", "Modified");
			prop.setProperty("Text", "1");
			prop.setProperty("Image", "1");
			prop.setProperty("Video", "1");
			prop.setProperty("Audio", "1");
			prop.setProperty("Archive", "1");
			prop.setProperty("Other", "1");
			prop.setProperty("FileSizeFilter", "All");
			// FileSize, SizeField and NumberField start empty, so their text fields are blank for
			// a new project.
			prop.setProperty("FileSize", "");
			prop.setProperty("Protocol", "Starting");
			prop.setProperty("HTTP", "0");
			prop.setProperty("FTP", "0");
			prop.setProperty("File", "0");
			prop.setProperty("Server", "Server");
			prop.setProperty("Directory", "All");
			prop.setProperty("SizeCheck", "0");
			prop.setProperty("SizeField", "");
			prop.setProperty("NumberCheck", "0");
			prop.setProperty("NumberField", "");
			prop.setProperty("ParseScript", "0");
			prop.setProperty("ParseClass", "0");
			prop.setProperty("Link", "Offline");
		}
		else
		{
			// the project name is the file name without ".prj"
			name = pp.projectOrFolder.getName();
			// Only the last occurrence of WLFields.PRJ is cut, so a file whose name holds the
			// suffix twice keeps the first one in the project name.
			name = name.substring(0, name.lastIndexOf(WLFields.PRJ));
			prop = PaulTools.loadProjectProperties(pp.projectOrFolder, title);
			// null means the file could not be read; init then returns false before any field of
			// the dialog is touched.
			if (prop == null)
				return false;
		}

		// load properties into dialog

		pp.projectGeneralNameField.setText(name);
		pp.projectGeneralUrlField.setText(prop.getProperty("Url"));
		pp.projectGeneralLevelField.setText(prop.getProperty("Level"));

		value = prop.getProperty("LoadFile");
		// Each radio group is matched against a fixed set of words; a stored value outside them
		// selects no button here.
		if (value.equals("Modified")) 
		{
			pp.projectFileModifiedRadio.setSelected(true);
		} 
		else if (value.equals("All")) 
		{	
			pp.projectFileAllRadio.setSelected(true);
		} 
		else if (value.equals("NotExisting")) 
		{	
			pp.projectFileNotExistingRadio.setSelected(true);
		}

		// File filters
		pp.fileFilterTypeTextCheck.setSelected(prop.getProperty("Text").equals("1"));
		// A box is on only for exactly "1"; any other stored text, "0" included, leaves it off.
		pp.fileFilterTypeImageCheck.setSelected(prop.getProperty("Image").equals("1"));
		pp.fileFilterTypeVideoCheck.setSelected(prop.getProperty("Video").equals("1"));
		pp.fileFilterTypeAudioCheck.setSelected(prop.getProperty("Audio").equals("1"));
		pp.fileFilterTypeArchiveCheck.setSelected(prop.getProperty("Archive").equals("1"));
		pp.fileFilterTypeOtherCheck.setSelected(prop.getProperty("Other").equals("1"));

		value = prop.getProperty("FileSizeFilter");
		if (value.equals("All")) 
		{
			pp.fileFilterSizeAllRadio.setSelected(true);
		} 
		else if (value.equals("Selected")) 
		{	
			pp.fileFilterSizeSelectedRadio.setSelected(true);
		}
		// The size text is shown as stored, whichever size radio is chosen; which fields are
		// enabled is settled by the handlers at the end.
		pp.fileFilterSizeMaximumField.setText(prop.getProperty("FileSize"));

		// URL filters
		value = prop.getProperty("Protocol");
		if (value.equals("All")) 
		{
			pp.urlFilterProtocolAllRadio.setSelected(true);
		} 
		else if (value.equals("Starting")) 
		{	
			pp.urlFilterProtocolStartingRadio.setSelected(true);
		} 
		else if (value.equals("Custom")) 
		{	
			pp.urlFilterProtocolCustomRadio.setSelected(true);
		}
		// The three protocol boxes are loaded even when "Custom" is not the chosen radio, so their
		// values stay in the dialog across a change of radio.
		pp.urlFilterProtocolHTTPCheck.setSelected(prop.getProperty("HTTP").equals("1"));
		pp.urlFilterProtocolFTPCheck.setSelected(prop.getProperty("FTP").equals("1"));
		pp.urlFilterProtocolFileCheck.setSelected(prop.getProperty("File").equals("1"));

		value = prop.getProperty("Server");
		if (value.equals("All")) 
		{
			pp.urlFilterServerAllRadio.setSelected(true);
		} 
		else if (value.equals("Domain")) 
		{	
			pp.urlFilterServerDomainRadio.setSelected(true);
		} 
		else if (value.equals("Server")) 
		{	
			pp.urlFilterServerServerRadio.setSelected(true);
		}

		// Directory has only two words; save writes "Starting" or "All", matching these.
		value = prop.getProperty("Directory");
		if (value.equals("All")) 
		{
			pp.urlFilterDirectoryAllRadio.setSelected(true);
		} 
		else if (value.equals("Starting")) 
		{	
			pp.urlFilterDirectoryStartingRadio.setSelected(true);
		}

		// Advanced
		pp.advancedLimitSizeCheck.setSelected(prop.getProperty("SizeCheck").equals("1"));
		pp.advancedLimitSizeField.setText(prop.getProperty("SizeField"));
		pp.advancedLimitNumberCheck.setSelected(prop.getProperty("NumberCheck").equals("1"));
		pp.advancedLimitNumberField.setText(prop.getProperty("NumberField"));
		pp.advancedParseScriptCheck.setSelected(prop.getProperty("ParseScript").equals("1"));
		pp.advancedParseClassCheck.setSelected(prop.getProperty("ParseClass").equals("1"));

		// Link likewise has two words, the ones save writes for the Online radio or otherwise.
		value = prop.getProperty("Link");
		if (value.equals("Offline")) 
		{
			pp.advancedLinkOfflineRadio.setSelected(true);
		} 
		else if (value.equals("Online")) 
		{	
			pp.advancedLinkOnlineRadio.setSelected(true);
		}

		// The handlers enable the governed fields only on a change of state, so they are run once
		// here for the state just set.
		pp.fileFilterSizeSelectedRadioItemStateChanged(null);
		pp.urlFilterProtocolCustomRadioItemStateChanged(null);
		pp.advancedLimitSizeCheckItemStateChanged(null);
		pp.advancedLimitNumberCheckItemStateChanged(null);
		return true;
	}
	
	/**
	 * Save project properties, return false unless everything is o.k.
	 */
	static boolean save(WLProjectProperties pp)
	{
		// The OK button's tooltip serves as the title of each error message below.
		String title = pp.OKButton.getToolTipText();
		Properties prop;
		File projectFile;
		String name, key;
		URL url;
		int level, fileSize, sizeField, numberField;

		// check properties

		name = pp.projectGeneralNameField.getText();
		// Only an empty name is refused here; the rest of its text goes straight into the file
		// name built for a new project.
		if (name.equals(""))
		{
			PaulTools.errorMessage("Enter the project name !", title, true);
			return false;
		}

		url = PaulTools.getURLFromText(pp.projectGeneralUrlField.getText(), title);
		// A null URL means getURLFromText refused the text, so save stops before the numbers are
		// checked.
		if (url == null)
			return false;

		// -1 marks a rejected number; nothing is written then.
		if ((level = PaulTools.parsePositiveInt(pp.projectGeneralLevelField)) == -1)
			return false;
		if ((fileSize = PaulTools.parsePositiveInt(pp.fileFilterSizeMaximumField)) == -1)
			return false;
		if ((sizeField = PaulTools.parsePositiveInt(pp.advancedLimitSizeField)) == -1)
			return false;
		if ((numberField = PaulTools.parsePositiveInt(pp.advancedLimitNumberField)) == -1)
			return false;

		// a new project gets its own file in the folder, an existing one keeps its file and
		// the properties the dialog doesn't show, as "Status"
		if (pp.projectOrFolder.isDirectory())
		{
			// For a folder F and name "site", the file is "site" plus WLFields.PRJ inside F.
			projectFile = new File(pp.projectOrFolder, name + WLFields.PRJ);
			// A new project does not overwrite an existing file of the same name.
			if (projectFile.exists())
			{
				PaulTools.errorMessage("Project \"" + projectFile + "\" already exists !", title, true);
				return false;
			}
			// A new project starts from an empty set, so only the keys written below end up in its
			// file.
			prop = new Properties();
		}
		else
		{
			projectFile = pp.projectOrFolder;
			// Rereading the file keeps the keys this dialog does not handle; each key set below
			// replaces its old value.
			prop = PaulTools.loadProjectProperties(projectFile, title);
			if (prop == null)
				return false;
		}

		// save properties from dialog

		prop.setProperty("Url", url.toExternalForm());
		// Level and the three numbers below are written as String.valueOf of the value
		// parsePositiveInt returned, not as the text typed.
		prop.setProperty("Level", String.valueOf(level));

		// When no radio of a three-way group is selected, the key is not set: a new project's file
		// then lacks it, and an existing file keeps its old value.
		key = "LoadFile";
		if (pp.projectFileModifiedRadio.isSelected()) 
		{
			prop.setProperty(key, "Modified");
		} 
		else if (pp.projectFileAllRadio.isSelected()) 
		{	
			prop.setProperty(key, "All");
		} 
		else if (pp.projectFileNotExistingRadio.isSelected()) 
		{	
			prop.setProperty(key, "NotExisting");
		}

		// File filters
		prop.setProperty("Text", pp.fileFilterTypeTextCheck.isSelected() ? "1" : "0");
		// Check boxes are written as "1" or "0", the only encoding init reads back.
		prop.setProperty("Image", pp.fileFilterTypeImageCheck.isSelected() ? "1" : "0");
		prop.setProperty("Video", pp.fileFilterTypeVideoCheck.isSelected() ? "1" : "0");
		prop.setProperty("Audio", pp.fileFilterTypeAudioCheck.isSelected() ? "1" : "0");
		prop.setProperty("Archive", pp.fileFilterTypeArchiveCheck.isSelected() ? "1" : "0");
		prop.setProperty("Other", pp.fileFilterTypeOtherCheck.isSelected() ? "1" : "0");
		// Two-way groups are written from one button alone: anything but the Selected radio counts
		// as "All".
		prop.setProperty("FileSizeFilter", pp.fileFilterSizeSelectedRadio.isSelected() ? "Selected" : "All");
		prop.setProperty("FileSize", String.valueOf(fileSize));

		// URL filters
		key = "Protocol";
		// Same three words, checked in the same order, as init matches for Protocol.
		if (pp.urlFilterProtocolAllRadio.isSelected()) 
		{
			prop.setProperty(key, "All");
		} 
		else if (pp.urlFilterProtocolStartingRadio.isSelected()) 
		{	
			prop.setProperty(key, "Starting");
		} 
		else if (pp.urlFilterProtocolCustomRadio.isSelected()) 
		{	
			prop.setProperty(key, "Custom");
		}
		prop.setProperty("HTTP", pp.urlFilterProtocolHTTPCheck.isSelected() ? "1" : "0");
		prop.setProperty("FTP", pp.urlFilterProtocolFTPCheck.isSelected() ? "1" : "0");
		prop.setProperty("File", pp.urlFilterProtocolFileCheck.isSelected() ? "1" : "0");

		key = "Server";
		if (pp.urlFilterServerAllRadio.isSelected()) 
		{
			prop.setProperty(key, "All");
		} 
		else if (pp.urlFilterServerDomainRadio.isSelected()) 
		{	
			prop.setProperty(key, "Domain");
		} 
		else if (pp.urlFilterServerServerRadio.isSelected()) 
		{	
			prop.setProperty(key, "Server");
		}
		// Anything but the Starting radio is stored as "All".
		prop.setProperty("Directory", pp.urlFilterDirectoryStartingRadio.isSelected() ? "Starting" : "All");

		// Advanced
		prop.setProperty("SizeCheck", pp.advancedLimitSizeCheck.isSelected() ? "1" : "0");
		prop.setProperty("SizeField", String.valueOf(sizeField));
		prop.setProperty("NumberCheck", pp.advancedLimitNumberCheck.isSelected() ? "1" : "0");
		prop.setProperty("NumberField", String.valueOf(numberField));
		prop.setProperty("ParseScript", pp.advancedParseScriptCheck.isSelected() ? "1" : "0");
		prop.setProperty("ParseClass", pp.advancedParseClassCheck.isSelected() ? "1" : "0");
		// "Offline" unless the Online radio is selected, the default a new project also gets.
		prop.setProperty("Link", pp.advancedLinkOnlineRadio.isSelected() ? "Online" : "Offline");

		// save properties

		if (!PaulTools.storeProjectProperties(prop, projectFile, title))
			return false;

		// The outcome is recorded only after the write succeeded: a new project's file goes into
		// pp.newProject; for an existing one, a name that no longer matches the file name goes
		// into pp.newName, while the properties were written to the file under its old name.
		if (pp.projectOrFolder.isDirectory())
			pp.newProject = projectFile;
		else if (!projectFile.getName().equals(name + WLFields.PRJ))
			pp.newName = name;

		// Reached only when the checks passed and the properties were stored.
		return true;
	}

}
