/*
 * Holds one operating-investment entry: display text (description, unit, hint, error message), one
 * user-entered string and its validity flag. The flag keeps its constructor value until validate()
 * recomputes it, since setEditTextString leaves it alone.
 */
package com.melbefen.apraizall.view.main_screen.ui.get_started.model;

public class OperatingInvestmentModel {
    private String description;
    private String unit;
    private String editTextString;
    private String editTextHint;
    private String validationErrorMessage;
    private boolean isValidText;

    public String getDescription() {
        return description;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * No argument is checked; a null editTextString makes validate() throw NullPointerException.
     */
    public OperatingInvestmentModel(String description, String unit, String editTextString, String editTextHint, String validationErrorMessage, boolean isValidText) {
        this.description = description;
        this.unit = unit;
        this.editTextString = editTextString;
        this.editTextHint = editTextHint;
        this.validationErrorMessage = validationErrorMessage;
        this.isValidText = isValidText;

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

    public void setEditTextString(String editTextString) {
        this.editTextString = editTextString;
    }

    /**
     * Whitespace-only input such as "   " trims to empty and sets the flag false; any other text,
     * numeric or not, sets it true.
     */
    public void validate() {
        if(editTextString.trim().isEmpty()) {
            isValidText = false;
        }
        else {
            isValidText = true;
        }
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
