/*
 * Callbacks a splash screen offers for moving to login or the main screen.
 */
package com.melbefen.apraizall.view.splash;

public interface SplashView {

    public void launchLoginActivity();
    public void launchMainActivity();
}
