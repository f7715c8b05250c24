/*
 * Wires WelcomeActivity to its layout: finds the stack view and next button under a source view,
 * assigns the stack view to the activity field and sends debounced button clicks to
 * onNextButtonClick. unbind clears the field, the listener and the target.
 */
package com.melbefen.apraizall.view.welcome;

import android.view.View;
import android.widget.StackView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbefen.apraizall.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View nextButtonView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view is not a StackView.
    target.welcomeStackView = Utils.findRequiredViewAsType(source, R.id.welcome_stack_images, "field 'welcomeStackView'", StackView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "method 'onNextButtonClick'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeStackView = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
