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

/**
 * Connects FeedbackFragment's annotated fields and handlers to its layout. unbind must be called
 * once, after which the fragment's view fields are null.
 */
public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View view2131230874;

  private TextWatcher view2131230874TextWatcher;

  private View view2131230896;

  private View view2131231004;

  private View view2131230951;

  private View view2131230876;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.feedbackLengthTextView = Utils.findRequiredViewAsType(source, R.id.feedback_text_length, "field 'feedbackLengthTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedback_description_edit_text, "field 'feedbackDescriptionEditText' and method 'onFeedbackDescriptionEditText'");
    target.feedbackDescriptionEditText = Utils.castView(view, R.id.feedback_description_edit_text, "field 'feedbackDescriptionEditText'", EditText.class);
    view2131230874 = view;
    // Only onTextChanged is forwarded. The before and after callbacks are left empty.
    view2131230874TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onFeedbackDescriptionEditText(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230874TextWatcher);
    target.smileyStatusTextView = Utils.findRequiredViewAsType(source, R.id.smiley_status_textview, "field 'smileyStatusTextView'", TextView.class);
    target.feedbackErrorMessage = Utils.findRequiredViewAsType(source, R.id.feedback_error_msg, "field 'feedbackErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.happy_smiley_imageview, "field 'happySmileyImageView' and method 'onHappySmileyClick'");
    target.happySmileyImageView = Utils.castView(view, R.id.happy_smiley_imageview, "field 'happySmileyImageView'", ImageView.class);
    view2131230896 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one already handled, which
    // guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHappySmileyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sad_smiley_imageview, "field 'sadSmileyImageView' and method 'onSadSmileyClick'");
    target.sadSmileyImageView = Utils.castView(view, R.id.sad_smiley_imageview, "field 'sadSmileyImageView'", ImageView.class);
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSadSmileyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.neutral_smiley_imageview, "field 'neutralSmileyImageView' and method 'onNeutralSmileyClick'");
    target.neutralSmileyImageView = Utils.castView(view, R.id.neutral_smiley_imageview, "field 'neutralSmileyImageView'", ImageView.class);
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeutralSmileyClick();
      }
    });
    // The submit button has no field, only a click handler, so it is kept here just to clear that
    // handler in unbind.
    view = Utils.findRequiredView(source, R.id.feedback_submit_button, "method 'onFeedbackSubmitButtonClick'");
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackSubmitButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackLengthTextView = null;
    target.feedbackDescriptionEditText = null;
    target.smileyStatusTextView = null;
    target.feedbackErrorMessage = null;
    target.happySmileyImageView = null;
    target.sadSmileyImageView = null;
    target.neutralSmileyImageView = null;

    ((TextView) view2131230874).removeTextChangedListener(view2131230874TextWatcher);
    view2131230874TextWatcher = null;
    view2131230874 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
  }
}
