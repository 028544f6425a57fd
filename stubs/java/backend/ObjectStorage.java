/*
 * Small working replacement of the object storage (OSS) that the app uploads pictures to, which
 * can't be had here. An HTTP server on 127.0.0.1, at the port of the oss.endpoint setting, that
 * keeps in memory what is PUT to /bucket/key (or to /key with the bucket as the first label of the
 * Host, as the SDK sends it to an IP endpoint), with its content type, answers with the ETag (its
 * MD5) and x-oss-request-id headers the SDK reads, and serves it back on GET; anything else it has
 * not been sent is 404. It speaks plain HTTP/1.1 on sockets, one request a connection, because
 * the SDK reads its headers case-sensitively, as OSS spells them.
 */
package backend;

import com.zenmevan.CommonConfig;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectStorage {

    private final ServerSocket socket;
    private final String authority;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();

    private ObjectStorage(ServerSocket socket, String authority) {
        this.socket = socket;
        this.authority = authority;
    }

    public static ObjectStorage start() throws IOException {
        URI endpoint = URI.create(CommonConfig.getSetting("oss.endpoint"));
        ServerSocket socket = new ServerSocket(endpoint.getPort(), 50, InetAddress.getByName("127.0.0.1"));
        final ObjectStorage storage = new ObjectStorage(socket, endpoint.getAuthority());
        Thread accept = new Thread(storage::accept, "object-storage");
        accept.setDaemon(true);
        accept.start();
        return storage;
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** What is stored under /bucket/key, or null. */
    public byte[] get(String path) {
        return objects.get(path);
    }

    private void accept() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                serve(new BufferedInputStream(client.getInputStream()), client.getOutputStream());
            } catch (IOException e) {
                // a closed server or a dropped client: wait for the next one, if any
            }
        }
    }

    private void serve(InputStream in, OutputStream out) throws IOException {
        String[] request = readLine(in).split(" ");
        Map<String, String> headers = new HashMap<>();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
        for (int read = 0; read < body.length; ) {
            int n = in.read(body, read, body.length - read);
            if (n < 0) {
                throw new IOException("body cut short");
            }
            read += n;
        }
        String path = request[1].split("\\?")[0].replaceFirst("^//", "/");
        String host = headers.getOrDefault("host", authority);
        if (!host.equals(authority)) {
            // virtual-hosted style: the bucket is the first label of the Host
            path = "/" + host.substring(0, host.indexOf('.')) + path;
        }
        String status = "404 Not Found";
        String extra = "";
        byte[] answer = new byte[0];
        if ("PUT".equals(request[0])) {
            objects.put(path, body);
            types.put(path, headers.getOrDefault("content-type", "application/octet-stream"));
            status = "200 OK";
            extra = "ETag: \"" + md5(body) + "\"\r\n";
        } else if ("GET".equals(request[0]) && objects.containsKey(path)) {
            answer = objects.get(path);
            status = "200 OK";
            extra = "Content-Type: " + types.get(path) + "\r\n";
        }
        out.write(("HTTP/1.1 " + status + "\r\n" + extra
                + "x-oss-request-id: " + UUID.randomUUID() + "\r\n"
                + "Content-Length: " + answer.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(answer);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.US_ASCII);
    }

    private static String md5(byte[] body) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
