/*
 * Wraps one Android TextToSpeech engine per instance, used to speak single words and to write
 * speech to a file. init creates the engine, and its asynchronous init callback applies locale,
 * pitch and rate through updateTextToSpeech before setting the static sIsTtsLoaded flag. initQueue
 * checks that flag before it speaks. Rate and locale are static fields shared by all instances:
 * setSpeechRate reads the rate from shared preferences, and sTtsLocale is assigned by callers.
 * Both should be set before the engine loads or before the next initQueue call. After queuing
 * speech, initQueue may raise the media volume through checkVolume.
 */
package com.prinenex.quickvocabnotes.helpers;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import com.prinenex.quickvocabnotes.common.Variables;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class TTSHelper {

    private static final String TAG = "TTSHelper";

    private static final float sTtsPitch = 1.0f;
    /**
     * Written only by setSpeechRate, as one of 0.5, 0.7, 0.9, 1.1 or 1.3.
     */
    private static float sTtsSpeechRate;
    /**
     * Static, so one flag covers every instance. It is false from init until an engine reports
     * SUCCESS.
     */
    static boolean sIsTtsLoaded;
    public static String sTtsLocale;
    public static String sTtsLastLocale = null;

    private TextToSpeech mTts = null;

    /**
     * Fires once the engine finishes binding. On any status other than SUCCESS, the locale and
     * rate are never applied and sIsTtsLoaded stays false, so initQueue stays silent.
     */
    private TextToSpeech.OnInitListener mOnInitListener = new TextToSpeech.OnInitListener() {

        public void onInit(int status) {
            if(status == TextToSpeech.SUCCESS)
                updateTextToSpeech();
        }
    };

    public void init(Context context) {
        try
        {
            // Uses the application context so the engine is not bound to a short-lived screen. If
            // construction throws, the trace is printed and mTts keeps its previous value.
            mTts = new TextToSpeech(context.getApplicationContext(), mOnInitListener);
            sIsTtsLoaded = false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * "US" and "UK" select those locales, and anything else, null included, falls back to US. The
     * method also reapplies pitch and the current static rate, so calling it again after a rate or
     * locale change refreshes the engine.
     */
    public void updateTextToSpeech() {

        // Setting suggested/default locale ONLY
        if ("US".equals(sTtsLocale))
            mTts.setLanguage(Locale.US);
        else if ("UK".equals(sTtsLocale))
            mTts.setLanguage(Locale.UK);
        else
            mTts.setLanguage(Locale.US); // Defaulting to US

        mTts.setPitch(sTtsPitch);
        mTts.setSpeechRate(sTtsSpeechRate);
        sIsTtsLoaded = true;

    }


    /**
     * Two steps: the stored string "1" to "5" becomes an index 0 to 4, which picks a rate. The
     * default "3" gives 0.9. Any other string leaves the index at -1, which matches no case, so
     * the previous rate stays.
     */
    public static void setSpeechRate(Context context) {
        String speedPref = PreferenceManager.getDefaultSharedPreferences(context).getString("speed_pref", "3");
        int value = -1;
        switch (speedPref) {
            case "1":
                value = 0;
                break;
            case "2":
                value = 1;
                break;
            case "3":
                value = 2;
                break;
            case "4":
                value = 3;
                break;
            case "5":
                value = 4;
                break;
        }

        switch (value) {
            case 0:
                sTtsSpeechRate = 0.5f; // Slowest
                break;
            case 1:
                sTtsSpeechRate = 0.7f; // Slow
                break;
            case 2:
                sTtsSpeechRate = 0.9f; // Normal
                break;
            case 3:
                sTtsSpeechRate = 1.1f; // Fast
                break;
            case 4:
                sTtsSpeechRate = 1.3f; // Fastest
                break;
        }
    }

    public boolean isSpeaking() {
        return mTts.isSpeaking();
    }

    public void stopTts() {
        mTts.stop();
    }

    public void shutDown() {
        mTts.shutdown();
    }

    // Speak word ONLY
    public void initQueue(Context context, String text) {

        // Setting up speech rate + pitch
        if (sIsTtsLoaded) { // Precaution against calling speak() before Tts init is complete

            // Reapplied before every utterance, so a rate changed by setSpeechRate takes effect
            // without reloading the engine.
            mTts.setSpeechRate(sTtsSpeechRate);
            mTts.setPitch(sTtsPitch);

            // Matching SDK
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                // Both paths use QUEUE_FLUSH, so a new word cuts off any utterance still playing.
                ttsGreater21(text);
            } else {
                ttsUnder20(text);
            }
            // Runs right after speech is queued. Its boolean result is ignored here.
            checkVolume(context);

        }
    }

    // File creation only
    public void speechToMp3(String text, File file)
    {
        // Below Lollipop nothing is synthesized. Synthesis is asynchronous, so the file may still
        // be incomplete when this returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            mTts.synthesizeToFile(text, null, file, "tts");
        }
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        HashMap<String, String> map = new HashMap<>();
        // The pre-Lollipop API takes the utterance id in a parameter map. The fixed "MessageId" is
        // the same on every call.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        mTts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        // The id is this helper's hash code, so every utterance from one instance shares the same
        // id.
        String utteranceId=this.hashCode() + "";
        mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    public boolean isGoogleTtsDefault()
    {
        boolean ok = false;

        try
        {
            // Any exception while querying the engine, including when mTts was never created,
            // leaves the result false.
            ok = "com.google.android.tts".equals(mTts.getDefaultEngine()); // Google TTS only

        }  catch (Exception e)
        {
        } // Do nothing due to unimportance

        return
                ok;
    }

    // Sys Audio balancing
    public boolean checkVolume(Context context)
    {

        // When the global auto-volume switch is off, the volume is untouched and the method
        // returns true.
        if(Variables.sAutoVolume)
        {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

            float maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // If currentVolume is at or under 10% -> adjusting vol to ~ 70%

            if (currentVolume <= 0.1f * maxVolume) // 10% (comparison)
            {
                // Example with a 15-step maximum: a current volume of 0 or 1 is at or under 1.5,
                // so it is raised to (int) 10.5 = 10, while 2 is left alone. Returns false only
                // when the volume was changed.
                int adjustedVolume = (int) (maxVolume * 0.7f); // 70% of Max/target vol.
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, adjustedVolume, 0); // No UI flags
                return false;
            }
        }

        return true;
    }

}
