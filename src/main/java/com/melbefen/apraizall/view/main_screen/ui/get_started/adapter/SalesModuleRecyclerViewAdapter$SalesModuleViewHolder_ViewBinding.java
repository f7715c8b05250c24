/*
 * Connects a SalesModuleViewHolder to one row's views: a product number label, a name field, a
 * value field and two error labels. Only the two edit fields get text watchers, and each forwards
 * changes to its own holder handler. The field and watcher instances are kept so unbind can remove
 * exactly those watchers after clearing the holder's fields, and a second unbind call is rejected.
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
import com.melbefen.apraizall.view.main_screen.ui.get_started.adapter.SalesModuleRecyclerViewAdapter.SalesModuleViewHolder;

public class SalesModuleRecyclerViewAdapter$SalesModuleViewHolder_ViewBinding implements Unbinder {
  private SalesModuleViewHolder target;

  private View productNameEditTextView;

  /**
   * Kept separately from the value watcher, because each field must lose the exact instance that
   * was added to it.
   */
  private TextWatcher productNameEditTextWatcher;

  private View productValueEditTextView;

  private TextWatcher productValueEditTextWatcher;

  @UiThread
  public SalesModuleRecyclerViewAdapter$SalesModuleViewHolder_ViewBinding(
      final SalesModuleViewHolder target, View source) {
    this.target = target;

    View view;
    // The number label is display only, so it is looked up and cast in one step with no listener.
    target.productNumberTextView = Utils.findRequiredViewAsType(source, R.id.product_number_text_view, "field 'productNumberTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_name_edit_text, "field 'productNameEditText' and method 'onProductNameTextChanged'");
    target.productNameEditText = Utils.castView(view, R.id.product_name_edit_text, "field 'productNameEditText'", EditText.class);
    productNameEditTextView = view;
    // Only onTextChanged forwards, passing the full current name text. The other callbacks are
    // empty.
    productNameEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onProductNameTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(productNameEditTextWatcher);
    // Reuses the local view, since the name field is already saved in productNameEditTextView.
    view = Utils.findRequiredView(source, R.id.product_value_edit_text, "field 'productValueEditText' and method 'onProductValueTextChanged'");
    target.productValueEditText = Utils.castView(view, R.id.product_value_edit_text, "field 'productValueEditText'", EditText.class);
    productValueEditTextView = view;
    // Routes value edits to onProductValueTextChanged, kept apart from the name handler so each
    // text goes to its own model field.
    productValueEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onProductValueTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(productValueEditTextWatcher);
    // The error labels get no listener, so unbind only nulls them.
    target.productNameErrorMessage = Utils.findRequiredViewAsType(source, R.id.product_name_error_message, "field 'productNameErrorMessage'", TextView.class);
    target.productValueErrorMessage = Utils.findRequiredViewAsType(source, R.id.product_value_error_message, "field 'productValueErrorMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesModuleViewHolder target = this.target;
    // target is cleared before the other steps, so a repeated call fails here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder fields are cleared first, and the watchers are then removed through the views
    // kept in this object.
    target.productNumberTextView = null;
    target.productNameEditText = null;
    target.productValueEditText = null;
    target.productNameErrorMessage = null;
    target.productValueErrorMessage = null;

    ((TextView) productNameEditTextView).removeTextChangedListener(productNameEditTextWatcher);
    productNameEditTextWatcher = null;
    productNameEditTextView = null;
    ((TextView) productValueEditTextView).removeTextChangedListener(productValueEditTextWatcher);
    productValueEditTextWatcher = null;
    productValueEditTextView = null;
  }
}
