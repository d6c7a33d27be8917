// Stand-in for the railway servers the app calls (www.irctc.co.in, erail.in, irctc.corover.ai and the
// four services behind NewUtil.getConnectivity), which can't be reached from here: one local HTTP server.
package stubs.railway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Serves every call of HttpService from the data set on 127.0.0.1. Paths of the fixed hosts are kept
 * (RestHttpApiClient sends them here when the system property "railway.server" is set); services 1..4
 * live under /c1/ .. /c4/.
 */
public final class RailwayServer {

    private static HttpServer server;
    private static String base;
    private static Replies replies;
    private static volatile boolean outage;

    private RailwayServer() {
    }

    /** Starts the server once (later calls return the same address) and returns its base URL. */
    public static synchronized String start() {
        if (base != null) {
            return base;
        }
        replies = new Replies(new RailwayData());
        String host = StandIn.get("server.host");
        int port = Integer.parseInt(StandIn.get("server.port"));
        String[] url = new String[1];
        // Started from a daemon thread so that the server's own threads don't keep the JVM alive.
        Thread starter = new Thread(() -> {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(host, port), 0);
                s.createContext("/", RailwayServer::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "railway-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
                server = s;
                url[0] = "http://" + host + ":" + s.getAddress().getPort() + "/";
            } catch (BindException e) {
                // A fixed port that another copy of this server (another class loader) already serves.
                url[0] = "http://" + host + ":" + port + "/";
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (url[0] == null) {
            throw new IllegalStateException("the stand-in railway server did not start");
        }
        base = url[0];
        System.setProperty("railway.server", base);
        return base;
    }

    /** Stops the server; the next start() starts a new one. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            if (base.equals(System.getProperty("railway.server"))) {
                System.clearProperty("railway.server");
            }
        }
        base = null;
    }

    /** While set, every call is answered 503, as during a maintenance window. */
    public static void setOutage(boolean down) {
        outage = down;
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        String reply;
        try {
            Map<String, String> q = params(ex.getRequestURI().getRawQuery(), true);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            switch (outage ? "" : ex.getRequestURI().getPath()) {
                case "":
                    code = 503;
                    reply = "{\"error\":\"Service unavailable\"}";
                    break;
                case "/eticketing/trainList":
                    reply = replies.trainList();
                    break;
                case "/eticketing/protected/mapps1/altAvlEnq/TC":
                    reply = replies.searchTrains(body);
                    break;
                case "/rail/getTrains.aspx":
                    reply = replies.erailTrains(q.get("Station_From"), q.get("Station_To"));
                    type = "text/plain; charset=utf-8";
                    break;
                case "/rail/getFare.aspx":
                    reply = replies.erailFares(q.get("Station_From"), q.get("Station_To"));
                    type = "text/plain; charset=utf-8";
                    break;
                case "/api/seatAvailability":
                    reply = replies.seatAvailability(body);
                    break;
                case "/c1/trainInfo":
                    reply = replies.envelope(body, ex.getRequestHeaders());
                    break;
                case "/c1/stationStatus":
                    reply = replies.envelope(body, null);
                    break;
                case "/c2/liveDataInfo":
                    reply = replies.liveDataInfo(body);
                    break;
                case "/c2/liveRunningStatus":
                    reply = replies.liveRunningStatus(q);
                    break;
                case "/c3/trainRoute":
                    reply = replies.trainRoute(q);
                    break;
                case "/c3/availability":
                    reply = replies.availability(q);
                    break;
                case "/c4/pnr":
                    reply = replies.pnr(q);
                    break;
                default:
                    code = 404;
                    reply = "{\"error\":\"No service at " + ex.getRequestURI().getPath() + "\"}";
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 400;
            reply = "{\"error\":\"Bad request\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Parameters of a query string ("a=1&b=2"), URL-decoded when decode is set. */
    static Map<String, String> params(String query, boolean decode) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    String value = pair.substring(eq + 1);
                    map.put(pair.substring(0, eq), decode ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
                }
            }
        }
        return map;
    }
}
