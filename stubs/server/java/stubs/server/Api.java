// Part of the stand-in company server (see StandInServer): the REST endpoints of SecurityManagerApi
// and BitrixApi over the in-memory store, with the server-side effects the app relies on.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

final class Api extends HttpServlet {
    /** v1 paths under /api/v1/{slug}/ → collection. */
    private static final Map<String, String> V1 = new HashMap<>();
    static {
        String[] pairs = {"renter", "renters", "guarded_object_card", "object_cards", "pass/car/type", "pass_types",
                "pass/car/zones", "car_zones", "pass/parking_place", "parking_places", "pass/car", "car_passes",
                "pass/car/workflow/get_log_list", "car_workflow_logs", "pass/work/workflow/get_log_list", "work_workflow_logs",
                "pass/work", "work_passes", "pass/people", "people_passes", "pass/car_register", "car_registers",
                "pass/visitor/arrivals", "visitor_arrivals", "pass/arrivals", "arrival_registers",
                "rounds/round_templates", "round_templates", "rounds/round_treks", "round_treks",
                "rounds/checkpoints", "checkpoints", "rounds/round_results", "round_results",
                "rounds/checkpoint_results", "checkpoint_results", "events/event_types", "event_types",
                "events/events", "events", "alcotest", "alcotests", "devices/geotrack", "geotracks"};
        for (int i = 0; i < pairs.length; i += 2) V1.put(pairs[i], pairs[i + 1]);
    }
    private static final String WEBHOOK = "/rest/1/YOUR_WEBHOOK_TOKEN/";
    private static final String[] DATES = {"dd.MM.yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "EEE MMM dd HH:mm:ss zzz yyyy", "dd.MM.yyyy", "yyyy-MM-dd"};

    private final StandInServer s;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    Api(StandInServer s) {
        this.s = s;
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    @Override
    protected void service(HttpServletRequest rq, HttpServletResponse rs) throws IOException {
        String path = rq.getPathInfo() == null ? "" : rq.getPathInfo();
        if (rq.getMethod().equals("GET") && path.startsWith("/upload/images/")) {
            byte[] photo;
            synchronized (s.data) {
                photo = s.photos.get(path.substring(path.lastIndexOf('/') + 1));
            }
            if (photo != null) {
                rs.setContentType("image/jpeg");
                rs.getOutputStream().write(photo);
                return;
            }
        }
        JsonElement out;
        try {
            synchronized (s.data) {
                out = route(rq);
            }
        } catch (Fail f) {
            // Errors leave in this code-and-message shape on every path, including /rest/, where
            // Bitrix24 reports failures as an error field with an error description.
            rs.setStatus(f.code);
            JsonObject error = new JsonObject();
            error.addProperty("code", f.code);
            error.addProperty("message", f.getMessage());
            out = error;
        } catch (RuntimeException e) {
            rs.setStatus(400);
            out = new JsonPrimitive(String.valueOf(e.getMessage()));
        }
        rs.setContentType("application/json; charset=utf-8");
        rs.getWriter().write(gson.toJson(out));
    }

    private JsonElement route(HttpServletRequest rq) throws IOException {
        String method = rq.getMethod(), path = rq.getPathInfo() == null ? "" : rq.getPathInfo();
        if (path.startsWith("/rest/")) return bitrix(path, rq);
        if (path.equals("/api/login_check")) {
            JsonObject user = user(rq.getParameter("_username"));
            if (user == null || !string(user, "password").equals(rq.getParameter("_password"))) {
                throw new Fail(401, "Invalid credentials.");
            }
            return token(user.get("username").getAsString(), "refresh-" + UUID.randomUUID());
        }
        if (path.equals("/api/token/refresh")) {
            String refresh = rq.getParameter("refresh_token"), username = s.refreshTokens.get(refresh);
            if (username == null) throw new Fail(401, "Invalid refresh token");
            return token(username, refresh);
        }
        String auth = rq.getHeader("Authorization");
        String username = auth != null && auth.startsWith("Bearer ") ? s.tokens.get(auth.substring(7)) : null;
        if (!path.startsWith("/api/")) throw new Fail(404, "Not Found");
        if (username == null) throw new Fail(401, auth == null ? "JWT Token not found" : "Invalid JWT Token");
        JsonObject me = user(username);
        String[] seg = path.substring(5).replaceAll("/+$", "").split("/");
        if (seg[0].equals("v2") && seg.length > 1 && s.data.containsKey(seg[1].replace(".json", ""))) {
            if (seg.length == 2) return list(seg[1].replace(".json", ""), null, rq);
            if (seg.length == 3) return one(method, seg[1], Long.parseLong(seg[2]), null, rq);
        }
        if (!seg[0].equals("v1") || seg.length < 2) throw new Fail(404, "Not Found");
        if (seg.length == 2 && seg[1].equals("guarded_objects")) return list("guarded_objects", null, rq);
        if (seg.length == 2 && seg[1].equals("users")) return view("users", me);
        if (seg.length == 3 && seg[1].equals("biometrics") && seg[2].equals("face") && method.equals("POST")) return face(body(rq));
        JsonObject object = null;
        for (JsonElement o : s.collection("guarded_objects")) {
            if (seg[1].equals(o.getAsJsonObject().get("slug").getAsString())) object = o.getAsJsonObject();
        }
        if (object == null) throw new Fail(404, "Unknown guarded object " + seg[1]);
        String iri = StandInServer.IRI + object.get("id").getAsLong();
        if (seg.length == 5 && seg[2].equals("renter") && seg[4].equals("users")) {
            JsonArray users = new JsonArray();
            for (JsonElement u : s.collection("users")) {
                if (seg[3].equals(string(u.getAsJsonObject(), "renter"))) users.add(view("users", u.getAsJsonObject()));
            }
            return users;
        }
        boolean withId = seg[seg.length - 1].matches("\\d+");
        String collection = V1.get(String.join("/", Arrays.copyOfRange(seg, 2, withId ? seg.length - 1 : seg.length)));
        if (collection == null) throw new Fail(404, "Not Found");
        if (withId) return one(method, collection, Long.parseLong(seg[seg.length - 1]), iri, rq);
        if (method.equals("POST")) return create(collection, body(rq), iri, me);
        JsonArray items = list(collection, iri, rq);
        if (!collection.equals("object_cards")) return items;
        if (items.size() == 0) throw new Fail(404, "Not Found");
        return items.get(0);
    }

    private JsonObject user(String username) {
        for (JsonElement u : s.collection("users")) {
            if (u.getAsJsonObject().has("username") && u.getAsJsonObject().get("username").getAsString().equals(username)) return u.getAsJsonObject();
        }
        return null;
    }

    private JsonObject token(String username, String refresh) {
        String token = "token-" + UUID.randomUUID();
        s.tokens.put(token, username);
        s.refreshTokens.put(refresh, username);
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        t.addProperty("refresh_token", refresh);
        return t;
    }

    private JsonObject body(HttpServletRequest rq) throws IOException {
        JsonElement e = new JsonParser().parse(rq.getReader());
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private JsonElement one(String method, String collection, long id, String iri, HttpServletRequest rq) throws IOException {
        JsonObject item = s.find(collection, id);
        if (item == null || iri != null && !iri.equals(string(item, "guardedObject"))) throw new Fail(404, "Not Found");
        if (method.equals("GET")) return view(collection, item);
        if (!method.equals("PATCH")) throw new Fail(405, "Method Not Allowed");
        for (Map.Entry<String, JsonElement> e : body(rq).entrySet()) {
            if (!e.getKey().equals("id")) item.add(e.getKey(), e.getValue());
        }
        if (collection.equals("round_results")) item.addProperty("status", status(item));
        if (collection.equals("checkpoints") && !none(item, "base64image")) item.addProperty("image", photo("checkpoint_" + id + ".jpg", item.get("base64image")));
        if (collection.equals("arrival_registers")) {
            if (none(item, "departureTimestamp")) item.addProperty("departureTimestamp", now());
            if (!none(item, "departureBase64image")) item.addProperty("departurePhotoName", photo("departure_" + id + ".jpg", item.get("departureBase64image")));
            s.push("car_depart", item);
        }
        if (collection.equals("car_passes") && iri != null) return new JsonPrimitive("ok");
        return view(collection, item);
    }

    private JsonElement create(String collection, JsonObject b, String iri, JsonObject me) {
        long id = s.nextId(collection);
        b.addProperty("id", id);
        b.addProperty("guardedObject", iri);
        switch (collection) {
            case "arrival_registers":
                arrive(b, iri);
                break;
            case "visitor_arrivals":
                JsonObject visitor = null;
                for (JsonElement p : s.collection("people_passes")) {
                    if (!iri.equals(string(p.getAsJsonObject(), "guardedObject")) || none(p.getAsJsonObject(), "visitors")) continue;
                    for (JsonElement v : p.getAsJsonObject().getAsJsonArray("visitors")) {
                        if (string(v.getAsJsonObject(), "id").equals(string(b, "visitor"))) visitor = v.getAsJsonObject();
                    }
                }
                if (visitor == null) throw new Fail(404, "Unknown visitor " + string(b, "visitor"));
                visitor.addProperty("arrivals_count", (none(visitor, "arrivals_count") ? 0 : visitor.get("arrivals_count").getAsInt()) + 1);
                b.add("visitor", visitor.deepCopy());
                b.addProperty("arriveTimestamp", now());
                break;
            case "round_results":
                b.addProperty("status", status(b));
                break;
            case "checkpoints":
                if (!none(b, "base64image")) b.addProperty("image", photo("checkpoint_" + id + ".jpg", b.get("base64image")));
                break;
            case "events":
                if (none(b, "addedAt")) b.addProperty("addedAt", now());
                if (!none(b, "images")) {
                    JsonArray names = new JsonArray();
                    for (int i = 1; i <= b.getAsJsonArray("images").size(); i++) names.add(photo("event_" + id + "_" + i + ".jpg", b.getAsJsonArray("images").get(i - 1)));
                    b.add("base64images", b.get("images"));
                    b.add("images", names);
                }
                if (none(b, "userAdd")) b.addProperty("userAdd", string(me, "fullName"));
                if (none(b, "userAddPosition")) b.addProperty("userAddPosition", string(me.getAsJsonObject("position"), "title"));
                for (JsonElement t : s.collection("event_types")) {
                    JsonObject type = t.getAsJsonObject();
                    if (!iri.equals(string(type, "guardedObject")) || !string(type, "id").equals(string(b, "eventType"))
                            && !string(type, "title").equals(string(b, "eventType"))) continue;
                    b.add("eventType", type.get("title"));
                    if (none(b, "eventTypeHelp")) b.add("eventTypeHelp", type.get("title"));
                    if (none(b, "eventTypeColor")) b.add("eventTypeColor", type.get("color"));
                }
                break;
            case "alcotests":
                if (none(b, "timestamp")) b.addProperty("timestamp", now());
                if (none(b, "user")) b.addProperty("user", string(me, "fullName"));
                if (!none(b, "image")) b.add("base64image", b.get("image"));
                if (!none(b, "base64image")) b.addProperty("image", photo("alcotest_" + id + ".jpg", b.get("base64image")));
                break;
            default:
        }
        s.collection(collection).add(b);
        if (collection.equals("arrival_registers")) s.push("car_arrive", b);
        if (collection.equals("visitor_arrivals")) s.push("people_arrive", b);
        return view(collection, b);
    }

    /** A car arrives: 409 when that number is on the object already, 418 when its paid type is unpaid. */
    private void arrive(JsonObject b, String iri) {
        String number = string(b, "carNumber").replace(" ", "").toUpperCase();
        for (JsonElement e : s.collection("arrival_registers")) {
            JsonObject a = e.getAsJsonObject();
            if (iri.equals(string(a, "guardedObject")) && none(a, "departureTimestamp")
                    && number.equals(string(a, "carNumber").replace(" ", "").toUpperCase())) {
                throw new Fail(409, "Автомобиль уже на территории");
            }
        }
        JsonObject pass = none(b, "pass") ? null : s.find("car_passes", b.get("pass").getAsLong());
        JsonObject carPass = new JsonObject();
        JsonElement type = pass != null ? pass.get("type") : none(b, "passTypeId") ? null : s.find("pass_types", b.get("passTypeId").getAsLong());
        if (pass != null) {
            if (type != null && type.isJsonObject() && bool(type.getAsJsonObject(), "paid", false) && !bool(pass, "paid", false)) {
                throw new Fail(418, "Заявка не оплачена");
            }
            for (String key : new String[]{"id", "number", "model", "renter"}) carPass.add(key, StandInServer.copy(pass.get(key)));
            pass.addProperty("arrivalsCount", (none(pass, "arrivalsCount") ? 0 : pass.get("arrivalsCount").getAsInt()) + 1);
        } else if (!none(b, "renterId")) {
            carPass.add("renter", StandInServer.copy(s.find("renters", b.get("renterId").getAsLong())));
        }
        carPass.add("type", StandInServer.copy(type));
        b.add("carPass", carPass);
        if (type != null && type.isJsonObject()) b.add("type", type.getAsJsonObject().get("title"));
        if (!none(b, "carZone") && b.get("carZone").isJsonPrimitive()) b.add("carZone", StandInServer.copy(s.find("car_zones", b.get("carZone").getAsLong())));
        if (!none(b, "carCategory") && b.get("carCategory").isJsonPrimitive()) b.add("carCategory", StandInServer.copy(s.find("car_categories", b.get("carCategory").getAsLong())));
        b.addProperty("arriveTimestamp", now());
        if (!none(b, "arriveBase64image")) b.addProperty("arrivePhotoName", photo("arrival_" + string(b, "id") + ".jpg", b.get("arriveBase64image")));
        if (none(b, "arriveRecognition")) b.addProperty("arriveRecognition", false);
        if (none(b, "departureRecognition")) b.addProperty("departureRecognition", false);
    }

    /** "in_process" while unfinished, then "finish_success" when each of its checkpoint results was passed. */
    private String status(JsonObject round) {
        if (none(round, "dateFinish")) return "in_process";
        for (JsonElement e : s.collection("checkpoint_results")) {
            JsonObject r = e.getAsJsonObject();
            if (string(r, "roundResult").equals(string(round, "id")) && none(r, "passingTime")) return "finish_error";
        }
        return "finish_success";
    }

    private JsonElement face(JsonObject b) {
        JsonObject bio = none(b, "bio") ? null : s.find("bios", b.get("bio").getAsLong());
        if (bio == null) throw new Fail(404, "Unknown bio");
        long id = s.nextId("faces");
        b.addProperty("id", id);
        s.collection("faces").add(b);
        if (none(bio, "faces")) bio.add("faces", new JsonArray());
        bio.getAsJsonArray("faces").add(photo("bio_" + bio.get("id").getAsLong() + "_" + id + ".jpg", b.get("image")));
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        return out;
    }

    /** Keeps the posted base64 photo under the name the server gives it (served at /upload/images/<folder>/<name>). */
    private String photo(String name, JsonElement base64) {
        if (base64 != null && !base64.isJsonNull()) s.photos.put(name, Base64.getMimeDecoder().decode(base64.getAsString()));
        return name;
    }

    private JsonElement bitrix(String path, HttpServletRequest rq) throws IOException {
        if (!path.startsWith(WEBHOOK)) throw new Fail(401, "Invalid webhook");
        JsonObject record = new JsonObject();
        // Bitrix24 accepts each method name with or without the .json suffix; here this method
        // answers only with it, and the next one only without it.
        if (path.equals(WEBHOOK + "disk.folder.uploadFile.json")) {
            // No target folder is checked and a repeated NAME is accepted, whereas Bitrix24 needs
            // an existing folder id; its reply also carries more file fields than ID and NAME.
            JsonObject b = body(rq), file = new JsonObject(), out = new JsonObject();
            long id = s.nextId("bitrix_files");
            record.addProperty("id", id);
            record.add("body", b);
            s.collection("bitrix_files").add(record);
            file.addProperty("ID", id);
            file.addProperty("NAME", b.has("data") ? string(b.getAsJsonObject("data"), "NAME") : "");
            out.add("result", file);
            return out;
        }
        if (path.equals(WEBHOOK + "lists.element.add")) {
            JsonObject fields = new JsonObject();
            // Only the first value of each parameter is kept and none is required, whereas
            // Bitrix24 needs the list and element identifiers.
            for (Map.Entry<String, String[]> f : rq.getParameterMap().entrySet()) fields.addProperty(f.getKey(), f.getValue()[0]);
            long id = s.nextId("bitrix_elements");
            record.addProperty("id", id);
            record.add("fields", fields);
            s.collection("bitrix_elements").add(record);
            // Bitrix24 wraps every reply in a result field, but this answer is the bare element
            // id, unlike the upload reply above.
            return new JsonPrimitive(id);
        }
        throw new Fail(404, "Method not found");
    }

    /** The items of a collection that belong to the object (iri) and pass the request's filters, in its order. */
    private JsonArray list(String collection, String iri, HttpServletRequest rq) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.collection(collection)) {
            JsonObject item = e.getAsJsonObject();
            if ((iri == null || iri.equals(string(item, "guardedObject"))) && matches(collection, item, rq.getParameterMap())) found.add(item);
        }
        for (Map.Entry<String, String[]> p : rq.getParameterMap().entrySet()) {
            if (!p.getKey().startsWith("order[")) continue;
            String key = p.getKey().substring(6, p.getKey().length() - 1);
            int sign = p.getValue()[0].equalsIgnoreCase("desc") ? -1 : 1;
            if (sign < 0) Collections.reverse(found);
            found.sort((x, y) -> sign * compare(string(x, key), string(y, key)));
        }
        JsonArray out = new JsonArray();
        for (JsonObject item : found) out.add(view(collection, item));
        return out;
    }

    private boolean matches(String collection, JsonObject item, Map<String, String[]> params) {
        for (Map.Entry<String, String[]> p : params.entrySet()) {
            String key = p.getKey(), value = p.getValue()[0];
            int bracket = key.indexOf('[');
            String field = bracket < 0 ? key : key.substring(0, bracket);
            Date asked = date(value), have;
            if (key.equals("groups[]") || key.equals("pagination") || key.startsWith("order[") || key.startsWith("carPass[")) continue;
            if (key.equals("templateId")) field = "roundTemplate";
            if (key.equals("date") || key.equals("dateBegin") || key.equals("dateFinish")) {
                have = date(string(item, collection.equals("events") ? "addedAt" : collection.equals("alcotests") ? "timestamp" : "dateBegin"));
                if (asked == null || have == null) continue;
                long day = StandInServer.day(have).getTime(), askedDay = StandInServer.day(asked).getTime();
                if (key.equals("date") ? day != askedDay : key.equals("dateBegin") ? day < askedDay : day > askedDay) return false;
            } else if (key.endsWith("[exists]")) {
                if (none(item, field) == Boolean.parseBoolean(value)) return false;
            } else if (key.endsWith("[after]") || key.endsWith("[after_or_null]")) {
                have = date(string(item, field));
                if (asked != null && (have == null ? key.endsWith("[after]") : have.before(asked))) return false;
            } else if (none(item, field) || item.get(field).isJsonPrimitive() && item.get(field).getAsJsonPrimitive().isBoolean()) {
                if (value.matches("true|false|1|0") && bool(item, field, field.equals("active")) != (value.equals("true") || value.equals("1"))) return false;
            } else if (!string(item, field).equals(value)) {
                return false;
            }
        }
        return true;
    }

    /** What the app gets for an item: users without password, rounds with their template and checkpoint results. */
    private JsonObject view(String collection, JsonObject item) {
        if (collection.equals("users")) {
            JsonObject user = item.deepCopy();
            user.remove("password");
            return user;
        }
        if (!collection.equals("round_results")) return item;
        JsonObject round = item.deepCopy();
        if (none(round, "roundTemplateObject") && !none(round, "roundTemplate")) {
            round.add("roundTemplateObject", StandInServer.copy(s.find("round_templates", round.get("roundTemplate").getAsLong())));
        }
        JsonArray results = new JsonArray();
        for (JsonElement e : s.collection("checkpoint_results")) {
            if (!string(e.getAsJsonObject(), "roundResult").equals(string(round, "id"))) continue;
            JsonObject r = e.getAsJsonObject().deepCopy();
            if (none(r, "checkpointObject") && !none(r, "checkpoint")) r.add("checkpointObject", StandInServer.copy(s.find("checkpoints", r.get("checkpoint").getAsLong())));
            results.add(r);
        }
        if (results.size() > 0 || none(round, "checkpointResults")) round.add("checkpointResults", results);
        return round;
    }

    private static boolean none(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull();
    }

    private static String string(JsonObject o, String key) {
        return none(o, key) ? "" : o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : o.get(key).toString();
    }

    private static boolean bool(JsonObject o, String key, boolean otherwise) {
        return none(o, key) ? otherwise : o.get(key).getAsBoolean();
    }

    private static Date date(String s) {
        for (String pattern : DATES) {
            ParsePosition at = new ParsePosition(0);
            Date d = new SimpleDateFormat(pattern, Locale.US).parse(s, at);
            if (d != null && at.getIndex() == s.length()) return d;
        }
        return null;
    }

    private static int compare(String x, String y) {
        Date a = date(x), b = date(y);
        return a != null && b != null ? a.compareTo(b) : x.compareTo(y);
    }

    private static String now() {
        return StandInServer.format(new Date());
    }
}
