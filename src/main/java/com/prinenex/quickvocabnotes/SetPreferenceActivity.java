/*
 * Shows the settings fragment over the whole content area. It uses the platform fragment manager,
 * not the support one.
 */
package com.prinenex.quickvocabnotes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prinenex.quickvocabnotes.fragments.PrefsFragment;

/**
 * Settings screen: shows PrefsFragment, whose values BaseActivity reads again when this returns.
 */
public class SetPreferenceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after a recreation the fragment manager restores the
        // PrefsFragment itself, and replacing it again would throw that instance away.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new PrefsFragment())
                    .commit();
        }
    }
}
