package com.prinenex.quickvocabnotes.helpers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.prinenex.quickvocabnotes.common.Constants;
import com.prinenex.quickvocabnotes.common.Variables;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets up remote config before CheckUpdateCardFragment fetches from it.
 */
public class FireRemoteConfig {

    /**
     * The version of this build, the default of "version_number": with no fetched value, no update
     * is offered.
     */
    private static final long THIS_VERSION = 20;

    public static void initFirebaseConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(Variables.testMode)
                .build());

        Map<String, Object> defaults = new HashMap<>();
        defaults.put(Constants.FIREBASE_VERSION_CODE, THIS_VERSION);
        remoteConfig.setDefaults(defaults);
    }
}
