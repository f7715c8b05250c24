/*
 * Callback a welcome screen uses to move on to the main screen.
 */
package com.melbefen.apraizall.view.welcome;

public interface WelcomeView {

    public void launchMainScreenActivity();
}
