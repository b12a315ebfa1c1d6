/*
 * Replacement server for the two services that the SDK talks to and that can't be had here: the
 * collector (https://collector.analytics.example/) and the growth service's in-app API
 * (https://growth.analytics.example/api/inapp/). One JDK HttpServer on 127.0.0.1:
 * - POST to any other path is a collector post: kept as a record (header t, the app key from
 *   "appKey" or "pak", the JSON body) and answered 200, or 500 (counted) while
 *   refuseCollector(true).
 * - POST /api/inapp/getInAppMessages {paid, paid2, pak}: the campaign messages for that app key
 *   that this paid has not been given yet, as {"result":"OK","payloadlist":[...]}.
 * - GET /images/NAME: the file NAME of the images folder.
 * - POST /webhook/...: kept as a webhook call (path and body) and answered 200.
 * Routing (beside this file) sends the SDK's https URLs here.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplacementServer {

    /** One post that the collector received. */
    public static class Record {
        public final String type;
        public final String appKey;
        public final JSONObject body;

        Record(String type, String appKey, JSONObject body) {
            this.type = type;
            this.appKey = appKey;
            this.body = body;
        }

        @Override
        public String toString() {
            return type + " " + appKey + " " + body;
        }
    }

    private final HttpServer server;
    private final List<Record> records = new ArrayList<>();
    private final List<String> webhooks = new ArrayList<>();
    private final Map<String, Set<String>> givenMids = new HashMap<>();
    private JSONObject campaigns = new JSONObject();
    private Path imagesDir;
    private volatile boolean refuseCollector;
    private int refused;

    /**
     * @param campaignFile JSON {"APP_KEY": [message, ...]}; null for no campaign
     * @param imagesDir    folder served under /images/; may be null
     */
    public ReplacementServer(int port, Path campaignFile, Path imagesDir) throws IOException, JSONException {
        if (campaignFile != null) {
            campaigns = new JSONObject(new String(Files.readAllBytes(campaignFile), StandardCharsets.UTF_8));
        }
        this.imagesDir = imagesDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** While true the collector answers 500 and keeps nothing. */
    public void refuseCollector(boolean refuse) {
        refuseCollector = refuse;
    }

    /** How many collector posts were answered 500. */
    public synchronized int refused() {
        return refused;
    }

    public synchronized List<Record> records() {
        return new ArrayList<>(records);
    }

    public synchronized List<Record> records(String type) {
        List<Record> out = new ArrayList<>();
        for (Record r : records) {
            if (r.type.equals(type)) {
                out.add(r);
            }
        }
        return out;
    }

    public synchronized List<String> webhooks() {
        return new ArrayList<>(webhooks);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = read(exchange.getRequestBody());
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/images/")) {
                serveImage(exchange, path.substring("/images/".length()));
            } else if (path.equals("/api/inapp/getInAppMessages")) {
                respond(exchange, 200, inAppMessages(new JSONObject(body)).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/webhook/")) {
                synchronized (this) {
                    webhooks.add(exchange.getRequestURI() + " " + body);
                }
                respond(exchange, 200, "{}".getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(exchange.getRequestMethod()) && !refuseCollector) {
                JSONObject json = new JSONObject(body);
                String appKey = json.optString("appKey", json.optString("pak", ""));
                Record record = new Record(exchange.getRequestHeaders().getFirst("t"), appKey, json);
                synchronized (this) {
                    records.add(record);
                }
                System.out.println("received " + record);
                respond(exchange, 200, "{\"result\":\"OK\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (this) {
                    refused += "POST".equals(exchange.getRequestMethod()) ? 1 : 0;
                }
                respond(exchange, "POST".equals(exchange.getRequestMethod()) ? 500 : 404, new byte[0]);
            }
        } catch (JSONException e) {
            respond(exchange, 400, new byte[0]);
        }
    }

    /** The app key's messages that this paid has not been given yet; each goes once. */
    private synchronized JSONObject inAppMessages(JSONObject request) throws JSONException {
        JSONArray campaign = campaigns.optJSONArray(request.optString("pak"));
        Set<String> given = givenMids.computeIfAbsent(request.optString("paid"), k -> new HashSet<>());
        JSONArray payload = new JSONArray();
        for (int i = 0; campaign != null && i < campaign.length(); i++) {
            JSONObject message = campaign.getJSONObject(i);
            if (given.add(message.getString("mid"))) {
                JSONObject out = new JSONObject(message.toString());
                // The service sends templateData as a JSON string.
                out.put("templateData", message.getJSONObject("templateData").toString());
                payload.put(out);
            }
        }
        return new JSONObject().put("result", "OK").put("payloadlist", payload);
    }

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        Path file = imagesDir == null ? null : imagesDir.resolve(name).normalize();
        if (file == null || !file.startsWith(imagesDir) || !Files.isRegularFile(file)) {
            respond(exchange, 404, new byte[0]);
        } else {
            respond(exchange, 200, Files.readAllBytes(file));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** Runs on its own: PORT [CAMPAIGN_FILE [IMAGES_DIR]]; prints each record as it arrives. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path campaign = args.length > 1 ? Paths.get(args[1]) : null;
        Path images = args.length > 2 ? Paths.get(args[2]).toAbsolutePath() : null;
        ReplacementServer server = new ReplacementServer(port, campaign, images);
        System.out.println("Replacement server on http://127.0.0.1:" + server.port());
    }
}
