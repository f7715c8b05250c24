/*
 * Holds one observable string, set in the constructor to a fixed prompt, and hands it out through
 * getText typed as LiveData so observers cannot change it.
 */
package com.melbefen.apraizall.view.main_screen.ui.get_started;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GetStartedViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public GetStartedViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Your dream shapes into business here ☟");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
