/*
 * Drives the login screen through its widgets against the Firebase auth, database and storage
 * instances, and checks what each outcome leaves behind: the next started activity, the toast, the
 * signed-in user and the preference keys. logIn builds a fresh LoginActivity, fills email,
 * password and remember-me, and clicks the button; each test then reads that activity through the
 * login field. Accounts come from verifiedAccount or direct FirebaseAuth calls, and going offline
 * is done through the ConnectivityManager shadow.
 */
package com.melbefen.apraizall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.melbefen.apraizall.view.login.LoginActivity;
import com.melbefen.apraizall.view.main_screen.ui.my_profile.model.UserProfileDetail;
import com.melbefen.apraizall.view.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {

    /**
     * Set by logIn or by a test building the screen itself, so asserts after the click read that
     * same activity's views and finishing state.
     */
    private LoginActivity login;

    private void logIn(String email, String password, boolean rememberMe) {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist before the fields are filled.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email_edit_text)).setText(email);
        ((EditText) login.findViewById(R.id.password_edit_text)).setText(password);
        ((CheckBox) login.findViewById(R.id.remember_me_checkbox)).setChecked(rememberMe);
        click(login, R.id.login_button);
    }

    @Test
    public void verifiedAccountReachesWelcomeWithItsProfileAndPicture() throws Exception {
        String uid = verifiedAccount("asha@example.com", "secret1");
        // The profile under userProfileDb/<uid> and the picture at user/<uid>/<email> are what the
        // login must find; the preference asserts below compare against exactly these values.
        FirebaseDatabase.getInstance().getReference("userProfileDb/" + uid)
                .setValue(new UserProfileDetail("2026-01-01 10:00:00.0", "Asha", "asha@example.com", "asha@work.com", "98765"));
        FirebaseStorage.getInstance().getReference("user/" + uid).child("asha@example.com").putBytes(new byte[]{1, 2, 3});

        logIn("asha@example.com", "secret1", true);

        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(app.getString(R.string.login_success_message), toast());
        assertTrue(prefs.readBoolean("isUserLoggedIn"));
        assertTrue(prefs.readBoolean("isRememberMeEnabled"));
        assertEquals("secret1", prefs.readString("userPassword"));
        assertEquals("Asha", prefs.readString("userProfileName"));
        assertEquals("asha@work.com", prefs.readString("userAltEmailId"));
        assertEquals("98765", prefs.readString("userProfilePhoneNumber"));
        // Only the end of the path is compared, so the check holds whatever scheme or root folder
        // the stored URL carries.
        assertTrue(Uri.parse(prefs.readString("userProfileImageUrl")).getPath().endsWith("user/" + uid + "/asha@example.com"));
    }

    @Test
    public void unverifiedAccountIsToldAndSignedOut() throws Exception {
        // Creating the account signs it in, so signOut makes the login start with nobody signed
        // in; nothing marks this account verified.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ravi@example.com", "secret1");
        FirebaseAuth.getInstance().signOut();

        logIn("ravi@example.com", "secret1", false);

        assertEquals(app.getString(R.string.Email_not_verified_msg), toast());
        // After an unverified attempt the user must be signed out again, not left as current user.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(nextStarted());
        assertFalse(prefs.readBoolean("isUserLoggedIn"));
    }

    @Test
    public void aWrongPasswordGetsTheFailureToast() throws Exception {
        verifiedAccount("asha@example.com", "secret1");

        logIn("asha@example.com", "wrong", false);

        assertEquals(app.getString(R.string.login_failed_message), toast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(nextStarted());
    }

    @Test
    public void offlineLoginShowsTheToastAndSignsNobodyIn() throws Exception {
        verifiedAccount("asha@example.com", "secret1");
        // A null active network is what the app sees as no connection when the button is clicked.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        logIn("asha@example.com", "secret1", false);

        assertEquals(app.getString(R.string.no_internet_message), toast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void blankAndInvalidFieldsShowTheirErrors() {
        // A single space counts as a blank email and is not also reported as invalid, while the
        // empty password shows its blank error.
        logIn(" ", "", false);
        assertTrue(shown(login, R.id.email_id_blank_error_textview));
        assertFalse(shown(login, R.id.email_id_invalid_error_textview));
        assertTrue(shown(login, R.id.password_blank_error_textview));

        // An address with no dot after the @ is reported as invalid, not blank; this is a fresh
        // activity, so no error from the first attempt carries over.
        logIn("asha@example", "secret1", false);
        assertFalse(shown(login, R.id.email_id_blank_error_textview));
        assertTrue(shown(login, R.id.email_id_invalid_error_textview));
        assertFalse(shown(login, R.id.password_blank_error_textview));
        // Neither failed validation may start another screen.
        assertNull(nextStarted());
    }

    @Test
    public void rememberMeFillsTheLoginScreen() {
        // These three keys are all the screen reads back to fill itself; no Firebase call is
        // involved.
        prefs.writeBoolean("isRememberMeEnabled", true);
        prefs.writeString("userEmailId", "asha@example.com");
        prefs.writeString("userPassword", "secret1");

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals("asha@example.com", ((EditText) login.findViewById(R.id.email_edit_text)).getText().toString());
        assertEquals("secret1", ((EditText) login.findViewById(R.id.password_edit_text)).getText().toString());
        assertTrue(((CheckBox) login.findViewById(R.id.remember_me_checkbox)).isChecked());
    }

    @Test
    public void losingTheNetworkShowsTheSnackbar() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // The connectivity broadcast is what makes the open activity re-check the network; idle()
        // lets its receiver run and the snackbar appear.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();

        // The snackbar is attached to the window's decor view, so its text is looked up there
        // rather than in the content layout.
        TextView snackbarText = login.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals(app.getString(R.string.snackbar_msg_internet_off), snackbarText.getText().toString());
    }
}
