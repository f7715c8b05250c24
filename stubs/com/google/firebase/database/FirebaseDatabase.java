package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database (Firebase is not served here): one JSON tree kept in
 * database.json of the stand-in folder (see com.google.firebase.FirebaseStandIn).
 */
public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
