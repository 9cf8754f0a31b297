/*
 * Checks the order in which the back key undoes things on the main screen: first it stops speech,
 * then it clears a search filter, and only then does it exit, after a second tap. The
 * SpeakingTextToSpeech shadow makes the engine report speaking from a speak call until stop, so
 * the screen can tell that speech is running. The test recreates the activity in the middle to
 * show that the filter survives a new screen while the search box does not.
 */
package com.prinenex.quickvocabnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.quickvocabnotes.activities.MainActivity;
import com.prinenex.quickvocabnotes.common.Variables;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = BackTest.SpeakingTextToSpeech.class)
public class BackTest extends AppTestBase {

    /** The device's speech engine: speaking from a speak call until it is stopped. */
    @Implements(TextToSpeech.class)
    public static class SpeakingTextToSpeech extends ShadowTextToSpeech {
        @Implementation
        protected boolean isSpeaking() {
            // Speaking means something has been spoken and stop has not been called since.
            return getLastSpokenText() != null && !isStopped();
        }
    }

    @Test
    public void backStopsSpeechThenClearsTheFilterThenExitsOnADoubleTap() {
        ActivityController<MainActivity> controller = launchController();
        MainActivity activity = controller.get();
        addCard(activity, "apple", "");
        addCard(activity, "pear", "");
        // The engine must report ready before the front text is tapped, or that tap would not be
        // spoken.
        TextToSpeech tts = speechEngineReady();
        // Tapping row 0 opens the view-card dialog; tapping its front text speaks it, and
        // dismissing the dialog leaves back presses to the activity.
        row((RecyclerView) activity.findViewById(R.id.user_lists_RV), 0).performClick();
        idle();
        dialogFragment(activity, "view card dialog").getView().findViewById(R.id.view_front_TV).performClick();
        dialogFragment(activity, "view card dialog").dismiss();
        idle();
        // Clearing earlier toasts lets the toast count below cover only back presses.
        ShadowToast.reset();

        activity.onBackPressed();
        // The first back only stops the speech; the activity keeps running.
        assertTrue(shadowOf(tts).isStopped());
        assertFalse(activity.isFinishing());

        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("a", false);
        ((SearchView) search.getActionView()).setQuery("ap", false);
        // Each setQuery updates the shared filter, so the last text typed, "ap", is the one kept.
        assertEquals("ap", Variables.sFilterText);
        // Turning the phone makes the screen again: the search box is closed, the filter stays.
        activity = controller.recreate().get();
        idle();
        RecyclerView cards = activity.findViewById(R.id.user_lists_RV);
        // Only "apple" of "apple" and "pear" contains "ap", so one card is left.
        assertEquals(1, cards.getAdapter().getItemCount());
        // With the search box closed, back clears the filter, both cards return, and no exit toast
        // is shown.
        activity.onBackPressed();
        idle();
        assertEquals("", Variables.sFilterText);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals(0, ShadowToast.shownToastCount());

        // Once nothing is left to undo, the first back only warns with a toast and the second
        // finishes the activity.
        activity.onBackPressed();
        assertEquals("Tap back again to exit", latestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
