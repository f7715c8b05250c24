package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Stand-in for Firebase Storage's StorageReference (Firebase is not served here): one file under
 * storage/ in the stand-in folder; its download URL is the file's file: Uri.
 */
public class StorageReference {

    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String name) {
        return new StorageReference(new File(file, name));
    }

    /** Reads the content through the app's ContentResolver, as Firebase does. */
    public UploadTask putFile(Uri uri) {
        try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
            return putBytes(in.readAllBytes());
        } catch (IOException | RuntimeException e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    public UploadTask putBytes(byte[] bytes) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(bytes.length)));
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    public Task<Void> delete() {
        return file.delete() ? Tasks.forResult(null) : Tasks.forException(new IOException("Object does not exist at location."));
    }

    public Task<Uri> getDownloadUrl() {
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file)) : Tasks.forException(new IOException("Object does not exist at location."));
    }
}
