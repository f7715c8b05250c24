/*
 * Checks a typed email address against a pattern and, if it passes, asks FirebaseAuth to send a
 * password reset mail to it. onCreateView inflates the dialog and wires the send button. The
 * button's listener does the check and the request. The listener on the returned task shows a
 * toast for either outcome and closes the dialog only on success.
 */
package com.melbefen.apraizall.view.forgot_Password_Dialog_Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.melbefen.apraizall.R;

/**
 * Asks for the email address and sends the password reset mail to it; closes once it went.
 */
public class ForgotPasswordDialogFragment extends DialogFragment {

    public static final String TAG = ForgotPasswordDialogFragment.class.getSimpleName();

    public static ForgotPasswordDialogFragment newInstance() {
        return new ForgotPasswordDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_forgot_password, container, false);
        EditText emailEditText = root.findViewById(R.id.email_edit_text);
        TextView errorTextView = root.findViewById(R.id.email_id_invalid_error_textview);
        // The application context is taken once, so the toasts in the completion listener use a
        // context that outlives the dialog rather than the fragment's activity.
        Context context = getActivity().getApplicationContext();

        root.findViewById(R.id.send_button).setOnClickListener(v -> {
            String email = emailEditText.getText().toString().trim();
            // The pattern needs a local part of letters, digits, underscores or hyphens,
            // optionally in dot-separated parts, then @, a domain of letters and digits, and a
            // last label of at least two letters; "x@" fails because nothing follows the @.
            String regex = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
            if (!email.matches(regex)) {
                // The text is trimmed first, so empty text gets the blank message; any other
                // failing text gets the invalid message, and both go into the same text view.
                errorTextView.setText(email.isEmpty() ? R.string.email_id_blank_error : R.string.email_id_invalid_error);
                errorTextView.setVisibility(View.VISIBLE);
                return;
            }
            // Hides an error left from an earlier failed try before the request goes out.
            errorTextView.setVisibility(View.GONE);
            FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Toast.makeText(context, R.string.reset_email_sent_msg, Toast.LENGTH_LONG).show();
                    // Only a successful send closes the dialog; on failure it stays open with the
                    // address still typed, so it can be corrected and sent again.
                    dismiss();
                } else {
                    Toast.makeText(context, R.string.reset_email_failed_msg, Toast.LENGTH_LONG).show();
                }
            });
        });
        return root;
    }
}
