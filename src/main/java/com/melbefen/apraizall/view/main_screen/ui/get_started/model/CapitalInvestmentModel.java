/*
 * Holds one capital-investment entry: fixed display text (description, unit, hint, error message)
 * plus two user-entered strings, a main value and a quantity, each with its own validity flag. The
 * flags keep the value passed to the constructor until validate() recomputes them from the current
 * text. The setters never touch the flags, so a caller that changes text must call validate()
 * before reading getIsValidText or getIsValidQuantity.
 */
package com.melbefen.apraizall.view.main_screen.ui.get_started.model;

public class CapitalInvestmentModel {
    private String description;
    private String unit;
    private String editTextString;
    private String editTextHint;
    private String validationErrorMessage;
    /**
     * Reflects editTextString only as of the last validate() call, or the constructor argument if
     * validate() has not run yet.
     */
    private boolean isValidText;
    private String quantityEditTextString;
    private String quantityEditTextHint;
    private String quantityValidationErrorMessage;
    private boolean isValidQuantity;

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getQuantityEditTextString() {
        return quantityEditTextString;
    }

    public void setQuantityEditTextString(String quantityEditTextString) {
        this.quantityEditTextString = quantityEditTextString;
    }

    public String getQuantityValidationErrorMessage() {
        return quantityValidationErrorMessage;
    }

    public String getDescription() {
        return description;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Stores every argument as given with no checks; passing null for either text field makes a
     * later validate() throw NullPointerException.
     */
    public CapitalInvestmentModel(String description, String unit, String editTextString, String editTextHint, String validationErrorMessage, boolean isValidText, String quantityEditTextString, String quantityEditTextHint, String quantityValidationErrorMessage, boolean isValidQuantity) {
        this.description = description;
        this.unit = unit;
        this.editTextString = editTextString;
        this.editTextHint = editTextHint;
        this.validationErrorMessage = validationErrorMessage;
        this.isValidText = isValidText;
        this.quantityEditTextString = quantityEditTextString;
        this.quantityEditTextHint = quantityEditTextHint;
        this.quantityValidationErrorMessage = quantityValidationErrorMessage;
        this.isValidQuantity = isValidQuantity;
    }

    public String getQuantityEditTextHint() {
        return quantityEditTextHint;
    }

    public String getEditTextHint() {
        return editTextHint;
    }

    public String getValidationErrorMessage() {
        return validationErrorMessage;
    }

    public String getEditTextString() {
        return editTextString;
    }

    public boolean getIsValidText() {
        return isValidText;
    }

    public boolean getIsValidQuantity() {
        return isValidQuantity;
    }

    public void setEditTextString(String editTextString) {
        this.editTextString = editTextString;
    }

    /**
     * Only emptiness is tested, after trim(): "  " gives false and " 12 " gives true, but "abc"
     * also counts as valid because the text is never parsed as a number.
     */
    public void validate() {
        if(editTextString.trim().isEmpty()) {
            isValidText = false;
        }
        else {
            isValidText = true;
        }

        // The quantity is checked on its own, so both flags are rewritten on every call even when
        // the first check fails.
        if(quantityEditTextString.trim().isEmpty()) {
            isValidQuantity = false;
        }
        else {
            isValidQuantity = true;
        }
    }
}
