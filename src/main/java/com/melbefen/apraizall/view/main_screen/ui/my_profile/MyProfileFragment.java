/*
 * Shows the signed-in user's profile and switches between a read-only detail view and an edit
 * form, saving the form to Firebase Realtime Database at userProfileDb/<uid> and the profile photo
 * to Firebase Storage under user/<uid>, named after the email field's text. Clicks are forwarded
 * to MyProfilePresenter, which is given this fragment as its MyProfileView, and the overridden
 * view methods toggle visibility, show errors or launch pickers. A picked or captured image is
 * size-checked in onActivityResult and recorded in imageSelectStatus, which the next submit acts
 * on before writing the details. The database listener then caches the saved values in shared
 * preferences and returns the screen to detail mode, and later opens fill the screen and form from
 * that cache.
 */
package com.melbefen.apraizall.view.main_screen.ui.my_profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.melbefen.apraizall.R;
import com.melbefen.apraizall.presenter.MyProfilePresenter;
import com.melbefen.apraizall.util.InternetUtil;
import com.melbefen.apraizall.util.PreferencesUtil;
import com.melbefen.apraizall.view.main_screen.ui.my_profile.model.UserProfileDetail;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;

/*
    My Profile Fragment class.
    It shows the User Profile Form.
 */
public class MyProfileFragment extends Fragment implements MyProfileView {

    /**
     * Read-only name shown in detail mode, filled from the cached preference on create and from
     * the database snapshot after a save.
     */
    @BindView(R.id.name_text_view)
    TextView nameTextView;

    /**
     * Filled only from the "userEmailId" preference; no database snapshot ever updates it.
     */
    @BindView(R.id.email_text_view)
    TextView emailIdTextView;

    /**
     * Read-only alternate email, refreshed from the snapshot after each save made while the
     * loading dialog shows.
     */
    @BindView(R.id.alt_email_text_view)
    TextView altEmailTextView;

    /**
     * Read-only phone number, refreshed the same way as the alternate email.
     */
    @BindView(R.id.phone_number_text_view)
    TextView phoneNumberTextView;

    /**
     * Shows the cached photo address through Picasso, or a local preview of a picked or captured
     * image before it is uploaded.
     */
    @BindView(R.id.user_profile_image)
    ImageView userProfileImageView;

    /**
     * Pencil button; its click goes to the presenter, which is expected to switch the screen into
     * edit mode.
     */
    @BindView(R.id.edit_profile_image_view)
    ImageView editProfileImageButton;

    // Displays user's full name
    @BindView(R.id.name_edit_text)
    EditText userProfileNameEditText;

    // Layout of User's full name form
    @BindView(R.id.name_layout)
    LinearLayout nameLayout;

    // Layout of User's email id form
    @BindView(R.id.email_id_layout)
    LinearLayout emailIdLayout;

    // Displays User's alternate email id
    @BindView(R.id.alt_email_edit_text)
    EditText userProfileAlternateEmailEditText;

    // Set alternate email id error message
    @BindView(R.id.userprofile_alt_email_error_textview)
    TextView userProfileAlternateEmailErrorTextView;

    /**
     * Hidden and shown together with the other three detail layouts, so the label rows disappear
     * as a group in edit mode.
     */
    @BindView(R.id.alt_email_id_layout)
    LinearLayout altEmailIdLayout;

    // Displays user's phone number
    @BindView(R.id.phone_number_edit_text)
    EditText userProfilePhoneNumberEditText;

    // Set user's phone number error message
    @BindView(R.id.userprofile_phone_error_textview)
    TextView userProfilePhoneErrorTextView;

    /**
     * Same grouping as the other detail layouts.
     */
    @BindView(R.id.phone_number_layout)
    LinearLayout phoneNumberLayout;

    /**
     * Written both by the ViewModel's LiveData and by setMyProfileTitleText, so whichever runs
     * last wins.
     */
    @BindView(R.id.text_my_profile)
    TextView myProfileTitleTextView;

    // Set user's full name error message
    @BindView(R.id.userprofile_name_error_textview)
    TextView userProfileNameErrorTextView;

    // Displays User's email
    @BindView(R.id.email_edit_text)
    EditText userProfileEmailEditText;

    /**
     * Visible only in edit mode; hidden again by the database listener once a save lands.
     */
    @BindView(R.id.submit_button)
    Button submitButton;

    /**
     * Visible only in edit mode, like the submit button.
     */
    @BindView(R.id.cancel_button)
    Button cancelButton;

    /**
     * In-layout sheet whose behavior is collapsed before the separate BottomSheetDialog is shown.
     */
    @BindView(R.id.image_upload_bottom_sheet)
    View bottomSheet;

    /**
     * Camera icon shown in edit mode; its click opens the photo source sheet through the
     * presenter.
     */
    @BindView(R.id.user_profile_image_upload_button)
    ImageView userProfileImageUploadButton;

    // Declaring firebase variables
    private FirebaseAuth mAuth;
    /**
     * Kept so the user's node reference can be built from it in onCreateView.
     */
    private FirebaseDatabase database;
    /**
     * Points at userProfileDb/<uid>; setValue writes this node and the value listener watches the
     * same node.
     */
    private DatabaseReference databaseReference;
    /**
     * Storage instance used only to build storageReference.
     */
    FirebaseStorage storage;
    /**
     * Folder user/<uid>; each photo object inside it is named with the email field's current text,
     * so upload and delete address the same object only while that text is unchanged.
     */
    StorageReference storageReference;
    // Declaring Object of MyProfileViewModel
    private MyProfileViewModel myProfileViewModel;
    /**
     * Receives this fragment as its view and is handed the button clicks.
     */
    private MyProfilePresenter presenter;
    /**
     * Cache for the profile values under fixed keys, read to fill the screen and the edit form.
     */
    private PreferencesUtil preferencesUtil;
    /**
     * Non-cancelable submit dialog; whether it is showing is what tells the database listener that
     * a change came from a submit.
     */
    private ProgressDialog progressDialog;
    /**
     * Created from bottomSheet and only used to collapse it.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * A new dialog is built each time the sheet opens and the field is set to null when it is
     * dismissed.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Kept so onDestroyView can detach the same listener instance.
     */
    private ValueEventListener userProfileListener;

    /**
     * Request codes that let onActivityResult tell gallery results from camera results.
     */
    private final int PICK_IMAGE_FROM_GALLERY_REQUEST = 22;
    private final int IMAGE_CAMERA_REQUEST = 33;
    /**
     * Content URI of the last accepted gallery pick; cleared when the pick is too large.
     */
    private Uri galleryImageSelectedPath;
    /**
     * Bitmap from the camera result, compressed and uploaded on submit when the status is
     * CAMERA_ACTIVE.
     */
    private Bitmap cameraPhotoBitmap;
    /**
     * The photo action pending for the next submit; each upload or delete resets it to NONE.
     */
    private ImageSelectStatus imageSelectStatus = ImageSelectStatus.NONE;

    /**
     * Compared against sizes in MiB, bytes divided by 1,048,576: 3,145,728 bytes is 3.0 and
     * rejected, while 2,097,152 bytes is exactly 2.0 and accepted because the check is strictly
     * greater than.
     */
    public static final Integer MAX_IMAGE_SIZE_IN_MB = 2;

    // Inflate the layout and
    // Get Firebase auth instance
    // Get firebase database instance
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Scoped to this fragment, so the title LiveData survives configuration changes with it.
        myProfileViewModel = ViewModelProviders.of(this).get(MyProfileViewModel.class);

        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        // Binding must come before any bound view is touched, including by the cache reads and the
        // behavior lookup below.
        ButterKnife.bind(this, view);

        mAuth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        // Requires a signed-in user; if getCurrentUser() were null, this dereference would throw
        // before the screen is built.
        databaseReference = database.getReference("userProfileDb/" + mAuth.getCurrentUser().getUid());

        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference("user/" + mAuth.getCurrentUser().getUid());

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        presenter = new MyProfilePresenter(this);
        // Must exist before the following call reads cached values from it.
        preferencesUtil = new PreferencesUtil(getActivity());

        setUserProfileDetailsTextviewsAndProfileImageView();
        // The dialog must exist before the listener below is attached, because its first callback
        // checks progressDialog.isShowing().
        setProgressDialogProperties();

        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // bound title is not touched afterwards.
        myProfileViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                myProfileTitleTextView.setText(s);
            }
        });

        // Fires once on attach and again after every write to the node, including the local write
        // from uploadUserDetailsToServer, until onDestroyView removes it.
        userProfileListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Acts only during a submit: the first callback on attach and remote changes
                // arriving while the dialog is hidden leave the screen and the cache untouched.
                if (progressDialog.isShowing()) {
                    // Null when the node holds no data; the screen still returns to detail mode
                    // below.
                    UserProfileDetail model = snapshot.getValue(UserProfileDetail.class);
                    if (model != null) {
                        // Caching first means reopening the screen or prefilling the form shows
                        // the just-saved values.
                        storeUpdatedUserProfileDetailsInSharedPreferences(model);
                        nameTextView.setText(model.getName());
                        altEmailTextView.setText(model.getAlternateEmailId());
                        phoneNumberTextView.setText(model.getPhoneNumber());
                    }

                    // Returns to detail mode, mirroring the show and hide calls used to enter edit
                    // mode.
                    hideProfileFormEditTexts();
                    hideCancelButton();
                    hideSubmitButton();
                    hideImageUploadImageButton();
                    showProfileDetailTextViews();
                    showEditProfileImageButton();
                    setMyProfileTitleText("Profile Details");
                    // Only this listener dismisses the submit dialog. A second write, made after a
                    // photo upload or removal, arrives after the dialog has closed, so it updates
                    // neither the cache nor the text views.
                    progressDialog.dismiss();

                    Toast.makeText(getActivity(), R.string.user_details_submitted_toast_msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a cancelled read, only the dialog is closed; no message is shown and the form
                // stays in edit mode.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listener so later database events cannot reach the destroyed view's fields.
        databaseReference.removeEventListener(userProfileListener);
    }

    /**
     * Uses the same keys that the cache reads and the form prefill use.
     */
    private void storeUpdatedUserProfileDetailsInSharedPreferences(UserProfileDetail modal) {

        preferencesUtil.writeString("userProfileName", modal.getName());
        preferencesUtil.writeString("userAltEmailId", modal.getAlternateEmailId());
        preferencesUtil.writeString("userProfilePhoneNumber", modal.getPhoneNumber());
    }

    /**
     * Not cancelable, so the user cannot close it while saving; only the database listener
     * callbacks dismiss it.
     */
    private void setProgressDialogProperties() {
        progressDialog = new ProgressDialog(getActivity(), R.style.ProgressDialogStyle);
        progressDialog.setMessage(getString(R.string.form_submit_dialog_msg));
        progressDialog.setTitle(getString(R.string.form_submit_dialog_title));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
    }

    @OnClick(R.id.edit_profile_image_view)
    public void onEditProfileImageButtonClick() {
        presenter.onEditProfileImageButtonClick();
    }

    @OnClick(R.id.cancel_button)
    public void onCancelButtonClick() {
        // Keyboard is hidden before the presenter changes the visible views.
        dismissKeyboard();
        presenter.onCancelButtonClick();
    }

    @OnClick(R.id.submit_button)
    public void onSubmitButtonClick() {
        dismissKeyboard();

        // connectivityAvailable() runs before the flag is read. The flag goes to the presenter
        // with the three raw form strings; the email field is not passed.
        InternetUtil util = new InternetUtil(getActivity());
        util.connectivityAvailable();

        presenter.onSubmitButtonClick(util.isInternetConnectivity(), userProfileNameEditText.getText().toString(),
                userProfileAlternateEmailEditText.getText().toString(), userProfilePhoneNumberEditText.getText().toString());
    }

    @OnClick(R.id.user_profile_image_upload_button)
    public void onUserProfileImageUploadButtonClick() {
        presenter.onUserProfileImageUploadButtonClick();
    }

    private void dismissKeyboard() {
        // getCurrentFocus() is null when no view has focus, and then there is no keyboard window
        // to hide.
        View currentView = getActivity().getCurrentFocus();

        if (currentView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
        }
    }

    /**
     * Fills detail mode purely from shared preferences; until a save or login stores them, the
     * keys return whatever PreferencesUtil gives for missing entries.
     */
    private void setUserProfileDetailsTextviewsAndProfileImageView() {
        // Getting values from Shared Preferences and setting it to the textviews and ImageView.
        String name = preferencesUtil.readString("userProfileName");
        nameTextView.setText(name);

        String emailId = preferencesUtil.readString("userEmailId");
        emailIdTextView.setText(emailId);

        String altEmailId = preferencesUtil.readString("userAltEmailId");
        altEmailTextView.setText(altEmailId);

        String phoneNumber = preferencesUtil.readString("userProfilePhoneNumber");
        phoneNumberTextView.setText(phoneNumber);

        String profileImageUrl = preferencesUtil.readString("userProfileImageUrl");
        // While loading, the placeholder icon shows; if loading fails, as with the "default"
        // marker, the generic user icon appears.
        Picasso.get().load(profileImageUrl).placeholder(R.drawable.ic_loading_icon)
                .error(R.drawable.ic_user_profile_icon).into(userProfileImageView);
    }

    @Override
    public void hideProfileDetailTextViews() {
        // Hides whole layouts rather than single text views, so labels and values go together.
        nameLayout.setVisibility(View.GONE);
        emailIdLayout.setVisibility(View.GONE);
        altEmailIdLayout.setVisibility(View.GONE);
        phoneNumberLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProfileFormEditTexts() {
        // The email field is shown too, though the submit handler never reads it.
        userProfileNameEditText.setVisibility(View.VISIBLE);
        userProfileEmailEditText.setVisibility(View.VISIBLE);
        userProfileAlternateEmailEditText.setVisibility(View.VISIBLE);
        userProfilePhoneNumberEditText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEditProfileImageButton() {
        editProfileImageButton.setVisibility(View.GONE);
    }

    @Override
    public void setMyProfileTitleText(String title) {
        myProfileTitleTextView.setText(title);
    }

    @Override
    public void showSubmitButton() {
        submitButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showImageUploadImageButton() {
        userProfileImageUploadButton.setVisibility(View.VISIBLE);
    }

    // Set current logged email in shared preferences in email-EditText.
    @Override
    public void setUserProfileEmailEditTextValue() {
        // The form's email comes from the login value in preferences, and that text also names the
        // photo object in storage.
        String email = preferencesUtil.readString("userEmailId");
        userProfileEmailEditText.setText(email);
    }

    @Override
    public void showCancelButton() {
        cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProfileDetailTextViews() {
        nameLayout.setVisibility(View.VISIBLE);
        emailIdLayout.setVisibility(View.VISIBLE);
        altEmailIdLayout.setVisibility(View.VISIBLE);
        phoneNumberLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProfileFormEditTexts() {
        userProfileNameEditText.setVisibility(View.GONE);
        userProfileEmailEditText.setVisibility(View.GONE);
        userProfileAlternateEmailEditText.setVisibility(View.GONE);
        userProfilePhoneNumberEditText.setVisibility(View.GONE);
    }

    @Override
    public void showEditProfileImageButton() {
        editProfileImageButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSubmitButton() {
        submitButton.setVisibility(View.GONE);
    }

    @Override
    public void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }

    @Override
    public void hideImageUploadImageButton() {
        userProfileImageUploadButton.setVisibility(View.GONE);
    }

    @Override
    public void clearProfileFormEditTextsData() {
        // Clears each Editable in place instead of setting new text.
        userProfileNameEditText.getText().clear();
        userProfileEmailEditText.getText().clear();
        userProfileAlternateEmailEditText.getText().clear();
        userProfilePhoneNumberEditText.getText().clear();
    }

    @Override
    public void showNoInternetToastMessage() {
        Toast.makeText(getActivity(), getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void submitUserProfileDetailsAndShowLoadingDialog() {
        // The dialog is shown before any upload starts, so the listener treats the next write as a
        // submit.
        progressDialog.show();

        // Each branch resets imageSelectStatus to NONE once it starts (the gallery branch only when
        // a URI is present), so a later submit does not repeat the same upload or delete.
        switch (imageSelectStatus) {

            case GALLERY_ACTIVE:
                uploadGallerySelectedImage();
                break;

            case CAMERA_ACTIVE:
                uploadCameraSelectedImage();
                break;

            case REMOVE_PHOTO_ACTIVE:
                removeUploadedPhotoFromServer();
                break;

            case NONE:
            default:
                break;
        }

        // Details are written at once without waiting for the photo step; the upload and removal
        // callbacks write them again once their work finishes.
        uploadUserDetailsToServer();
    }

    private void uploadUserDetailsToServer() {
        // Timestamp.toString() yields the JDBC escape format with fractional seconds, stored as
        // the record's time string.
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        String name = userProfileNameEditText.getText().toString();
        String email = userProfileEmailEditText.getText().toString();
        String altEmail = userProfileAlternateEmailEditText.getText().toString();
        String phoneNumber = userProfilePhoneNumberEditText.getText().toString();

        UserProfileDetail modal = new UserProfileDetail(timestamp.toString(), name, email, altEmail, phoneNumber);

        // setValue replaces the whole node with the new record, which fires the value listener.
        databaseReference.setValue(modal);
    }

    private void removeUploadedPhotoFromServer() {
        // Reset before the asynchronous delete, so a second submit during the delete does not
        // delete again.
        imageSelectStatus = ImageSelectStatus.NONE;

        ProgressDialog deleteUserPhotoProgressDialog = new ProgressDialog(getActivity());
        deleteUserPhotoProgressDialog.setTitle("Removing profile photo...");
        deleteUserPhotoProgressDialog.show();

        // Deletes the object named by the email field's text, the same name the uploads use.
        storageReference.child(userProfileEmailEditText.getText().toString()).delete()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        deleteUserPhotoProgressDialog.dismiss();
                        // The user may have left the screen before this completed.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.successful_image_removal_msg, Toast.LENGTH_SHORT).show();
                        }

                        // Loading the marker text ends in the error drawable, so the generic user
                        // icon replaces the removed photo.
                        Picasso.get().load("default").placeholder(R.drawable.ic_loading_icon)
                                .error(R.drawable.ic_user_profile_icon).into(userProfileImageView);

                        // "default" is the marker the photo sheet checks to hide the Remove
                        // option.
                        preferencesUtil.writeString("userProfileImageUrl", "default");

                        //Uploading user details again once the photo is deleted.
                        uploadUserDetailsToServer();
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                deleteUserPhotoProgressDialog.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.failure_image_removal_msg)
                            + exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Upload image selected from camera intent.
    private void uploadCameraSelectedImage() {
        // Reset before the asynchronous upload so the same bitmap is not sent twice.
        imageSelectStatus = ImageSelectStatus.NONE;

        ProgressDialog uploadCameraImageProgressDialog = new ProgressDialog(getActivity());
        uploadCameraImageProgressDialog.setTitle("Uploading...");
        uploadCameraImageProgressDialog.show();

        //Gets byte array object of bitmap which is to be sent to server.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value is ignored and the full bitmap is encoded.
        cameraPhotoBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

        // Same object name each time, so a new upload replaces the previous photo for that email
        // text.
        final StorageReference uploadCameraPhotoStorageReference = storageReference
                .child(userProfileEmailEditText.getText().toString());

        uploadCameraPhotoStorageReference.putBytes(byteArrayOutputStream.toByteArray())
                .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        uploadCameraImageProgressDialog.dismiss();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.successful_image_upload_msg, Toast.LENGTH_SHORT).show();
                        }

                        // The address is fetched only after the upload succeeds. Only when this
                        // lookup succeeds is the URL cached and the record rewritten; a failed
                        // lookup leaves the old cached address.
                        uploadCameraPhotoStorageReference.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {
                                //Loading image to imageView using picasso.
                                Picasso.get().load(uri).placeholder(R.drawable.ic_loading_icon)
                                        .error(R.drawable.ic_user_profile_icon).into(userProfileImageView);

                                preferencesUtil.writeString("userProfileImageUrl", uri.toString());

                                uploadUserDetailsToServer();
                            }
                        });
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                uploadCameraImageProgressDialog.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.failed_to_upload_image_msg) +
                            exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        })
                .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                        // Percent of bytes sent: 524,288 of 1,048,576 gives 50.0 and shows
                        // "Uploaded 50%"; the int cast truncates, so 99.7 shows as 99.
                        double progress = (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount());
                        uploadCameraImageProgressDialog.setMessage("Uploaded " + (int) progress + "%");
                    }
                });
    }

    private void uploadGallerySelectedImage() {
        // Without a URI there is nothing to upload, and the status is left as it is.
        if (galleryImageSelectedPath == null) {
            return;
        }

        imageSelectStatus = ImageSelectStatus.NONE;

        // This local dialog shadows the submit dialog field, which stays showing until the
        // database listener closes it.
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Uploading...");
        progressDialog.show();

        final StorageReference ref = storageReference.child(userProfileEmailEditText.getText().toString());

        ref.putFile(galleryImageSelectedPath)
                .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        // Closes only the upload dialog; the submit dialog is handled by the
                        // database listener.
                        progressDialog.dismiss();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.successful_image_upload_msg, Toast.LENGTH_SHORT).show();
                        }

                        ref.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {
                                Picasso.get().load(uri).placeholder(R.drawable.ic_loading_icon)
                                        .error(R.drawable.ic_user_profile_icon).into(userProfileImageView);

                                // Caching the new address keeps the next screen open and the photo
                                // sheet's Remove check in step with storage.
                                preferencesUtil.writeString("userProfileImageUrl", uri.toString());

                                uploadUserDetailsToServer();
                            }
                        });
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        progressDialog.dismiss();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getString(R.string.failed_to_upload_image_msg) +
                                    e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                        // Same percentage formula as the camera upload, with the int cast
                        // truncating.
                        double progress = (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount());
                        progressDialog.setMessage("Uploaded " + (int) progress + "%");
                    }
                });
    }

    // Populate EditTexts with previously entered user details whenever user clicks on Edit Pencil Button.
    @Override
    public void prepopulateEditProfileUserDetailsForm() {

        // Prefills from the cache the database listener writes after each save; the email field is
        // set separately.
        String name = preferencesUtil.readString("userProfileName");
        String altEmailId = preferencesUtil.readString("userAltEmailId");
        String phoneNumber = preferencesUtil.readString("userProfilePhoneNumber");

        userProfileNameEditText.setText(name);
        userProfileAlternateEmailEditText.setText(altEmailId);
        userProfilePhoneNumberEditText.setText(phoneNumber);
    }

    @Override
    public void showProfileImageUploadAlertDialog() {
        // Collapses the in-layout sheet so it is not left expanded behind the new dialog.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        View view = getLayoutInflater().inflate(R.layout.image_upload_sheet_list, null);

        LinearLayout removePhotoLayout = view.findViewById(R.id.remove_photo_layout);
        // Remove is offered only when a real photo address is cached, not the "default" marker
        // written after a removal.
        if (preferencesUtil.readString("userProfileImageUrl").equals("default")) {
            removePhotoLayout.setVisibility(View.GONE);
        } else {
            removePhotoLayout.setVisibility(View.VISIBLE);
        }

        (view.findViewById(R.id.camera_layout)).setOnClickListener(v -> {
            // Each option closes the sheet before opening its own dialog.
            bottomSheetDialog.dismiss();
            showMaxImageSizeLimitAlertDialogAndDelegateControlBasedOnImageSelectType(ImageSelectType.CAMERA);
        });

        (view.findViewById(R.id.gallery_layout)).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            showMaxImageSizeLimitAlertDialogAndDelegateControlBasedOnImageSelectType(ImageSelectType.GALLERY);
        });

        (view.findViewById(R.id.remove_photo_layout)).setOnClickListener(v -> {
            // The presenter is told first and the sheet closed afterwards.
            presenter.onRemovePhotoLayoutClick();
            bottomSheetDialog.dismiss();
        });

        // The click lambdas read this field when clicked, so it is safe to assign it after they
        // are attached; no click can happen before show().
        bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(view);

        // The translucent status flag is only added from Lollipop upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        bottomSheetDialog.show();
        // Nulling on dismiss means each opening builds a fresh dialog; while it is showing, the
        // field is set for the lambdas.
        bottomSheetDialog.setOnDismissListener(dialog -> bottomSheetDialog = null);
    }

    private void showMaxImageSizeLimitAlertDialogAndDelegateControlBasedOnImageSelectType(final ImageSelectType type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so only OK closes it, and OK is also what routes to the chosen picker.
        builder.setCancelable(false)
                .setTitle(R.string.max_image_size_limit_title)
                .setMessage(R.string.max_image_size_message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (type) {
                            case CAMERA:
                                dialog.dismiss();
                                presenter.onCameraLayoutButtonClick();
                                break;
                            case GALLERY:
                                dialog.dismiss();
                                presenter.onGalleryLayoutClick();
                                break;
                            // Unreached with the two enum values; it keeps the switch total.
                            default:
                                break;
                        }
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void showRemovePhotoToastMessageAndSetImageSelectedStatus() {
        // Overrides any pending gallery or camera pick; the storage delete runs only on the next
        // submit.
        imageSelectStatus = ImageSelectStatus.REMOVE_PHOTO_ACTIVE;

        Toast.makeText(getActivity(), R.string.remove_photo_toast_msg, Toast.LENGTH_LONG).show();
    }

    // BEGIN - showing form errors to the user
    @Override
    public void showUserNameErrorMessage() {
        // The error border stays until hideAllUserProfileErrorMessages restores the normal
        // drawable.
        userProfileNameEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        userProfileNameErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAlternateEmailIdEmptyErrorMessage() {
        userProfileAlternateEmailEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        // Alternate email shares one error text view between the blank and malformed cases, so the
        // text is set before showing it.
        userProfileAlternateEmailErrorTextView.setText(R.string.user_alt_email_blank);
        userProfileAlternateEmailErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAlternateEmailIdIncorrectErrorMessage() {
        userProfileAlternateEmailEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        userProfileAlternateEmailErrorTextView.setText(R.string.user_alt_email_incorrect);
        userProfileAlternateEmailErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserPhoneNumberBlankErrorMessage() {
        userProfilePhoneNumberEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        userProfilePhoneErrorTextView.setVisibility(View.VISIBLE);
    }

    // END - showing form errors to the user

    @Override
    public void hideAllUserProfileErrorMessages() {
        // Resets all three fields together, so errors from an earlier submit do not linger.
        userProfileNameEditText.setBackgroundResource(R.drawable.edit_text_border_normal);
        userProfileNameErrorTextView.setVisibility(View.GONE);

        userProfileAlternateEmailEditText.setBackgroundResource(R.drawable.edit_text_border_normal);
        userProfileAlternateEmailErrorTextView.setVisibility(View.GONE);

        userProfilePhoneNumberEditText.setBackgroundResource(R.drawable.edit_text_border_normal);
        userProfilePhoneErrorTextView.setVisibility(View.GONE);
    }

    @Override
    public void selectPhotoFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The result comes back through onActivityResult with the gallery request code.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.gallery_image_upload_chooser_msg)), PICK_IMAGE_FROM_GALLERY_REQUEST);
    }

    @Override
    public void replaceImageViewWithOldOrDefaultImage() {
        // Drops any pending photo action and replaces the preview with the cached photo or the
        // default icon.
        imageSelectStatus = ImageSelectStatus.NONE;

        String imageUrl = preferencesUtil.readString("userProfileImageUrl");
        Picasso.get().load(imageUrl).placeholder(R.drawable.ic_loading_icon)
                .error(R.drawable.ic_user_profile_icon).into(userProfileImageView);
    }

    @Override
    public void launchCameraIntent() {
        // No output URI is passed, so the camera app returns a bitmap in the result's "data"
        // extra, which onActivityResult reads.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, IMAGE_CAMERA_REQUEST);
    }

    // Handles the profile image picked from the gallery or captured with the camera.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Requires a returned content URI; a cancelled pick changes nothing.
        if (requestCode == PICK_IMAGE_FROM_GALLERY_REQUEST && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            galleryImageSelectedPath = data.getData();

            String imagePath = getPath(galleryImageSelectedPath);
            // Converts bytes to MiB: 1,572,864 bytes gives 1.5 and is accepted. A size read as 0
            // or as negative unknown also passes the check.
            float file_size = getSize(galleryImageSelectedPath, imagePath) / (1024f * 1024f);

            // Too large: the pick is dropped, the cached image is restored and two toasts explain
            // which image remains.
            if (file_size > MAX_IMAGE_SIZE_IN_MB) {
                imageSelectStatus = ImageSelectStatus.NONE;
                galleryImageSelectedPath = null;

                String imageUrl = preferencesUtil.readString("userProfileImageUrl");
                Picasso.get().load(imageUrl).placeholder(R.drawable.ic_loading_icon)
                        .error(R.drawable.ic_user_profile_icon).into(userProfileImageView);

                Toast.makeText(getActivity(), getString(R.string.image_size_exceeds_msg,
                        MAX_IMAGE_SIZE_IN_MB.toString()), Toast.LENGTH_LONG).show();

                if (imageUrl.equals("default"))
                    Toast.makeText(getActivity(), R.string.default_image_msg, Toast.LENGTH_LONG).show();
                else Toast.makeText(getActivity(), R.string.previous_uploaded_image_msg, Toast.LENGTH_LONG).show();

            } else { // size lesser than equal 2mb hence set it  to imageView
                try {
                    // Status is set before decoding, so if decoding throws, the pick is still
                    // uploaded on submit even though no preview is shown.
                    imageSelectStatus = ImageSelectStatus.GALLERY_ACTIVE;

                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), galleryImageSelectedPath);
                    userProfileImageView.setImageBitmap(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == IMAGE_CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            // The extra is read without a null check on data, unlike the gallery branch.
            cameraPhotoBitmap = (Bitmap) data.getExtras().get("data");

            // The bitmap is saved to the media store only to get a URI whose size can be measured;
            // the upload later sends the bitmap's own PNG bytes.
            Uri uri = getImageUri(getActivity(), cameraPhotoBitmap);
            String imagePath = getPath(uri);
            float file_size = getSize(uri, imagePath) / (1024f * 1024f);

            // Too large: the status is NONE, so the bitmap stays in the field but is not uploaded,
            // and the preview is left unchanged.
            if (file_size > MAX_IMAGE_SIZE_IN_MB) {
                imageSelectStatus = ImageSelectStatus.NONE;
                Toast.makeText(getActivity(),
                        String.format(getString(R.string.image_size_exceeds_msg), MAX_IMAGE_SIZE_IN_MB.toString()),
                        Toast.LENGTH_LONG).show();
            } else { // size  lesser than equal 2mb hence set it  to imageView
                imageSelectStatus = ImageSelectStatus.CAMERA_ACTIVE;
                userProfileImageView.setImageBitmap(cameraPhotoBitmap);
            }
        }
    }

    // Method to convert bitmap to uri.
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        // Each call adds a new picture titled "Title" to the device's media store and returns its
        // content address as a string.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    // Returns the file path from URI by querying, or null when it has none (document and cloud
    // addresses).
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // The cursor is managed by the activity, which handles its lifecycle.
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor
                .getColumnIndex(MediaStore.Images.Media.DATA);

        // Returns null when the provider lacks the DATA column (index -1) or the cursor has no
        // rows.
        return column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
    }

    // Size in bytes of the picture at the URI: its file's, or what the resolver reports when it
    // has no file path.
    private long getSize(Uri uri, String imagePath) {
        if (imagePath != null) {
            // File.length() gives 0 for a missing file, which then passes the size limit.
            return new File(imagePath).length();
        }
        // try-with-resources closes the descriptor. getStatSize() reports -1 when the size is
        // unknown, which also passes the limit.
        try (ParcelFileDescriptor descriptor = getActivity().getContentResolver().openFileDescriptor(uri, "r")) {
            return descriptor.getStatSize();
        } catch (IOException e) {
            e.printStackTrace();
            // Failure gives 0 bytes, treated as within the limit.
            return 0;
        }
    }

    /**
     * Passed to the size notice so that its OK button opens the right picker.
     */
    private enum ImageSelectType {
        CAMERA,
        GALLERY
    }

    /**
     * Pending photo action, set in onActivityResult or by the remove option and consumed by the
     * submit switch.
     */
    private enum ImageSelectStatus {
        NONE,
        CAMERA_ACTIVE,
        GALLERY_ACTIVE,
        REMOVE_PHOTO_ACTIVE
    }
}
