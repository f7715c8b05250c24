/*
 * Connects MyProfileFragment's view fields to the views in its layout and routes clicks on four of
 * those views to the fragment's handler methods. The constructor looks up each view in the source
 * hierarchy by resource id, casts it where a specific type is needed, and assigns it to the
 * matching fragment field. For the edit-image, submit, cancel and image-upload views it also
 * installs a debouncing click listener and keeps the raw View so the listener can be removed
 * later. unbind() reverses all of this once. A second unbind() call throws.
 */
package com.melbefen.apraizall.view.main_screen.ui.my_profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbefen.apraizall.R;

public class MyProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is set to null by unbind(), which is how a
   * repeated unbind is detected.
   */
  private MyProfileFragment target;

  /**
   * This field and the three View fields after it are kept only so unbind() can detach their click
   * listeners.
   */
  private View editProfileImageView;

  private View submitButtonView;

  private View cancelButtonView;

  private View userProfileImageUploadView;

  /**
   * Butter Knife's findRequiredView and findRequiredViewAsType fail with an exception that quotes
   * the description string when an id is missing from source or the view has the wrong type. A
   * layout without any of these ids therefore fails here, before the fragment can use a half-bound
   * field.
   */
  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;

    // Reused for each of the four clickable views. The lookup and the cast are separate steps so
    // the uncast View can be stored for listener removal.
    View view;
    target.myProfileTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_my_profile, "field 'myProfileTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_profile_image_view, "field 'editProfileImageButton' and method 'onEditProfileImageButtonClick'");
    target.editProfileImageButton = Utils.castView(view, R.id.edit_profile_image_view, "field 'editProfileImageButton'", ImageView.class);
    editProfileImageView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call the
    // handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditProfileImageButtonClick();
      }
    });
    target.userProfileNameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'userProfileNameEditText'", EditText.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    target.userProfileEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'userProfileEmailEditText'", EditText.class);
    target.emailIdLayout = Utils.findRequiredViewAsType(source, R.id.email_id_layout, "field 'emailIdLayout'", LinearLayout.class);
    target.emailIdTextView = Utils.findRequiredViewAsType(source, R.id.email_text_view, "field 'emailIdTextView'", TextView.class);
    target.userProfileAlternateEmailEditText = Utils.findRequiredViewAsType(source, R.id.alt_email_edit_text, "field 'userProfileAlternateEmailEditText'", EditText.class);
    target.altEmailIdLayout = Utils.findRequiredViewAsType(source, R.id.alt_email_id_layout, "field 'altEmailIdLayout'", LinearLayout.class);
    target.altEmailTextView = Utils.findRequiredViewAsType(source, R.id.alt_email_text_view, "field 'altEmailTextView'", TextView.class);
    target.userProfilePhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'userProfilePhoneNumberEditText'", EditText.class);
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.phone_number_layout, "field 'phoneNumberLayout'", LinearLayout.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phone_number_text_view, "field 'phoneNumberTextView'", TextView.class);
    target.userProfileNameErrorTextView = Utils.findRequiredViewAsType(source, R.id.userprofile_name_error_textview, "field 'userProfileNameErrorTextView'", TextView.class);
    target.userProfileAlternateEmailErrorTextView = Utils.findRequiredViewAsType(source, R.id.userprofile_alt_email_error_textview, "field 'userProfileAlternateEmailErrorTextView'", TextView.class);
    target.userProfilePhoneErrorTextView = Utils.findRequiredViewAsType(source, R.id.userprofile_phone_error_textview, "field 'userProfilePhoneErrorTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onSubmitButtonClick'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onCancelButtonClick'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_profile_image_upload_button, "field 'userProfileImageUploadButton' and method 'onUserProfileImageUploadButtonClick'");
    target.userProfileImageUploadButton = Utils.castView(view, R.id.user_profile_image_upload_button, "field 'userProfileImageUploadButton'", ImageView.class);
    userProfileImageUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUserProfileImageUploadButtonClick();
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.bottomSheet = Utils.findRequiredView(source, R.id.image_upload_bottom_sheet, "field 'bottomSheet'");
    target.userProfileImageView = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'userProfileImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken because the instance field is cleared before the fragment's fields are
    // nulled through it.
    MyProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to every bound view so the old view tree is not kept alive.
    // After this the fragment must not use these fields until it is bound again.
    target.myProfileTitleTextView = null;
    target.editProfileImageButton = null;
    target.userProfileNameEditText = null;
    target.nameLayout = null;
    target.nameTextView = null;
    target.userProfileEmailEditText = null;
    target.emailIdLayout = null;
    target.emailIdTextView = null;
    target.userProfileAlternateEmailEditText = null;
    target.altEmailIdLayout = null;
    target.altEmailTextView = null;
    target.userProfilePhoneNumberEditText = null;
    target.phoneNumberLayout = null;
    target.phoneNumberTextView = null;
    target.userProfileNameErrorTextView = null;
    target.userProfileAlternateEmailErrorTextView = null;
    target.userProfilePhoneErrorTextView = null;
    target.submitButton = null;
    target.cancelButton = null;
    target.userProfileImageUploadButton = null;
    target.bottomSheet = null;
    target.userProfileImageView = null;

    // Removing the listeners breaks the link from each view back to the anonymous listener and the
    // fragment it captured.
    editProfileImageView.setOnClickListener(null);
    editProfileImageView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    userProfileImageUploadView.setOnClickListener(null);
    userProfileImageUploadView = null;
  }
}
