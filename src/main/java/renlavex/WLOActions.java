/*
 * Moves the web loader options between the properties file named by WLFields.optionsFile and the
 * fields of a WLOptions dialog. init reads the file and fills the dialog's text fields and proxy
 * radio buttons. save reads the same file again, overwrites the keys the dialog edits, checks the
 * browser path and both port fields, and hands the result to WLFields.setOptionFields. Only after
 * those steps succeed does it write the file back. Both directions use the same key names and the
 * type values "Http", "No" and "Socks".
 */
package renlavex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import paul.PaulTools;

/**
 * Holds only static helpers, and being abstract it cannot be instantiated.
 */
abstract class WLOActions 
{

	/**
	 * Returns null both when the file does not exist and when reading fails, but only a read
	 * failure is reported through PaulTools.errorMessage with the given title.
	 */
	static Properties loadOptions(String title) 
	{
		Properties options;
		
		if (!WLFields.optionsFile.exists())
			return null;
			
		options = new Properties();
		try (FileInputStream fis = new FileInputStream(WLFields.optionsFile))
		{
			options.load(fis);
		} 
		catch (IOException ex)
		{
			PaulTools.errorMessage(ex, title, true);
			return null;
		}
		return options;
	}

	/**
	 * Rewrites the whole options file from the given properties, so any key missing from them is
	 * lost from the file.
	 */
	static boolean storeOptions(Properties options, String title) 
	{
		try (FileOutputStream fos = new FileOutputStream(WLFields.optionsFile))
		{
			options.store(fos, "Web Loader Options");
		} 
		catch (IOException ex)
		{
			PaulTools.errorMessage(ex, title, true);
			return false;
		}
		return true;
	}

	/**
	 * Load options or return false in case of error.
	 */
	static boolean init(WLOptions wlo)
	{
		String title = "Init Dialog with Web Loader Options";
		Properties options;
		String value;

		// If there is no options file, init returns false and leaves the dialog as it was.
		options = loadOptions(title);
		if (options == null)
			return false;

		// load options into dialog

		wlo.advancedDirectoryLoadField.setText(options.getProperty("dataDir"));
		wlo.advancedDirectoryProjectField.setText(options.getProperty("projectsDir"));
		wlo.advancedBrowserCommandField.setText(options.getProperty("Browser"));
		
		value = options.getProperty("HttpType");
		// A stored value other than the three known ones selects no radio button, so the dialog
		// keeps its current selection.
		if (value.equals("Http")) 
		{
			wlo.proxyHttpTypeHttpRadio.setSelected(true);
		} 
		else if (value.equals("No")) 
		{	
			wlo.proxyHttpTypeNoRadio.setSelected(true);
		} 
		else if (value.equals("Socks")) 
		{	
			wlo.proxyHttpTypeSocksRadio.setSelected(true);
		}
			
		wlo.proxyHttpAdrField.setText(options.getProperty("HttpAdr"));
		wlo.proxyHttpPortField.setText(options.getProperty("HttpPort"));
		wlo.proxyHttpAutPassField.setText(options.getProperty("HttpAutPass"));
		wlo.proxyHttpAutUserField.setText(options.getProperty("HttpAutUser"));

		// Ftp
		value = options.getProperty("FtpType");
		if (value.equals("Http")) 
		{
			wlo.proxyFtpTypeHttpRadio.setSelected(true);
		} 
		else if (value.equals("No")) 
		{	
			wlo.proxyFtpTypeNoRadio.setSelected(true);
		} 
		else if (value.equals("Socks")) 
		{	
			wlo.proxyFtpTypeSocksRadio.setSelected(true);
		}
			
		wlo.proxyFtpAdrField.setText(options.getProperty("FtpAdr"));
		wlo.proxyFtpPortField.setText(options.getProperty("FtpPort"));
		return true;
	}
	
	/**
	 * Save options, return false unless everything is o.k.
	 */
	static boolean save(WLOptions wlo)
	{
		String title = "Save Web Loader Options from Dialog";
		Properties options;
		File browser;
		String key;

		// Starting from the stored file keeps any keys this dialog does not edit, and a missing
		// file makes the save fail before anything is written.
		options = loadOptions(title);
		if (options == null)
			return false;

		// save options from dialog
		
		options.setProperty("dataDir", wlo.advancedDirectoryLoadField.getText());
		options.setProperty("projectsDir", wlo.advancedDirectoryProjectField.getText());
		options.setProperty("Browser", wlo.advancedBrowserCommandField.getText());
		
		// Http
		key = "HttpType"; 
		// If none of the three radio buttons is selected, HttpType keeps the value read from the
		// file.
		if (wlo.proxyHttpTypeHttpRadio.isSelected()) 
		{
			options.setProperty(key, "Http");
		} 
		else if (wlo.proxyHttpTypeNoRadio.isSelected()) 
		{	
			options.setProperty(key, "No");
		} 
		else if (wlo.proxyHttpTypeSocksRadio.isSelected()) 
		{	
			options.setProperty(key, "Socks");
		}			
		options.setProperty("HttpAdr", wlo.proxyHttpAdrField.getText());
		options.setProperty("HttpPort", wlo.proxyHttpPortField.getText());
		options.setProperty("HttpAutPass", wlo.proxyHttpAutPassField.getText());
		options.setProperty("HttpAutUser", wlo.proxyHttpAutUserField.getText());
		// Ftp
		key = "FtpType"; 
		if (wlo.proxyFtpTypeHttpRadio.isSelected()) 
		{
			options.setProperty(key, "Http");
		} 
		else if (wlo.proxyFtpTypeNoRadio.isSelected()) 
		{	
			options.setProperty(key, "No");
		} 
		else if (wlo.proxyFtpTypeSocksRadio.isSelected()) 
		{	
			options.setProperty(key, "Socks");
		}			
		options.setProperty("FtpAdr", wlo.proxyFtpAdrField.getText());
		options.setProperty("FtpPort", wlo.proxyFtpPortField.getText());

		// check options
		
		if (!options.getProperty("Browser").equals("")) 
		{
			browser = new File(options.getProperty("Browser"));
			if (!browser.exists()) 
			{
				PaulTools.errorMessage("External browser \"" + browser + "\" not found !", title, true);
				return false;
			}
		}

		// A result of -1 rejects the port. Because these checks come before setOptionFields and
		// storeOptions, a rejected dialog changes neither the program fields nor the file.
		if (PaulTools.parsePositiveInt(wlo.proxyHttpPortField) == -1)
			return false;
		if (PaulTools.parsePositiveInt(wlo.proxyFtpPortField) == -1)
			return false;

		// set the program fields from the options, once they are checked
		
		if (!WLFields.setOptionFields(options, title))
			return false;
		
		// save options 
		
		if (!storeOptions(options, title))
			return false;
				
		return true;
	}

}
