// Stands in for the app's servers (service.example, api.example, wallpaper.example, contents.example
// and the other hosts of stubs/hosts): one local server on port 80 (http) and 443 (https, with the
// self-signed certificate stubs/make-keystore.sh makes) that answers each path the code calls with
// data computed from the files in stubs/data. The JVM reaches it with -Djdk.net.hosts.file=stubs/hosts
// and trusts it with -Djavax.net.ssl.trustStore=target/stubserver/trust.p12; the code's URLs stay as
// they are. The tests' JVM starts it before the first test class (src/test/java/stubserver/StartServer).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    /**
     * The route table. A key is "host/path", "host/path?do=Prefix", or "/path..." for any host; the
     * longest key that starts the request's key (Request.key()) answers. Add a route with one line here.
     */
    public static final Map<String, Route> ROUTES = new TreeMap<>();

    static {
        route("/v4/api.php?do=Video.", new WallpaperApi("videos"));
        route("/v4/api.php?do=Wallpaper.", new WallpaperApi("wallpapers"));
        route("/v4/api.php?do=Avatar.", new WallpaperApi("avatars"));
        route("/v4/media2.php?do=Tags.Hot", new WallpaperApi("wallpapers"));
        route("/v4/api.php?do=V3.Main.Config", new WallpaperApi("wallpapers"));
        route("/v4/widget.php?do=Theme.", new ThemeApi());
        route("contents.example/files/", new Files());
        GameServer.register();
        route("soft.download.example/bd/", new Files());
        route("download.example/bd/", new Files());
        route("contents.example/files/theme/", new WidgetThemes());
        route("/v4/widget.php?do=Theme.Misc.Guide", WidgetThemes::guide);
        route("/v4/api.php?do=TouchEffects.", new EffectApi());
        route("contents.example/json.php?do=Resource.TouchEffects.", new EffectApi());
        route("contents.example/files/effect/", new EffectApi());
        for (String page : new String[]{"mobile.policy.example/misc/", "mobile.wallpaper.example/misc/",
                "members.example/vip/center", "payment.example/", "feedback.example/"}) {
            route(page, StubServer::page);
        }
    }

    /** Folder of the data files (stubs/data, relative to the project directory). */
    public static File dataDir = new File(System.getProperty("stubserver.data", "stubs/data"));

    public static void route(String key, Route route) {
        ROUTES.put(key, route);
    }

    /**
     * Starts the server once per JVM (Robolectric loads this class once per sandbox, so the mark is a
     * system property). A port held by another JVM is waited for, up to five minutes.
     */
    public static synchronized void start() {
        if (System.getProperty("stubserver.running") != null) {
            return;
        }
        try {
            File keys = new File("target/stubserver/server.p12");
            if (!keys.exists()) {
                new ProcessBuilder("bash", "stubs/make-keystore.sh").inheritIO().start().waitFor();
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys)) {
                store.load(in, "stubpass".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(store, "stubpass".toCharArray());
            // the first provider's TLS: under Robolectric that is Conscrypt, which breaks SunJSSE's set-up
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create();
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            serve(https, 443);
            serve(HttpServer.create(), 80);
            System.setProperty("stubserver.running", "true");
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    static void serve(HttpServer server, int port) throws IOException, InterruptedException {
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stubserver");
            thread.setDaemon(true);
            return thread;
        }));
        for (int waited = 0; ; waited++) {
            try {
                server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                break;
            } catch (BindException e) {
                if (waited == 0) System.err.println("stubserver: port " + port + " busy, waiting");
                if (waited >= 300) throw e;
                Thread.sleep(1000);
            }
        }
        // started from a daemon thread, so that its dispatcher thread, which inherits that, keeps no JVM alive
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    /** The web pages the app opens (terms, privacy, member centre, pay, feedback): titled by do= or the path. */
    static Reply page(Request request) {
        String title = request.get("do", request.path);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers a request in-process, e.g. to work out the md5 of a file another answer hands out. */
    public static Reply answer(Request request) {
        String key = request.key();
        Route route = null;
        int best = -1;
        for (Map.Entry<String, Route> entry : ROUTES.entrySet()) {
            String prefix = entry.getKey();
            String target = prefix.startsWith("/") ? key.substring(request.host.length()) : key;
            if (target.startsWith(prefix) && prefix.length() > best) {
                best = prefix.length();
                route = entry.getValue();
            }
        }
        try {
            return route == null ? Reply.notFound(key) : route.answer(request);
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.error(500, String.valueOf(e));
        }
    }

    /** Answers a URL (e.g. one that an answer hands out) in-process. */
    public static Reply answer(String url) throws IOException {
        URI uri = URI.create(url);
        return answer(new Request("GET", uri.getHost(), uri.getPath(), uri.getRawQuery(), null));
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            ByteArrayOutputStream form = new ByteArrayOutputStream();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] buffer = new byte[4096];
            for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
                form.write(buffer, 0, n);
            }
            boolean isForm = type != null && type.startsWith("application/x-www-form-urlencoded");
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
            Request request = new Request(exchange.getRequestMethod(), host, exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), isForm ? form.toString("UTF-8") : null);
            request.body = form.toString("UTF-8");
            Reply reply = answer(request);
            // a resumed download (Range: bytes=N-) gets the rest of the file from N
            String range = String.valueOf(exchange.getRequestHeaders().getFirst("Range"));
            long from = range.matches("bytes=\\d{1,18}-") ? Long.parseLong(range.substring(6, range.length() - 1)) : -1;
            if (from >= 0 && reply.status == 200 && reply.body.length > from) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (reply.body.length - 1) + "/" + reply.body.length);
                reply = new Reply(206, reply.type, Arrays.copyOfRange(reply.body, (int) from, reply.body.length));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            exchange.close();
        }
    }
}
