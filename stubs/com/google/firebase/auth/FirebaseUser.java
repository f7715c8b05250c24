package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseStandIn;

/**
 * Stand-in for Firebase Auth's FirebaseUser (Firebase is not served here): one account of
 * accounts.json in the stand-in folder. emailVerified turns true only by an edit of that file,
 * as the verification mail's link would.
 */
public class FirebaseUser {
    String uid;
    String email;
    String password;
    boolean emailVerified;

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> sendEmailVerification() {
        FirebaseStandIn.sendMail(email, "Verify your email",
                "Follow this link to verify your email address: verify?uid=" + uid);
        return Tasks.forResult(null);
    }
}
