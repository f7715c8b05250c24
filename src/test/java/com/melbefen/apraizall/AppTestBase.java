/*
 * Shared setup and helpers for Robolectric tests of the app. Before each test it sets
 * firebase.standin.dir to a fresh temporary folder, sets up Picasso's content provider and opens
 * the app's preferences. Helpers drive the UI (click, select, idle) and read its state (shown,
 * toast, shownScreen, nextStarted). Others read or edit the accounts.json and outbox.txt files or
 * build a signed-in main screen. click and select idle the main looper, so listeners posted there
 * have run by the time they return.
 */
package com.melbefen.apraizall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonElement;
import com.melbefen.apraizall.util.PreferencesUtil;
import com.melbefen.apraizall.view.main_screen.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * What every test of the app shares: the device's part (Picasso's provider, which Android creates
 * at start), a fresh folder for the Firebase stand-ins, and short ways to click and read.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The rule gives each test its own empty folder and deletes it afterwards, so accounts,
     * database and outbox files never carry over from one test to the next.
     */
    @Rule
    public TemporaryFolder firebaseFolder = new TemporaryFolder();

    protected Application app;
    protected PreferencesUtil prefs;
    protected ActivityController<MainActivity> mainController;

    @Before
    public void setUpDevice() {
        System.setProperty("firebase.standin.dir", firebaseFolder.getRoot().getPath());
        Robolectric.setupContentProvider(PicassoProvider.class);
        app = RuntimeEnvironment.getApplication();
        prefs = new PreferencesUtil(app);
    }

    protected static void idle() {
        // In Robolectric's paused looper mode nothing posted runs until the looper is idled; this
        // runs every task queued so far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the posted work (ButterKnife's debouncer, task listeners) run. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Checks only the view's own visibility, not its parents', so a view inside a collapsed
     * section can still count as shown.
     */
    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A registered account whose address is verified by an edit of the accounts file, as the mail's link would. */
    protected String verifiedAccount(String email, String password) throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password);
        // Signing out leaves the account registered but without a session, so each caller signs in
        // itself when it needs to.
        FirebaseAuth.getInstance().signOut();
        JsonElement accounts = FirebaseStandIn.read("accounts.json");
        // Every account in the file is marked verified, not only the one just created.
        accounts.getAsJsonArray().forEach(account -> account.getAsJsonObject().addProperty("emailVerified", true));
        FirebaseStandIn.write("accounts.json", accounts);
        return uidOf(email);
    }

    /**
     * A linear search of accounts.json by address that returns null when no account matches.
     */
    protected static String uidOf(String email) {
        for (JsonElement account : FirebaseStandIn.read("accounts.json").getAsJsonArray()) {
            if (account.getAsJsonObject().get("email").getAsString().equals(email)) {
                return account.getAsJsonObject().get("uid").getAsString();
            }
        }
        return null;
    }

    protected String outbox() throws Exception {
        File outbox = new File(firebaseFolder.getRoot(), "outbox.txt");
        // A missing outbox means no mail was written and reads as the empty string, so tests can
        // compare against "" either way.
        return outbox.exists() ? new String(Files.readAllBytes(outbox.toPath())) : "";
    }

    /** The main screen of a signed-in user, showing the drawer entry given (0: the screen it opens on). */
    protected MainActivity mainScreen(int entry) throws Exception {
        // The account, the sign-in and the stored userEmailId are all in place before the activity
        // is built, so they already exist while it is being created.
        verifiedAccount("asha@example.com", "secret1");
        FirebaseAuth.getInstance().signInWithEmailAndPassword("asha@example.com", "secret1");
        prefs.writeString("userEmailId", "asha@example.com");
        // setup() takes the activity through create, start and resume; the controller is kept in a
        // field so a test can recreate the activity later.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // An entry of 0 stays on Get Started, the screen onCreate puts in without any drawer
        // choice.
        if (entry != 0) {
            select(main, entry);
        }
        return main;
    }

    protected static void select(MainActivity main, int entry) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(entry, 0);
        idle();
    }

    protected static Fragment shownScreen(MainActivity main) {
        // The fragment now in the container, which after drawer choices and Back presses is the
        // top of the back stack.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
