/*
 * Robolectric tests that open the About and Changelog screens through MainActivity's menu and
 * check what they show and how they react to taps. Robolectric records started activities instead
 * of running them, so each test builds the target activity from the intent MainActivity started.
 */
package com.prinenex.quickvocabnotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinenex.quickvocabnotes.activities.MainActivity;
import com.prinenex.quickvocabnotes.common.AboutActivity;
import com.prinenex.quickvocabnotes.common.ChangelogActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutAndChangelogTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutListsSuggestedAppsAndLibrariesWithLicencesAndEmailsTheDeveloper() {
        MainActivity main = launch();
        clickMenu(main, R.id.action_about);
        // The intent taken from the shadow is the one the About menu item started, so the screen
        // gets the same extras as on a device.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        ViewGroup apps = about.findViewById(R.id.about_buttons_LL);
        // Six suggested-app rows, with "Hangman Masters" at position 0.
        assertEquals(6, apps.getChildCount());
        assertEquals("Hangman Masters", text(apps.getChildAt(0), R.id.text_TV));
        ViewGroup libraries = about.findViewById(R.id.libraries_content_LL);
        // The libraries section starts hidden and shows its three entries only after libraries_RL
        // is tapped.
        assertEquals(View.GONE, libraries.getVisibility());
        click(about, R.id.libraries_RL);
        assertEquals(View.VISIBLE, libraries.getVisibility());
        assertEquals(3, libraries.getChildCount());

        // The first library's licence text holds a clickable span; onClick is called on it
        // directly, and idle() lets the dialog it opens appear so its title can be read.
        TextView licence = libraries.getChildAt(0).findViewById(R.id.display_licence_TV);
        ((Spanned) licence.getText()).getSpans(0, licence.length(), ClickableSpan.class)[0].onClick(licence);
        idle();
        assertEquals("Simple Tooltip", dialogTitle());

        click(about, R.id.email_LL);
        // The email tap starts a chooser, and the real mail intent is nested in its EXTRA_INTENT;
        // it must be a SENDTO with a mailto address.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
    }

    @Test
    public void changelogShowsTheCurrentVersionOpenAndTogglesOlderOnes() {
        MainActivity main = launch();
        clickMenu(main, R.id.action_changelog);
        ChangelogActivity changelog = Robolectric.buildActivity(ChangelogActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // The current version sits alone in its own container with its changes already shown.
        View current = ((ViewGroup) changelog.findViewById(R.id.current_version_container)).getChildAt(0);
        assertEquals("version 1.5.6", text(current, R.id.version_title_TV));
        assertEquals(View.VISIBLE, current.findViewById(R.id.changes_TV).getVisibility());

        ViewGroup previous = changelog.findViewById(R.id.previous_version_container);
        // Eight older versions, newest first, start collapsed; each tap on a title row flips the
        // changes text and its hint between "hide changes" and "show changes".
        assertEquals(8, previous.getChildCount());
        View older = previous.getChildAt(0);
        assertEquals("version 1.5.5", text(older, R.id.version_title_TV));
        assertEquals(View.GONE, older.findViewById(R.id.changes_TV).getVisibility());
        older.findViewById(R.id.version_title_RL).performClick();
        assertEquals(View.VISIBLE, older.findViewById(R.id.changes_TV).getVisibility());
        assertEquals("hide changes", text(older, R.id.version_hint_TV));
        older.findViewById(R.id.version_title_RL).performClick();
        assertEquals(View.GONE, older.findViewById(R.id.changes_TV).getVisibility());
        assertEquals("show changes", text(older, R.id.version_hint_TV));
    }
}
