/* Stand-in for Cloud Storage's download endpoint (firebase-storage is not served): a small HTTP
 * server on this machine's loopback that serves the stored files by their download URLs, as the
 * service serves them to image and video loaders. Its port is the system property
 * erudire.storagePort (0, the default, takes any free port). A URL names the object by its path in
 * hex (as an opaque token), so no word of the path shows in it. */
package com.google.firebase.storage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

final class StorageServer {
    private static final String OBJECTS = "/v0/b/local/o/";
    private static HttpServer server;

    private StorageServer() {
    }

    /** The download URL of the object at path, starting the server on first use. */
    static synchronized String url(String path) throws IOException {
        if (server == null) {
            HttpServer started = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger("erudire.storagePort", 0)), 0);
            started.createContext(OBJECTS, StorageServer::serve);
            started.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "storage-server");
                thread.setDaemon(true);
                return thread;
            }));
            started.start();
            server = started;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : path.getBytes(StandardCharsets.UTF_8)) hex.append(String.format("%02x", b));
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort()
                + OBJECTS + hex + "?alt=media";
    }

    /** The object path that a download URL of this server names, or null for any other URL. */
    static String path(String url) {
        int at = url.indexOf(OBJECTS);
        return url.startsWith("http://") && at >= 0 ? decode(url.substring(at + OBJECTS.length()).replaceFirst("[?#].*", "")) : null;
    }

    private static String decode(String hex) {
        if (hex.length() % 2 != 0 || !hex.matches("[0-9a-f]*")) return null;
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Answers a GET (or HEAD) with the stored file, or the part of it that a Range header asks for. */
    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = decode(exchange.getRequestURI().getRawPath().substring(OBJECTS.length()));
            File file = path == null ? null : FirebaseStorage.getInstance().getReference(path).file();
            if (file == null || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            long length = file.length();
            long start = 0;
            long end = length - 1;
            String range = exchange.getRequestHeaders().getFirst("Range");
            boolean partial = range != null && range.matches("bytes=\\d+-\\d*");
            if (partial) {
                String[] bounds = range.substring(6).split("-", -1);
                start = Long.parseLong(bounds[0]);
                if (!bounds[1].isEmpty()) end = Math.min(end, Long.parseLong(bounds[1]));
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
            }
            String type = URLConnection.guessContentTypeFromName(file.getName());
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            long count = Math.max(0, end - start + 1);
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(partial ? 206 : 200, head ? -1 : count == 0 ? -1 : count);
            if (head || count == 0) return;
            try (InputStream in = new FileInputStream(file); OutputStream out = exchange.getResponseBody()) {
                in.skip(start);
                byte[] buffer = new byte[8192];
                int read;
                while (count > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, count))) != -1) {
                    out.write(buffer, 0, read);
                    count -= read;
                }
            }
        } finally {
            exchange.close();
        }
    }
}
