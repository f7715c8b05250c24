package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's AuthResult (Firebase is not served here): the result of a sign-in
 * or of a new account.
 */
public interface AuthResult {
}
