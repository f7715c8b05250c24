/*
 * Wires FeedbackFragment's annotated fields and handlers to the inflated layout. Each required
 * view is looked up by id, cast to its declared type and stored in the fragment. Listeners are
 * attached that forward clicks and text changes to the fragment's methods. References to every
 * view that received a listener are kept, so unbind can detach the listeners and release the
 * fragment's view fields.
 */
package com.melbefen.apraizall.view.main_screen.ui.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbefen.apraizall.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View feedbackDescriptionEditTextView;

  private TextWatcher feedbackDescriptionEditTextWatcher;

  private View happySmileyView;

  private View sadSmileyView;

  private View neutralSmileyView;

  private View feedbackSubmitButtonView;

  /**
   * findRequiredView throws if an id is missing from the layout, and the description string names
   * the field or method in that error.
   */
  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.feedbackLengthTextView = Utils.findRequiredViewAsType(source, R.id.feedback_text_length, "field 'feedbackLengthTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedback_description_edit_text, "field 'feedbackDescriptionEditText' and method 'onFeedbackDescriptionEditText'");
    target.feedbackDescriptionEditText = Utils.castView(view, R.id.feedback_description_edit_text, "field 'feedbackDescriptionEditText'", EditText.class);
    // Kept only so unbind can remove the watcher from the same view.
    feedbackDescriptionEditTextView = view;
    // Only onTextChanged forwards anything, passing the full current text after each change.
    feedbackDescriptionEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFeedbackDescriptionEditText(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(feedbackDescriptionEditTextWatcher);
    target.smileyStatusTextView = Utils.findRequiredViewAsType(source, R.id.smiley_status_textview, "field 'smileyStatusTextView'", TextView.class);
    target.feedbackErrorMessage = Utils.findRequiredViewAsType(source, R.id.feedback_error_msg, "field 'feedbackErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.happy_smiley_imageview, "field 'happySmileyImageView' and method 'onHappySmileyClick'");
    target.happySmileyImageView = Utils.castView(view, R.id.happy_smiley_imageview, "field 'happySmileyImageView'", ImageView.class);
    happySmileyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap toggles a smiley once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHappySmileyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sad_smiley_imageview, "field 'sadSmileyImageView' and method 'onSadSmileyClick'");
    target.sadSmileyImageView = Utils.castView(view, R.id.sad_smiley_imageview, "field 'sadSmileyImageView'", ImageView.class);
    sadSmileyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSadSmileyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.neutral_smiley_imageview, "field 'neutralSmileyImageView' and method 'onNeutralSmileyClick'");
    target.neutralSmileyImageView = Utils.castView(view, R.id.neutral_smiley_imageview, "field 'neutralSmileyImageView'", ImageView.class);
    neutralSmileyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNeutralSmileyClick();
      }
    });
    // The submit button has no field in the fragment, so only the view reference used for
    // unbinding is kept.
    view = Utils.findRequiredView(source, R.id.feedback_submit_button, "method 'onFeedbackSubmitButtonClick'");
    feedbackSubmitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFeedbackSubmitButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to the view hierarchy, which is gone while the fragment
    // itself may live on.
    target.feedbackLengthTextView = null;
    target.feedbackDescriptionEditText = null;
    target.smileyStatusTextView = null;
    target.feedbackErrorMessage = null;
    target.happySmileyImageView = null;
    target.sadSmileyImageView = null;
    target.neutralSmileyImageView = null;

    ((TextView) feedbackDescriptionEditTextView).removeTextChangedListener(feedbackDescriptionEditTextWatcher);
    feedbackDescriptionEditTextWatcher = null;
    feedbackDescriptionEditTextView = null;
    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    happySmileyView.setOnClickListener(null);
    happySmileyView = null;
    sadSmileyView.setOnClickListener(null);
    sadSmileyView = null;
    neutralSmileyView.setOnClickListener(null);
    neutralSmileyView = null;
    feedbackSubmitButtonView.setOnClickListener(null);
    feedbackSubmitButtonView = null;
  }
}
