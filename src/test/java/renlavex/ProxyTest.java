/*
 * Uses a TestSite as an HTTP proxy that requires a user and password. The program is pointed at
 * the proxy's port through the Options dialog. It then downloads from a named host, and the test
 * checks that the request reached the proxy with the full URL as its target and a Basic
 * Proxy-Authorization header. The page is saved under a folder named after the requested host
 * rather than the proxy.
 */
package renlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProxyTest {

    static WebLoader wl;
    static TestSite proxy;

    @BeforeClass
    public static void start() throws Exception {
        proxy = new TestSite();
        wl = TestProgram.start();
    }

    @Test
    public void downloadGoesThroughHttpProxyWithAuthentication() throws Exception {
        TestProgram.click(wl.editOptionsItem);
        WLOptions options = (WLOptions)TestProgram.dialog();
        TestProgram.onEventThread(() -> {
            options.proxyHttpTypeHttpRadio.setSelected(true);
            options.proxyHttpAdrField.setText("127.0.0.1");
            options.proxyHttpPortField.setText(String.valueOf(proxy.server.getAddress().getPort()));
            options.proxyHttpAutUserField.setText("ann");
            options.proxyHttpAutPassField.setText("secret");
        });
        TestProgram.press(options, "OK");

        // The page is registered by path, while the proxy receives the full URL as the request
        // target.
        proxy.page("/p/index.html", "<html><body>through the proxy</body></html>");
        TestProgram.download(TestProgram.project("p", "http://site.example/p/index.html", ""), "0");

        assertEquals("http://site.example/p/index.html", proxy.requests.get(0));
        // The Basic scheme carries base64 of "user:password", here "ann:secret". index 0 works
        // because this TestSite is new and this download is its first request.
        assertEquals("Basic " + Base64.getEncoder().encodeToString("ann:secret".getBytes()),
            proxy.headers.get(0).getFirst("Proxy-Authorization"));
        assertTrue(new File(TestProgram.folder, "Data/site.example/p/index.html").exists());
    }
}
