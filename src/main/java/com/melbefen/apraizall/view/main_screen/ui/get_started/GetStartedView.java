/*
 * Declares the operations a get-started screen exposes to whatever drives it. They cover
 * submitting three forms, adding and removing product rows, showing toast notices and field error
 * messages, and toggling four sections. The grouped show and hide methods at the end let a caller
 * set each arrow and form separately.
 */
package com.melbefen.apraizall.view.main_screen.ui.get_started;

public interface GetStartedView {
    void capitalInvestmentFormSubmit();
    void operatingInvestmentFormSubmit();
    void salesModuleFormSubmit();
    void addProductFieldsToSalesModuleForm();
    void removeProductFielsFromSalesModuleForm();
    /**
     * Paired notices for when adding or removing product rows reaches a limit; this interface
     * fixes no limit values.
     */
    void showMaxProductLimitReachedToastMessage();
    void showMinProductLimitReachedToastMessage();
    void showLocationErrorMessage();
    void showBusinessLocationErrorMessage();
    void showProjectNameErrorMessage();
    void hideAllErrorMessages();
    void toggleGeneralInfoFormState();
    void toggleCapitalInvestmentFormState();
    void toggleOperatingInvestmentFormState();
    void toggleSalesModuleFormState();
    void generalInfoFormFieldsValidationState(boolean state);

    /**
     * Expansion arrows, collapse arrows and forms each get a show and hide pair per section, so a
     * caller can set visibility directly instead of toggling.
     */
    void hideGeneralInfoExpansionArrow();
    void showGeneralInfoExpansionArrow();
    void hideCapitalInvestmentExpansionArrow();
    void showCapitalInvestmentExpansionArrow();
    void hideOperatingInvestmentExpansionArrow();
    void showOperatingInvestmentExpansionArrow();
    void hideSalesModuleExpansionArrow();
    void showSalesModuleExpansionArrow();

    void hideGeneralInfoCollapseArrow();
    void showGeneralInfoCollapseArrow();
    void hideCapitalInvestmentCollapseArrow();
    void showCapitalInvestmentCollapseArrow();
    void hideOperatingInvestmentCollapseArrow();
    void showOperatingInvestmentCollapseArrow();
    void hideSalesModuleCollapseArrow();
    void showSalesModuleCollapseArrow();

    void hideGeneralInfoForm();
    void showGeneralInfoForm();
    void hideCapitalInvestmentForm();
    void showCapitalInvestmentForm();
    void hideOperatingInvestmentForm();
    void showOperatingInvestmentForm();
    void hideSalesModuleForm();
    void showSalesModuleForm();
}
