// Stand-in for the stocking server that the app's StockingApi calls: login, packing-list papers, their lines and count updates, all computed from a JSON seed file (see stocking-data.json).
package stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Serves POST /api/login/ge, GET /api/pu/getPackingList, GET /api/pu/getPackingListItems and
 * POST /api/pu/updatePackingListItems on 127.0.0.1. Every reply is HTTP 200 with a JSON body
 * {"header": {"errorCode", "errorMessage"}, ...} and the payload under "object" or "list".
 * Counts are kept in memory only; the data file is never written.
 */
public final class StockingServer {

    // Shapes of the seed file; Gson fills them by field name.
    static final class User { String username, password, nameEn, nameAr; }
    /**
     * getPackingList replies are built by Gson writing each Paper out whole, so these field names
     * are also the reply's keys.
     */
    static final class Paper { long branch; int yearCode; long id; }
    static final class Item { String code, nameEn, nameAr; Long unitCode; String unitNameEn, unitNameAr; }
    /**
     * counted and damaged start at the seed file's values and change only through update.
     */
    static final class Line { long id, branch; int yearCode; long paperId, containerId; String itemCode; long counted, damaged; }
    /**
     * The constructor loops over items and lines, and login and packingList go through users and
     * papers, so each list must be present in the file.
     */
    static final class Data { List<User> users; List<Paper> papers; List<Item> items; List<Line> lines; }

    /** A request the server can't read; answered with errorCode 400 and this message. */
    private static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) { super(message); }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Data data;
    /**
     * A later item with the same code replaces an earlier one; only lines are checked for
     * duplicates.
     */
    private final Map<String, Item> itemsByCode = new HashMap<>();
    /**
     * Insertion order keeps packingListItems' matches in the seed file's order.
     */
    private final Map<Long, Line> linesById = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /**
     * This stays null until start(port) runs, so port() and stop() need a started server.
     */
    private HttpServer http;
    /**
     * The handler thread writes this field and callers on other threads read it. It is null until
     * the first request arrives, so lastHeader needs one to have come in.
     */
    private volatile Headers lastHeaders;

    /** Loads the seed data; call start(port) to serve it. */
    public StockingServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, UTF_8)) {
            data = GSON.fromJson(reader, Data.class);
        }
        for (Item item : data.items) {
            itemsByCode.put(item.code, item);
        }
        for (Line line : data.lines) {
            if (!itemsByCode.containsKey(line.itemCode)) {
                throw new IllegalArgumentException("Line " + line.id + " names unknown item " + line.itemCode);
            }
            // put returns the line it replaced, so a repeated id is caught here and loading fails.
            if (linesById.put(line.id, line) != null) {
                throw new IllegalArgumentException("Duplicate line id " + line.id);
            }
        }
    }

    /** Loads the data file and serves it on 127.0.0.1:port (0 = any free port). */
    public static StockingServer start(int port, Path dataFile) throws IOException {
        return new StockingServer(dataFile).start(port);
    }

    /** Serves on 127.0.0.1:port (0 = any free port). */
    public StockingServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // One context on / takes every path, and route does the real dispatch by method and path.
        http.createContext("/", this::handle);
        // No executor is set, so requests are handled one at a time on the thread that start
        // creates.
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The line's counted total; NoSuchElementException if there is no such line. */
    public synchronized long counted(long lineId) {
        return line(lineId).counted;
    }

    /** The line's damaged total; NoSuchElementException if there is no such line. */
    public synchronized long damaged(long lineId) {
        return line(lineId).damaged;
    }

    /** A header of the latest request, or null if it had none such. */
    public String lastHeader(String name) {
        // Headers looks names up regardless of case, so app and App find the same header.
        return lastHeaders.getFirst(name);
    }

    /** Drops a line, so that later lookups and updates of it miss. */
    public synchronized void removeLine(long lineId) {
        // After this, update answers 404 for the line, and counted or damaged throw.
        linesById.remove(lineId);
    }

    private Line line(long lineId) {
        Line line = linesById.get(lineId);
        if (line == null) {
            throw new NoSuchElementException("No line " + lineId);
        }
        return line;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        // The headers are kept before any parsing, so bad and unknown requests also become the
        // latest headers.
        lastHeaders = exchange.getRequestHeaders();
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            // The path is already decoded, while the raw query is decoded pair by pair in query.
            reply = route(route, exchange.getRequestURI().getRawQuery(), body);
        } catch (RuntimeException e) {
            // route turns a BadRequest into a 400 reply. Any other RuntimeException still gets a
            // JSON reply here, with errorCode 500.
            reply = reply(500, "Server error: " + e);
        }
        byte[] out = GSON.toJson(reply).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The HTTP status is always 200, and success or failure is read from header.errorCode. The
        // length is known because the whole body is built first.
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /**
     * synchronized, together with counted, damaged and removeLine, so only one request at a time
     * reads and changes the lines.
     */
    private synchronized JsonObject route(String route, String rawQuery, String body) {
        try {
            // The query is parsed for every route, POSTs included, so a malformed escape in it
            // makes URLDecoder throw and gives errorCode 500.
            Map<String, String> query = query(rawQuery);
            // Method and path must match exactly, so GET /api/login/ge or a trailing slash gets
            // 404.
            switch (route) {
                case "POST /api/login/ge":
                    return login(jsonObject(body));
                case "GET /api/pu/getPackingList":
                    return packingList(query);
                case "GET /api/pu/getPackingListItems":
                    return packingListItems(query);
                case "POST /api/pu/updatePackingListItems":
                    return update(jsonObject(body));
                default:
                    return reply(404, "No such endpoint: " + route);
            }
        } catch (BadRequest e) {
            return reply(400, e.getMessage());
        }
    }

    private JsonObject login(JsonObject request) {
        String username = string(request, "username");
        String password = string(request, "password");
        // The user is looked up before the password is compared, so an unknown name gets 401
        // whatever the password. A missing username is null, and equals(null) is false, so it
        // matches no one.
        User user = data.users.stream().filter(u -> u.username.equals(username)).findFirst().orElse(null);
        if (user == null) {
            return reply(401, "Unknown user");
        }
        if (!user.password.equals(password)) {
            return reply(402, "Wrong password");
        }
        // 16 random bytes give a 32-character lowercase hex token. A new token is made at each
        // login and none is kept, so no later route checks one.
        byte[] token = new byte[16];
        random.nextBytes(token);
        JsonObject info = new JsonObject();
        info.addProperty("nameEn", user.nameEn);
        info.addProperty("nameAr", user.nameAr);
        info.addProperty("apiToken", HexFormat.of().formatHex(token));
        JsonObject reply = reply(200, "OK");
        reply.add("object", info);
        return reply;
    }

    private JsonObject packingList(Map<String, String> query) {
        // Only id filters the papers, and the reply is 200 even when the list is empty, unlike
        // packingListItems.
        long id = number(query, "id");
        JsonArray list = new JsonArray();
        for (Paper paper : data.papers) {
            if (paper.id == id) {
                list.add(GSON.toJsonTree(paper));
            }
        }
        JsonObject reply = reply(200, "OK");
        reply.add("list", list);
        return reply;
    }

    private JsonObject packingListItems(Map<String, String> query) {
        long branch = number(query, "branch");
        long yearCode = number(query, "yearCode");
        long paperId = number(query, "id");
        long containerId = number(query, "containerId");
        // itemCode is text, so it is used as given: "itemCode=" gives an empty string, which
        // matches only an empty code or name.
        String itemCode = query.get("itemCode");
        if (itemCode == null) {
            throw new BadRequest("Missing parameter itemCode");
        }
        JsonArray list = new JsonArray();
        for (Line line : linesById.values()) {
            Item item = itemsByCode.get(line.itemCode);
            // A line belongs to the request only when all four keys match.
            boolean here = line.branch == branch && line.yearCode == yearCode
                    && line.paperId == paperId && line.containerId == containerId;
            // The text may be the item's code or either of its names, matched exactly. For
            // example, an item with code 1001 named Rice is found by either.
            if (here && (itemCode.equals(item.code) || itemCode.equals(item.nameEn) || itemCode.equals(item.nameAr))) {
                JsonObject key = new JsonObject();
                key.addProperty("branch", line.branch);
                key.addProperty("yearCode", line.yearCode);
                key.addProperty("id", line.id);
                key.addProperty("containerId", line.containerId);
                JsonObject entry = new JsonObject();
                entry.add("key", key);
                // Gson leaves out null fields by default, so an item without a unitCode has no
                // such key.
                entry.add("item", GSON.toJsonTree(item));
                list.add(entry);
            }
        }
        // An empty result answers 404 but still carries the empty list.
        JsonObject reply = list.isEmpty()
                ? reply(404, "No item '" + itemCode + "' in container " + containerId
                        + " of paper " + branch + "/" + yearCode + "/" + paperId)
                : reply(200, "OK");
        reply.add("list", list);
        return reply;
    }

    private JsonObject update(JsonObject request) {
        Long branch = number(request, "branch");
        Long yearCode = number(request, "yearCode");
        Long id = number(request, "id");
        Long containerId = number(request, "containerId");
        Long quantity = number(request, "quantity");
        Long damaged = number(request, "damagedQuantity");
        // A missing id finds no line, and so the reply is 404.
        Line line = id == null ? null : linesById.get(id);
        if (line == null || branch == null || yearCode == null || containerId == null
                || line.branch != branch || line.yearCode != yearCode || line.containerId != containerId) {
            return reply(404, "No such packing-list line: " + branch + "/" + yearCode + "/" + id + " container " + containerId);
        }
        // Quantities add to the totals rather than replace them. Two updates of 3 raise counted by
        // 6, and a missing quantity adds 0.
        line.counted += quantity == null ? 0 : quantity;
        line.damaged += damaged == null ? 0 : damaged;
        return reply(200, "OK");
    }

    private static JsonObject reply(int code, String message) {
        JsonObject header = new JsonObject();
        header.addProperty("errorCode", code);
        header.addProperty("errorMessage", message);
        JsonObject reply = new JsonObject();
        reply.add("header", header);
        return reply;
    }

    private static JsonObject jsonObject(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                return json.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            // answered below
        }
        // A body that does not parse, or that parses to something other than an object, such as an
        // array, ends here as a 400.
        throw new BadRequest("Body is not a valid JSON object");
    }

    /** A JSON field as text; null if absent or null. */
    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (!value.isJsonPrimitive()) {
            throw new BadRequest("Field " + name + " must be a string");
        }
        // Any primitive is accepted and read as text, so the number 456 comes back as "456".
        return value.getAsString();
    }

    /** A JSON field as a whole number; null if absent or null. */
    private static Long number(JsonObject json, String name) {
        JsonElement value = json.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        try {
            // A whole-valued decimal such as 12.0 gives 12, and a numeric string such as "12" also
            // passes. 12.5, values outside long's range, and objects or arrays become 400.
            return value.getAsJsonPrimitive().getAsBigDecimal().longValueExact();
        } catch (RuntimeException e) {
            throw new BadRequest("Field " + name + " must be a whole number");
        }
    }

    /** A required query parameter as a whole number. */
    private static long number(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null) {
            throw new BadRequest("Missing parameter " + name);
        }
        try {
            // Spaces around the number are trimmed, so "%2012" decodes to " 12" and reads as 12.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest("Parameter " + name + " must be a whole number");
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                // A pair without = gets an empty value, a repeated name keeps its last value, and
                // URLDecoder turns + into a space.
                query.put(URLDecoder.decode(name, UTF_8), URLDecoder.decode(value, UTF_8));
            }
        }
        return query;
    }

    /** Args: [port, default 8081] [data file, default stubs/server/stocking-data.json]; serves until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        Path dataFile = Path.of(args.length > 1 ? args[1] : "stubs/server/stocking-data.json");
        StockingServer server = start(port, dataFile);
        System.out.println("listening on http://127.0.0.1:" + server.port());
    }
}
