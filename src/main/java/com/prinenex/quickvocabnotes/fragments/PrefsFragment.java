/*
 * Loads the preference screen from XML and attaches click handlers to two entries: one opens this
 * app's store page, the other opens the system text-to-speech settings.
 */
package com.prinenex.quickvocabnotes.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.common.TiagoUtils;

public class PrefsFragment extends PreferenceFragment {

    private static final String TAG = "PrefsFragment";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences);

        // Both keys must exist in the preferences XML, since findPreference returns null for a
        // missing key and setting the listener would then throw.
        final Preference rateApp = findPreference("rate_pref");
        rateApp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                TiagoUtils.with(getActivity()).goToGooglePlay("com.prinenex.quickvocabnotes");

                // Returning true marks the click as handled, so no default handling follows.
                return true;
            }

        });

        final Preference openTTSSettings = findPreference("ttsengine_pref");
        openTTSSettings.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent();
                // The action string targets the system text-to-speech settings screen, and
                // FLAG_ACTIVITY_NEW_TASK starts it as a new task.
                intent.setAction("com.android.settings.TTS_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                return true;
            }

        });

    }

}
