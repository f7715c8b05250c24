/*
 * Drives the four collapsible sections of the get-started form (general information, capital
 * investment, operating investment, sales module) and its submit button through GetStartedView.
 * Every expand/collapse handler flips the view's stored state, then uses the state value passed
 * in, read before that flip, to choose between showing the form with the collapse arrow and hiding
 * it with the expansion arrow. The presenter keeps no counters or flags; product counts and form
 * states come from the view on each call.
 */
package com.melbefen.apraizall.presenter;

import com.melbefen.apraizall.view.main_screen.ui.get_started.GetStartedView;

public class GetStartedPresenter {

    private GetStartedView view;

    public GetStartedPresenter(GetStartedView view) {
        this.view = view;
    }

    /**
     * false means the section was collapsed, so it opens; true closes it. The branch uses the
     * value from before the toggle call.
     */
    public void onGeneralInfoExpandOrCollapseClick(boolean generalInfoFormState) {
        view.toggleGeneralInfoFormState();
        if (!generalInfoFormState) {
            view.hideGeneralInfoExpansionArrow();
            view.showGeneralInfoCollapseArrow();
            view.showGeneralInfoForm();
        } else {
            view.showGeneralInfoExpansionArrow();
            view.hideGeneralInfoForm();
            view.hideGeneralInfoCollapseArrow();
        }
    }

    public void onCapitalInvestmentExpandOrCollapseClick(boolean capitalInvestmentFormState) {
        view.toggleCapitalInvestmentFormState();
        if (!capitalInvestmentFormState) {
            view.hideCapitalInvestmentExpansionArrow();
            view.showCapitalInvestmentCollapseArrow();
            view.showCapitalInvestmentForm();
        } else {
            view.showCapitalInvestmentExpansionArrow();
            view.hideCapitalInvestmentForm();
            view.hideCapitalInvestmentCollapseArrow();
        }
    }

    public void onOperatingInvestmentExpandOrCollapseClick(boolean operatingInvestmentFormState) {
        view.toggleOperatingInvestmentFormState();
        if (!operatingInvestmentFormState) {
            view.hideOperatingInvestmentExpansionArrow();
            view.showOperatingInvestmentCollapseArrow();
            view.showOperatingInvestmentForm();
        } else {
            view.showOperatingInvestmentExpansionArrow();
            view.hideOperatingInvestmentForm();
            view.hideOperatingInvestmentCollapseArrow();
        }
    }

    public void onSalesModuleExpandOrCollapseClick(boolean salesModuleFormState) {
        view.toggleSalesModuleFormState();
        if (!salesModuleFormState) {
            view.hideSalesModuleExpansionArrow();
            view.showSalesModuleCollapseArrow();
            view.showSalesModuleForm();
        } else {
            view.showSalesModuleExpansionArrow();
            view.hideSalesModuleForm();
            view.hideSalesModuleCollapseArrow();
        }
    }

    /**
     * Caps the sales module at four product rows: with 3 rows one more is added, and with 4 a
     * toast is shown instead.
     */
    public void onSalesModuleAddProductClick(int numberOfProducts) {
        if (numberOfProducts < 4) {
            view.addProductFieldsToSalesModuleForm();
        } else {
            view.showMaxProductLimitReachedToastMessage();
        }
    }

    /**
     * Keeps at least one product row: with 2 rows one is removed, and with 1 the minimum-limit
     * toast appears.
     */
    public void onSalesModuleRemoveProductClick(int numberOfProducts) {
        if (numberOfProducts > 1) {
            view.removeProductFielsFromSalesModuleForm();
        } else {
            view.showMinProductLimitReachedToastMessage();
        }
    }

    /**
     * The three section submits run whatever the general-information result is; only that result
     * is handed to the view, which decides what to do with it.
     */
    public void onFormSubmitButtonClick(String location, String projectName, String businessLocation) {
        boolean isValidated = validateGeneralInformationFormFields(location, projectName, businessLocation);
        view.generalInfoFormFieldsValidationState(isValidated);
        view.salesModuleFormSubmit();
        view.capitalInvestmentFormSubmit();
        view.operatingInvestmentFormSubmit();
    }

    /**
     * Earlier errors are cleared first, then every field is checked rather than stopping at the
     * first blank one, so all missing fields are flagged together; whitespace-only input counts as
     * blank.
     */
    private boolean validateGeneralInformationFormFields(String location, String projectName,
                                                         String businessLocation) {
        view.hideAllErrorMessages();
        boolean isValid = true;
        if (location.trim().isEmpty()) {
            view.showLocationErrorMessage();
            isValid = false;
        }
        if (projectName.trim().isEmpty()) {
            view.showProjectNameErrorMessage();
            isValid = false;
        }
        if (businessLocation.trim().isEmpty()) {
            view.showBusinessLocationErrorMessage();
            isValid = false;
        }
        return isValid;
    }
}
