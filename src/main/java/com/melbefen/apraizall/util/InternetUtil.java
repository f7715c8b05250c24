package com.melbefen.apraizall.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * connectivityAvailable asks for the active network and records whether it is connected;
 * isInternetConnectivity returns what was recorded.
 */
public class InternetUtil {

    private Context context;
    private boolean internetConnectivity;

    public InternetUtil(Context context) {
        this.context = context;
    }

    public void connectivityAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        internetConnectivity = activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public boolean isInternetConnectivity() {
        return internetConnectivity;
    }
}
