// Stand-in for Firebase Remote Config: no config server is reachable here, so a local file takes
// its place. fetch() reads key=value lines (java.util.Properties format, UTF-8) from the file
// named by the system property "remote.config.file", e.g. -Dremote.config.file=/tmp/config.txt.
// The fetch fails with an IOException when the property is unset or the file can't be read.
// Fetched values become current only through activateFetched(); until then, and for keys the file
// lacks, getLong() gives the default from setDefaults(), else 0. No values are built in.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final String CONFIG_FILE_PROPERTY = "remote.config.file";

    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, String> activeValues = new HashMap<>();
    // Values of the last successful fetch, or null when there is nothing waiting to be activated.
    private Map<String, String> fetchedValues = null;
    private FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(configSettings);
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        configSettings = settings;
    }

    public synchronized void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        if (defaults != null) {
            this.defaults.putAll(defaults);
        }
    }

    /**
     * The file is read in a message posted to the calling thread's looper (the main looper when
     * the thread has none), and the task completes there. Listeners added right after this
     * returns are therefore called too; under a paused Robolectric main looper, all of it happens
     * when the looper is idled. cacheExpirationSeconds is ignored: every fetch reads the file anew.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();

        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> values = readConfigFile();
                    synchronized (FirebaseRemoteConfig.this) {
                        fetchedValues = values;
                    }
                    source.setResult(null);
                } catch (IOException e) {
                    source.setException(e);
                }
            }
        });

        return source.getTask();
    }

    /**
     * Makes the values of the last successful fetch current. Returns false when no fetch has
     * succeeded since the last activation.
     */
    public synchronized boolean activateFetched() {
        if (fetchedValues == null)
            return false;

        activeValues.clear();
        activeValues.putAll(fetchedValues);
        fetchedValues = null;
        return true;
    }

    public synchronized long getLong(String key) {
        Long value = parseLong(activeValues.get(key));
        if (value != null)
            return value;

        Object defaultValue = defaults.get(key);
        if (defaultValue instanceof Number)
            return ((Number) defaultValue).longValue();

        value = parseLong(defaultValue == null ? null : defaultValue.toString());
        return value != null ? value : 0;
    }

    private static Map<String, String> readConfigFile() throws IOException {
        String path = System.getProperty(CONFIG_FILE_PROPERTY);
        if (path == null || path.isEmpty())
            throw new IOException("System property " + CONFIG_FILE_PROPERTY + " is not set");

        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }

        Map<String, String> values = new HashMap<>();
        for (String name : properties.stringPropertyNames()) {
            values.put(name, properties.getProperty(name));
        }
        return values;
    }

    private static Long parseLong(String text) {
        if (text == null)
            return null;

        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
