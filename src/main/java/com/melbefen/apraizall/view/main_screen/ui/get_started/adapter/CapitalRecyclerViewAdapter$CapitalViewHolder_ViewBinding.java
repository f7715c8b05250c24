/*
 * Connects a CapitalViewHolder to the views of one inflated row and later disconnects it. The
 * constructor finds four views by id inside source and stores them in the holder's fields. It also
 * attaches a text watcher to each of the two edit fields, so every text change reaches the
 * holder's matching handler. The exact view and watcher instances are kept here because unbind
 * must pass those same watcher objects to removeTextChangedListener, and unbind may succeed only
 * once.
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
import com.melbefen.apraizall.view.main_screen.ui.get_started.adapter.CapitalRecyclerViewAdapter.CapitalViewHolder;

public class CapitalRecyclerViewAdapter$CapitalViewHolder_ViewBinding implements Unbinder {
  private CapitalViewHolder target;

  /**
   * Kept so unbind can still reach the cost field after the holder's own field has been cleared.
   */
  private View costEditTextView;

  private TextWatcher costEditTextWatcher;

  private View quantityEditTextView;

  private TextWatcher quantityEditTextWatcher;

  @UiThread
  public CapitalRecyclerViewAdapter$CapitalViewHolder_ViewBinding(
      final CapitalViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cost_edit_text, "field 'costEditText' and method 'onTextChanged'");
    target.costEditText = Utils.castView(view, R.id.cost_edit_text, "field 'costEditText'", EditText.class);
    costEditTextView = view;
    // Only onTextChanged forwards. It passes the field's full current text, which the holder
    // stores in the row's model, and the other two callbacks do nothing.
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
    // Reuses the same local for the second lookup, since the first view is already saved in
    // costEditTextView.
    view = Utils.findRequiredView(source, R.id.quantity_edit_text, "field 'quantityEditText' and method 'onQuantityTextChanged'");
    target.quantityEditText = Utils.castView(view, R.id.quantity_edit_text, "field 'quantityEditText'", EditText.class);
    quantityEditTextView = view;
    quantityEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onQuantityTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(quantityEditTextWatcher);
    // The error labels get no listener, so unbind only has to null their holder fields.
    target.costErrorTextView = Utils.findRequiredViewAsType(source, R.id.cost_error_message, "field 'costErrorTextView'", TextView.class);
    target.quantityErrorTextView = Utils.findRequiredViewAsType(source, R.id.quantity_error_message, "field 'quantityErrorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapitalViewHolder target = this.target;
    // Clearing target before any other work makes a second call fail with this exception instead
    // of running the removals again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder fields are cleared first. The listeners are then removed through the views saved
    // in this object, because the holder no longer points to them.
    target.costEditText = null;
    target.quantityEditText = null;
    target.costErrorTextView = null;
    target.quantityErrorTextView = null;

    ((TextView) costEditTextView).removeTextChangedListener(costEditTextWatcher);
    costEditTextWatcher = null;
    costEditTextView = null;
    ((TextView) quantityEditTextView).removeTextChangedListener(quantityEditTextWatcher);
    quantityEditTextWatcher = null;
    quantityEditTextView = null;
  }
}
