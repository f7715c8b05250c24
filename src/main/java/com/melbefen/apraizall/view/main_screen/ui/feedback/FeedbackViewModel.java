/*
 * Holds the feedback screen's heading text in LiveData, set once when created. FeedbackFragment
 * observes it and copies each value into its text view.
 */
package com.melbefen.apraizall.view.main_screen.ui.feedback;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FeedbackViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public FeedbackViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Send us your feedback!");

    }

    public LiveData<String> getText() {
        return mText;
    }
}
