// Stand-in for the game's server, which is not part of this project. It answers the two requests
// the client sends, from the request and the tables in a data file:
//   .../rate_game/?sessionid=S&rating=N
//   .../get_table_list/?sessionid=S&gametype=G&level=L
// Replies are text lines: "name|status|message|count", then one "table|..." line per table.
// Run: java stubs/GameServer.java PORT SESSION_ID stubs/tables.txt
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {
    static String sessionId;
    static List<String> tables;
    static final List<Integer> ratings = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        sessionId = args[1];
        tables = Files.readAllLines(Paths.get(args[2]));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", GameServer::handle);
        server.start();
        System.out.println("listening on " + args[0]);
    }

    static void handle(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        String path = exchange.getRequestURI().getPath();
        String reply;
        if (!sessionId.equals(query.get("sessionid"))) {
            reply = "error|1|Unknown session|0";
        } else if (path.endsWith("/rate_game/")) {
            reply = rate(query.get("rating"));
        } else if (path.endsWith("/get_table_list/")) {
            reply = tableList(query.get("gametype"), query.get("level"));
        } else {
            reply = "error|1|Unknown request|0";
        }
        byte[] body = reply.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static synchronized String rate(String value) {
        int rating;
        try {
            rating = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 10) return "rate_game|1|The rating must be 1 to 10|0";
        ratings.add(rating);
        System.out.println("rating " + rating);
        return "rate_game|0|Thank you|" + ratings.size();
    }

    // Data lines: table|id|gametype|name|code|maxPlayers|players|level|limit
    static String tableList(String gameType, String level) {
        StringBuilder lines = new StringBuilder();
        int count = 0;
        for (String line : tables) {
            String[] f = line.split("\\|", -1);
            if (f.length == 9 && f[2].equals(gameType) && Integer.parseInt(f[7]) <= Integer.parseInt(level)) {
                lines.append('\n').append(line);
                count++;
            }
        }
        return "get_table_list|0|OK|" + count + lines;
    }
}
