/*
 * Checks when the rating dialog appears and where each rating leads. The schedule lives in the
 * app's package-named shared preferences as a launch count and a first-launch time, which
 * schedule() writes directly. RateDialog.showAfter reads them, and returning from the editor to
 * the main screen also runs the check. After a rating, a low score leads to an email chooser and a
 * high one to the store page.
 */
package com.prinenex.quickvocabnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.quickvocabnotes.activities.EditCardActivity;
import com.prinenex.quickvocabnotes.activities.MainActivity;
import com.prinenex.quickvocabnotes.dialogs.RateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class RateTest extends AppTestBase {

    private static final String TITLE = "How would you rate your experience so far?";
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static SharedPreferences schedule(MainActivity activity, int launches, long firstLaunchDaysAgo) {
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), 0);
        prefs.edit().putInt("first_launch_count", launches)
                .putLong("first_launch_date", System.currentTimeMillis() - firstLaunchDaysAgo * DAY).apply();
        return prefs;
    }

    /** Opens a card in the editor and goes back to the main screen. */
    private static void editAndComeBack(ActivityController<MainActivity> controller) {
        MainActivity main = controller.get();
        row((RecyclerView) main.findViewById(R.id.user_lists_RV), 0).findViewById(R.id.card_edit_TV).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Pausing the main screen before the editor opens and resuming it after back is what
        // brings on the rating check.
        controller.pause();
        EditCardActivity edit = Robolectric.buildActivity(EditCardActivity.class, intent).setup().get();
        idle();
        edit.onBackPressed();
        controller.resume();
        idle();
    }

    /**
     * The first positive button submits the stars; the second confirms the follow-up "Share your
     * thoughts" dialog.
     */
    private static void rateAndConfirm(float stars) {
        ((RatingBar) latestDialog().findViewById(R.id.ratingBar)).setRating(stars);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Share your thoughts", shadowOf(latestDialog()).getTitle().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void backFromTheEditorOnScheduleAsksForARatingAndALowOneEmails() {
        ActivityController<MainActivity> controller = launchController();
        MainActivity main = controller.get();
        addCard(main, "apple", "");
        // Four launches, with the first four days ago, put the next check inside the schedule.
        schedule(main, 4, 4);

        editAndComeBack(controller);
        assertEquals(TITLE, dialogTitle());
        rateAndConfirm(2);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // A 2-star rating starts a chooser wrapping a mailto intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", email.getData().getScheme());

        // Clearing the recorded dialogs shows that the second return asks nothing.
        ShadowDialog.reset();
        editAndComeBack(controller);
        assertNull(latestDialog());
    }

    @Test
    public void aHighRatingOpensTheStorePage() {
        MainActivity main = launch();
        // With true as its third argument, the dialog shows here although no schedule was written.
        new RateDialog(main, main, true).showAfter(5);
        rateAndConfirm(5);
        assertEquals("market://details?id=com.prinenex.quickvocabnotes",
                shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void theDialogWaitsForThreeDaysAndFiveLaunches() {
        MainActivity main = launch();
        RateDialog.canShowRatingDialog = true;

        SharedPreferences prefs = schedule(main, 10, 2);
        new RateDialog(main, main, false).showAfter(5);
        // Ten launches but only two days: no dialog, though the count still rises to 11.
        assertNull(latestDialog());
        assertEquals(11, prefs.getInt("first_launch_count", 0));

        schedule(main, 2, 4);
        new RateDialog(main, main, false).showAfter(5);
        // Four days but only two launches, three with this call: still below five.
        assertNull(latestDialog());

        schedule(main, 4, 4);
        // Four launches become five with this call, and four days pass the three-day wait, so the
        // dialog shows.
        new RateDialog(main, main, false).showAfter(5);
        assertEquals(TITLE, dialogTitle());
        // Once shown, the wait starts again.
        assertEquals(0, prefs.getInt("first_launch_count", -1));
        assertEquals(0, prefs.getLong("first_launch_date", -1));
    }
}
