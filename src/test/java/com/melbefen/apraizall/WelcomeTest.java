/*
 * Drives the welcome screen under Robolectric: its StackView must show five cards drawn from
 * welcome_image_1 to welcome_image_5, each timer tick must advance one card and wrap after the
 * last, the next button must start MainActivity, and the card timer's thread must end once the
 * activity is destroyed.
 */
package com.melbefen.apraizall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.StackView;

import com.melbefen.apraizall.view.main_screen.MainActivity;
import com.melbefen.apraizall.view.welcome.CustomTimerTask;
import com.melbefen.apraizall.view.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WelcomeTest extends AppTestBase {

    @Test
    public void fiveCardsAdvanceAndWrapAndNextOpensTheMainScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        StackView stack = welcome.findViewById(R.id.welcome_stack_images);

        assertEquals(5, stack.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            ImageView card = (ImageView) stack.getAdapter().getView(i, null, stack);
            assertEquals(app.getResources().getIdentifier("welcome_image_" + (i + 1), "drawable", app.getPackageName()),
                    shadowOf(card.getDrawable()).getCreatedFromResId());
        }
        // What the activity's timer runs every 3 s.
        CustomTimerTask tick = new CustomTimerTask(welcome, stack);
        // From card 0, four ticks reach card 4 and the fifth wraps back to 0.
        for (int expected : new int[]{1, 2, 3, 4, 0}) {
            tick.run();
            assertEquals(expected, stack.getDisplayedChild());
        }

        click(welcome, R.id.next_button);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theCardTimerStopsWithTheScreen() throws Exception {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Thread timer = null;
        // java.util.Timer names its thread Timer-N by default, so a live thread with that prefix
        // is taken as the card timer; the last match found wins.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                timer = thread;
            }
        }
        welcome.pause().stop().destroy();
        // Waits up to 2 s for the thread to finish after destroy.
        timer.join(2000);
        assertFalse(timer.isAlive());
    }
}
