/*
 * Declares the screen operations that profile logic can drive: switching between read-only detail
 * text views and an editable form, showing validation errors, choosing or removing a profile
 * image, toasts, and submitting with a loading dialog.
 */
package com.melbefen.apraizall.view.main_screen.ui.my_profile;

public interface MyProfileView {
    void clearProfileFormEditTextsData();

    void hideAllUserProfileErrorMessages();

    void hideCancelButton();

    void hideEditProfileImageButton();

    void hideImageUploadImageButton();

    void hideProfileDetailTextViews();

    void hideProfileFormEditTexts();

    void hideSubmitButton();

    void launchCameraIntent();

    void prepopulateEditProfileUserDetailsForm();

    void replaceImageViewWithOldOrDefaultImage();

    void selectPhotoFromGallery();

    /**
     * This is the only method that takes an argument. Every other operation works from state the
     * implementing screen already holds.
     */
    void setMyProfileTitleText(String titleText);

    void setUserProfileEmailEditTextValue();

    void showAlternateEmailIdEmptyErrorMessage();

    void showAlternateEmailIdIncorrectErrorMessage();

    void showCancelButton();

    void showEditProfileImageButton();

    void showImageUploadImageButton();

    void showNoInternetToastMessage();

    void showProfileDetailTextViews();

    void showProfileFormEditTexts();

    void showProfileImageUploadAlertDialog();

    void showRemovePhotoToastMessageAndSetImageSelectedStatus();

    void showSubmitButton();

    void showUserNameErrorMessage();

    void showUserPhoneNumberBlankErrorMessage();

    void submitUserProfileDetailsAndShowLoadingDialog();
}
