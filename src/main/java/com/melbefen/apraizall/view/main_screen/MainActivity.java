/*
 * Runs the signed-in part of the app: a drawer whose menu swaps one fragment at a time into the
 * nav_host_fragment container, and a log-out entry. onCreate ties the drawer toggle to the action
 * bar and puts GetStartedFragment in on first creation only. Each later drawer choice replaces the
 * shown fragment and adds that change to the back stack, so Back undoes one choice at a time.
 * Log-out ends the Firebase session, sets the saved login flag to false and starts LoginActivity.
 */
package com.melbefen.apraizall.view.main_screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.melbefen.apraizall.R;
import com.melbefen.apraizall.util.PreferencesUtil;
import com.melbefen.apraizall.view.login.LoginActivity;
import com.melbefen.apraizall.view.main_screen.ui.about_us.AboutUsFragment;
import com.melbefen.apraizall.view.main_screen.ui.feedback.FeedbackFragment;
import com.melbefen.apraizall.view.main_screen.ui.get_started.GetStartedFragment;
import com.melbefen.apraizall.view.main_screen.ui.my_profile.MyProfileFragment;

/**
 * Hosts the four screens of ui/, opening on Get Started; the drawer reaches each of them and logs
 * out. Back returns to the screen before.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // syncState runs after the toggle is registered, so the action-bar icon matches the
        // drawer's current open or closed state.
        drawerToggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        // On recreation the fragment manager restores the shown fragment itself; replacing it
        // again here would throw away whatever screen the user was on.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new GetStartedFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button press to open or close the drawer; every other item
        // falls through to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer is closed before any choice is acted on, log-out included; an id outside the
        // switch still closes it and still returns true.
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_get_started:
                showFragment(new GetStartedFragment());
                break;
            case R.id.nav_my_profile:
                showFragment(new MyProfileFragment());
                break;
            case R.id.nav_feedback:
                showFragment(new FeedbackFragment());
                break;
            case R.id.nav_about_us:
                showFragment(new AboutUsFragment());
                break;
            case R.id.nav_log_out:
                logOut();
                break;
        }
        return true;
    }

    private void showFragment(Fragment fragment) {
        // The first screen goes in without addToBackStack, so Back from it leaves the activity,
        // while Back from any drawer screen pops to the screen before.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).addToBackStack(null).commit();
    }

    private void logOut() {
        FirebaseAuth.getInstance().signOut();
        // Sets the isUserLoggedIn preference to false as well as signing out of Firebase, so the
        // stored flag and the auth state agree.
        new PreferencesUtil(getApplicationContext()).writeBoolean("isUserLoggedIn", false);
        startActivity(new Intent(this, LoginActivity.class));
        // finish removes this activity, so Back from the login screen cannot return to the
        // signed-in screens.
        finish();
    }
}
