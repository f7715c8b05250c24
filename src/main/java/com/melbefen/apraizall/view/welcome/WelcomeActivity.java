/*
 * Welcome screen whose StackView cross-fades through five images on its own every three seconds,
 * driven by a Timer running CustomTimerTask. The next button goes to the presenter, which is built
 * with this activity as its WelcomeView and leads to launchMainScreenActivity.
 */
package com.melbefen.apraizall.view.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.widget.StackView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbefen.apraizall.R;
import com.melbefen.apraizall.presenter.WelcomePresenter;
import com.melbefen.apraizall.view.main_screen.MainActivity;
import com.melbefen.apraizall.view.welcome.adapter.WelcomeStackViewAdapter;

import java.util.Timer;

public class WelcomeActivity extends AppCompatActivity implements WelcomeView {

    /**
     * Not private, because the generated binding class in this package assigns it directly.
     */
    @BindView(R.id.welcome_stack_images)
    StackView welcomeStackView;
    private WelcomePresenter presenter;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Must run before the stack view is used below, since binding is what sets the field.
        ButterKnife.bind(this);
        presenter = new WelcomePresenter(this);
        // Platform fade animators play each time the displayed child changes.
        this.welcomeStackView.setInAnimation(this, android.R.animator.fade_in);
        this.welcomeStackView.setOutAnimation(this, android.R.animator.fade_out);

        WelcomeStackViewAdapter stackViewAdapter = new WelcomeStackViewAdapter(getApplicationContext(), R.layout.welcome_stack_item);
        this.welcomeStackView.setAdapter(stackViewAdapter);
        timer = new Timer();
        // First advance after 3000 ms, then every 3000 ms; at fixed rate, late runs are made up in
        // a burst.
        timer.scheduleAtFixedRate(new CustomTimerTask(this, welcomeStackView), 3000, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer's thread with the activity that it advances.
        timer.cancel();
    }

    @OnClick(R.id.next_button)
    public void onNextButtonClick() {
        presenter.onNextButtonClick();
    }

    @Override
    public void launchMainScreenActivity() {
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        startActivity(mainActivityIntent);
        // Finishing keeps Back on the main screen from returning to the welcome screen.
        finish();
    }
}
