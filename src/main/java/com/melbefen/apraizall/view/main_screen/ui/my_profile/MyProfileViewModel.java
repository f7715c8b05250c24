/*
 * Supplies the profile screen's title as LiveData, fixed to "Profile Details" when the model is
 * created. Observers receive it through the read-only getText().
 */
package com.melbefen.apraizall.view.main_screen.ui.my_profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MyProfileViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public MyProfileViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Profile Details");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
