/*
 * Checks that settings changed in the preference screen reach the main screen. It adds a card,
 * opens settings from the menu, and clicks preference rows by position: one switches night mode
 * on, one opens a rate dialog, and two start outside screens. It then returns to main with a
 * cancelled result and expects a recreated activity in night mode. Speaking the card's front must
 * then use the chosen rate.
 */
package com.prinenex.quickvocabnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.preference.PreferenceFragment;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.quickvocabnotes.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class SettingsTest extends AppTestBase {

    @Test
    public void darkThemeAndSpeechRateFromSettingsApplyBackInMainScreen() {
        ActivityController<MainActivity> controller = launchController();
        MainActivity main = controller.get();
        addCard(main, "apple", "a fruit");

        clickMenu(main, R.id.action_settings);
        // The intent captured here is the one that is handed back in receiveResult later, so that
        // the result is matched to this request.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // Main is paused and stopped as it would be behind settings, so that the later restart is
        // a valid lifecycle step.
        controller.pause().stop();
        SetPreferenceActivity settings = Robolectric.buildActivity(SetPreferenceActivity.class, intent).setup().get();
        idle();
        PreferenceFragment prefs = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListView list = prefs.getListView();
        // Rows are picked by position, so reordering the preferences changes which one each click
        // hits.
        list.performItemClick(null, 2, 2);
        list.performItemClick(null, 1, 1);
        idle();
        // The latest dialog is the one opened by the click on row 1; item 4 is the rate whose
        // value is checked at the end.
        AlertDialog rates = ShadowAlertDialog.getLatestAlertDialog();
        rates.getListView().performItemClick(null, 4, 4);
        idle();
        list.performItemClick(null, 5, 5);
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());
        list.performItemClick(null, 6, 6);
        assertEquals("market://details?id=com.prinenex.quickvocabnotes",
                shadowOf(settings).getNextStartedActivity().getData().toString());
        settings.finish();

        controller.restart();
        // The result is cancelled and carries no data, yet a new activity instance is still
        // expected.
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        idle();
        MainActivity recreated = controller.get();
        assertNotSame(main, recreated);
        // The mask keeps only the night bits of uiMode and drops the UI type bits.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                recreated.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        TextToSpeech tts = speechEngineReady();
        row((RecyclerView) recreated.findViewById(R.id.user_lists_RV), 0).performClick();
        idle();
        dialogFragment(recreated, "view card dialog").getView().findViewById(R.id.view_front_TV).performClick();
        idle();
        assertEquals("apple", shadowOf(tts).getLastSpokenText());
        // TextToSpeech.setSpeechRate stores the rate times 100 in its private mParams under
        // KEY_PARAM_RATE, so 130 is a rate of 1.3.
        android.os.Bundle params = ReflectionHelpers.getField(tts, "mParams");
        assertEquals(130, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
    }
}
