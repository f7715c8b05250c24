/*
 * Tests the forgot-password dialog opened from the login screen. A registered address gets a reset
 * mail in the outbox and the dialog closes. An unknown address gets the failure toast. A blank or
 * malformed address shows the matching error inside the dialog, and no mail is sent.
 * sendResetMailTo builds a new LoginActivity on every call, so one test can try two addresses
 * independently.
 */
package com.melbefen.apraizall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melbefen.apraizall.view.forgot_Password_Dialog_Fragment.ForgotPasswordDialogFragment;
import com.melbefen.apraizall.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgotPasswordTest extends AppTestBase {

    private LoginActivity login;

    private View sendResetMailTo(String email) {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgot_password_textview);
        // The fragment is found by its TAG, and requireView gives the inflated dialog content
        // holding the field and the button.
        View dialog = ((ForgotPasswordDialogFragment) login.getSupportFragmentManager()
                .findFragmentByTag(ForgotPasswordDialogFragment.TAG)).requireView();
        ((EditText) dialog.findViewById(R.id.email_edit_text)).setText(email);
        dialog.findViewById(R.id.send_button).performClick();
        // Idling lets the reset request's completion listener run before the caller checks toasts,
        // the outbox or the dialog.
        idle();
        return dialog;
    }

    @Test
    public void aRegisteredAddressGetsTheResetMailAndTheDialogCloses() throws Exception {
        verifiedAccount("asha@example.com", "secret1");

        sendResetMailTo("asha@example.com");

        assertTrue(outbox().contains("To: asha@example.com\nSubject: Reset your password"));
        assertEquals(app.getString(R.string.reset_email_sent_msg), toast());
        // No fragment under the tag means dismiss removed the dialog.
        assertNull(login.getSupportFragmentManager().findFragmentByTag(ForgotPasswordDialogFragment.TAG));
    }

    @Test
    public void anUnknownAddressGetsTheFailureToast() throws Exception {
        sendResetMailTo("nobody@example.com");

        assertEquals(app.getString(R.string.reset_email_failed_msg), toast());
        assertEquals("", outbox());
    }

    @Test
    public void aBlankOrInvalidAddressShowsTheErrorInTheDialog() throws Exception {
        // A single space trims to empty, so the blank message is the one chosen.
        TextView error = sendResetMailTo(" ").findViewById(R.id.email_id_invalid_error_textview);
        assertEquals(app.getString(R.string.email_id_blank_error), error.getText().toString());

        // Nothing after the @ fails the pattern, so the invalid message appears in the same view
        // and stays visible.
        error = sendResetMailTo("asha@").findViewById(R.id.email_id_invalid_error_textview);
        assertEquals(app.getString(R.string.email_id_invalid_error), error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("", outbox());
    }
}
