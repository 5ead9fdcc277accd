package renlavex;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * A web site served on this machine, on a free port, for the downloads of a test. It also stands
 * as an HTTP proxy: a request for any host is answered from its pages by path.
 */
class TestSite {

    // a small GIF image
    static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 1, 'D', 0, ';'};

    final HttpServer server;
    // the requests as received, and their headers
    final List<String> requests = new Vector<>();
    final List<Headers> headers = new Vector<>();
    private final Map<String, String> types = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, byte[]> contents = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, CountDownLatch> held = Collections.synchronizedMap(new HashMap<>());

    TestSite() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    void page(String path, String html) {
        file(path, "text/html", html.getBytes());
    }

    void file(String path, String type, byte[] content) {
        types.put(path, type);
        contents.put(path, content);
    }

    // the answer for path waits until the returned latch is counted down
    CountDownLatch hold(String path) {
        CountDownLatch latch = new CountDownLatch(1);
        held.put(path, latch);
        return latch;
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        headers.add(exchange.getRequestHeaders());
        String path = exchange.getRequestURI().getPath();
        CountDownLatch latch = held.get(path);
        try {
            if (latch != null) latch.await();
        } catch (InterruptedException ex) {
            throw new IOException(ex);
        }
        byte[] content = contents.get(path);
        if (content == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", types.get(path));
            // every file was last changed long before its download
            exchange.getResponseHeaders().set("Last-Modified", "Sat, 01 Jan 2000 00:00:00 GMT");
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        }
        exchange.close();
    }
}
