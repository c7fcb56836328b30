/*
 * Stand-in for Firebase Realtime Database's DataSnapshot: a copy of one node of the in-process tree.
 * Children come in Firebase's key order (integer keys first); getValue maps the node onto a class
 * with Gson, turning children "0", "1", ... back into lists.
 */
package com.google.firebase.database;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final String INT_KEY = "0|-?[1-9][0-9]{0,8}";
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        boolean ia = a.matches(INT_KEY), ib = b.matches(INT_KEY);
        if (ia && ib) return Long.compare(Long.parseLong(a), Long.parseLong(b));
        if (ia != ib) return ia ? -1 : 1;
        return a.compareTo(b);
    };

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value == null || !value.isJsonObject()) return children;
        List<String> keys = new ArrayList<>(value.getAsJsonObject().keySet());
        Collections.sort(keys, KEY_ORDER);
        for (String k : keys) children.add(new DataSnapshot(value.getAsJsonObject().get(k)));
        return children;
    }

    public DataSnapshot child(String path) {
        JsonElement node = value;
        for (String k : DatabaseReference.split(path)) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(k) : null;
        }
        return new DataSnapshot(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : FirebaseDatabase.GSON.fromJson(toLists(value), valueType);
    }

    private static JsonElement toLists(JsonElement e) {
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        boolean list = o.size() > 0;
        // Only gap-free keys 0 to n-1 become a list here; Firebase also makes one when over half
        // the slots up to the largest integer key are set, filling gaps with null.
        for (int i = 0; list && i < o.size(); i++) list = o.has(String.valueOf(i));
        if (list) {
            JsonArray a = new JsonArray();
            for (int i = 0; i < o.size(); i++) a.add(toLists(o.get(String.valueOf(i))));
            return a;
        }
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> c : o.entrySet()) copy.add(c.getKey(), toLists(c.getValue()));
        return copy;
    }
}
