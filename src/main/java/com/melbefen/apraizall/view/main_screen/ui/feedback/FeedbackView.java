/*
 * Contract the feedback presenter drives. Through it, the presenter updates the length counter,
 * highlights or blurs each smiley along with its selected flag, shows or hides the mood and error
 * text, reports missing connectivity, and starts the write.
 */
package com.melbefen.apraizall.view.main_screen.ui.feedback;

public interface FeedbackView {

    void updateCounterTextViewWithSizeOfFeedbackDescriptionText(String s);

    void highlightHappySmileyAndSetHappySmileyStateAsTrue();

    void blurSadSmileySetSadSmileyStateAsFalse();

    void blurNeutralSmileyAndSetNeutralSmileyStateAsFalse();

    void highlightNeutralSmileyAndSetNeutralSmileyStateAsTrue();

    void setSmileyStatusTextAndTextColor(String text, int color);

    void hideSmileyStatusTextViewAndSetStatusAsNone();

    void highlightSadSmileyAndSetSadSmileyStateAsTrue();

    void blurHappySmileyAndSetStateAsFalse();

    void showFeedbackErrorTextviewAndHighlightFeedbackEditTextWithRedColor();

    void hideFeedbackErrorTextViewAndSetEditTextBorderColorWithNormalBorder();

    void showNoInternetToastMessage();

    /**
     * The description is saved together with whatever mood the view currently records.
     */
    void submitFeedbackDescriptionAndSmileyStatus(String description);

}
