/*
 * Timer task that advances a StackView by one child each time it runs. TimerTask runs on the
 * Timer's background thread, so the view change is posted to the given activity's UI thread.
 */
package com.melbefen.apraizall.view.welcome;

import android.widget.StackView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.TimerTask;

public class CustomTimerTask extends TimerTask {

    private StackView stackView;
    private AppCompatActivity activity;

    public CustomTimerTask(AppCompatActivity activity, StackView stackView)  {
        this.activity = activity;
        this.stackView = stackView;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Steps 0 to 1 to 2 to 3 to 4, and any other index, 4 included, wraps to 0, so
                // five children cycle: at 3 it shows 4, and the next run shows 0.
                switch (stackView.getDisplayedChild())  {
                    case 0:
                        stackView.setDisplayedChild(1);
                        break;
                    case 1:
                        stackView.setDisplayedChild(2);
                        break;
                    case 2:
                        stackView.setDisplayedChild(3);
                        break;
                    case 3:
                        stackView.setDisplayedChild(4);
                        break;
                    default:
                        stackView.setDisplayedChild(0);
                }

            }
        });
    }
}
