/*
 * Holds one string in LiveData, set once in the constructor, and hands it to observers through a
 * read-only LiveData type.
 */
package com.melbefen.apraizall.view.main_screen.ui.about_us;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AboutUsViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public AboutUsViewModel() {
        mText = new MutableLiveData<>();
        // setValue must run on the main thread, which is where the fragment creates this view
        // model.
        mText.setValue("This is slideshow fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
