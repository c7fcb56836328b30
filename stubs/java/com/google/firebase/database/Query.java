/* Stand-in for Firebase Realtime Database's Query, read from the in-process tree of FirebaseDatabase. */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    private final String orderBy;
    private final String equalTo;

    Query(FirebaseDatabase db, List<String> path, String orderBy, String equalTo) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String key) {
        return new Query(db, path, key, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(db, path, orderBy, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(this, listener, true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unlisten(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.listen(this, listener, false);
    }

    /** The value at the path, keeping only the children whose orderBy child equals equalTo. */
    JsonElement value() {
        JsonElement value = db.get(path);
        if (orderBy == null || equalTo == null || value == null || !value.isJsonObject()) return value;
        JsonObject kept = new JsonObject();
        for (Map.Entry<String, JsonElement> c : value.getAsJsonObject().entrySet()) {
            JsonElement v = c.getValue().isJsonObject() ? c.getValue().getAsJsonObject().get(orderBy) : null;
            // Numbers and booleans match by their text here, so 5 equals "5"; Firebase matches a
            // String equalTo only against string values.
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(equalTo)) kept.add(c.getKey(), c.getValue());
        }
        return kept.size() == 0 ? null : kept;
    }
}
