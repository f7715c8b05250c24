/*
 * Checks that the splash screen waits two seconds and then routes on the stored logged-in flag: to
 * login while the flag is unset, and to the main screen once it is true. screenAfterSplash runs
 * one splash launch on Robolectric's main-looper clock and returns the class name of the activity
 * it started.
 */
package com.melbefen.apraizall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melbefen.apraizall.view.login.LoginActivity;
import com.melbefen.apraizall.view.main_screen.MainActivity;
import com.melbefen.apraizall.view.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LaunchTest extends AppTestBase {

    private String screenAfterSplash() {
        Robolectric.buildActivity(SplashActivity.class).create();
        // Idling 1999 ms and then 1 ms pins the delay: nothing may start before the 2000 ms mark,
        // and a start must happen exactly at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(null, nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginForANewUserAndTheMainScreenOnceLoggedIn() {
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());

        // The same helper runs twice, and this flag is the only thing that changes between the two
        // runs, so it alone decides the second route.
        prefs.writeBoolean("isUserLoggedIn", true);
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }
}
