package com.google.firebase;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for Firebase, which is not served here: the folder where the auth, database and storage
 * stand-ins keep their data, so that what one run stores the next run reads, as a server would.
 * The folder is the system property firebase.standin.dir, else the environment variable
 * FIREBASE_STANDIN_DIR, else target/firebase-standin. Callbacks are posted to the main looper.
 */
public final class FirebaseStandIn {

    public static final Gson GSON = new Gson();

    private FirebaseStandIn() {
    }

    public static File folder() {
        String env = System.getenv("FIREBASE_STANDIN_DIR");
        File folder = new File(System.getProperty("firebase.standin.dir", env != null ? env : "target/firebase-standin"));
        folder.mkdirs();
        return folder;
    }

    /** The JSON kept in the named file of the folder, JsonNull when there is none. */
    public static JsonElement read(String name) {
        File file = new File(folder(), name);
        try {
            return file.exists() ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : JsonNull.INSTANCE;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void write(String name, JsonElement json) {
        try {
            Files.write(new File(folder(), name).toPath(), GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Appends the mail that would be sent to outbox.txt in the folder. */
    public static void sendMail(String to, String subject, String body) {
        try (FileWriter writer = new FileWriter(new File(folder(), "outbox.txt"), true)) {
            writer.write("To: " + to + "\nSubject: " + subject + "\n\n" + body + "\n\n");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
