/*
 * Runs the registration screen: it gathers the three fields and the current connectivity state on
 * each click and hands them to RegisterUserPresenter. The presenter is given this activity as its
 * RegisterUserView. Through that interface the screen can report no connection, create the
 * account, and clear or show per-field errors. The activity itself does no validation; it only
 * draws the error states and makes the FirebaseAuth calls.
 */
package com.melbefen.apraizall.view.register;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.melbefen.apraizall.R;
import com.melbefen.apraizall.presenter.RegisterUserPresenter;
import com.melbefen.apraizall.util.InternetUtil;

/**
 * Each show method turns one field's border to the error drawable and makes one message visible;
 * hideAllErrorMessages puts every border and message back.
 */
public class RegisterUserActivity extends AppCompatActivity implements RegisterUserView {

    private EditText emailEditText;
    private EditText passwordEditText;
    private EditText confirmPasswordEditText;
    private TextView emailIdBlankErrorTextView;
    private TextView emailIdInvalidErrorTextView;
    private TextView passwordBlankErrorTextView;
    private TextView confirmPasswordMismatchErrorTextView;
    private TextView confirmPasswordBlankErrorTextView;

    /**
     * Created once in onCreate with this activity as its view, then reused for every register
     * click.
     */
    private RegisterUserPresenter presenter;

    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);
        emailEditText = findViewById(R.id.email_edit_text);
        passwordEditText = findViewById(R.id.password_edit_text);
        confirmPasswordEditText = findViewById(R.id.confirm_password_edit_text);
        emailIdBlankErrorTextView = findViewById(R.id.email_id_blank_error_textview);
        emailIdInvalidErrorTextView = findViewById(R.id.email_id_invalid_error_textview);
        passwordBlankErrorTextView = findViewById(R.id.password_blank_error_textview);
        confirmPasswordMismatchErrorTextView = findViewById(R.id.confirm_password_mismatch_error_textview);
        confirmPasswordBlankErrorTextView = findViewById(R.id.confirm_password_blank_error_textview);
        findViewById(R.id.register_button).setOnClickListener(v -> onRegisterButtonClick());

        presenter = new RegisterUserPresenter(this);
        mAuth = FirebaseAuth.getInstance();
    }

    private void onRegisterButtonClick() {
        // Connectivity is checked afresh on each click, because InternetUtil only records the
        // state when connectivityAvailable runs; reading isInternetConnectivity without that call
        // would always give false.
        InternetUtil internetUtil = new InternetUtil(getApplicationContext());
        internetUtil.connectivityAvailable();

        // The three texts are passed as typed, without trimming.
        presenter.onRegisterButtonClick(internetUtil.isInternetConnectivity(), emailEditText.getText().toString(),
                passwordEditText.getText().toString(), confirmPasswordEditText.getText().toString());
    }

    @Override
    public void showNoInternetToastMessage() {
        Toast.makeText(getApplicationContext(), getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
    }

    /**
     * Creates the account, sends the verification mail, signs out and returns to login.
     */
    @Override
    public void createUserAccount(String emailId, String password) {
        // Passing this activity scopes the listener to it, so Firebase removes the listener when
        // the activity stops and a late result is not delivered to a screen that has been left.
        mAuth.createUserWithEmailAndPassword(emailId, password).addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                // The new user is current here because a successful creation signs them in; the
                // verification mail's own result is not awaited.
                mAuth.getCurrentUser().sendEmailVerification();
                Toast.makeText(getApplicationContext(), R.string.registration_success_msg, Toast.LENGTH_LONG).show();
                // Signing out at once leaves the new account not signed in, whatever the mail's
                // outcome, before the screen closes.
                mAuth.signOut();
                finish();
            } else {
                Toast.makeText(getApplicationContext(), R.string.registration_failed_msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void hideAllErrorMessages() {
        // Every border goes back to normal and all five messages are hidden, clearing whatever an
        // earlier attempt showed.
        emailEditText.setBackgroundResource(R.drawable.edit_text_border_normal);
        passwordEditText.setBackgroundResource(R.drawable.edit_text_border_normal);
        confirmPasswordEditText.setBackgroundResource(R.drawable.edit_text_border_normal);

        emailIdBlankErrorTextView.setVisibility(View.GONE);
        emailIdInvalidErrorTextView.setVisibility(View.GONE);
        passwordBlankErrorTextView.setVisibility(View.GONE);
        confirmPasswordMismatchErrorTextView.setVisibility(View.GONE);
        confirmPasswordBlankErrorTextView.setVisibility(View.GONE);
    }

    @Override
    public void showEmailIdBlankErrorMessage() {
        emailEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        emailIdBlankErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInvalidEmailIdErrorMessage() {
        emailEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        emailIdInvalidErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPasswordBlankErrorMessage() {
        passwordEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        passwordBlankErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConfirmPasswordMismatchErrorMessage() {
        confirmPasswordEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        confirmPasswordMismatchErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConfirmPasswordBlankErrorMessage() {
        // The blank and mismatch errors share the confirm-password border but have separate
        // message views, so which one shows depends only on which method is called.
        confirmPasswordEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        confirmPasswordBlankErrorTextView.setVisibility(View.VISIBLE);
    }
}
