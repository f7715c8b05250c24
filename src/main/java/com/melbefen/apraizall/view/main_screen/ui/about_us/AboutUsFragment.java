/*
 * Inflates the about-us layout and gets an AboutUsViewModel scoped to this fragment. It then
 * subscribes to the view model's text for as long as the fragment's view exists, and returns the
 * inflated view.
 */
package com.melbefen.apraizall.view.main_screen.ui.about_us;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.melbefen.apraizall.R;

public class AboutUsFragment extends Fragment {

    private AboutUsViewModel aboutUsViewModel;


    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoping the view model to the fragment keeps the same instance across configuration
        // changes such as rotation.
        aboutUsViewModel =
                ViewModelProviders.of(this).get(AboutUsViewModel.class);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_about_us, container, false);
        aboutUsViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
            }
        });


        return root;
    }
}
