/*
 * Sends the user to the main screen when logged in and to the login screen otherwise, based on the
 * flag the view supplies.
 */
package com.melbefen.apraizall.presenter;

import com.melbefen.apraizall.view.splash.SplashView;

public class SplashPresenter {

    private SplashView view;

    public SplashPresenter(SplashView view) {
        this.view = view;
    }

    public void onUserLoggedIn(boolean isLoggedIn) {
        if (isLoggedIn) {
            view.launchMainActivity();
        } else {
            view.launchLoginActivity();
        }
    }
}
