/*
 * Rewrites the whole database.json on each write and returns tasks already complete.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseStandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Firebase Realtime Database's DatabaseReference (Firebase is not served here): a
 * path in the JSON tree of database.json. Value listeners are called when added and after every
 * later write at, above or under their path, until they are removed.
 */
public class DatabaseReference {

    private static final String TREE = "database.json";
    private static final Map<ValueEventListener, DatabaseReference> LISTENERS = new LinkedHashMap<>();

    private final String folder = FirebaseStandIn.folder().getAbsolutePath();
    private final String[] keys;

    DatabaseReference(String path) {
        keys = path.replaceAll("^/+|/+$", "").split("/+");
    }

    private String path() {
        return String.join("/", keys);
    }

    /** A child with a new unique key, ordered by the time it was made. */
    public DatabaseReference push() {
        String key = Long.toString(System.currentTimeMillis(), 36) + UUID.randomUUID().toString().substring(0, 8);
        return new DatabaseReference(path() + "/-" + key);
    }

    public Task<Void> setValue(Object value) {
        JsonElement tree = FirebaseStandIn.read(TREE);
        JsonObject root = tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
        JsonObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof JsonObject)) {
                node.add(keys[i], new JsonObject());
            }
            node = node.getAsJsonObject(keys[i]);
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.add(keys[keys.length - 1], FirebaseStandIn.GSON.toJsonTree(value));
        }
        FirebaseStandIn.write(TREE, root);
        // Notifies on every overlapping write, even of an unchanged value, where Firebase raises
        // no event for unchanged data.
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : LISTENERS.entrySet()) {
            String other = entry.getValue().path();
            if (entry.getValue().folder.equals(folder)
                    && ((other + "/").startsWith(path() + "/") || (path() + "/").startsWith(other + "/"))) {
                notifyWhileAdded(entry.getKey(), entry.getValue().snapshot());
            }
        }
        return Tasks.forResult(null);
    }

    private DataSnapshot snapshot() {
        JsonElement node = FirebaseStandIn.read(TREE);
        for (String key : keys) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return new DataSnapshot(node);
    }

    private static void notify(ValueEventListener listener, DataSnapshot snapshot) {
        FirebaseStandIn.post(() -> listener.onDataChange(snapshot));
    }

    private static void notifyWhileAdded(ValueEventListener listener, DataSnapshot snapshot) {
        FirebaseStandIn.post(() -> {
            if (LISTENERS.containsKey(listener)) {
                listener.onDataChange(snapshot);
            }
        });
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        notify(listener, snapshot());
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Keyed by listener alone, so adding one listener at a second path moves it there, unlike
        // Firebase, which keeps it on both.
        LISTENERS.put(listener, this);
        notifyWhileAdded(listener, snapshot());
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        LISTENERS.remove(listener);
    }
}
