/*
 * Backend stand-in: stands in for the company servers the app talks to (login, UC/attendance,
 * workbench, energy, news and course hosts), which can't be had. It listens on a free port of
 * 127.0.0.1 as an HTTP proxy: plain requests arrive with absolute URIs, https hosts through CONNECT
 * with a certificate made at start; every request is routed by its path (any host) to Backend,
 * which computes the reply from the seed data and what the app has sent. The JVM reaches it
 * through the standard proxy and trust-store settings (installAsProxy), and the app's RSA server
 * key is resolved to the stand-in's own key by KeyRedirectProvider.
 */
package stubs.server;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import com.google.gson.JsonObject;

public final class BackendStandIn {

    /** Every host the app's code names (BuildConfig, LoginActivity, HomeActivity, HomeFragment, MapFragment, HostUtil ...). */
    static final List<String> HOSTS = List.of("api.example", "mobile.example", "approval.example", "auth.example",
            "crm.example", "crmcdn.example", "app.login-service.example", "crm.vendor-portal.example",
            "auth.account-service.example", "account.example", "supplier.example", "ehr.example", "help.example",
            "attendance.example", "portal.example", "e-learning.example");

    private static final String STORE_PASSWORD = "stand-in";
    private static volatile BackendStandIn current;
    private static KeyPair appParamsKeys;
    private static SSLContext tls;
    private static Path trustStore;

    private final ServerSocket server;
    private final ExecutorService threads = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "backend-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final Backend backend;
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();

    private BackendStandIn(Path seed) throws IOException {
        backend = new Backend(Files.readString(seed, StandardCharsets.UTF_8), appParamsKeys.getPrivate());
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        threads.execute(this::acceptLoop);
    }

    /** Starts a stand-in on a free port of 127.0.0.1 with fresh data from seed.json; it becomes the current one. */
    public static synchronized BackendStandIn start() {
        try {
            prepareKeys();
            current = new BackendStandIn(findSeed());
            return current;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /**
     * Points this JVM at the current stand-in (starting one if none runs): http/https proxy
     * settings, no proxy bypass for the app's hosts, the trust store holding the stand-in's
     * certificate, and the provider that resolves the app's RSA server key to the stand-in's key.
     */
    public static synchronized BackendStandIn installAsProxy() {
        BackendStandIn standIn = current != null ? current : start();
        String port = String.valueOf(standIn.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyRedirectProvider.install(appParamsKeys.getPublic());
        return standIn;
    }

    public static BackendStandIn current() {
        return current;
    }

    /** The stand-in's public key, which the app's RSA server key resolves to. */
    public static synchronized PublicKey publicKey() {
        prepareKeys();
        return appParamsKeys.getPublic();
    }

    /** The trust store (PKCS12, password "stand-in") that holds the stand-in's TLS certificate. */
    public static synchronized Path trustStore() {
        prepareKeys();
        return trustStore;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
        threads.shutdownNow();
        for (Socket connection : connections) {
            try {
                connection.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        synchronized (BackendStandIn.class) {
            if (current == this) {
                current = null;
            }
        }
    }

    /** The digits of a captcha this stand-in issued under the given UUID header, or null. */
    public String captchaCode(String uuid) {
        return backend.captchaCode(uuid);
    }

    /**
     * What the app has sent and the stand-in kept, oldest first: kind is one of "clockIn",
     * "location", "reading", "upload", "certificate", "function".
     */
    public List<JsonObject> received(String kind) {
        return backend.received(kind);
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                threads.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        connections.add(socket);
        try (Socket raw = socket) {
            raw.setSoTimeout(120_000);
            Socket connection = raw;
            InputStream in = new BufferedInputStream(raw.getInputStream());
            OutputStream out = raw.getOutputStream();
            String tunnelHost = null;
            while (true) {
                Http.Request request = Http.read(in);
                if (request == null) {
                    return;
                }
                if ("CONNECT".equals(request.method)) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    tunnelHost = request.host;
                    SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(connection, tunnelHost, raw.getPort(), true);
                    secure.setUseClientMode(false);
                    connection = secure;
                    in = new BufferedInputStream(secure.getInputStream());
                    out = secure.getOutputStream();
                    continue;
                }
                if (request.host == null) {
                    request.host = tunnelHost;
                }
                Http.write(out, backend.handle(request), "HEAD".equals(request.method));
                if ("close".equalsIgnoreCase(request.header("connection"))
                        || "close".equalsIgnoreCase(request.header("proxy-connection"))) {
                    connection.close();
                    return;
                }
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or the handshake failed: nothing to answer
        } finally {
            connections.remove(socket);
        }
    }

    /** The appParams key pair and the TLS certificate are made once per JVM, so the installed provider keeps working. */
    private static void prepareKeys() {
        if (appParamsKeys != null) {
            return;
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
            generator.initialize(2048);
            KeyPair keys = generator.generateKeyPair();

            Path directory = Files.createTempDirectory("backend-stand-in");
            Path serverStore = directory.resolve("server.p12");
            String names = Stream.concat(HOSTS.stream(), Stream.of("*.example", "localhost"))
                    .map(host -> "dns:" + host).collect(Collectors.joining(","));
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=backend stand-in", "-ext", "SAN=" + names + ",ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", serverStore.toString(),
                    "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                    .redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            KeyStore serverKeys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(serverStore)) {
                serverKeys.load(in, STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(serverKeys, STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keyManagers.getKeyManagers(), null, null);

            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("backend-stand-in", serverKeys.getCertificate("stand-in"));
            Path trustFile = directory.resolve("truststore.p12");
            try (OutputStream out = Files.newOutputStream(trustFile)) {
                trusted.store(out, STORE_PASSWORD.toCharArray());
            }
            tls = context;
            trustStore = trustFile;
            appParamsKeys = keys;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** seed.json: the system property backend.standin.seed, else stubs/server/seed.json above the working directory. */
    private static Path findSeed() {
        String configured = System.getProperty("backend.standin.seed");
        if (configured != null) {
            return Paths.get(configured);
        }
        for (Path directory = Paths.get("").toAbsolutePath(); directory != null; directory = directory.getParent()) {
            Path seed = directory.resolve("stubs/server/seed.json");
            if (Files.isRegularFile(seed)) {
                return seed;
            }
        }
        throw new IllegalStateException("stubs/server/seed.json not found above " + Paths.get("").toAbsolutePath());
    }
}
