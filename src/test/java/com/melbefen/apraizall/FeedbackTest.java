/*
 * Tests the feedback screen reached from the drawer. One test checks what a submit writes under
 * feedbackDb/<uid> and that the screen then returns to Get Started. Another checks that the entry
 * is still written when Back is pressed before the write completes. Others check the character
 * counter, the one-at-a-time smiley choice, and the blank and offline cases. main is only set
 * inside type, so each test calls type before anything else.
 */
package com.melbefen.apraizall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.FirebaseStandIn;
import com.google.gson.JsonObject;
import com.melbefen.apraizall.view.main_screen.MainActivity;
import com.melbefen.apraizall.view.main_screen.ui.get_started.GetStartedFragment;

import org.junit.Test;

public class FeedbackTest extends AppTestBase {

    private MainActivity main;

    private void type(String feedback) throws Exception {
        // Builds a fresh signed-in main screen on each call and opens the feedback entry before
        // the text is typed.
        main = mainScreen(R.id.nav_feedback);
        ((EditText) main.findViewById(R.id.feedback_description_edit_text)).setText(feedback);
    }

    private TextView status() {
        return main.findViewById(R.id.smiley_status_textview);
    }

    private float alpha(int smiley) {
        return main.findViewById(smiley).getAlpha();
    }

    @Test
    public void aValidEntryIsPushedUnderTheUserThenBack() throws Exception {
        type("Clear report, thanks");
        click(main, R.id.happy_smiley_imageview);
        click(main, R.id.feedback_submit_button);

        // Entries sit under the user's uid, one child per submit under its own key, so the single
        // child is read without knowing that key.
        JsonObject entries = FirebaseStandIn.read("database.json").getAsJsonObject()
                .getAsJsonObject("feedbackDb").getAsJsonObject(uidOf("asha@example.com"));
        assertEquals(1, entries.size());
        JsonObject entry = entries.entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("Clear report, thanks", entry.get("feedback").getAsString());
        assertEquals("asha@example.com", entry.get("emailId").getAsString());
        assertEquals("HAPPY_ACTIVE", entry.get("smileyStatus").getAsString());
        // The timestamp must be a date, a time to the second, and at least one fractional digit
        // after a dot.
        assertTrue(entry.get("timeStamp").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d+"));
        assertEquals(app.getString(R.string.feedback_submission_msg), toast());
        // A successful submit leaves the feedback screen and shows Get Started again.
        assertTrue(shownScreen(main) instanceof GetStartedFragment);
    }

    @Test
    public void leavingBeforeTheWriteCompletesKeepsTheEntryAndTheApp() throws Exception {
        type("Sent on the way out");
        // performClick without idling leaves the write's completion queued; pressing Back first
        // makes it arrive after the feedback screen has been left.
        main.findViewById(R.id.feedback_submit_button).performClick();
        main.onBackPressed();
        idle();

        // The entry is still written exactly once, and the app is back on Get Started rather than
        // failing when the late completion arrives.
        assertEquals(1, FirebaseStandIn.read("database.json").getAsJsonObject()
                .getAsJsonObject("feedbackDb").getAsJsonObject(uidOf("asha@example.com")).size());
        assertTrue(shownScreen(main) instanceof GetStartedFragment);
    }

    @Test
    public void theCounterFollowsTheTextAndOneSmileyAtATimeIsSelected() throws Exception {
        type("Good");
        // The counter shows the text's length, 4 for "Good".
        assertEquals("4", ((TextView) main.findViewById(R.id.feedback_text_length)).getText().toString());

        click(main, R.id.happy_smiley_imageview);
        assertEquals("Satisfied!", status().getText().toString());
        assertEquals(app.getColor(R.color.green), status().getCurrentTextColor());
        assertEquals(1.0f, alpha(R.id.happy_smiley_imageview), 0);

        click(main, R.id.sad_smiley_imageview);
        assertEquals("Not Satisfied!", status().getText().toString());
        assertEquals(app.getColor(R.color.red), status().getCurrentTextColor());
        // Selecting another smiley dims the previous one to alpha 0.2 and brings the new one to
        // 1.0.
        assertEquals(0.2f, alpha(R.id.happy_smiley_imageview), 0);
        assertEquals(1.0f, alpha(R.id.sad_smiley_imageview), 0);

        click(main, R.id.neutral_smiley_imageview);
        assertEquals("Normal!", status().getText().toString());
        assertEquals(0.2f, alpha(R.id.sad_smiley_imageview), 0);

        // Tapping the selected smiley a second time clears the choice: the status text is hidden
        // and that smiley dims back to 0.2.
        click(main, R.id.neutral_smiley_imageview);
        assertFalse(shown(main, R.id.smiley_status_textview));
        assertEquals(0.2f, alpha(R.id.neutral_smiley_imageview), 0);
    }

    @Test
    public void aBlankDescriptionShowsTheErrorAndOfflineOnlyTheToast() throws Exception {
        // Text of spaces only counts as a blank description.
        type("   ");
        click(main, R.id.feedback_submit_button);
        assertTrue(shown(main, R.id.feedback_error_msg));

        ((EditText) main.findViewById(R.id.feedback_description_edit_text)).setText("Fine");
        // A null active network makes connectivityAvailable record no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(main, R.id.feedback_submit_button);
        assertEquals(app.getString(R.string.no_internet_message), toast());
        // After the offline try the error from the blank try is still visible; the offline try
        // only added the toast.
        assertTrue(shown(main, R.id.feedback_error_msg));
        // database.json not being a JSON object shows that neither attempt wrote anything.
        assertFalse(FirebaseStandIn.read("database.json").isJsonObject());
    }
}
