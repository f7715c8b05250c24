/*
 * Collects user feedback, made of free text plus an optional mood picked from three smiley images,
 * and writes it to Firebase Realtime Database under the signed-in user's id. The fragment acts as
 * the passive view for FeedbackPresenter: clicks and text edits are forwarded together with the
 * per-smiley selected flags, and the presenter answers through the FeedbackView callbacks. Those
 * callbacks highlight or blur smileys, show errors, or start the write. Each highlight callback
 * records the chosen mood in smileySelectStatus, and that value is saved with the text on submit.
 */
package com.melbefen.apraizall.view.main_screen.ui.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.melbefen.apraizall.R;
import com.melbefen.apraizall.presenter.FeedbackPresenter;
import com.melbefen.apraizall.util.InternetUtil;
import com.melbefen.apraizall.view.main_screen.ui.feedback.model.FeedbackDetails;

import java.sql.Timestamp;

public class FeedbackFragment extends Fragment implements FeedbackView {

    private FeedbackViewModel feedbackViewModel;
    @BindView(R.id.feedback_text_length)
    TextView feedbackLengthTextView;
    @BindView(R.id.feedback_description_edit_text)
    EditText feedbackDescriptionEditText;
    @BindView(R.id.smiley_status_textview)
    TextView smileyStatusTextView;
    @BindView(R.id.feedback_error_msg)
    TextView feedbackErrorMessage;
    @BindView(R.id.happy_smiley_imageview)
    ImageView happySmileyImageView;
    @BindView(R.id.sad_smiley_imageview)
    ImageView sadSmileyImageView;
    @BindView(R.id.neutral_smiley_imageview)
    ImageView neutralSmileyImageView;

    /**
     * Passed to the presenter on each click so it can tell a select from a deselect; only the
     * highlight and blur callbacks change these flags.
     */
    private boolean happySmileySelectedState = false;
    private boolean sadSmileySelectedState = false;
    private boolean neutralSmileySelectedState = false;

    private FeedbackPresenter presenter;

    private FirebaseDatabase database;
    private DatabaseReference databaseReference;

    private FirebaseAuth mAuth;

    /**
     * The constant name is stored as the mood string through toString(), so a happy pick is saved
     * as "HAPPY_ACTIVE". Renaming a constant changes the stored data.
     */
    private enum SmileySelectStatus{
        NONE,
        HAPPY_ACTIVE,
        SAD_ACTIVE,
        NORMAL_ACTIVE
    }

    /**
     * Starts as NONE, so submitting without touching a smiley records "NONE".
     */
    private SmileySelectStatus smileySelectStatus = SmileySelectStatus.NONE;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        feedbackViewModel =
                ViewModelProviders.of(this).get(FeedbackViewModel.class);
        View root = inflater.inflate(R.layout.fragment_feedback, container, false);
        // Must follow the inflate call: it fills the @BindView fields and wires the @OnClick and
        // @OnTextChanged handlers through FeedbackFragment_ViewBinding.
        ButterKnife.bind(this,root);

        mAuth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        // Requires a signed-in user. Every submission from that user goes under feedbackDb/<uid>.
        databaseReference = database.getReference("feedbackDb/"+mAuth.getCurrentUser().getUid());

        presenter = new FeedbackPresenter(this);
        final TextView textView = root.findViewById(R.id.text_feedback);
        // Bound to the view lifecycle, so the heading text view is updated only while the view
        // exists.
        feedbackViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                textView.setText(s);
            }
        });
        return root;
    }

    @Override
    public void updateCounterTextViewWithSizeOfFeedbackDescriptionText(String s) {
        // Shows the character count, so "hello" displays 5.
        feedbackLengthTextView.setText(String.valueOf(s.length()));
    }

    @Override
    public void highlightHappySmileyAndSetHappySmileyStateAsTrue() {
        smileySelectStatus=SmileySelectStatus.HAPPY_ACTIVE;
        happySmileySelectedState = true;
        // Full opacity marks the selected smiley; the blur methods drop a smiley to 0.2.
        happySmileyImageView.setAlpha(1.0f);
    }

    @Override
    public void blurSadSmileySetSadSmileyStateAsFalse() {
        // The blur methods leave smileySelectStatus alone, so the stored mood comes only from the
        // latest highlight or hide call.
        sadSmileySelectedState = false;
        sadSmileyImageView.setAlpha(0.2f);
    }

    @Override
    public void blurNeutralSmileyAndSetNeutralSmileyStateAsFalse() {
        neutralSmileySelectedState = false;
        neutralSmileyImageView.setAlpha(0.2f);
    }

    @Override
    public void highlightNeutralSmileyAndSetNeutralSmileyStateAsTrue() {
        smileySelectStatus=SmileySelectStatus.NORMAL_ACTIVE;
        neutralSmileySelectedState = true;
        neutralSmileyImageView.setAlpha(1.0f);
    }

    @Override
    public void setSmileyStatusTextAndTextColor(String text, int color) {
        smileyStatusTextView.setVisibility(View.VISIBLE);
        smileyStatusTextView.setText(text);
        // color is a color resource id, not a color value, and is resolved through the resources.
        smileyStatusTextView.setTextColor(getResources().getColor(color));
    }

    @Override
    public void hideSmileyStatusTextViewAndSetStatusAsNone() {
        // Resetting to NONE here means a deselected smiley is stored as no mood.
        smileySelectStatus=SmileySelectStatus.NONE;
        // GONE removes the status line from the layout entirely. The error message instead uses
        // INVISIBLE and keeps its space.
        smileyStatusTextView.setVisibility(View.GONE);
        smileyStatusTextView.setText(R.string.none_state_smiley);
        smileyStatusTextView.setTextColor(getResources().getColor(R.color.grey));
    }

    @Override
    public void highlightSadSmileyAndSetSadSmileyStateAsTrue() {
        smileySelectStatus=SmileySelectStatus.SAD_ACTIVE;
        sadSmileySelectedState = true;
        sadSmileyImageView.setAlpha(1.0f);
    }

    @Override
    public void blurHappySmileyAndSetStateAsFalse() {
        happySmileySelectedState = false;
        happySmileyImageView.setAlpha(0.2f);
    }

    @Override
    public void showFeedbackErrorTextviewAndHighlightFeedbackEditTextWithRedColor() {
        feedbackDescriptionEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        feedbackErrorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFeedbackErrorTextViewAndSetEditTextBorderColorWithNormalBorder() {
        feedbackDescriptionEditText.setBackgroundResource(R.drawable.edit_text_border_normal);
        // INVISIBLE keeps the message's space, so the layout does not shift when the error
        // toggles.
        feedbackErrorMessage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNoInternetToastMessage() {
        Toast.makeText(getActivity(), getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
    }


    private void dismissKeyboard()
    {
        // The focused view supplies the window token needed to hide the soft keyboard. If nothing
        // has focus, there is nothing to hide.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @Override
    public void submitFeedbackDescriptionAndSmileyStatus(final String feedback) {
        // Timestamp.toString gives local time as yyyy-mm-dd hh:mm:ss.fffffffff, and that string is
        // what gets stored.
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        String userEmail = mAuth.getCurrentUser().getEmail();
        FeedbackDetails details = new FeedbackDetails(timestamp.toString(),feedback,userEmail,smileySelectStatus.toString());

        // push() creates a new child key each time, so repeated submissions add entries instead of
        // overwriting one.
        databaseReference.push().setValue(details).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The user may have left the screen before the write completed.
                if (getActivity() == null) {
                    // The callback runs asynchronously and can arrive after the fragment is
                    // detached, when getActivity() returns null.
                    return;
                }
                Toast.makeText(getActivity(),R.string.feedback_submission_msg, Toast.LENGTH_LONG).show();
                dismissKeyboard();
                // After a successful write, the screen closes by going back.
                getActivity().onBackPressed();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(),R.string.feedback_submit_failure_msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.happy_smiley_imageview)
    public void onHappySmileyClick() {
        // The current flag lets the presenter decide between highlighting and blurring this
        // smiley.
        presenter.onHappySmileyClick(happySmileySelectedState);
    }

    @OnClick(R.id.sad_smiley_imageview)
    public void onSadSmileyClick(){
        presenter.onSadSmileyClick(sadSmileySelectedState);
    }

    @OnClick(R.id.neutral_smiley_imageview)
    public void onNeutralSmileyClick(){
        presenter.onNeutralSmileyClick(neutralSmileySelectedState);
    }

    @OnClick(R.id.feedback_submit_button)
    public void onFeedbackSubmitButtonClick(){
        InternetUtil internetUtil = new InternetUtil(getActivity());
        // connectivityAvailable is called first, then the result is read through
        // isInternetConnectivity.
        internetUtil.connectivityAvailable();
        // The presenter gets the connectivity flag and the raw text. Its outcome comes back as the
        // no-internet toast, the error display, or submitFeedbackDescriptionAndSmileyStatus.
        presenter.onFeedbackSubmitButtonClick(internetUtil.isInternetConnectivity(),feedbackDescriptionEditText.getText().toString());
    }

    @OnTextChanged(R.id.feedback_description_edit_text)
    public void onFeedbackDescriptionEditText(CharSequence s){
        // Fires on every edit, with s holding the whole current text, so the counter tracks each
        // keystroke.
        presenter.onFeedbackDescriptionTextChange(s.toString());
    }

}
