/*
 * Checks the card shown on a later launch of the main screen, chosen from the version read from
 * remote config and the installed version kept in Config. laterLaunch clears the first-launch
 * flag, writes the remote version to a temporary properties file named by the system property,
 * launches, and idles. Version 21 gives the update card, and 20 or a failed fetch gives the
 * changelog card. Once 20 is stored as installed, the hangman card shows instead.
 */
package com.prinenex.quickvocabnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.prinenex.quickvocabnotes.activities.MainActivity;
import com.prinenex.quickvocabnotes.common.ChangelogActivity;
import com.prinenex.quickvocabnotes.helpers.Config;
import com.prinenex.quickvocabnotes.helpers.TinyDB;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class UpdateCardTest extends AppTestBase {

    /** A launch after the first, with the remote config server giving this version, or none. */
    private static MainActivity laterLaunch(String remoteVersion) throws Exception {
        // With firstLaunch false, the launch takes the later-launch path these cards belong to.
        new TinyDB(RuntimeEnvironment.getApplication()).putBoolean("firstLaunch", false);
        if (remoteVersion != null) {
            File config = File.createTempFile("remote", ".properties");
            // One properties line, for example version_number=21, read on fetch.
            Files.writeString(config.toPath(), "version_number=" + remoteVersion + "\n");
            System.setProperty("remote.config.file", config.getPath());
        }
        MainActivity activity = launch();
        // The fetch and its completion run as posted work, so idling lets the card be chosen
        // before the checks.
        idle();
        return activity;
    }

    private static String cardTitle(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.card_title_TV)).getText().toString();
    }

    @Test
    public void aRemoteVersionAbove20ShowsTheUpdateCardThatOpensTheStore() throws Exception {
        // 21 is above 20, so the card offers an update.
        MainActivity activity = laterLaunch("21");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_parent_CV).getVisibility());
        assertEquals("Update available!", cardTitle(activity));

        // Tapping opens the store page and hides the card.
        click(activity, R.id.card_parent_CV);
        assertEquals("market://details?id=com.prinenex.quickvocabnotes",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.card_parent_CV).getVisibility());
    }

    @Test
    public void withoutAnUpdateTheChangelogCardShowsUntilSeen() throws Exception {
        // A remote version equal to 20 is no update, so the changelog card shows.
        MainActivity activity = laterLaunch("20");
        assertEquals("Your app is up to date!", cardTitle(activity));
        click(activity, R.id.card_parent_CV);
        assertEquals(ChangelogActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the changelog stores 20 as the installed version, which is what keeps this card
        // from showing again.
        assertEquals(20, Config.with(activity).getInstalledVersion());
        assertEquals(View.GONE, activity.findViewById(R.id.card_parent_CV).getVisibility());
    }

    @Test
    public void aFailedFetchUsesTheDefaultVersionAndClosingTheChangelogCardTellsWhereItIs() throws Exception {
        // With no file given, the fetch fails, and the title is the same as for version 20.
        MainActivity activity = laterLaunch(null);
        assertEquals("Your app is up to date!", cardTitle(activity));
        // Closing the card instead of opening it also stores 20, and a toast says where the
        // changelog is.
        click(activity, R.id.close_card_TV);
        assertEquals("You can find this changelog later in menu --> What's new", latestToast());
        assertEquals(20, Config.with(activity).getInstalledVersion());
    }

    @Test
    public void onceTheChangelogIsSeenTheHangmanCardShowsAndCloses() throws Exception {
        // Storing 20 beforehand marks the changelog as seen, so the card shows the hangman image.
        Config.with(RuntimeEnvironment.getApplication()).setInstalledVersion(20);
        MainActivity activity = laterLaunch("20");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_parent_CV).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hangman_IV).getVisibility());

        click(activity, R.id.close_card_TV);
        // Closing this card turns the hangman flag off in Config.
        assertFalse(Config.with(activity).getShowHangmanButton());
        assertEquals(View.GONE, activity.findViewById(R.id.card_parent_CV).getVisibility());
    }
}
