/*
 * Forwards the welcome screen's next-button tap to WelcomeView, which opens the main screen.
 */
package com.melbefen.apraizall.presenter;

import com.melbefen.apraizall.view.welcome.WelcomeView;

public class WelcomePresenter {

    private WelcomeView view;

    public WelcomePresenter(WelcomeView view) {
        this.view = view;
    }

    public void onNextButtonClick() {
        view.launchMainScreenActivity();
    }
}
