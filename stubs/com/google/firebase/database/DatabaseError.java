package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's DatabaseError (Firebase is not served here). The
 * stand-in's JSON tree is local, so it never cancels a listener.
 */
public class DatabaseError {
}
