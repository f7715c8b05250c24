/*
 * Binds LoginActivity's fields to the views in its layout by id and routes the clicks on the
 * register link, the forgot-password link and the login button to the activity's handlers. The
 * three clickable views are also kept here so unbind can clear their listeners; unbind then nulls
 * the activity's bound fields and may run only once.
 */
package com.melbefen.apraizall.view.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbefen.apraizall.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View registerHereView;

  private View forgotPasswordView;

  private View loginButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source view given, the lookup runs over the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has the wrong type,
    // instead of leaving a null field.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", EditText.class);
    target.emailIdBlankErrorTextView = Utils.findRequiredViewAsType(source, R.id.email_id_blank_error_textview, "field 'emailIdBlankErrorTextView'", TextView.class);
    target.emaildIdInvalidErrorTextView = Utils.findRequiredViewAsType(source, R.id.email_id_invalid_error_textview, "field 'emaildIdInvalidErrorTextView'", TextView.class);
    target.passwordBlankErrorTextView = Utils.findRequiredViewAsType(source, R.id.password_blank_error_textview, "field 'passwordBlankErrorTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_here_textview, "field 'registerHereTextView' and method 'onRegisterHereClick'");
    target.registerHereTextView = Utils.castView(view, R.id.register_here_textview, "field 'registerHereTextView'", TextView.class);
    registerHereView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRegisterHereClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_textview, "field 'forgotPasswordTextView' and method 'onForgotPasswordClick'");
    target.forgotPasswordTextView = Utils.castView(view, R.id.forgot_password_textview, "field 'forgotPasswordTextView'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onForgotPasswordClick();
      }
    });
    target.rememberMeCheckBox = Utils.findRequiredViewAsType(source, R.id.remember_me_checkbox, "field 'rememberMeCheckBox'", CheckBox.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The login button is bound only for its click handler and has no field on the activity; it is
    // kept here so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onLoginButtonClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginButtonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.passwordEditText = null;
    target.emailIdBlankErrorTextView = null;
    target.emaildIdInvalidErrorTextView = null;
    target.passwordBlankErrorTextView = null;
    target.registerHereTextView = null;
    target.forgotPasswordTextView = null;
    target.rememberMeCheckBox = null;
    target.scrollView = null;

    // Removing the listeners drops their references to the activity held by the views.
    registerHereView.setOnClickListener(null);
    registerHereView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
