/*
 * A thread that takes one already-opened page connection, parses the HTML into a WLhtmlDocument,
 * rewrites each URL-bearing attribute to a local relative path or an absolute URL, starts new
 * WLParseLinks or WLSaveStream threads for linked resources, and finally writes the rewritten page
 * to its local file. run drives the whole sequence: directory, read and parse, doParsing, write,
 * then bookkeeping. doParsing must finish before writing, because it edits the attribute sets that
 * m_doc.write serialises. The shared counters in WLFields are changed only inside synchronized
 * blocks on WLFields.class. filesQueue is raised once at start, and each exit path in run lowers
 * it.
 */
package renlavex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;

import javax.swing.text.BadLocationException;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;
import javax.swing.tree.DefaultMutableTreeNode;

import paul.PaulTools;

/**
 * One instance handles one page at depth m_currentLevel. It runs in the project's thread group, so
 * it is grouped with the project's other loader threads.
 */
class WLParseLinks extends Thread {
	private WLProject m_project;
	private URLConnection m_conn;
	private int m_currentLevel;
	private URL m_pageURL;
	private WLhtmlDocument m_doc;

	/**
	 * Each row holds a tag at index 0, followed by the attributes of that tag that may hold a URL.
	 * doParsing matches an element's tag against index 0 and then scans the attributes from index
	 * 1 onward.
	 */
	private static Object urlTags[][] = {		// МАССИВ ТЕГОВ И ИХ URL-АТРИБУТОВ
		{	HTML.Tag.A,			HTML.Attribute.HREF,
										HTML.Attribute.NAME },
		{ 	HTML.Tag.BODY,		HTML.Attribute.BACKGROUND },
		{ 	HTML.Tag.LINK,		HTML.Attribute.HREF },
		{ 	HTML.Tag.IMG , 		HTML.Attribute.SRC },
		{ 	HTML.Tag.AREA,		HTML.Attribute.HREF },
		{ 	HTML.Tag.FRAME,		HTML.Attribute.SRC },
		{ 	HTML.Tag.FORM, 		HTML.Attribute.ACTION },
		{ 	HTML.Tag.INPUT,		HTML.Attribute.SRC },
		{ 	HTML.Tag.SCRIPT,	HTML.Attribute.SRC },
		{ 	HTML.Tag.APPLET, 	HTML.Attribute.CODE,
										HTML.Attribute.ARCHIVE },
		{ 	HTML.Tag.OBJECT,	HTML.Attribute.CLASSID,
										HTML.Attribute.DATA,
										HTML.Attribute.ARCHIVE }
	};										// КОНЕЦ МАССИВА URL-ТЭГОВ

	/**
	 * A value whose lowercased text starts with one of these names plus a colon is left as it is.
	 * It is neither rewritten nor fetched. For example, "JavaScript:void(0)" lowercases to
	 * "javascript:void(0)" and matches.
	 */
	private static String badProtocols[] = {
		"about",							// "about:blank"
		"clsid",							// "clsid:CFCDAA03-8BE4-11cf-B84B-0020AFBBCCFA"
		"data",								// "data:image/png;base64,........"
		"java",
		"javascript",
		"mailto",
		"news",
		"telnet",
		"wais"
	};

	WLParseLinks(WLProject project, URLConnection conn, int currentLevel) {
		super(project.threadGroup, project.threadGroup.getName());
		m_project = project;
		m_conn = conn;
		m_currentLevel = currentLevel;
		m_pageURL = PaulTools.urlWithoutRef(conn.getURL());
		m_doc = new WLhtmlDocument(m_pageURL);
	} // конструктор WLParseLinks

	public void run() {
		String title = "WLParseLinks ";
		// Errors are logged only for the top page of a project (level 0). Deeper pages report with
		// needLog false.
		boolean needLog = (m_currentLevel == 0);
		File file = WLTools.urlToFile(m_pageURL);
		File dir = new File(file.getParent());
		PaulTools.addElementToVector (m_pageURL.getHost(), WLFields.parsedHosts);
		// счётчики общие для потоков всех проектов
		synchronized (WLFields.class) { ++ WLFields.filesQueue; }
		WLTools.setStatusText();
		// If the target directory cannot be made, the queue increment above is undone before
		// leaving.
		if (!PaulTools.createDirectory(dir, title, needLog)) {
			synchronized (WLFields.class) { -- WLFields.filesQueue; }
			WLTools.setStatusText();
			return;
		}

		InputStream is;
		InputStreamReader isr;
		try {
			is = m_conn.getInputStream();
			isr = new InputStreamReader(is);
		} catch (IOException ex) {
			PaulTools.errorMessage(ex, title + m_conn, needLog);
			synchronized (WLFields.class) { -- WLFields.filesQueue; }
			WLTools.setStatusText();
			return;
		}
		BufferedReader br = new BufferedReader(isr);
		boolean failed = false; // счётчик очереди уже уменьшен
		try {
			ParserDelegator delegator = new ParserDelegator();
			delegator.parse(br, new ParserCallback(), true);
		} catch (Exception ex) {
			// недочитанная страница не сохраняется
			PaulTools.errorMessage(ex, title + "read " + m_conn, needLog);
			failed = true;
			synchronized (WLFields.class) { -- WLFields.filesQueue; }
			WLTools.setStatusText();
			return;
		} finally {
			try {
				br.close();
				isr.close();
				is.close();
			} catch (IOException ex) {
				PaulTools.errorMessage(ex, title + "closing", needLog);
				if (!failed)
					synchronized (WLFields.class) { -- WLFields.filesQueue; }
				WLTools.setStatusText();
				return;
			}
		}

		// A failure here is only logged. The page is still written, with whatever attributes were
		// rewritten before the error.
		try {
			doParsing();
		} catch (Exception ex) {
			PaulTools.errorMessage(ex, title + file, needLog);
		}

		FileWriter fw;
		try {
			fw = new FileWriter(file);
		} catch (IOException ex) {
			PaulTools.errorMessage(ex, title + file, needLog);
			synchronized (WLFields.class) { -- WLFields.filesQueue; }
			WLTools.setStatusText();
			return;
		}
		BufferedWriter bw = new BufferedWriter(fw);
		try {
			m_doc.write (bw);
		} catch (Exception ex) {
			PaulTools.errorMessage(ex, title + "write " + file, needLog);
			failed = true;
			synchronized (WLFields.class) { -- WLFields.filesQueue; }
			WLTools.setStatusText();
			return;
		} finally {
			try {
				bw.close();
				fw.close();
			} catch (IOException ex) {
				PaulTools.errorMessage(ex, title + "closing", needLog);
				if (!failed)
					synchronized (WLFields.class) { -- WLFields.filesQueue; }
				WLTools.setStatusText();
				return;
			}
		}

		// On success, one file moves from queued to loaded, and its byte length is added to the
		// total size.
		synchronized (WLFields.class) {
			-- WLFields.filesQueue;
			++ WLFields.filesLoaded;
			WLFields.filesSize += file.length();
		}
		WLTools.setStatusText();
		((WLMapTree)WebLoader.wl.mapTree).insertFile(file);
		m_project.suspendIfExceeds (file.length());
	} // public void run

	// ---------------------------- class ParserCallback

	private class ParserCallback extends HTMLEditorKit.ParserCallback {
		/**
		 * Prints a marker only and does not change the document.
		 */
		public void flush() throws BadLocationException {
			System.out.println("\n>>> flush()");
		}
		public void handleText (char[] data, int pos) {
			m_doc.addText (data, pos);
		}
		public void handleComment (char[] data, int pos) {
			m_doc.addComment (data, pos);
		}
		public void handleStartTag(HTML.Tag t, MutableAttributeSet mas, int pos) {
			m_doc.addStartTag (t, mas, pos);
		}
		public void handleEndTag(HTML.Tag t, int pos) {
			m_doc.handleEndTag (t, pos);
		}
		public void handleSimpleTag(HTML.Tag t, MutableAttributeSet mas, int pos) {
			m_doc.addSimpleTag (t, mas, pos);
		}
		/**
		 * Parser errors are ignored, so broken markup is kept as far as the parser delivers it.
		 */
		public void handleError(String errorMsg, int pos) {
		}
	} // --------------------------- end of class ParserCallback

	private void doParsing() {
		String title = "doParsing ";
		URL baseURL = m_doc.getBase();
		Enumeration elements = m_doc.getHTMLelements();
		// The walk ends early once the project is terminated. Attributes not yet visited keep
		// their original values in the saved page.
		while (elements.hasMoreElements() && !m_project.terminated) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) elements.nextElement();
			WLhtmlDocument.HTMLnodeObject elem = (WLhtmlDocument.HTMLnodeObject)node.getUserObject();
			if (elem == null)
				continue;
			for (int tagIndex=0; tagIndex < urlTags.length; tagIndex++) {
				HTML.Tag tag = (HTML.Tag) urlTags[tagIndex][0];
				if (tag == elem.m__tag) {
					MutableAttributeSet atrSet = elem.m__atrSet;
					if (atrSet == null)
						continue;
					URL contextURL = (baseURL == null) ? m_pageURL : baseURL;
					if (tag == HTML.Tag.APPLET || tag == HTML.Tag.OBJECT) {
						String codebase = (String) atrSet.getAttribute (HTML.Attribute.CODEBASE);
						if (codebase != null) {
							// опасное верование: считаем, что codebase задает путь к каталогу
							if (!codebase.endsWith("/"))
								codebase = codebase + "/";
							try {
								contextURL = new URL (m_pageURL, codebase);
								// контекст для applet/objekt.не в teg'ax BASE (если был), а в codebase
								atrSet.removeAttribute (HTML.Attribute.CODEBASE);
							} catch (MalformedURLException ex) {
								PaulTools.errorMessage(ex, title + codebase, false);
								continue;
							}
						}
					}
					for (int atrIndex=1; atrIndex < urlTags[tagIndex].length; atrIndex++) {
						HTML.Attribute atr = (HTML.Attribute) urlTags[tagIndex][atrIndex];
						String s = (String)atrSet.getAttribute(atr);
						if (s == null)
							continue;
						int index;
						for (index=0; index < badProtocols.length; index++)
							if (s.toLowerCase().startsWith (badProtocols[index] + ":"))
								break;
						if (index < badProtocols.length) {
							continue;
						}
						URL absURL;
						try {
							absURL = new URL (contextURL, s);
						} catch (MalformedURLException ex) {
							// An unknown https protocol is skipped without logging. Any other
							// malformed value is logged and skipped.
							if (!ex.getMessage().equalsIgnoreCase("unknown protocol: https"))
								PaulTools.errorMessage(ex, title + s, false);
							continue;
						}

						// Targets of A and LINK count as one level deeper. Embedded resources such
						// as images, frames and scripts stay at the current level.
						if (tag == HTML.Tag.A || tag == HTML.Tag.LINK)
							m_project.putUrlToMap(absURL, m_currentLevel+1);
						else
							m_project.putUrlToMap(absURL, m_currentLevel);
						String localURL = getLocalURL (absURL);
						File urlFile = WLTools.urlToFile (absURL);
						// If a file for this URL already sits on disk, it is adopted as saved, so
						// the link points at it locally. Otherwise the link is absolute when
						// saveAbsURL is set, and local when it is not.
						if (WLFields.savedFiles.indexOf(urlFile) == -1 && urlFile.exists())
							WLFields.savedFiles.addElement (urlFile);
						// случайно обнаруженный файл связываем
						if (WLFields.savedFiles.indexOf(urlFile) >= 0)
							atrSet.addAttribute (atr, localURL);
						else
							atrSet.addAttribute (atr, (m_project.saveAbsURL) ? absURL.toString() : localURL);
						// A URL this project has already queued is not fetched again.
						if (m_project.parsedFiles.indexOf(urlFile) >= 0)
							continue;
						// этот файл уже был однажды обработан
						if ((!m_project.reloadOld) && (WLFields.savedFiles.indexOf(urlFile) >= 0)
								|| m_currentLevel > m_project.maxLevel
								|| m_currentLevel == m_project.maxLevel && tag == HTML.Tag.A)
							continue;
						// At maxLevel, only a LINK with rel StyleSheet is still fetched. Below
						// that level, scripts and applets are fetched only when parseScript or
						// parseClass is set.
						if (m_currentLevel == m_project.maxLevel && tag == HTML.Tag.LINK) {
							String rel = (String)atrSet.getAttribute(HTML.Attribute.REL);
							if (rel == null || !rel.equalsIgnoreCase("StyleSheet"))
								continue;
						}
						else
							if ((tag == HTML.Tag.SCRIPT) && !m_project.parseScript
									|| (tag == HTML.Tag.APPLET) && !m_project.parseClass)
								continue;
						if (!m_project.suspending && !m_project.terminated
								&& m_project.needLoading(absURL)) {
							// The file is recorded in parsedFiles before connecting, so later
							// checks against parsedFiles skip it.
							PaulTools.addElementToVector (urlFile, m_project.parsedFiles);
							URLConnection newConn;
							try {
								newConn = absURL.openConnection();
							} catch (IOException ex) {
								PaulTools.errorMessage(ex, title + absURL, false);
								continue;
							}
							WLTools.proxyAuthor (newConn, title);
							String contentType = newConn.getContentType();
							// Once the content type is known and the connection passes
							// needLoading, the attribute is pointed at the local copy. HTML gets a
							// new parser thread, and a FRAME keeps the current level. Any other
							// content type is streamed to disk by WLSaveStream.
							if (contentType != null && m_project.needLoading(newConn)) {
								atrSet.addAttribute (atr, localURL);
								PaulTools.addElementToVector (urlFile, WLFields.savedFiles);
								if (contentType.toLowerCase ().
										startsWith("text/html")) {
									int level = (tag == HTML.Tag.FRAME) ?
											m_currentLevel : m_currentLevel+1;
									(new WLParseLinks (m_project, newConn, level)).start();
								}
								else
									(new WLSaveStream (m_project, newConn)).start();
							}
						}
					}
				}
			}
		}
	} // doParsing

	private String getLocalURL (URL absURL) {
		String locURL = absURL.getFile();
		// '?' and '&' are replaced in both the target and the page path, so the two are compared
		// on the same terms.
		locURL = locURL.replace ('?', '/');
		locURL = locURL.replace ('&', '/');
		String contextURL = null;
		String levelUp = null;
		try {
			contextURL = m_pageURL.getFile();
			contextURL = contextURL.replace ('?', '/');
			contextURL = contextURL.replace ('&', '/');
			int endIndex = contextURL.lastIndexOf('/');
			if (endIndex >= 0)
				contextURL = contextURL.substring(0, endIndex);
			if (absURL.getRef() != null)
				locURL =  locURL + '#' + absURL.getRef();
			if (absURL.getHost().equalsIgnoreCase(m_pageURL.getHost())) {
				levelUp = "";
				// каталог контекста сравнивается целыми сегментами пути
				while (!(locURL.toLowerCase() + "/").startsWith(contextURL.toLowerCase() + "/")) {
					levelUp = levelUp + "../";
					contextURL = contextURL.substring(0, contextURL.lastIndexOf('/'));
				}
				endIndex = java.lang.Math.min(contextURL.length()+1, locURL.length());
				locURL = levelUp + locURL.substring(endIndex);
			}
			else { // другой хост
				levelUp = "../";
				locURL = absURL.getHost() + locURL;
				while (contextURL.indexOf('/') != -1) {
					levelUp = levelUp + "../";
					contextURL = contextURL.substring(0, contextURL.lastIndexOf('/'));
				}
				locURL = levelUp + locURL;
			}
			// A path ending in "/" or an empty path gets the index file name WLFields.INDEX.
			if (locURL.endsWith("/") || locURL.length() == 0)
				locURL += WLFields.INDEX;
		}
		catch (Exception ex) {
			System.out.println("\n>>>");
			System.out.println("m_pageURL=\"" + m_pageURL + '"');
			System.out.println("contextURL=\"" + contextURL + '"');
			System.out.println("absURL=\"" + absURL + '"');
			System.out.println("locURL=\"" + locURL + '"');
			System.out.println("levelUp=\"" + levelUp + '"');
			PaulTools.errorMessage(ex, "getLocalURL ", false);
		}
		return locURL;
	} // getLocalURL

} // end of class WLParseLinks
