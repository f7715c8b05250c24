package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage's OnProgressListener (Firebase is not served here).
 */
public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
