/*
 * Connects a GetStartedFragment to the views of its layout and later disconnects it. The
 * constructor looks up each required view in the source view by id, writes it into the fragment's
 * fields, and attaches click listeners that forward to the fragment's handler methods. Seven
 * clickable views are also kept in this object's own fields. unbind clears the fragment's fields,
 * then detaches those seven listeners, and works once per instance.
 */
package com.melbefen.apraizall.view.main_screen.ui.get_started;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbefen.apraizall.R;

public class GetStartedFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private GetStartedFragment target;

  /**
   * Kept so unbind can remove this view's click listener even after the fragment's matching field
   * has been cleared.
   */
  private View generalInfoFormExpandCollapseView;

  private View capitalInvestmentFormExpandCollapseView;

  private View operatingInvestmentFormExpandCollapseView;

  private View salesModuleFormExpandCollapseView;

  /**
   * This and the next two button views have no fragment field, so these references are the only
   * way unbind can reach them to detach listeners.
   */
  private View addProductButton;

  private View removeProductButton;

  private View formSubmitButton;

  /**
   * The target parameter is final because every anonymous listener below captures it and calls
   * into it on click. Each lookup passes a description naming the field or method it serves, and
   * the library puts it in the error when the id is absent from source. A missing view therefore
   * fails here rather than at first use.
   */
  public GetStartedFragment_ViewBinding(final GetStartedFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, since the same view must be both stored and given a
    // listener.
    View view;
    target.capitalRecyclerView = Utils.findRequiredViewAsType(source, R.id.capital_recycler_view, "field 'capitalRecyclerView'", RecyclerView.class);
    target.operatingRecyclerView = Utils.findRequiredViewAsType(source, R.id.operating_recycler_view, "field 'operatingRecyclerView'", RecyclerView.class);
    target.salesModuleRecyclerView = Utils.findRequiredViewAsType(source, R.id.sales_module_recycler_view, "field 'salesModuleRecyclerView'", RecyclerView.class);
    target.generalInfoExpandArrow = Utils.findRequiredViewAsType(source, R.id.general_info_expand_arrow, "field 'generalInfoExpandArrow'", ImageView.class);
    target.generalInfoCollapseArrow = Utils.findRequiredViewAsType(source, R.id.general_info_collapse_arrow, "field 'generalInfoCollapseArrow'", ImageView.class);
    target.generalInfoFormCardView = Utils.findRequiredViewAsType(source, R.id.general_info_form, "field 'generalInfoFormCardView'", CardView.class);
    // Clickable views take two steps: findRequiredView returns a plain View that can be stored and
    // given a listener, and castView then checks that it is a RelativeLayout before the fragment
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.general_info_form_expand_collapse, "field 'generalInfoFormExpandCollapse' and method 'onGeneralInfoExpandOrCollapseClick'");
    target.generalInfoFormExpandCollapse = Utils.castView(view, R.id.general_info_form_expand_collapse, "field 'generalInfoFormExpandCollapse'", RelativeLayout.class);
    generalInfoFormExpandCollapseView = view;
    // The debouncing listener filters closely repeated clicks before doClick runs, then forwards
    // to the fragment's toggle handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGeneralInfoExpandOrCollapseClick();
      }
    });
    target.generalInfoFormLayout = Utils.findRequiredViewAsType(source, R.id.general_info_form_layout, "field 'generalInfoFormLayout'", LinearLayout.class);
    target.capitalInvestmentFormCardView = Utils.findRequiredViewAsType(source, R.id.capital_investment_form, "field 'capitalInvestmentFormCardView'", CardView.class);
    target.capitalInvestmentExpandArrow = Utils.findRequiredViewAsType(source, R.id.capital_info_expand_arrow, "field 'capitalInvestmentExpandArrow'", ImageView.class);
    target.capitalInvestmentCollapseArrow = Utils.findRequiredViewAsType(source, R.id.capital_info_collapse_arrow, "field 'capitalInvestmentCollapseArrow'", ImageView.class);
    target.capitalInvestmentFormLayout = Utils.findRequiredViewAsType(source, R.id.capital_investment_form_layout, "field 'capitalInvestmentFormLayout'", LinearLayout.class);
    // Same two-step pattern as the general-info section. Here the form layout is assigned before
    // this lookup, which is harmless because no lookup depends on another.
    view = Utils.findRequiredView(source, R.id.capital_investment_form_expand_collapse, "field 'capitalInvestmentFormExpandCollapse' and method 'onCapitalInvestmentExpandOrCollapseClick'");
    target.capitalInvestmentFormExpandCollapse = Utils.castView(view, R.id.capital_investment_form_expand_collapse, "field 'capitalInvestmentFormExpandCollapse'", RelativeLayout.class);
    capitalInvestmentFormExpandCollapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCapitalInvestmentExpandOrCollapseClick();
      }
    });
    target.operatingInvestmentFormCardView = Utils.findRequiredViewAsType(source, R.id.operating_investment_form, "field 'operatingInvestmentFormCardView'", CardView.class);
    target.operatingInvestmentExpandArrow = Utils.findRequiredViewAsType(source, R.id.operating_info_expand_arrow, "field 'operatingInvestmentExpandArrow'", ImageView.class);
    target.operatingInvestmentCollapseArrow = Utils.findRequiredViewAsType(source, R.id.operating_info_collapse_arrow, "field 'operatingInvestmentCollapseArrow'", ImageView.class);
    target.operatingInvestmentFormLayout = Utils.findRequiredViewAsType(source, R.id.operating_investment_form_layout, "field 'operatingInvestmentFormLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.operating_investment_form_expand_collapse, "field 'operatingInvestmentFormExpandCollapse' and method 'onOperatingInvestmentExpandOrCollapseClick'");
    target.operatingInvestmentFormExpandCollapse = Utils.castView(view, R.id.operating_investment_form_expand_collapse, "field 'operatingInvestmentFormExpandCollapse'", RelativeLayout.class);
    operatingInvestmentFormExpandCollapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOperatingInvestmentExpandOrCollapseClick();
      }
    });
    // The sales module section follows the same card, arrow and toggle pattern, with its form
    // layout looked up after the toggle view.
    target.salesModuleFormCardView = Utils.findRequiredViewAsType(source, R.id.sales_module_form, "field 'salesModuleFormCardView'", CardView.class);
    target.salesModuleExpandArrow = Utils.findRequiredViewAsType(source, R.id.sales_module_expand_arrow, "field 'salesModuleExpandArrow'", ImageView.class);
    target.salesModuleCollapseArrow = Utils.findRequiredViewAsType(source, R.id.sales_module_collapse_arrow, "field 'salesModuleCollapseArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sales_module_form_expand_collapse, "field 'salesModuleFormExpandCollapse' and method 'onSalesModuleExpandOrCollapseClick'");
    target.salesModuleFormExpandCollapse = Utils.castView(view, R.id.sales_module_form_expand_collapse, "field 'salesModuleFormExpandCollapse'", RelativeLayout.class);
    salesModuleFormExpandCollapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSalesModuleExpandOrCollapseClick();
      }
    });
    target.salesModuleFormLayout = Utils.findRequiredViewAsType(source, R.id.sales_module_form_layout, "field 'salesModuleFormLayout'", LinearLayout.class);
    // Plain input and error-text fields get no listeners, so unbind only has to null them.
    target.locationEditText = Utils.findRequiredViewAsType(source, R.id.location_edit_text, "field 'locationEditText'", EditText.class);
    target.projectNameEditText = Utils.findRequiredViewAsType(source, R.id.project_name_edit_text, "field 'projectNameEditText'", EditText.class);
    target.businessLocationEditText = Utils.findRequiredViewAsType(source, R.id.business_location_edit_text, "field 'businessLocationEditText'", EditText.class);
    target.locationErrorMessage = Utils.findRequiredViewAsType(source, R.id.location_error_message, "field 'locationErrorMessage'", TextView.class);
    target.businessLocationErrorMessage = Utils.findRequiredViewAsType(source, R.id.business_location_error_message, "field 'businessLocationErrorMessage'", TextView.class);
    target.projectNameErrorMessage = Utils.findRequiredViewAsType(source, R.id.project_name_error_message, "field 'projectNameErrorMessage'", TextView.class);
    target.currencyRadioGroup = Utils.findRequiredViewAsType(source, R.id.currency_radio_group, "field 'currencyRadioGroup'", RadioGroup.class);
    // Bound only for its click method, so the description names just the method and no castView
    // step is needed.
    view = Utils.findRequiredView(source, R.id.add_product_button, "method 'onSalesModuleAddProductClick'");
    addProductButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSalesModuleAddProductClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_product_button, "method 'onSalesModuleRemoveProductClick'");
    removeProductButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSalesModuleRemoveProductClick();
      }
    });
    // Last binding; from here on the fragment can receive all seven click callbacks.
    view = Utils.findRequiredView(source, R.id.form_submit_button, "method 'onFormSubmitButtonClick'");
    formSubmitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFormSubmitButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the fragment's fields can still be cleared after this.target is nulled.
    GetStartedFragment target = this.target;
    // A second unbind on the same instance throws here, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field stops the fragment from holding this layout's views after unbind.
    // The fragment must not use these fields until it is bound again.
    target.capitalRecyclerView = null;
    target.operatingRecyclerView = null;
    target.salesModuleRecyclerView = null;
    target.generalInfoExpandArrow = null;
    target.generalInfoCollapseArrow = null;
    target.generalInfoFormCardView = null;
    target.generalInfoFormExpandCollapse = null;
    target.generalInfoFormLayout = null;
    target.capitalInvestmentFormCardView = null;
    target.capitalInvestmentExpandArrow = null;
    target.capitalInvestmentCollapseArrow = null;
    target.capitalInvestmentFormLayout = null;
    target.capitalInvestmentFormExpandCollapse = null;
    target.operatingInvestmentFormCardView = null;
    target.operatingInvestmentExpandArrow = null;
    target.operatingInvestmentCollapseArrow = null;
    target.operatingInvestmentFormLayout = null;
    target.operatingInvestmentFormExpandCollapse = null;
    target.salesModuleFormCardView = null;
    target.salesModuleExpandArrow = null;
    target.salesModuleCollapseArrow = null;
    target.salesModuleFormExpandCollapse = null;
    target.salesModuleFormLayout = null;
    target.locationEditText = null;
    target.projectNameEditText = null;
    target.businessLocationEditText = null;
    target.locationErrorMessage = null;
    target.businessLocationErrorMessage = null;
    target.projectNameErrorMessage = null;
    target.currencyRadioGroup = null;

    // Detaching listeners matters because each anonymous listener holds the fragment. A view that
    // outlives this binding would otherwise keep the fragment reachable and still deliver clicks
    // to it.
    generalInfoFormExpandCollapseView.setOnClickListener(null);
    generalInfoFormExpandCollapseView = null;
    capitalInvestmentFormExpandCollapseView.setOnClickListener(null);
    capitalInvestmentFormExpandCollapseView = null;
    operatingInvestmentFormExpandCollapseView.setOnClickListener(null);
    operatingInvestmentFormExpandCollapseView = null;
    salesModuleFormExpandCollapseView.setOnClickListener(null);
    salesModuleFormExpandCollapseView = null;
    addProductButton.setOnClickListener(null);
    addProductButton = null;
    removeProductButton.setOnClickListener(null);
    removeProductButton = null;
    // After this the binding holds no views and no fragment, so the instance cannot be reused.
    formSubmitButton.setOnClickListener(null);
    formSubmitButton = null;
  }
}
