/*
 * Connects an OperatingViewHolder to one row's cost field and error label. Each change to the cost
 * text is forwarded to the holder's onTextChanged. The field and its watcher are kept here so
 * unbind can detach that exact watcher after clearing the holder's fields, and unbind may succeed
 * only once.
 */
package com.melbefen.apraizall.view.main_screen.ui.get_started.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbefen.apraizall.R;
import com.melbefen.apraizall.view.main_screen.ui.get_started.adapter.OperatingRecyclerViewAdapter.OperatingViewHolder;

public class OperatingRecyclerViewAdapter$OperatingViewHolder_ViewBinding implements Unbinder {
  private OperatingViewHolder target;

  private View costEditTextView;

  private TextWatcher costEditTextWatcher;

  @UiThread
  public OperatingRecyclerViewAdapter$OperatingViewHolder_ViewBinding(
      final OperatingViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cost_edit_text, "field 'costEditText' and method 'onTextChanged'");
    target.costEditText = Utils.castView(view, R.id.cost_edit_text, "field 'costEditText'", EditText.class);
    costEditTextView = view;
    // Only onTextChanged forwards, passing the full current text. The before and after callbacks
    // are empty.
    costEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(costEditTextWatcher);
    // The error label needs no listener, so it is only stored in the holder.
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.cost_error_message, "field 'errorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatingViewHolder target = this.target;
    // target is nulled before anything else, so a second call fails here instead of repeating the
    // removal.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.costEditText = null;
    target.errorTextView = null;

    ((TextView) costEditTextView).removeTextChangedListener(costEditTextWatcher);
    costEditTextWatcher = null;
    costEditTextView = null;
  }
}
