/*
 * Drives the whole program through its Swing controls against a local test site, then checks what
 * it saved under Data, what it kept under Projects, and what its trees and status line show. All
 * tests share one program instance, one temporary folder and one site, all set up once in start.
 * Each test therefore uses its own project name and its own site path prefix so that files do not
 * collide. Runs go through TestProgram, which waits for a project to become active and then
 * inactive. Modal messages are read and closed with nextMessage in the order the program opens
 * them.
 */
package renlavex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoadTest {

    /**
     * Shared by every test. WLFields.filesLoaded and the trees keep counting across tests, so
     * checks compare against values read before a run.
     */
    static WebLoader wl;
    static TestSite site;
    /**
     * projects holds the .prj and .urls files. data is the Data subfolder named after the test
     * site's host, and saved pages mirror their URL paths inside it.
     */
    static File projects, data;

    @BeforeClass
    public static void start() throws IOException {
        site = new TestSite();
        wl = TestProgram.start();
        projects = new File(TestProgram.folder, "Projects");
        data = new File(TestProgram.folder, "Data/127.0.0.1");
    }

    static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void startLoadsSiteToLevelOne() throws Exception {
        // The link to the sub page is a full URL, while the image is relative to /a/. This lets
        // the test check that both kinds end up as local relative paths.
        site.page("/a/index.html", "<html><body><a href=\"" + site.url("/a/sub/page.html") + "\">page</a>"
            + "<img src=\"img/logo.gif\"></body></html>");
        site.page("/a/sub/page.html", "<html><body><a href=\"../deep.html\">deep</a><img src=\"../img/logo.gif\"></body></html>");
        site.page("/a/deep.html", "<html><body>deep</body></html>");
        site.file("/a/img/logo.gif", "image/gif", TestSite.GIF);
        File project = TestProgram.project("a", site.url("/a/index.html"), "");

        // The counter is read before the run because earlier tests may already have raised it. At
        // level 1 the run loads index.html, sub/page.html and logo.gif. The gif is linked from
        // both pages but counted once, which gives loaded + 3. deep.html is two links away and is
        // not loaded.
        int loaded = WLFields.filesLoaded;
        TestProgram.download(project, "1");

        File index = new File(data, "a/index.html");
        File page = new File(data, "a/sub/page.html");
        // The absolute link is rewritten relative to the saved index, so a/index.html points to
        // sub/page.html.
        assertTrue(read(index).contains("href=\"sub/page.html\""));
        // The link to the page that was never downloaded is kept exactly as written.
        assertTrue(read(page).contains("href=\"../deep.html\""));
        assertArrayEquals(TestSite.GIF, Files.readAllBytes(new File(data, "a/img/logo.gif").toPath()));
        assertFalse(new File(data, "a/deep.html").exists());
        assertNotNull(((WLMapTree)wl.mapTree).getNodeOfFile(page));
        assertEquals(loaded + 3, WLFields.filesLoaded);
        // The spacing inside the label text must match exactly, and the file count is the same
        // loaded + 3 as above.
        assertTrue(wl.statusLabel.getText().contains("Explored: 1 server(s)     Loaded: " + (loaded + 3) + " file(s)"));
        // After a run that ends normally, the .urls file next to the .prj is kept. Terminate
        // deletes it instead.
        assertTrue(new File(projects, "a.urls").exists());
        URL shown = index.toURL();
        // The editor pane loads the saved start page asynchronously, so the test polls for it
        // instead of checking once.
        TestProgram.waitFor(() -> shown.equals(wl.editorPane.getPage()));
    }

    @Test
    public void savedPageKeepsItsMarkupAndLinks() throws Exception {
        // The escaped entities, the empty table cell and a link into /kl/ must survive saving.
        // /kl/ is a sibling folder whose name starts with the project folder's name.
        site.page("/k/index.html", "<html><body><p>1 &lt; 2 &amp; 3</p><table><tr><td></td><td>x</td></tr></table>"
            + "<a href=\"/kl/page.html\">folder of a like name</a></body></html>");
        File project = TestProgram.project("k", site.url("/k/index.html"), "");
        TestProgram.download(project, "0");

        String saved = read(new File(data, "k/index.html"));
        assertTrue(saved.contains("1 &lt; 2 &amp; 3"));
        // Splitting on the closing cell tag gives three pieces only when both cells are kept. For
        // example, "a</td>b</td>c" splits into 3 pieces.
        assertEquals(3, saved.split("</td>").length);
        // The root-relative /kl/page.html becomes ../kl/page.html, so /kl is treated as a sibling
        // of /k and not as a folder inside it.
        assertTrue(saved.contains("href=\"../kl/page.html\""));
    }

    @Test
    public void levelZeroLoadsStartPageAndImagesOnly() throws Exception {
        site.page("/b/index.html", "<html><body><a href=\"next.html\">next</a><img src=\"dot.gif\"></body></html>");
        site.page("/b/next.html", "<html><body>next</body></html>");
        site.file("/b/dot.gif", "image/gif", TestSite.GIF);

        // Enter in the address field
        File project = TestProgram.project("b", site.url("/b/index.html"), "");
        TestProgram.select(0, project);
        TestProgram.onEventThread(() -> ((javax.swing.JTextField)wl.urlField).postActionEvent());
        // The first wait ensures the run has started. Waiting only for null could pass before the
        // project is even registered.
        TestProgram.waitFor(() -> WLProject.getActiveProject(project) != null);
        TestProgram.waitFor(() -> WLProject.getActiveProject(project) == null);

        // Level 0 still fetches the start page's images, but not the pages it links to.
        assertTrue(new File(data, "b/index.html").exists());
        assertTrue(new File(data, "b/dot.gif").exists());
        assertFalse(new File(data, "b/next.html").exists());
    }

    @Test
    public void startRefusesNoProjectNoAddressAndNoHtml() throws Exception {
        // Selecting the Projects root, which is not a .prj file, makes the start item refuse with
        // the first message.
        TestProgram.select(0, projects);
        TestProgram.click(wl.loadStartItem);
        assertEquals("Select a project !", TestProgram.nextMessage());

        site.file("/e/logo.gif", "image/gif", TestSite.GIF);
        File project = TestProgram.project("e", site.url("/e/logo.gif"), "");
        TestProgram.select(0, project);
        // An address of just "/" is refused before any request is made.
        TestProgram.onEventThread(() -> wl.urlField.setText("/"));
        TestProgram.click(wl.loadButton);
        assertEquals("Nothing to download !", TestProgram.nextMessage());

        TestProgram.onEventThread(() -> wl.urlField.setText(site.url("/e/logo.gif")));
        TestProgram.click(wl.mainStartButton);
        // A start address that serves an image is rejected with its content type in the message.
        // The test then waits until no run is left before checking that nothing was saved.
        assertEquals("Can't download content: image/gif\ncheck Proxy options !", TestProgram.nextMessage());
        TestProgram.waitFor(() -> WLProject.getActiveProject(project) == null);
        assertFalse(new File(data, "e/logo.gif").exists());
    }

    // the Status stored in a project file
    static String status(File project) {
        return paul.PaulTools.loadProjectProperties(project, "test").getProperty("Status");
    }

    @Test
    public void suspendThenResumeLoadsRestFromKeptMap() throws Exception {
        site.page("/c/index.html", "<html><body><a href=\"slow.html\">slow</a><a href=\"other.html\">other</a></body></html>");
        site.page("/c/slow.html", "<html><body>slow</body></html>");
        site.page("/c/other.html", "<html><body>other</body></html>");
        // The latch from hold keeps the slow page's response back until countDown. This keeps the
        // project mid-run while it is suspended.
        CountDownLatch slow = site.hold("/c/slow.html");
        File project = TestProgram.project("c", site.url("/c/index.html"), "");

        TestProgram.select(0, project);
        TestProgram.click(wl.loadResumeItem);
        // Resume is refused before the project has ever been suspended.
        assertEquals("This project was not suspended !", TestProgram.nextMessage());

        TestProgram.onEventThread(() -> wl.levelField.setText("1"));
        TestProgram.click(wl.loadButton);
        // Waiting for the request ensures suspend hits a running project that has reached
        // slow.html but has not yet loaded other.html.
        TestProgram.waitFor(() -> site.requests.contains("/c/slow.html"));
        TestProgram.click(wl.loadSuspendItem);
        TestProgram.waitFor(() -> WLProject.getActiveProject(project).suspending);
        // Releasing the held page only after the suspending flag is set lets the current fetch
        // finish. The project then stops before other.html.
        slow.countDown();
        TestProgram.waitFor(() -> WLProject.getActiveProject(project) == null);

        assertEquals("Stopped", status(project));
        // Status codes as this test and the terminate test assert them: "Stopped" is 2, a finished
        // run is 0 (below) and "Terminated" is 4.
        assertEquals(2, WLProject.getProjectStatus(project));
        // The kept .urls map is what resume continues from. This is why the second run loads only
        // other.html.
        assertTrue(new File(projects, "c.urls").exists());
        assertTrue(new File(data, "c/slow.html").exists());
        assertFalse(new File(data, "c/other.html").exists());

        TestProgram.click(wl.mainResumeButton);
        TestProgram.waitFor(() -> WLProject.getActiveProject(project) != null);
        TestProgram.waitFor(() -> WLProject.getActiveProject(project) == null);
        assertTrue(new File(data, "c/other.html").exists());
        assertEquals(0, WLProject.getProjectStatus(project));
    }

    // start the project at level 1 and wait for the request of its held page
    static void startHeld(File project, String path) {
        TestProgram.select(0, project);
        TestProgram.onEventThread(() -> wl.levelField.setText("1"));
        TestProgram.click(wl.loadButton);
        // Level 1 is needed so that the linked, held page is requested at all.
        TestProgram.waitFor(() -> site.requests.contains(path));
    }

    @Test
    public void terminateEndsProjectAndDropsItsMap() throws Exception {
        // Each pass runs its own project, d0 and then d1, and ends it with one of the two
        // terminate items, answering Yes to the confirmation.
        javax.swing.JMenuItem[] items = {wl.loadTerminateItem, wl.loadTerminateAllItem};
        for (int i = 0; i < items.length; i++) {
            String name = "d" + i;
            site.page("/" + name + "/index.html", "<html><body><a href=\"slow.html\">slow</a></body></html>");
            site.page("/" + name + "/slow.html", "<html><body>slow</body></html>");
            CountDownLatch slow = site.hold("/" + name + "/slow.html");
            File project = TestProgram.project(name, site.url("/" + name + "/index.html"), "");

            startHeld(project, "/" + name + "/slow.html");
            TestProgram.click(items[i]);
            TestProgram.press(TestProgram.dialog(), "Yes");
            // The held page is released after confirming so that the run can end.
            slow.countDown();
            TestProgram.waitFor(() -> WLProject.getActiveProject(project) == null);
            assertEquals("Terminated", status(project));
            assertEquals(4, WLProject.getProjectStatus(project));
            // Unlike suspend, terminate deletes the project's .urls map.
            assertFalse(new File(projects, name + ".urls").exists());
        }

        // Both projects have ended by now, so Terminate All finds nothing to stop.
        TestProgram.click(wl.loadTerminateAllItem);
        assertEquals("There are no active projects !", TestProgram.nextMessage());
    }

    @Test
    public void filtersSkipTypeSizeServerAndDirectory() throws Exception {
        site.page("/f/dir/index.html", "<html><body><img src=\"pic.gif\"><a href=\"small.txt\">small</a>"
            + "<a href=\"big.txt\">big</a><a href=\"" + site.url("/f/dir/host.html").replace("127.0.0.1", "localhost")
            + "\">host</a><a href=\"../outside.html\">outside</a></body></html>");
        site.file("/f/dir/pic.gif", "image/gif", TestSite.GIF);
        site.file("/f/dir/small.txt", "text/plain", "small".getBytes());
        site.file("/f/dir/big.txt", "text/plain", new byte[2000]);
        site.page("/f/dir/host.html", "<html><body>host</body></html>");
        site.page("/f/outside.html", "<html><body>outside</body></html>");
        // The extra lines come after the defaults TestProgram.project writes. Properties keeps the
        // last value of a duplicate key, so Image=0 overrides Image=1. With a size limit of 1, the
        // 5-byte text file passes and the 2000-byte one does not. Server=Server drops the other
        // host name, and Directory=Starting drops ../outside.html, which lies outside /f/dir/.
        File project = TestProgram.project("f", site.url("/f/dir/index.html"),
            "Image=0\nFileSizeFilter=Selected\nFileSize=1\nDirectory=Starting\n");

        TestProgram.download(project, "1");

        assertTrue(new File(data, "f/dir/small.txt").exists());
        assertFalse(new File(data, "f/dir/pic.gif").exists());
        assertFalse(new File(data, "f/dir/big.txt").exists());
        assertFalse(new File(TestProgram.folder, "Data/localhost/f/dir/host.html").exists());
        assertFalse(new File(data, "f/outside.html").exists());
    }

    @Test
    public void limitsSuspendProject() throws Exception {
        site.page("/g/index.html", "<html><body><img src=\"one.gif\"><img src=\"two.gif\"></body></html>");
        site.file("/g/one.gif", "image/gif", TestSite.GIF);
        site.file("/g/two.gif", "image/gif", TestSite.GIF);
        site.page("/h/index.html", "<html><body><img src=\"big.gif\"></body></html>");
        site.file("/h/big.gif", "image/gif", new byte[2000]);

        // With a limit of one file, the second file (index.html plus one.gif) exceeds it. The
        // message is opened during the run, and nextMessage waits for it.
        File number = TestProgram.project("g", site.url("/g/index.html"), "NumberCheck=1\nNumberField=1\n");
        TestProgram.select(0, number);
        TestProgram.click(wl.loadButton);
        assertEquals("Project was suspended as its total number of loaded files exceeds 1", TestProgram.nextMessage());
        TestProgram.waitFor(() -> WLProject.getActiveProject(number) == null);
        assertEquals("Stopped", status(number));

        // SizeField is read as Kb, so the 2000-byte gif passes the 1 Kb limit of 1024 bytes.
        File size = TestProgram.project("h", site.url("/h/index.html"), "SizeCheck=1\nSizeField=1\n");
        TestProgram.select(0, size);
        TestProgram.click(wl.loadButton);
        assertEquals("Project was suspended as its total size of loaded files exceeds 1 Kb", TestProgram.nextMessage());
        TestProgram.waitFor(() -> WLProject.getActiveProject(size) == null);
        assertEquals("Stopped", status(size));
    }

    @Test
    public void onlyModifiedFilesAgainstAllFiles() throws Exception {
        site.page("/m/index.html", "<html><body>served</body></html>");
        File project = TestProgram.project("m", site.url("/m/index.html"), "");
        File index = new File(data, "m/index.html");
        // The default LoadFile=Modified applies here. The first run saves the page, and the edit
        // then stands in for a local copy.
        TestProgram.download(project, "0");
        TestProgram.write(index, "kept");

        TestProgram.download(project, "0");
        // The second run with Modified does not overwrite the edited copy.
        assertEquals("kept", read(index));

        // This rewrites the same m.prj with LoadFile=All and inserts it into the tree again.
        // project still names that file, so the next run fetches the page again.
        TestProgram.project("m", site.url("/m/index.html"), "LoadFile=All\n");
        TestProgram.download(project, "0");
        assertTrue(read(index).contains("served"));
    }
}
