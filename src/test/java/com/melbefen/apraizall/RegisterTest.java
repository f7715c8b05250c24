/*
 * Checks registration reached from the login screen's register link: a new address gets an account
 * and a verification mail and is left signed out, a taken address gets the failure toast, and bad
 * fields show their errors without creating an account. registerWith opens login, follows the link
 * through the started intent into RegisterUserActivity, fills the three fields and clicks
 * register; outbox and FirebaseStandIn.read show the mail sent and the accounts stored.
 */
package com.melbefen.apraizall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.firebase.FirebaseStandIn;
import com.google.firebase.auth.FirebaseAuth;
import com.melbefen.apraizall.view.login.LoginActivity;
import com.melbefen.apraizall.view.register.RegisterUserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AppTestBase {

    private RegisterUserActivity register;

    private void registerWith(String email, String password, String confirmation) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_here_textview);
        // Built from the intent the link started, so the register screen runs as the login screen
        // launched it.
        register = Robolectric.buildActivity(RegisterUserActivity.class, nextStarted()).setup().get();
        ((EditText) register.findViewById(R.id.email_edit_text)).setText(email);
        ((EditText) register.findViewById(R.id.password_edit_text)).setText(password);
        ((EditText) register.findViewById(R.id.confirm_password_edit_text)).setText(confirmation);
        click(register, R.id.register_button);
    }

    @Test
    public void aNewAddressEndsAsAnUnverifiedAccountWithAVerificationMail() throws Exception {
        registerWith("meera@example.com", "secret1", "secret1");

        assertEquals(app.getString(R.string.registration_success_msg), toast());
        assertTrue(register.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Matching To and Subject together ties the verification mail to this address.
        assertTrue(outbox().contains("To: meera@example.com\nSubject: Verify your email"));
        // Signing in by hand proves the account exists with the registered password and is still
        // unverified.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("meera@example.com", "secret1");
        assertFalse(FirebaseAuth.getInstance().getCurrentUser().isEmailVerified());
    }

    @Test
    public void aTakenAddressGetsTheFailureToast() throws Exception {
        verifiedAccount("meera@example.com", "secret1");

        registerWith("meera@example.com", "other12", "other12");

        assertEquals(app.getString(R.string.registration_failed_msg), toast());
        // A failed registration keeps the screen open for another try.
        assertFalse(register.isFinishing());
    }

    @Test
    public void mismatchAndBlankConfirmationShowTheirErrorsAndCreateNothing() throws Exception {
        registerWith("meera@example.com", "secret1", "secret2");
        assertTrue(shown(register, R.id.confirm_password_mismatch_error_textview));
        assertFalse(shown(register, R.id.confirm_password_blank_error_textview));

        // "meera@example" is invalid, and a one-space confirmation counts as blank and also
        // differs from "secret1".
        registerWith("meera@example", "secret1", " ");
        assertTrue(shown(register, R.id.email_id_invalid_error_textview));
        assertTrue(shown(register, R.id.confirm_password_mismatch_error_textview));
        assertTrue(shown(register, R.id.confirm_password_blank_error_textview));

        // When the password is blank as well, no mismatch is reported, only the blank errors.
        registerWith("", " ", "");
        assertTrue(shown(register, R.id.email_id_blank_error_textview));
        assertTrue(shown(register, R.id.password_blank_error_textview));
        assertFalse(shown(register, R.id.confirm_password_mismatch_error_textview));
        // accounts.json is still JSON null, so none of the three attempts stored an account.
        assertTrue(FirebaseStandIn.read("accounts.json").isJsonNull());
    }
}
