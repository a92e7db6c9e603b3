// Stand-in for the outside feedback service, which can't be reached from here: a loopback HTTP
// server that takes a POSTed {"Item":{..},"TableName":".."}, keeps the item under its table,
// prints it and answers 200 with the item it stored. Point the app at it by putting its url()
// into ObjectStore under StringConstants.feedbackUrlKey.
// Start: see the README (main takes the port).
package feedback;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedbackServer {
    /** The items stored so far, by table name. */
    public final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    private final HttpServer server;

    public FeedbackServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/submitFeedback";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        int status = 200;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String table = request.getString("TableName");
            JSONObject item = request.getJSONObject("Item");
            tables.computeIfAbsent(table, name -> new CopyOnWriteArrayList<>()).add(item);
            System.out.println(table + ": " + item);
            reply = item.toString();
        } catch (JSONException e) {
            status = 400;
            reply = e.getMessage();
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        FeedbackServer server = new FeedbackServer(Integer.parseInt(args[0]));
        System.out.println("Feedback server at " + server.url());
    }
}
