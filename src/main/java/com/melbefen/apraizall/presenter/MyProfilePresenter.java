/*
 * Switches the profile screen between a read-only details mode and an edit mode, and validates
 * edits before they are sent, all through MyProfileView. onEditProfileImageButtonClick and
 * onCancelButtonClick mirror each other: the first hides the detail text views and shows the edit
 * fields, submit, cancel and upload buttons under the "Edit Profile" title, and the second
 * reverses each of these under "Profile Details". The photo handlers only forward taps to the
 * view.
 */
package com.melbefen.apraizall.presenter;

import com.melbefen.apraizall.view.main_screen.ui.my_profile.MyProfileView;

public class MyProfilePresenter {

    private MyProfileView view;

    public MyProfilePresenter(MyProfileView view) {
        this.view = view;
    }

    public void onEditProfileImageButtonClick() {
        view.hideProfileDetailTextViews();
        view.showProfileFormEditTexts();
        view.setUserProfileEmailEditTextValue();
        view.prepopulateEditProfileUserDetailsForm();
        view.hideEditProfileImageButton();
        view.setMyProfileTitleText("Edit Profile");
        view.showSubmitButton();
        view.showCancelButton();
        view.showImageUploadImageButton();
    }

    /**
     * Besides undoing the edit layout, cancel clears entered data and error messages and restores
     * the previous or default image, so a later edit starts again from the prepopulated values.
     */
    public void onCancelButtonClick() {
        view.showProfileDetailTextViews();
        view.hideProfileFormEditTexts();
        view.hideAllUserProfileErrorMessages();
        view.clearProfileFormEditTextsData();
        view.showEditProfileImageButton();
        view.setMyProfileTitleText("Profile Details");
        view.hideSubmitButton();
        view.hideCancelButton();
        view.hideImageUploadImageButton();
        view.replaceImageViewWithOldOrDefaultImage();
    }

    public void onSubmitButtonClick(boolean isNetworkAvailable, String userName, String alternateEmailId, String userPhoneNumber) {
        if (!isNetworkAvailable) {
            view.showNoInternetToastMessage();
        } else {
            boolean isUserProfileFormValidated = validateUserProfileFormFields(userName, alternateEmailId, userPhoneNumber);
            if (isUserProfileFormValidated) {
                view.submitUserProfileDetailsAndShowLoadingDialog();
            }
        }
    }

    /**
     * Each field is checked so all errors show together. The phone number is only tested for being
     * non-blank, and the alternate email must match the same pattern as on the login screen,
     * tested on the untrimmed text.
     */
    private boolean validateUserProfileFormFields(String userName, String alternateEmailId, String userPhoneNumber) {
        view.hideAllUserProfileErrorMessages();

        boolean isValidated = true;

        if (userName.trim().isEmpty()) {
            view.showUserNameErrorMessage();
            isValidated = false;
        }

        if (alternateEmailId.trim().isEmpty()) {
            view.showAlternateEmailIdEmptyErrorMessage();
            isValidated = false;
        } else {
            String regex = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
            if (!alternateEmailId.matches(regex)) {
                view.showAlternateEmailIdIncorrectErrorMessage();
                isValidated = false;
            }
        }

        if (userPhoneNumber.trim().isEmpty()) {
            view.showUserPhoneNumberBlankErrorMessage();
            isValidated = false;
        }
        return isValidated;
    }

    public void onUserProfileImageUploadButtonClick() {
        view.showProfileImageUploadAlertDialog();
    }

    public void onGalleryLayoutClick() {
        view.selectPhotoFromGallery();
    }

    public void onCameraLayoutButtonClick() {
        view.launchCameraIntent();
    }

    public void onRemovePhotoLayoutClick() {
        view.showRemovePhotoToastMessageAndSetImageSelectedStatus();
    }
}
