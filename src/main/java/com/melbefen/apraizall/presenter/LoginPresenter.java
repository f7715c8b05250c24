/*
 * Validates login input and routes login-screen actions to LoginView; network availability is
 * checked before any validation, so taps made while offline only show a toast.
 */
package com.melbefen.apraizall.presenter;

import com.melbefen.apraizall.view.login.LoginView;

public class LoginPresenter {

    private LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    public void onLoginButtonClick(boolean isNetworkAvailable, String email, String password) {
        if (!isNetworkAvailable) {
            view.showNoInternetToastMessage();
        } else {
            boolean isFormFieldsValidated = validateLoginFormFields(email, password);
            if (isFormFieldsValidated) {
                view.loginUser(email, password);
            }
        }
    }

    private boolean validateLoginFormFields(String email, String password) {
        view.hideAllErrorMessages();

        boolean isValidated = true;

        if (email.trim().isEmpty()) {
            view.showEmailIdBlankErrorMessage();
            isValidated = false;
        } else {
            String regex = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
            if (!email.matches(regex)) {
                view.showInvalidEmailIdErrorMessage();
                isValidated = false;
            }
        }

        if (password.trim().isEmpty()) {
            view.showPasswordBlankErrorMessage();
            isValidated = false;
        }
        return isValidated;
    }

    public void onRegisterHereTextClick() {
        view.launchRegisterHereActivity();
    }

    public void onForgotPasswordTextClick(boolean isNetworkAvailable) {
        if (!isNetworkAvailable) {
            view.showNoInternetToastMessage();
        } else {
            view.showForgotPasswordDialogFragment();
        }
    }

    /**
     * Saved email, password and checkbox state are restored only when the switch is on; when it is
     * off nothing happens.
     */
    public void onRememberMeEnabled(boolean isRememberMeSwitchEnabled) {
        if (isRememberMeSwitchEnabled) {
            view.loadEmailAndPasswordEditTextAndRememberMeCheckboxStateFromSharedPreferences();
        }
    }
}
