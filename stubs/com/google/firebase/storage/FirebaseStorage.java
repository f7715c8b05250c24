package com.google.firebase.storage;

import com.google.firebase.FirebaseStandIn;

import java.io.File;

/**
 * Stand-in for Firebase Storage (Firebase is not served here): objects are files under storage/
 * in the stand-in folder (see com.google.firebase.FirebaseStandIn).
 */
public class FirebaseStorage {

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage();
    }

    public StorageReference getReference(String path) {
        return new StorageReference(new File(FirebaseStandIn.folder(), "storage/" + path));
    }
}
