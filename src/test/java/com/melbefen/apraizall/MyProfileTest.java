/*
 * Exercises the profile screen inside the main activity: details read from preferences, edit and
 * cancel, submit to the database, field checks, offline submit, and changing the picture from
 * gallery, documents or camera, then removing it. MediaStoreOfTheDevice is a content provider
 * registered under the media or documents authority that serves one file, so the app's size check
 * and upload read real bytes. openMyProfile seeds preferences and opens My Profile before each
 * test; pickPicture and handBack replay the picker round trip, and results are read from files
 * under firebaseFolder and from preferences.
 */
package com.melbefen.apraizall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.FirebaseStandIn;
import com.google.gson.JsonObject;
import com.melbefen.apraizall.view.main_screen.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.time.Duration;

public class MyProfileTest extends AppTestBase {

    /** The device's media store, one picture kept in a file: what the gallery and the camera hand in. */
    public static class MediaStoreOfTheDevice extends ContentProvider {
        /**
         * Backs every query and openFile call, so it must be set before the app touches a uri
         * under this authority.
         */
        File picture;
        /** As a documents or cloud provider: a name but no file path. */
        boolean withoutFilePath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has a single column, DISPLAY_NAME holding the file name when
            // withoutFilePath is set, otherwise DATA holding the file path; uri, projection and
            // selection are ignored, so every uri answers with this one picture.
            MatrixCursor cursor = new MatrixCursor(new String[]{withoutFilePath ? OpenableColumns.DISPLAY_NAME : MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{withoutFilePath ? picture.getName() : picture.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file in the mode asked for, which lets the app read the bytes through the
            // resolver even when the query gave it no path.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Update reports one row changed and delete reports none, without touching the file.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is typed as PNG.
            return "image/png";
        }
    }

    private MainActivity main;
    /**
     * Where the upload for this user lands inside the Firebase folder: storage/user/<uid>/<email>.
     */
    private File storedPicture;

    @Before
    public void openMyProfile() throws Exception {
        // Written before the screen opens, since the details shown are read from these keys.
        prefs.writeString("userProfileName", "Asha");
        prefs.writeString("userAltEmailId", "asha@work.com");
        prefs.writeString("userProfilePhoneNumber", "98765");
        main = mainScreen(R.id.nav_my_profile);
        storedPicture = new File(firebaseFolder.getRoot(), "storage/user/" + uidOf("asha@example.com") + "/asha@example.com");
    }

    private String text(int id) {
        // Casts to TextView, so the same helper reads both the display views and the EditText
        // fields.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void fill(String name, String alternateEmail, String phone) {
        ((EditText) main.findViewById(R.id.name_edit_text)).setText(name);
        ((EditText) main.findViewById(R.id.alt_email_edit_text)).setText(alternateEmail);
        ((EditText) main.findViewById(R.id.phone_number_edit_text)).setText(phone);
    }

    /** Opens the bottom sheet, picks an entry and, for camera and gallery, accepts the size limit dialog. */
    private void pickPicture(int entry) {
        click(main, R.id.user_profile_image_upload_button);
        // The bottom sheet is the latest dialog at this point, so its entry is found and clicked
        // there.
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        idle();
        // Removing a photo brings up no size-limit dialog, so only camera and gallery need its
        // positive button pressed.
        if (entry != R.id.remove_photo_layout) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
    }

    private void handBack(Intent result) {
        // Answers the activity the app just started with RESULT_OK and the given data, as a picker
        // or camera would; getNextStartedActivity also takes it off the queue.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, result);
        idle();
    }

    /** Whether Picasso has put the stored picture in the profile's image view, within a few seconds. */
    private boolean pictureShownFromStorage() throws InterruptedException {
        // 40 rounds of 250 ms simulated time plus a 25 ms real sleep give Picasso up to ten
        // simulated seconds and about one real second.
        for (int i = 0; i < 40; i++) {
            // Picasso's dispatcher thread batches its results on Robolectric's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Drawable shown = ((ImageView) main.findViewById(R.id.user_profile_image)).getDrawable();
            // Only a drawable Picasso has set counts; until then the view keeps whatever it showed
            // before.
            if (shown.getClass().getSimpleName().equals("PicassoDrawable")) {
                // A width of 8 matches the 8x8 PNG the tests upload.
                return ((BitmapDrawable) shown).getBitmap().getWidth() == 8;
            }
            // The real sleep lets the dispatcher thread, which does not run on the looper clock,
            // make progress between rounds.
            Thread.sleep(25);
        }
        return false;
    }

    private MediaStoreOfTheDevice mediaStoreWith(byte[] picture) throws Exception {
        MediaStoreOfTheDevice mediaStore = Robolectric.setupContentProvider(MediaStoreOfTheDevice.class, MediaStore.AUTHORITY);
        // newFolder gives a fresh directory on each call, so two providers in one test get
        // separate files.
        mediaStore.picture = new File(firebaseFolder.newFolder(), "picture.png");
        Files.write(mediaStore.picture.toPath(), picture);
        return mediaStore;
    }

    @Test
    public void detailsComeFromPreferencesAndEditCanBeCancelled() {
        assertEquals("Asha", text(R.id.name_text_view));
        assertEquals("asha@example.com", text(R.id.email_text_view));
        assertEquals("asha@work.com", text(R.id.alt_email_text_view));
        assertEquals("98765", text(R.id.phone_number_text_view));

        click(main, R.id.edit_profile_image_view);
        // Edit mode changes the title, hides the read-only name layout and shows the edit fields
        // with a submit button, filled from the current details.
        assertEquals("Edit Profile", text(R.id.text_my_profile));
        assertEquals("Asha", text(R.id.name_edit_text));
        assertEquals("asha@example.com", text(R.id.email_edit_text));
        assertTrue(shown(main, R.id.submit_button));
        assertFalse(shown(main, R.id.name_layout));

        click(main, R.id.cancel_button);
        assertEquals("Profile Details", text(R.id.text_my_profile));
        assertTrue(shown(main, R.id.name_layout));
        assertFalse(shown(main, R.id.name_edit_text));
        assertFalse(shown(main, R.id.submit_button));
        // After cancel the name field is left empty.
        assertEquals("", text(R.id.name_edit_text));
    }

    @Test
    public void aValidSubmitIsStoredAndShownBack() {
        click(main, R.id.edit_profile_image_view);
        fill("Asha Rao", "rao@work.com", "12345");
        click(main, R.id.submit_button);

        // database.json holds what was written, with the profile keyed by the user's uid under
        // userProfileDb.
        JsonObject stored = FirebaseStandIn.read("database.json").getAsJsonObject()
                .getAsJsonObject("userProfileDb").getAsJsonObject(uidOf("asha@example.com"));
        assertEquals("Asha Rao", stored.get("name").getAsString());
        assertEquals("asha@example.com", stored.get("emailId").getAsString());
        assertEquals("rao@work.com", stored.get("alternateEmailId").getAsString());
        assertEquals("12345", stored.get("phoneNumber").getAsString());
        assertEquals("Asha Rao", text(R.id.name_text_view));
        // Submit also updates the preference the details are shown from.
        assertEquals("rao@work.com", prefs.readString("userAltEmailId"));
        assertFalse(shown(main, R.id.name_edit_text));
        assertEquals(app.getString(R.string.user_details_submitted_toast_msg), toast());
    }

    @Test
    public void submitChecksEachFieldAndOfflineOnlyToasts() {
        click(main, R.id.edit_profile_image_view);
        // A space counts as a blank name, "rao@work" as an incorrect alternate address, and an
        // empty phone shows its error; the alternate-email view can hold either of two messages,
        // so its text is compared.
        fill(" ", "rao@work", "");
        click(main, R.id.submit_button);
        assertTrue(shown(main, R.id.userprofile_name_error_textview));
        assertEquals(app.getString(R.string.user_alt_email_incorrect), text(R.id.userprofile_alt_email_error_textview));
        assertTrue(shown(main, R.id.userprofile_phone_error_textview));

        // A blank alternate address gets the other message on the same view, while the now-valid
        // name and phone clear their errors.
        fill("Asha", " ", "12345");
        click(main, R.id.submit_button);
        assertFalse(shown(main, R.id.userprofile_name_error_textview));
        assertEquals(app.getString(R.string.user_alt_email_blank), text(R.id.userprofile_alt_email_error_textview));
        assertFalse(shown(main, R.id.userprofile_phone_error_textview));

        fill("Asha", "rao@work.com", "12345");
        // The network is cut only once all fields are valid, so the toast is the offline one and
        // not a field error.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(main, R.id.submit_button);
        assertEquals(app.getString(R.string.no_internet_message), toast());
        // database.json holding no JSON object shows nothing was written during the whole test.
        assertFalse(FirebaseStandIn.read("database.json").isJsonObject());
    }

    @Test
    public void aGalleryPictureOverTwoMebibytesIsRefusedAndOneWithinIsUploaded() throws Exception {
        // 2 * 1024 * 1024 + 1 = 2,097,153 bytes, one byte over the limit that the message states
        // as "2".
        MediaStoreOfTheDevice mediaStore = mediaStoreWith(new byte[2 * 1024 * 1024 + 1]);
        click(main, R.id.edit_profile_image_view);
        pickPicture(R.id.gallery_layout);
        Intent chooser = shadowOf(main).peekNextStartedActivity();
        // The gallery is opened through a chooser that wraps an ACTION_PICK intent in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        handBack(new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The refusal toast must be among those shown, while toast() gives the default-image
        // message that follows it.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.image_size_exceeds_msg, "2")));
        assertEquals(app.getString(R.string.default_image_msg), toast());

        // Overwrites the same provider file with a valid 8x8 PNG, so the second pick passes the
        // size check and can be decoded.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, Files.newOutputStream(mediaStore.picture.toPath()));
        pickPicture(R.id.gallery_layout);
        // A different id under the same authority, answered from the same file.
        handBack(new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        fill("Asha", "asha@work.com", "98765");
        click(main, R.id.submit_button);

        // The uploaded file must match the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(mediaStore.picture.toPath()), Files.readAllBytes(storedPicture.toPath()));
        assertEquals(Uri.fromFile(storedPicture).toString(), prefs.readString("userProfileImageUrl"));
        assertTrue(pictureShownFromStorage());
    }

    @Test
    public void aDocumentPickWithNoFilePathIsMeasuredThroughTheResolver() throws Exception {
        // A second provider under the documents authority; with withoutFilePath its query returns
        // only a display name, so the 2,097,153-byte file must be measured through the resolver.
        MediaStoreOfTheDevice documents = Robolectric.setupContentProvider(MediaStoreOfTheDevice.class, "com.android.providers.media.documents");
        // Reuses the oversized file created for a media store provider.
        documents.picture = mediaStoreWith(new byte[2 * 1024 * 1024 + 1]).picture;
        documents.withoutFilePath = true;
        click(main, R.id.edit_profile_image_view);
        pickPicture(R.id.gallery_layout);
        handBack(new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A7")));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.image_size_exceeds_msg, "2")));
    }

    @Test
    public void recreatingTheScreenDuringASubmitLeavesNoListenerBehind() {
        click(main, R.id.edit_profile_image_view);
        fill("Asha Rao", "rao@work.com", "12345");
        // The click and the recreate both happen before idle() runs the looper, so the submit's
        // write completes after the original screen is gone.
        main.findViewById(R.id.submit_button).performClick();
        main = mainController.recreate().get();
        idle();

        assertEquals("Asha Rao", FirebaseStandIn.read("database.json").getAsJsonObject().getAsJsonObject("userProfileDb")
                .getAsJsonObject(uidOf("asha@example.com")).get("name").getAsString());
        // The recreated screen shows the read-only details layout.
        assertTrue(shown(main, R.id.name_layout));
    }

    @Test
    public void aCameraPictureIsUploadedAndRemoveDeletesIt() throws Exception {
        // The provider is registered with an empty file; the picture here comes from the camera
        // result's bitmap.
        mediaStoreWith(new byte[0]);
        click(main, R.id.edit_profile_image_view);
        pickPicture(R.id.camera_layout);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).peekNextStartedActivity().getAction());
        // The camera result carries an 8x8 bitmap in the "data" extra.
        handBack(new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        fill("Asha", "asha@work.com", "98765");
        click(main, R.id.submit_button);
        assertTrue(storedPicture.length() > 0);
        assertEquals(Uri.fromFile(storedPicture).toString(), prefs.readString("userProfileImageUrl"));

        click(main, R.id.edit_profile_image_view);
        pickPicture(R.id.remove_photo_layout);
        assertEquals(app.getString(R.string.remove_photo_toast_msg), toast());
        // Remove only takes effect on submit: the stored file is deleted and the preference is
        // reset to "default".
        click(main, R.id.submit_button);
        assertFalse(storedPicture.exists());
        assertEquals("default", prefs.readString("userProfileImageUrl"));
    }
}
