/*
 * Stand-in for the game's global score server, which can't be had: a plain HTTP server on the JDK's.
 * A GET with ?name=...&score=... adds that entry; every GET answers with the entries kept while it runs,
 * best first, one "NAME SCORE" a line.
 * Start: java stubs/ScoreServer.java [port]   (port 8765 unless given)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScoreServer {

    private static final List<String[]> entries = new ArrayList<String[]>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", ScoreServer::handle);
        server.start();
        System.out.println("Score server on http://localhost:" + port + "/scores");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String name = parameter(query, "name");
        String score = parameter(query, "score");
        StringBuilder reply = new StringBuilder();
        synchronized (entries) {
            if (name != null && score != null) {
                entries.add(new String[]{name, String.valueOf(Integer.parseInt(score))});
                Collections.sort(entries, (a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
            }
            for (String[] entry : entries) {
                reply.append(entry[0]).append(' ').append(entry[1]).append('\n');
            }
        }
        byte[] body = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String parameter(String query, String key) throws UnsupportedEncodingException {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(key)) {
                return URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            }
        }
        return null;
    }
}
