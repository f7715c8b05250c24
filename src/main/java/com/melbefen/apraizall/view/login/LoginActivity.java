/*
 * Runs the sign-in screen: the bound fields collect the email and password, LoginPresenter
 * validates them and calls back through the LoginView methods here, and loginUser signs in with
 * Firebase Auth. A successful sign-in then fetches the user's stored profile and profile-picture
 * URL, caches them in preferences and opens the welcome screen. The progress dialog shown at the
 * start of loginUser is closed on every path that ends the attempt. The presenter must exist
 * before init runs, because init reports the saved remember-me state to it. Separately, a receiver
 * active between onResume and onPause shows a snackbar when connectivity changes.
 */
package com.melbefen.apraizall.view.login;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.melbefen.apraizall.R;
import com.melbefen.apraizall.presenter.LoginPresenter;
import com.melbefen.apraizall.util.InternetUtil;
import com.melbefen.apraizall.util.PreferencesUtil;
import com.melbefen.apraizall.view.forgot_Password_Dialog_Fragment.ForgotPasswordDialogFragment;
import com.melbefen.apraizall.view.main_screen.ui.my_profile.model.UserProfileDetail;
import com.melbefen.apraizall.view.register.RegisterUserActivity;
import com.melbefen.apraizall.view.welcome.WelcomeActivity;

public class LoginActivity extends AppCompatActivity implements LoginView {

    private static String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.email_id_blank_error_textview)
    TextView emailIdBlankErrorTextView;

    @BindView(R.id.email_id_invalid_error_textview)
    TextView emaildIdInvalidErrorTextView;

    @BindView(R.id.password_blank_error_textview)
    TextView passwordBlankErrorTextView;

    @BindView(R.id.email_edit_text)
    EditText emailEditText;

    @BindView(R.id.password_edit_text)
    EditText passwordEditText;

    @BindView(R.id.forgot_password_textview)
    TextView forgotPasswordTextView;

    @BindView(R.id.register_here_textview)
    TextView registerHereTextView;

    @BindView(R.id.remember_me_checkbox)
    CheckBox rememberMeCheckBox;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Not cancelable, so the user cannot act on the form while a sign-in and its follow-up fetches
     * are pending; each terminal callback dismisses it.
     */
    private ProgressDialog progressDialog;

    private LoginPresenter presenter;

    private FirebaseAuth mAuth;

    private FirebaseDatabase database;

    /**
     * Set only after the profile lookup finishes; used to build the path of the picture whose
     * download URL is cached.
     */
    StorageReference storageReference;

    FirebaseStorage storage;

    /**
     * Points at userProfileDb/<uid>; it is reassigned on each successful sign-in.
     */
    private DatabaseReference databaseReference;

    /* Network connectivity util stuff */
    private boolean internetConnected = true;
    /**
     * Kept in a field so the snackbar's own "X" action can dismiss the instance it belongs to.
     */
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must happen before init, which starts an animation and styles views that are
        // null until bound.
        ButterKnife.bind(this);
        // Created before init, since loadRememberMeStateFromSharedPreferences calls the presenter.
        initializePresenter();

        init();
    }

    private void initializePresenter() {
        presenter = new LoginPresenter(this);
    }

    private void init() {
        /* Initialise firebase call */
        mAuth = FirebaseAuth.getInstance();
        database=FirebaseDatabase.getInstance();

        /* Blink the register text */
        Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        registerHereTextView.startAnimation(startAnimation);

        progressDialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        progressDialog.setMessage(getString(R.string.login_message));
        progressDialog.setTitle(getString(R.string.login_title));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);

        // Adds the underline flag to the existing paint flags instead of replacing them, so the
        // text keeps its other flags.
        forgotPasswordTextView.setPaintFlags(forgotPasswordTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        loadRememberMeStateFromSharedPreferences();
    }

    private void loadRememberMeStateFromSharedPreferences() {
        boolean isRememberMeEnabled = getRememberMeStateFromSharedPreferences();
        // The presenter decides what to do with the flag; this activity only supplies it from
        // preferences.
        presenter.onRememberMeEnabled(isRememberMeEnabled);
    }

    private boolean getRememberMeStateFromSharedPreferences() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(getApplicationContext());
        boolean isRememberMeEnabled = preferencesUtil.readBoolean("isRememberMeEnabled");
        return isRememberMeEnabled;
    }

    /**
     * Connectivity is sampled at click time and passed to the presenter with the raw field text;
     * no trimming or validation happens here.
     */
    @OnClick(R.id.login_button)
    public void onLoginButtonClick(View v) {

        InternetUtil internetUtil = new InternetUtil(getApplicationContext());
        internetUtil.connectivityAvailable();

        boolean isInternetConnected = internetUtil.isInternetConnectivity();

        presenter.onLoginButtonClick(isInternetConnected, emailEditText.getText().toString(), passwordEditText.getText().toString());
    }

    @OnClick(R.id.register_here_textview)
    public void onRegisterHereClick(View v) {
        presenter.onRegisterHereTextClick();
    }

    @OnClick(R.id.forgot_password_textview)
    public void onForgotPasswordClick() {

        // Same connectivity sampling as the login click, done before the presenter decides whether
        // to open the forgot-password dialog.
        InternetUtil internetUtil = new InternetUtil(getApplicationContext());
        internetUtil.connectivityAvailable();

        boolean isInternetConnected = internetUtil.isInternetConnectivity();

        presenter.onForgotPasswordTextClick(isInternetConnected);
    }

    @Override
    public void showNoInternetToastMessage() {
        Toast.makeText(getApplicationContext(), getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void launchRegisterHereActivity() {
        startActivity(new Intent(getApplicationContext(), RegisterUserActivity.class));
    }

    @Override
    public void showEmailIdBlankErrorMessage() {
        emailEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        emailIdBlankErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAllErrorMessages() {
        emailEditText.setBackgroundResource(R.drawable.edit_text_border_normal);
        passwordEditText.setBackgroundResource(R.drawable.edit_text_border_normal);

        emailIdBlankErrorTextView.setVisibility(View.GONE);
        emaildIdInvalidErrorTextView.setVisibility(View.GONE);
        passwordBlankErrorTextView.setVisibility(View.GONE);
    }

    @Override
    public void showInvalidEmailIdErrorMessage() {
        emailEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        emaildIdInvalidErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPasswordBlankErrorMessage() {
        passwordEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        passwordBlankErrorTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the Auth sign-in runs here. Success with a verified email continues into
     * fetchUserProfileDetailDataFromServer, which owns dismissing the dialog; every other outcome
     * dismisses it here.
     */
    @Override
    public void loginUser(final String emailId, String password) {
        progressDialog.show();

        // Passing the activity scopes the listener to it, so the callback is dropped if the
        // activity stops before the task completes.
        mAuth.signInWithEmailAndPassword(emailId, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    /* Sign in success */
                    Log.d(TAG, "signInWithEmail:success");
                    // Logged-in and remember-me state are written before the profile fetch, so
                    // they persist even if the fetch is cancelled.
                    if (mAuth.getCurrentUser().isEmailVerified()) {
                        enableUserLoggedIn();
                        saveRememberMeState();
                        fetchUserProfileDetailDataFromServer();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), R.string.Email_not_verified_msg, Toast.LENGTH_LONG).show();
                        // Signing out means an unverified account is not left as the current user
                        // for later screens.
                        mAuth.signOut();
                    }

                } else {
                    /* It sign in failure show error toast */
                    progressDialog.dismiss();
                    dismissKeyboard();
                    Log.w(TAG, "signInWithEmail:failure", task.getException());
                    Toast.makeText(getApplicationContext(), R.string.login_failed_message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void fetchUserProfileDetailDataFromServer() {
        // The profile lives under userProfileDb/<uid>, for example userProfileDb/abc123 for uid
        // abc123.
        databaseReference = database.getReference("userProfileDb/" + mAuth.getCurrentUser().getUid());
        // A single-value listener reads the node once and detaches, so later edits to the profile
        // do not re-run this flow.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                UserProfileDetail userProfileDetail = dataSnapshot.getValue(UserProfileDetail.class);
                // getValue returns null when nothing is stored at the path, such as an account
                // with no saved profile yet.
                if (userProfileDetail!=null) {
                    storeUserProfileDetailsInSharedPreferences(userProfileDetail);
                }else{
                    // Writing a blank profile replaces any values cached for a previous account,
                    // instead of leaving them in preferences.
                    UserProfileDetail profileDetail = new UserProfileDetail(null,"",null,"","");
                    storeUserProfileDetailsInSharedPreferences(profileDetail);
                }
                Toast.makeText(getApplicationContext(), R.string.login_success_message, Toast.LENGTH_SHORT).show();
                storage = FirebaseStorage.getInstance();
                storageReference = storage.getReference("user/"+mAuth.getCurrentUser().getUid());
                // The picture is looked up at user/<uid>/<email as typed>, so the email field text
                // must still match the name used when the image was stored.
                storageReference.child(emailEditText.getText().toString()).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        PreferencesUtil preferencesUtil = new PreferencesUtil(getApplicationContext());
                        preferencesUtil.writeString("userProfileImageUrl",uri.toString());
                        // The dialog is dismissed before navigating on both the success and
                        // failure paths; on failure the previously cached picture URL stays as it
                        // was.
                        progressDialog.dismiss();
                        launchWelcomeScreenAndKillLoginActivity();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        progressDialog.dismiss();
                        launchWelcomeScreenAndKillLoginActivity();
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The sign-in stands without the stored profile, as it does without the picture.
                progressDialog.dismiss();
                launchWelcomeScreenAndKillLoginActivity();
            }
        });
    }

    /**
     * Writes three preference keys; each value may be empty or null, as with the blank profile
     * built on a missing node.
     */
    private void storeUserProfileDetailsInSharedPreferences(UserProfileDetail userProfileDetail) {
        PreferencesUtil preferencesUtil = new PreferencesUtil(getApplicationContext());
        preferencesUtil.writeString("userProfileName",userProfileDetail.getName());
        preferencesUtil.writeString("userAltEmailId",userProfileDetail.getAlternateEmailId());
        preferencesUtil.writeString("userProfilePhoneNumber",userProfileDetail.getPhoneNumber());
    }

    private void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Any window token from this screen works; the email field's token is used to hide the
        // keyboard.
        imm.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
    }

    /**
     * Called only after a verified sign-in, so the stored email always belongs to a successful
     * login. The stored isRememberMeEnabled flag is the value read back on the next launch.
     */
    private void saveRememberMeState() {
        boolean isRememberMeChecked = rememberMeCheckBox.isChecked();
        PreferencesUtil preferencesUtil = new PreferencesUtil(getApplicationContext());
        String emailId = emailEditText.getText().toString();
        String password;
        if(isRememberMeChecked){
            password = passwordEditText.getText().toString();
        }else{
            password= "default";
        }
        preferencesUtil.writeBoolean("isRememberMeEnabled", isRememberMeChecked);
        preferencesUtil.writeString("userEmailId", emailId);
        preferencesUtil.writeString("userPassword", password);
    }

    /**
     * The isUserLoggedIn flag is set before the profile fetch, so it stays true even if that fetch
     * is cancelled.
     */
    private void enableUserLoggedIn() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(getApplicationContext());
        preferencesUtil.writeBoolean("isUserLoggedIn", true);
    }

    /**
     * finish removes this screen from the back stack, so Back from the welcome screen does not
     * return to the login form.
     */
    private void launchWelcomeScreenAndKillLoginActivity() {
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    @Override
    public void showForgotPasswordDialogFragment() {
        ForgotPasswordDialogFragment mDialogFragment = ForgotPasswordDialogFragment.newInstance();
        mDialogFragment.show(getSupportFragmentManager(), ForgotPasswordDialogFragment.TAG);
    }

    @Override
    public void loadEmailAndPasswordEditTextAndRememberMeCheckboxStateFromSharedPreferences() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(getApplicationContext());
        String oldSavedEmailId = preferencesUtil.readString("userEmailId");
        String oldSavedPassword = preferencesUtil.readString("userPassword");
        emailEditText.setText(oldSavedEmailId );
        passwordEditText.setText(oldSavedPassword);
        rememberMeCheckBox.setChecked(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is active only while the screen is in the foreground; registration here
        // pairs with the unregistration in onPause.
        registerInternetCheckReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Relies on onResume having registered the receiver; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(broadcastReceiver);
    }

    private void registerInternetCheckReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Listens for both Wi-Fi state and general connectivity changes, so one network change may
        // deliver more than one broadcast; setSnackbarMessage's state check shows the bar at most
        // once per change.
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = getConnectivityStatusString(context);
            setSnackbarMessage(status, false);
        }
    };

    public static int TYPE_WIFI=1;

    public static int TYPE_MOBILE=2;

    public static int TYPE_NOT_CONNECTED=0;

    /**
     * Only Wi-Fi and mobile networks count as connected; any other active network type, as well as
     * no active network, returns TYPE_NOT_CONNECTED.
     */
    public static int getConnectivityStatus(Context context){
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
        if (null != activeNetworkInfo) {
            if (activeNetworkInfo.getType()==ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;
            if (activeNetworkInfo.getType()==ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;
        }
        return TYPE_NOT_CONNECTED;
    }

    /**
     * Maps the status code to a fixed label, which setSnackbarMessage compares by text.
     */
    public static String getConnectivityStatusString(Context context) {
        int conn = getConnectivityStatus(context);
        String status = null;
        if (conn == TYPE_WIFI) {
            status = "Wifi enabled";
        } else if (conn == TYPE_MOBILE) {
            status = "Mobile data enabled";
        } else if (conn == TYPE_NOT_CONNECTED) {
            status = "Not connected to Internet";
        }
        return status;
    }

    /**
     * The showBar argument is not read.
     */
    private void setSnackbarMessage(String status, boolean showBar) {
        String internetStatus = "";
        // The status must match one of the two labels from getConnectivityStatusString; any other
        // text counts as offline.
        if (status.equalsIgnoreCase("Wifi enabled")
                || status.equalsIgnoreCase("Mobile data enabled")) {
            internetStatus = getString(R.string.snackbar_msg_internet_on);
        } else {
            internetStatus = getString(R.string.snackbar_msg_internet_off);

        }
        // The bar is assigned to the field before it can be shown, so the "X" click always
        // dismisses this instance.
        snackbar = Snackbar
                .make(scrollView, internetStatus, Snackbar.LENGTH_LONG)
                .setAction("X", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });

        snackbar.setActionTextColor(Color.WHITE);
        View sbView = snackbar.getView();
        TextView textView = sbView
                .findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        // internetConnected starts as true, so the bar appears only on transitions. Starting
        // online, then going offline twice, then coming online gives: nothing, "off", nothing,
        // "on".
        if (internetStatus
                .equalsIgnoreCase(getString(R.string.snackbar_msg_internet_off))) {
            if (internetConnected) {
                snackbar.show();
                internetConnected = false;
            }
        } else {
            if (!internetConnected) {
                internetConnected = true;
                snackbar.show();
            }

        }
    }
}
