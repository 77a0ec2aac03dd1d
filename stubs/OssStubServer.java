/*
 * Stand-in for an OSS server, for the tests and the README's example: no OSS can be had here.
 * JDK only. Listens on 127.0.0.1 at the port given first (0: any free one), keeps objects as files
 * under the folder given second, path-style /bucket/key: PUT stores the body, GET returns it, HEAD
 * tells whether it is there, and a missing object gets 404 with an OSS-style NoSuchKey error.
 * No signature is checked. Run: java stubs/OssStubServer.java PORT FOLDER
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class OssStubServer {

    public static void main(String[] args) throws IOException {
        final File folder = new File(args[1]);
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> handle(exchange, new File(folder, exchange.getRequestURI().getPath())));
        server.start();
        System.out.println("OSS stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void handle(HttpExchange exchange, File file) throws IOException {
        final String method = exchange.getRequestMethod();
        if ("PUT".equals(method)) {
            file.getParentFile().mkdirs();
            Files.copy(exchange.getRequestBody(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            exchange.sendResponseHeaders(200, -1);
        } else if (!file.isFile()) {
            final byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message><RequestId>stub</RequestId>"
                    + "<HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
            exchange.sendResponseHeaders(404, "HEAD".equals(method) ? -1 : body.length);
            exchange.getResponseBody().write("HEAD".equals(method) ? new byte[0] : body);
        } else if ("HEAD".equals(method)) {
            exchange.sendResponseHeaders(200, -1);
        } else {
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        }
        exchange.close();
    }
}
