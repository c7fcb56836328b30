// Stand-in for the company server that the app talks to (the REST API of SecurityManagerApi, the
// Bitrix webhook of BitrixApi, the socket.io push and the image storage), which cannot be had here.
// Jetty on 127.0.0.1 serves an in-memory store seeded from seed.json (Api.java), the posted photos
// and socket.io v2 on the same port.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.JettyWebSocketHandler;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.thread.QueuedThreadPool;
import org.eclipse.jetty.websocket.servlet.WebSocketServlet;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;
import org.json.JSONObject;

public final class StandInServer {
    static final String IRI = "/api/v2/guarded_objects/";
    private static final Pattern RELATIVE = Pattern.compile("@(now|today)(?:([+-]\\d+)([mhd]))?(?: (\\d\\d):(\\d\\d))?");

    /** Collections by name; every access, the servlet's included, holds this map's lock. */
    final Map<String, JsonArray> data = new LinkedHashMap<>();
    /** Access and refresh tokens → username. */
    final Map<String, String> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    /** Posted photos by the name the server gave them. */
    final Map<String, byte[]> photos = new HashMap<>();
    private final EngineIoServer engineIo = new EngineIoServer();
    private final SocketIoNamespace io = new SocketIoServer(engineIo).namespace("/");
    private Server jetty;
    private int port;

    public static StandInServer start(int port) throws Exception {
        StandInServer server = new StandInServer();
        server.reset();
        server.listen(port);
        return server;
    }

    private void listen(int wanted) throws Exception {
        if (System.getProperty("org.eclipse.jetty.LEVEL") == null) System.setProperty("org.eclipse.jetty.LEVEL", "WARN");
        System.setProperty("org.eclipse.jetty.util.log.announce", "false");
        QueuedThreadPool threads = new QueuedThreadPool();
        threads.setDaemon(true);
        jetty = new Server(threads);
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost("127.0.0.1");
        connector.setPort(wanted);
        jetty.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new Api(this)), "/*");
        ServletHolder socketIo = new ServletHolder(new WebSocketServlet() {
            @Override
            public void configure(WebSocketServletFactory factory) {
                factory.setCreator((request, response) -> new JettyWebSocketHandler(engineIo));
            }

            @Override
            protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
                engineIo.handleRequest(request, response);
            }

            @Override
            protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
                engineIo.handleRequest(request, response);
            }
        });
        socketIo.setAsyncSupported(true);
        context.addServlet(socketIo, "/socket.io/*");
        jetty.setHandler(context);
        jetty.start();
        port = connector.getLocalPort();
    }

    public int getPort() {
        return port;
    }

    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    public void stop() throws Exception {
        jetty.stop();
    }

    /** The live store: collection name → items (see seed.json). Lock it while reading. */
    public Map<String, JsonArray> store() {
        return data;
    }

    /** Makes every access token handed out so far invalid; refresh tokens stay valid. */
    public void expireTokens() {
        synchronized (data) {
            tokens.clear();
        }
    }

    /** Seeds the store anew from seed.json (system property stubs.server.seed names another file). */
    public void reset() throws IOException {
        String path = System.getProperty("stubs.server.seed");
        InputStream in = path != null ? new FileInputStream(path) : StandInServer.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream("stubs/server/seed.json");
        JsonObject seed;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        }
        synchronized (data) {
            data.clear();
            photos.clear();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getKey().equals("guarded_objects")) {
                    for (JsonElement o : e.getValue().getAsJsonArray()) {
                        JsonObject object = o.getAsJsonObject();
                        JsonObject own = (JsonObject) object.remove("data");
                        collection("guarded_objects").add(object);
                        if (own == null) continue;
                        for (Map.Entry<String, JsonElement> c : own.entrySet()) {
                            for (JsonElement item : c.getValue().getAsJsonArray()) {
                                item.getAsJsonObject().addProperty("guardedObject", IRI + object.get("id").getAsLong());
                                collection(c.getKey()).add(item);
                            }
                        }
                    }
                } else {
                    collection(e.getKey()).addAll(e.getValue().getAsJsonArray());
                }
            }
            for (JsonArray items : data.values()) {
                for (int i = 0; i < items.size(); i++) items.set(i, resolve(items.get(i)));
            }
        }
    }

    /** Seed shorthands: "#collection/id" is a copy of that item, "@now-90m" / "@today+1d 10:00" a date. */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) entry.setValue(resolve(entry.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = RELATIVE.matcher(s);
            if (s.matches("#[a-z_]+/\\d+")) {
                String[] ref = s.substring(1).split("/");
                return resolve(copy(find(ref[0], Long.parseLong(ref[1]))));
            } else if (m.matches()) {
                Calendar c = Calendar.getInstance();
                if (m.group(1).equals("today")) c.setTime(day(c.getTime()));
                if (m.group(2) != null) {
                    int unit = m.group(3).equals("m") ? Calendar.MINUTE : m.group(3).equals("h") ? Calendar.HOUR_OF_DAY : Calendar.DAY_OF_MONTH;
                    c.add(unit, Integer.parseInt(m.group(2)));
                }
                if (m.group(4) != null) {
                    c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(4)));
                    c.set(Calendar.MINUTE, Integer.parseInt(m.group(5)));
                    c.set(Calendar.SECOND, 0);
                }
                return new JsonPrimitive(format(c.getTime()));
            }
        }
        return e;
    }

    /** A copy of an item for embedding in another one, without its guardedObject. */
    static JsonElement copy(JsonElement e) {
        if (e == null || !e.isJsonObject()) return e;
        JsonObject c = e.getAsJsonObject().deepCopy();
        c.remove("guardedObject");
        return c;
    }

    static Date day(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    static String format(Date d) {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(d);
    }

    JsonArray collection(String name) {
        return data.computeIfAbsent(name, k -> new JsonArray());
    }

    JsonObject find(String collection, long id) {
        for (JsonElement e : collection(collection)) {
            JsonElement itemId = e.getAsJsonObject().get("id");
            if (itemId != null && itemId.isJsonPrimitive() && itemId.getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    long nextId(String collection) {
        long max = 0;
        for (JsonElement e : collection(collection)) {
            JsonElement id = e.getAsJsonObject().get("id");
            if (id != null && id.isJsonPrimitive()) max = Math.max(max, id.getAsLong());
        }
        return max + 1;
    }

    /** Adds an item (id assigned when absent, first guarded object when none is named) and pushes its *_add event. */
    public JsonObject add(String collection, JsonObject item) {
        synchronized (data) {
            if (!item.has("id")) item.addProperty("id", nextId(collection));
            if (!item.has("guardedObject")) item.addProperty("guardedObject", IRI + collection("guarded_objects").get(0).getAsJsonObject().get("id").getAsLong());
            collection(collection).add(item);
            push(collection, "add", item);
            return item;
        }
    }

    /** Removes an item and pushes its *_delete event. */
    public boolean remove(String collection, long id) {
        synchronized (data) {
            JsonObject item = find(collection, id);
            if (item == null) return false;
            collection(collection).remove(item);
            push(collection, "delete", item);
            return true;
        }
    }

    private void push(String collection, String change, JsonObject item) {
        String prefix = collection.equals("car_passes") ? "car_pass_" : collection.equals("people_passes") ? "people_"
                : collection.equals("work_passes") ? "work_pass_" : null;
        if (prefix != null) push(prefix + change, item);
    }

    /** Emits a socket.io event with {"guardedObject": <slug of the item's object>, "id": <item id>}. */
    public void push(String event, JsonObject item) {
        String iri = item.get("guardedObject").getAsString();
        Map<String, Object> payload = new HashMap<>();
        payload.put("guardedObject", find("guarded_objects", Long.parseLong(iri.substring(IRI.length()))).get("slug").getAsString());
        payload.put("id", item.get("id").getAsLong());
        io.broadcast(null, event, new JSONObject(payload));
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        server.jetty.join();
    }
}
