// Stand-in for the merchant server (not served here): a small working server on this machine for the
// app, the tests and the start command.
package merchantserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The JDK's HTTP server on the loopback address, one endpoint per path. Its port is a setting:
 * system property merchantserver.port, else environment variable MERCHANT_SERVER_PORT, else 18080,
 * the port that assets/country_config.json names. Each start seeds a fresh state from
 * merchant-data.json.
 * <p>
 * A feature adds its endpoints in a class of its own with a register(MerchantServer) method,
 * called from {@link #registerEndpoints()}.
 */
public final class MerchantServer {

    public static final int DEFAULT_PORT = 18080;
    /** The prefix of every app API path. */
    public static final String API = "/api/app/merchant";

    /** An endpoint: reads the call's parameters, works on the store and answers once. */
    public interface Endpoint {
        void handle(Call call) throws IOException;
    }

    /** An endpoint for logged-in merchants only. */
    public interface SessionEndpoint {
        void handle(Call call, MerchantStore.Session session) throws IOException;
    }

    private static MerchantServer running;

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final MerchantStore store = MerchantStore.seeded();
    private final HttpServer http;
    private final ExecutorService workers;

    private MerchantServer(int port) throws IOException {
        registerEndpoints();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        workers = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "merchantserver");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(workers);
        http.createContext("/", this::dispatch);
        http.start();
    }

    private void registerEndpoints() {
        StartupEndpoints.register(this);
        LoginEndpoints.register(this);
        VoucherEndpoints.register(this);
        PrinterEndpoints.register(this);
        OrderEndpoints.register(this);
        CustomerServiceEndpoints.register(this);
        WebPageEndpoints.register(this);
        HomeEndpoints.register(this);
        PushEndpoints.register(this);
        LogEndpoints.register(this);
    }

    /** Starts the server on the configured port, or keeps the one already running. */
    public static synchronized MerchantServer start() {
        return start(configuredPort());
    }

    /** Starts the server on this port (0: any free port), or keeps the one already running there. */
    public static synchronized MerchantServer start(int port) {
        if (running != null && (port == 0 || running.port() == port)) {
            return running;
        }
        stop();
        try {
            running = new MerchantServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException("merchant server: cannot listen on port " + port, e);
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.workers.shutdownNow();
            running = null;
        }
    }

    /** The running server, or null. */
    public static synchronized MerchantServer current() {
        return running;
    }

    public static int configuredPort() {
        String value = System.getProperty("merchantserver.port");
        if (value == null || value.isEmpty()) {
            value = System.getenv("MERCHANT_SERVER_PORT");
        }
        return value == null || value.isEmpty() ? DEFAULT_PORT : Integer.parseInt(value.trim());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public MerchantStore store() {
        return store;
    }

    public void route(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /**
     * Answers an unknown or missing token with {@link ResultCodes#INVALID_TOKEN}, and a session whose
     * account's phone changed since login with {@link ResultCodes#MAIN_KP_PHONE_CHANGED}.
     */
    public void routeWithSession(String path, SessionEndpoint endpoint) {
        route(path, call -> {
            MerchantStore.Session session = call.store().session(call.token());
            if (session == null) {
                call.fail(ResultCodes.INVALID_TOKEN, "Your login has expired. Please log in again.");
            } else if (!java.util.Objects.equals(session.phoneAtLogin, session.account.getString("account"))) {
                call.fail(ResultCodes.MAIN_KP_PHONE_CHANGED, "The main contact's phone has changed. Please log in again.");
            } else {
                endpoint.handle(call, session);
            }
        });
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Call call = new Call(exchange, store);
            Endpoint endpoint = endpoints.get(path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
            if (endpoint == null) {
                call.fail(ResultCodes.NOT_FOUND, "No such endpoint: " + path);
            } else {
                synchronized (store) {
                    endpoint.handle(call);
                }
            }
            System.out.println("[merchantserver] " + exchange.getRequestMethod() + " " + path + " -> " + call.answeredCode());
        } catch (RuntimeException | IOException e) {
            System.out.println("[merchantserver] " + exchange.getRequestMethod() + " " + path + " failed: " + e);
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (IOException alreadyAnswered) {
                // the answer had begun; closing ends it
            }
        } finally {
            exchange.close();
        }
    }

    /** Runs the server alone: optional argument the port. Stops with the process. */
    public static void main(String[] args) {
        MerchantServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : configuredPort());
        Runtime.getRuntime().addShutdownHook(new Thread(MerchantServer::stop));
        System.out.println("Merchant server stand-in listening on " + server.baseUrl());
    }
}
