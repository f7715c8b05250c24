/*
 * Callbacks the login presenter makes into the screen to show or hide errors, navigate, start
 * sign-in or restore saved credentials.
 */
package com.melbefen.apraizall.view.login;

public interface LoginView {
    void showNoInternetToastMessage();
    void launchRegisterHereActivity();
    void showEmailIdBlankErrorMessage();
    void hideAllErrorMessages();
    void showInvalidEmailIdErrorMessage();
    void showPasswordBlankErrorMessage();
    void loginUser(String emailId, String password);
    void showForgotPasswordDialogFragment();
    void loadEmailAndPasswordEditTextAndRememberMeCheckboxStateFromSharedPreferences();
}
