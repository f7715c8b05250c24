/*
 * Operations a registration screen offers its presenter: one to report no connection, one to
 * create the account, one to clear all errors, and five to show single field errors.
 */
package com.melbefen.apraizall.view.register;

public interface RegisterUserView {
    void showNoInternetToastMessage();
    void createUserAccount(String emailId, String password);
    void hideAllErrorMessages();
    void showEmailIdBlankErrorMessage();
    void showInvalidEmailIdErrorMessage();
    void showPasswordBlankErrorMessage();
    void showConfirmPasswordMismatchErrorMessage();
    void showConfirmPasswordBlankErrorMessage();
}
