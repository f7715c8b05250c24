package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseStandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Firebase Auth (Firebase is not served here): accounts in accounts.json of the
 * stand-in folder, the signed-in user's uid in session.json so that it outlives a restart of the
 * app, and the mails it would send in outbox.txt.
 */
public class FirebaseAuth {

    private static final String ACCOUNTS = "accounts.json";
    private static final String SESSION = "session.json";

    public static FirebaseAuth getInstance() {
        // A new object on each call, where Firebase returns one shared default instance.
        return new FirebaseAuth();
    }

    private List<FirebaseUser> accounts() {
        JsonElement json = FirebaseStandIn.read(ACCOUNTS);
        List<FirebaseUser> accounts = FirebaseStandIn.GSON.fromJson(json, new TypeToken<List<FirebaseUser>>() { }.getType());
        return accounts != null ? accounts : new ArrayList<>();
    }

    private FirebaseUser account(String email) {
        for (FirebaseUser user : accounts()) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    public FirebaseUser getCurrentUser() {
        JsonElement uid = FirebaseStandIn.read(SESSION);
        if (uid.isJsonNull()) {
            return null;
        }
        for (FirebaseUser user : accounts()) {
            if (user.uid.equals(uid.getAsString())) {
                return user;
            }
        }
        return null;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = account(email);
        if (user == null || !user.password.equals(password)) {
            return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
        }
        FirebaseStandIn.write(SESSION, new JsonPrimitive(user.uid));
        return Tasks.forResult(new AuthResult() { });
    }

    /**
     * Accepts any password, where Firebase rejects one shorter than six characters.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (account(email) != null) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser();
        user.uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        user.email = email;
        user.password = password;
        List<FirebaseUser> accounts = accounts();
        accounts.add(user);
        FirebaseStandIn.write(ACCOUNTS, FirebaseStandIn.GSON.toJsonTree(accounts));
        FirebaseStandIn.write(SESSION, new JsonPrimitive(user.uid));
        return Tasks.forResult(new AuthResult() { });
    }

    public void signOut() {
        new File(FirebaseStandIn.folder(), SESSION).delete();
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (account(email) == null) {
            return Tasks.forException(new Exception("There is no user record corresponding to this identifier."));
        }
        FirebaseStandIn.sendMail(email, "Reset your password", "Follow this link to reset the password of " + email + ": reset?email=" + email);
        return Tasks.forResult(null);
    }
}
