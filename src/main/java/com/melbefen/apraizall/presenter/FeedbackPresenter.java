/*
 * Turns feedback screen events into calls on FeedbackView and keeps no state of its own: the view
 * reports which smiley is highlighted and whether the network is up, and the presenter picks which
 * view methods to call. Each smiley handler either clears the tapped smiley when it is already
 * highlighted, or highlights it and blurs the other two, so only the tapped smiley stays selected.
 */
package com.melbefen.apraizall.presenter;

import com.melbefen.apraizall.R;
import com.melbefen.apraizall.view.main_screen.ui.feedback.FeedbackView;

public class FeedbackPresenter {

    private FeedbackView view;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
    }

    public void onFeedbackDescriptionTextChange(String feedbackText) {
        view.updateCounterTextViewWithSizeOfFeedbackDescriptionText(feedbackText);
    }

    /**
     * The argument is the state before the tap: true means this smiley was selected, so the tap
     * deselects it and hides the status text; false selects it with a green "Satisfied!" label.
     */
    public void onHappySmileyClick(boolean isHappySmileyHighlighted) {
        if (isHappySmileyHighlighted) {
            view.blurHappySmileyAndSetStateAsFalse();
            view.hideSmileyStatusTextViewAndSetStatusAsNone();
        } else {
            view.setSmileyStatusTextAndTextColor("Satisfied!", R.color.green);
            view.highlightHappySmileyAndSetHappySmileyStateAsTrue();
            view.blurSadSmileySetSadSmileyStateAsFalse();
            view.blurNeutralSmileyAndSetNeutralSmileyStateAsFalse();
        }
    }

    public void onSadSmileyClick(boolean isSadSmileyHighlighted) {
        if (isSadSmileyHighlighted) {
            view.blurSadSmileySetSadSmileyStateAsFalse();
            view.hideSmileyStatusTextViewAndSetStatusAsNone();
        } else {
            view.setSmileyStatusTextAndTextColor("Not Satisfied!", R.color.red);
            view.highlightSadSmileyAndSetSadSmileyStateAsTrue();
            view.blurHappySmileyAndSetStateAsFalse();
            view.blurNeutralSmileyAndSetNeutralSmileyStateAsFalse();
        }
    }

    public void onNeutralSmileyClick(boolean isNeutralSmileyHighlighted) {
        if (isNeutralSmileyHighlighted) {
            view.blurNeutralSmileyAndSetNeutralSmileyStateAsFalse();
            view.hideSmileyStatusTextViewAndSetStatusAsNone();
        } else {
            view.highlightNeutralSmileyAndSetNeutralSmileyStateAsTrue();
            view.setSmileyStatusTextAndTextColor("Normal!", R.color.grey);
            view.blurHappySmileyAndSetStateAsFalse();
            view.blurSadSmileySetSadSmileyStateAsFalse();
        }
    }

    /**
     * Connectivity is checked first, so when offline the description is not examined at all. The
     * error is hidden before the emptiness test so that a message from an earlier failed attempt
     * goes away. A description of only spaces still counts as empty because it is trimmed, while
     * the untrimmed text is what gets submitted.
     */
    public void onFeedbackSubmitButtonClick(boolean isNetworkConnected, String feedbackDescription) {
        if (isNetworkConnected) {
            view.hideFeedbackErrorTextViewAndSetEditTextBorderColorWithNormalBorder();
            if (feedbackDescription.trim().isEmpty()) {
                view.showFeedbackErrorTextviewAndHighlightFeedbackEditTextWithRedColor();
            } else {
                view.submitFeedbackDescriptionAndSmileyStatus(feedbackDescription);
            }
        } else {
            view.showNoInternetToastMessage();
        }
    }
}
