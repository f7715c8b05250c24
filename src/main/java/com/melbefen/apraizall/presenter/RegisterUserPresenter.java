/*
 * Validates registration input and asks RegisterUserView to create the account only when the
 * network is available and every check passes.
 */
package com.melbefen.apraizall.presenter;

import com.melbefen.apraizall.view.register.RegisterUserView;

public class RegisterUserPresenter {

    RegisterUserView view;

    public RegisterUserPresenter(RegisterUserView view) {
        this.view = view;
    }

    public void onRegisterButtonClick(boolean isNetworkAvailable, String email, String password, String confirmPw) {
        if (!isNetworkAvailable) {
            view.showNoInternetToastMessage();
        } else {
            boolean isFormFieldsValidated = validateRegisterFormFields(email, password, confirmPw);
            if (isFormFieldsValidated) {
                view.createUserAccount(email, password);
            }
        }

    }

    /**
     * The password and confirmation checks overlap. A blank password reports only the blank error;
     * otherwise a mismatch is reported; and a blank confirmation is reported on its own. For
     * password "abc" with an empty confirmation, both the mismatch and the confirmation-blank
     * errors appear. The email rules match the login screen.
     */
    private boolean validateRegisterFormFields(String email, String password, String confirmPw) {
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
        } else if (!password.equals(confirmPw)) {
            view.showConfirmPasswordMismatchErrorMessage();
            isValidated = false;
        }

        if (confirmPw.trim().isEmpty()) {
            view.showConfirmPasswordBlankErrorMessage();
            isValidated = false;
        }
        return isValidated;
    }
}
