/*
 * Small working replacement of the object storage (OSS) that the app uploads pictures to, which
 * can't be had here. An HTTP server on 127.0.0.1, at the port of the oss.endpoint setting, that
 * keeps in memory what is PUT to /bucket/key, with its content type and an ETag of its MD5, and
 * serves it back on GET; anything else it has not been sent is 404.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenmevan.CommonConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectStorage {

    private final HttpServer server;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();

    private ObjectStorage(HttpServer server) {
        this.server = server;
    }

    public static ObjectStorage start() throws IOException {
        URI endpoint = URI.create(CommonConfig.getSetting("oss.endpoint"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", endpoint.getPort()), 0);
        ObjectStorage storage = new ObjectStorage(server);
        server.createContext("/", storage::serve);
        server.start();
        return storage;
    }

    public void stop() {
        server.stop(0);
    }

    /** What is stored under /bucket/key, or null. */
    public byte[] get(String path) {
        return objects.get(path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        exchange.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
        if ("PUT".equals(exchange.getRequestMethod())) {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            objects.put(path, body);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            types.put(path, type == null ? "application/octet-stream" : type);
            exchange.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
            exchange.sendResponseHeaders(200, -1);
        } else if ("GET".equals(exchange.getRequestMethod()) && objects.containsKey(path)) {
            byte[] body = objects.get(path);
            exchange.getResponseHeaders().add("Content-Type", types.get(path));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    private static String md5(byte[] body) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
