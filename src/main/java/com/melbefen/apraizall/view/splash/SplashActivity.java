/*
 * Shows a splash image with a zoom-in animation, then after a two-second delay reads a stored
 * login flag and passes it to the presenter. The presenter is built with this activity as its
 * SplashView, so the outcome comes back through launchLoginActivity or launchMainActivity. Each of
 * those starts the next screen and finishes this one.
 */
package com.melbefen.apraizall.view.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melbefen.apraizall.R;
import com.melbefen.apraizall.presenter.SplashPresenter;
import com.melbefen.apraizall.util.PreferencesUtil;
import com.melbefen.apraizall.view.login.LoginActivity;
import com.melbefen.apraizall.view.main_screen.MainActivity;

public class SplashActivity extends AppCompatActivity implements SplashView {

    /**
     * Delay in milliseconds: 2 * 1000 = 2000, so the login check runs two seconds after onCreate.
     */
    private static int SPLASH_TIME_OUT = 2 * 1000;
    private ImageView splashImageView;
    private SplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Created before the delayed runnable is posted, so it is set by the time run uses it.
        presenter = new SplashPresenter(this);

        splashImageView = findViewById(R.id.splash_image);

        Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        splashImageView.startAnimation(scaleAnim);

        // A Handler built without a Looper binds to the calling thread, the main thread in
        // onCreate, so run executes on the UI thread.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                PreferencesUtil prefs = new PreferencesUtil(getApplicationContext());
                boolean isUserLoggedIn = prefs.readBoolean("isUserLoggedIn");
                presenter.onUserLoggedIn(isUserLoggedIn);
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    public void launchLoginActivity() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivity(loginIntent);
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }

    @Override
    public void launchMainActivity() {
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        startActivity(mainActivityIntent);
        finish();
    }
}
