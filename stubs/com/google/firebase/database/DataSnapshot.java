package com.google.firebase.database;

import com.google.firebase.FirebaseStandIn;
import com.google.gson.JsonElement;

/**
 * Stand-in for Firebase Realtime Database's DataSnapshot (Firebase is not served here): the JSON
 * at a path when it was read.
 */
public class DataSnapshot {

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The value as an object of the class, or null when nothing is stored at the path. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : FirebaseStandIn.GSON.fromJson(value, valueType);
    }
}
