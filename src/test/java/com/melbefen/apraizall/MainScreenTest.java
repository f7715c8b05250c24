/*
 * Checks navigation on the main screen: each drawer entry swaps in its fragment, back returns to
 * the one shown before, and logging out ends the session and leads to a login screen refilled by
 * remember-me. The log-out test first logs in through the real login screen, so the preferences
 * hold what the main screen and the following login screen read.
 */
package com.melbefen.apraizall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.melbefen.apraizall.view.login.LoginActivity;
import com.melbefen.apraizall.view.main_screen.MainActivity;
import com.melbefen.apraizall.view.main_screen.ui.about_us.AboutUsFragment;
import com.melbefen.apraizall.view.main_screen.ui.feedback.FeedbackFragment;
import com.melbefen.apraizall.view.main_screen.ui.get_started.GetStartedFragment;
import com.melbefen.apraizall.view.main_screen.ui.my_profile.MyProfileFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTestBase {

    @Test
    public void eachEntryShowsItsScreenAndBackReturnsToTheOneBefore() throws Exception {
        // With 0 no drawer entry is selected, so the fragment shown is the one the screen opens
        // with.
        MainActivity main = mainScreen(0);
        assertTrue(shownScreen(main) instanceof GetStartedFragment);

        select(main, R.id.nav_my_profile);
        assertTrue(shownScreen(main) instanceof MyProfileFragment);
        select(main, R.id.nav_feedback);
        assertTrue(shownScreen(main) instanceof FeedbackFragment);
        select(main, R.id.nav_about_us);
        assertTrue(shownScreen(main) instanceof AboutUsFragment);
        // The About us fragment's root view is itself the TextView holding the text.
        assertEquals(app.getString(R.string.about_us_text), ((TextView) shownScreen(main).getView()).getText().toString());

        // Back undoes only the latest switch, so after three selections the screen before About us
        // is Feedback.
        main.onBackPressed();
        idle();
        assertTrue(shownScreen(main) instanceof FeedbackFragment);
    }

    @Test
    public void logOutSignsOutAndTheLoginScreenShowsRememberMeAgain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The account is created after the login screen is set up but before the click, so the
        // login attempt finds it.
        verifiedAccount("asha@example.com", "secret1");
        ((EditText) login.findViewById(R.id.email_edit_text)).setText("asha@example.com");
        ((EditText) login.findViewById(R.id.password_edit_text)).setText("secret1");
        ((CheckBox) login.findViewById(R.id.remember_me_checkbox)).setChecked(true);
        click(login, R.id.login_button);
        // Takes the intent started by the successful login off the queue, so the next
        // nextStarted() returns the one started by log-out.
        nextStarted();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(main, R.id.nav_log_out);

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(prefs.readBoolean("isUserLoggedIn"));
        assertTrue(main.isFinishing());
        // The login screen is built from the intent log-out started, and it fills from the
        // remember-me preferences the earlier login wrote.
        login = Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup().get();
        assertEquals("asha@example.com", ((EditText) login.findViewById(R.id.email_edit_text)).getText().toString());
        assertEquals("secret1", ((EditText) login.findViewById(R.id.password_edit_text)).getText().toString());
        assertTrue(((CheckBox) login.findViewById(R.id.remember_me_checkbox)).isChecked());
    }
}
