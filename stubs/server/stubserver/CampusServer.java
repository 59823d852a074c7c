// A small working replacement of the campus server for this app's tests and start. It listens on
// 127.0.0.1 at a free port; startWithProxy() also points the JVM's standard HTTP proxy properties at it,
// so that the app's unchanged URLs (http://service.example/..., http://app.example/..., any host) reach it.
// Through a proxy the request line carries the absolute URL: requests are routed on host + path.
// Areas add their endpoints in a class of their own, listed once in AREAS below.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class CampusServer {
    public static final String SERVICE = "service.example";
    public static final String APP = "app.example";
    /** Any host (for routes on a path whatever the host). */
    public static final String ANY = "*";
    /** Path prefix of the app's ServerApi calls on service.example. */
    public static final String PROCESS = "/apps/process/";

    /** The endpoint areas: each registers its endpoints on a new server. Add one line per area. */
    static final List<Consumer<CampusServer>> AREAS = List.of(
            AccountEndpoints::register,
            MallEndpoints::register, DealEndpoints::register,
            ListEndpoints::register,
            AdEndpoints::register,
            MessageEndpoints::register,
            PayEndpoints::register,
            UserEndpoints::register,
            ExpressEndpoints::register, DeliverEndpoints::register);

    private record Prefix(String host, String prefix, Endpoint endpoint) {}

    private final State state;
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final List<Prefix> prefixes = new CopyOnWriteArrayList<>();
    private HttpServer http;
    private ExecutorService executor;
    private boolean proxySet;

    public CampusServer(State state) {
        this.state = state;
        for (Consumer<CampusServer> area : AREAS) area.accept(this);
    }

    /** A server over a fresh seeded state. */
    public CampusServer() {
        this(State.seeded());
    }

    public State state() { return state; }

    // ---- registration

    /** Route host + path (any method) to an endpoint; host ANY matches every host. */
    public void on(String host, String path, Endpoint endpoint) {
        routes.put(host.toLowerCase() + path, endpoint);
    }

    /** Route a ServerApi call: service.example/apps/process/ + relPath, e.g. "user/loginCheck.php". */
    public void process(String relPath, Endpoint endpoint) {
        on(SERVICE, PROCESS + relPath, endpoint);
    }

    /** Route every path under a prefix (longest prefix wins; exact routes first). */
    public void onPrefix(String host, String prefix, Endpoint endpoint) {
        prefixes.add(new Prefix(host.toLowerCase(), prefix, endpoint));
    }

    /** Serve the files of a directory under host + prefix (GET); e.g. serveDir(APP, "/apps/appset/", dir). */
    public void serveDir(String host, String prefix, Path dir) {
        onPrefix(host, prefix, req -> {
            Path f = dir.resolve(req.path().substring(prefix.length())).normalize();
            if (!f.startsWith(dir.normalize()) || !Files.isRegularFile(f)) return Reply.notFound();
            return Reply.file(f);
        });
    }

    // ---- life cycle

    public synchronized CampusServer start() {
        if (http != null) return this;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // One request at a time: the endpoints need no locking among themselves.
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http == null) return;
        if (proxySet && String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        proxySet = false;
        http.stop(0);
        executor.shutdownNow();
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Sets http.proxyHost/http.proxyPort to this server (cleared again by stop()). */
    public synchronized CampusServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        proxySet = true;
        return this;
    }

    /** Starts a server over a fresh seeded state and points the JVM's HTTP proxy properties at it. */
    public static CampusServer startWithProxy() {
        return startWithProxy(State.seeded());
    }

    public static CampusServer startWithProxy(State state) {
        return new CampusServer(state).start().useAsProxy();
    }

    // ---- dispatch

    Endpoint route(String host, String path) {
        Endpoint e = routes.get(host + path);
        if (e == null) e = routes.get(ANY + path);
        if (e != null) return e;
        Prefix best = null;
        for (Prefix p : prefixes)
            if ((p.host().equals(host) || p.host().equals(ANY)) && path.startsWith(p.prefix())
                    && (best == null || p.prefix().length() > best.prefix().length()))
                best = p;
        if (best != null) return best.endpoint();
        State.StoredFile f = state.file(host, path);
        if (f != null) return req -> Reply.bytes(f.contentType(), f.bytes());
        return null;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                if (host == null) host = "";
                int colon = host.lastIndexOf(':');
                if (colon > 0 && !host.endsWith("]")) host = host.substring(0, colon);
            }
            host = host.toLowerCase();
            // The app writes one URL with a trailing space (dailySign.php ): a tolerant server drops it.
            String path = uri.getPath() == null ? "/" : uri.getPath().strip();
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request req = new Request(ex.getRequestMethod(), host, path, uri.getRawQuery(),
                    ex.getRequestHeaders(), body, state);
            Endpoint endpoint = route(host, path);
            Reply reply;
            if (endpoint == null) {
                System.err.println("stubserver: no endpoint for " + req.method() + " http://" + host + path);
                reply = Reply.notFound();
            } else {
                try {
                    reply = endpoint.handle(req);
                } catch (Exception e) {
                    System.err.println("stubserver: endpoint failed for http://" + host + path);
                    e.printStackTrace();
                    reply = Reply.error(500, String.valueOf(e));
                }
            }
            if (Boolean.getBoolean("stubserver.log"))
                System.err.println("stubserver: " + req.method() + " http://" + host + path
                        + (req.decoded() ? " " + req.json() : "") + " -> " + reply.status
                        + (reply.encrypted != null ? " " + reply.encrypted : ""));
            send(ex, reply, req.key());
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Reply reply, String key) throws IOException {
        byte[] bytes = reply.encrypted != null
                ? Codec.encrypt(reply.encrypted.toString(), key).getBytes(StandardCharsets.US_ASCII)
                : reply.bytes;
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        // No keep-alive: a client must not reuse a connection to a server that a test has stopped.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0)
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
    }
}
