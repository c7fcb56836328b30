/*
 * Stand-in for Firebase Realtime Database (firebase-database is not served here): one JSON tree
 * kept in the process. Values are written as Gson trees (dates as epoch millis, lists as children
 * "0", "1", ...), and value listeners get a fresh snapshot on the main thread after each change.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    /**
     * Gson maps every non-transient field, private ones too, and ignores getters; Firebase maps
     * public fields and getters or setters, so a class can be written and read differently here.
     */
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (d, t, c) -> new JsonPrimitive(d.getTime()))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (j, t, c) -> new Date(j.getAsLong()))
            .create();
    private static FirebaseDatabase instance;

    private final JsonObject holder = new JsonObject();
    private final List<Registration> live = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long lastPush;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /** Test hook: drops the tree and its listeners, so a test starts from an empty database. */
    public static synchronized void reset() {
        instance = null;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.split(path));
    }

    /** Unique keys that sort in the order they were made. */
    synchronized String pushKey() {
        // Keys here are a dash and sixteen hex digits of milliseconds times 1000, bumped by one
        // when two fall together; Firebase push IDs are twenty characters, a time part followed by
        // random ones.
        lastPush = Math.max(System.currentTimeMillis() * 1000, lastPush + 1);
        return String.format(Locale.US, "-%016x", lastPush);
    }

    synchronized void set(List<String> path, Object value) {
        JsonObject node = holder;
        String last = "/";
        for (String key : path) {
            JsonElement next = node.get(last);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                node.add(last, next);
            }
            node = next.getAsJsonObject();
            last = key;
        }
        JsonElement tree = value == null ? null : toFirebase(GSON.toJsonTree(value));
        if (tree == null || tree.isJsonNull()) node.remove(last);
        else node.add(last, tree);
        for (Registration r : live) {
            if (related(r.query.path, path)) deliver(r, false);
        }
    }

    /** The value at the path, a copy, or null. */
    synchronized JsonElement get(List<String> path) {
        JsonElement node = holder.get("/");
        for (String key : path) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node == null ? null : node.deepCopy();
    }

    synchronized void listen(Query query, ValueEventListener listener, boolean keep) {
        Registration r = new Registration(query, listener);
        if (keep) live.add(r);
        deliver(r, true);
    }

    synchronized void unlisten(ValueEventListener listener) {
        live.removeIf(r -> r.listener == listener);
    }

    private void deliver(Registration r, boolean first) {
        JsonElement value = r.query.value();
        if (!first && Objects.equals(value, r.last)) return;
        r.last = value;
        DataSnapshot snapshot = new DataSnapshot(value);
        main.post(() -> r.listener.onDataChange(snapshot));
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    /** Lists become children keyed "0", "1", ... as Firebase stores them. */
    private static JsonElement toFirebase(JsonElement e) {
        if (e.isJsonArray()) {
            JsonObject o = new JsonObject();
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (!a.get(i).isJsonNull()) o.add(String.valueOf(i), toFirebase(a.get(i)));
            }
            return o;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                if (!c.getValue().isJsonNull()) o.add(c.getKey(), toFirebase(c.getValue()));
            }
            return o;
        }
        return e;
    }

    private static class Registration {
        final Query query;
        final ValueEventListener listener;
        JsonElement last;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
