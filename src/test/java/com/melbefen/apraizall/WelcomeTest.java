package com.melbefen.apraizall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.StackView;

import com.melbefen.apraizall.view.main_screen.MainActivity;
import com.melbefen.apraizall.view.welcome.CustomTimerTask;
import com.melbefen.apraizall.view.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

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
        for (int expected : new int[]{1, 2, 3, 4, 0}) {
            tick.run();
            assertEquals(expected, stack.getDisplayedChild());
        }

        click(welcome, R.id.next_button);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
