/*
 * Wraps the app's default SharedPreferences in typed getters and setters, each tied to a fixed
 * string key and a fixed default that is returned while the key has never been written. Instances
 * come only from with() and hold nothing but the preferences handle, so separate instances read
 * and write the same stored values. Every write is a single edit()...apply(), which updates the
 * in-memory values at once and saves to disk in the background. The stats methods read a running
 * total, add to it and write it back, and the hint flags default to true until cleared, with
 * resetTips turning them all back on.
 */
package com.prinenex.quickvocabnotes.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Helper class to access the app's default {@link SharedPreferences}
 */
public class Config {

    // Keys for shared prefs hint display
    private static final String CREATE_CARD_FAB_TIP = "show_create_card_fab_tip";
    /**
     * These strings are the stored keys themselves, so changing one leaves the old value
     * unreachable and that hint falls back to its default of true.
     */
    private static final String CREATE_LIST_BUTTON_TIP = "show_create_list_btn_tip";
    private static final String LISTS_TAB_TIP = "show_lists_tab_tip";
    private static final String EDIT_CARD_BUTTON_TIP = "edit_card_btn_tip";
    private static final String RATE_CARD_DIFFICULTY_BUTTONS_TIP = "rate_card_difficulty_tip";
    private static final String SHOW_ANSWER_TIP = "show_answer_tip";
    private static final String HEAR_ANSWER_TIP = "hear_answer_tip";
    private static final String TOGGLE_STUDY_OPTIONS_TIP = "toggle_study_options_tip";
    private static final String TOGGLE_WEBVIEW_TIP = "toggle_webview_tip";
    private static final String DIALOG_VIEW_CARD_TIP = "view_card_dialog_tip";
    private static final String SAVE_CARD_FAB_TIP = "save_fab_tip";

    /**
     * Set once in the constructor and never replaced; every accessor below goes through this one
     * handle.
     */
    private final SharedPreferences mPrefs;

    /**
     * Private so callers must go through with(), which is the only way to build an instance.
     */
    private Config(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns a new wrapper on each call, but all of them point at the same default preferences
     * file, so a value set through one is visible through another.
     */
    public static Config with(Context context) {
        return new Config(context);
    }

    /**
     * Reads 0 until a version has been stored, which lets callers treat 0 as "no version recorded
     * yet".
     */
    public int getInstalledVersion() {
        return mPrefs.getInt("latestBuildNumber", 0);
    }

    public void setInstalledVersion(int latestVersion) {
        mPrefs.edit().putInt("latestBuildNumber", latestVersion).apply();
    }

    /**
     * Kept under its own key, separate from the latest version, and also reads 0 until set.
     */
    public int getFirstInstalVersion() {
        return mPrefs.getInt("firstBuildNumber", 0);
    }

    /**
     * Overwrites any earlier value unconditionally, so keeping the first recorded version depends
     * on callers writing it only once.
     */
    public void setFirstInstalVersion(int firstVersion) {
        mPrefs.edit().putInt("firstBuildNumber", firstVersion).apply();
    }

    public void setProUser(boolean isPro) {
        mPrefs.edit().putBoolean("is_pro_version", isPro).apply();
    }

    /**
     * Reads false until setProUser has stored a value.
     */
    public boolean isProUser() {
        return mPrefs.getBoolean("is_pro_version", false);
    }

    public void setPrioritySystemUpdated(boolean updated) {
        mPrefs.edit().putBoolean("priority_system_updated", updated).apply();
    }

    public boolean isPrioritySystemUpdated() {
        return mPrefs.getBoolean("priority_system_updated", false);
    }

    /**
     * Stored and returned as a string with default "1", so callers compare strings rather than
     * numbers; a non-string value under this key would make getString throw ClassCastException.
     */
    public String getLocalePref() {
        return mPrefs.getString("locale_pref", "1");
    }

    public void setDarkThemePref(boolean newValue) {
        mPrefs.edit().putBoolean("dark_theme_pref", newValue).apply();
    }

    public boolean getDarkThemePref() {
        return mPrefs.getBoolean("dark_theme_pref", false);
    }

    public void setRememberLastListPref(boolean rememberList) {
        mPrefs.edit().putBoolean("remember_last_list", rememberList).apply();
    }

    public boolean getRememberLastListPref() {
        return mPrefs.getBoolean("remember_last_list", false);
    }

    public void setLastListName(String listName) {
        mPrefs.edit().putString("last_list_name", listName).apply();
    }

    /**
     * Returns an empty string when no list name has been saved.
     */
    public String getLastListName() {
        return mPrefs.getString("last_list_name", "");
    }

    public void setAutoVolumePref(boolean newValue) {
        mPrefs.edit().putBoolean("volume_adjust_pref", newValue).apply();
    }

    /**
     * Defaults to true, unlike the other feature flags here, so automatic volume adjustment is on
     * until the user turns it off.
     */
    public boolean getAutoVolumePref() {
        return mPrefs.getBoolean("volume_adjust_pref", true);
    }

    public void setHideIncompletePref(boolean newValue) {
        mPrefs.edit().putBoolean("hide_incomplete_vocabs", newValue).apply();
    }

    public boolean getHideIncompletePref() {
        return mPrefs.getBoolean("hide_incomplete_vocabs", false);
    }

    public void setAudioFirstPref(boolean newValue) {
        mPrefs.edit().putBoolean("play_audio_first", newValue).apply();
    }

    public boolean getAudioFirstPref() {
        return mPrefs.getBoolean("play_audio_first", false);
    }

    public void setBasicOptionsToggled(boolean isToggledOn) {
        mPrefs.edit().putBoolean("basic_options_toggled_on", isToggledOn).apply();
    }

    public boolean isBasicOptionsToggled() {
        return mPrefs.getBoolean("basic_options_toggled_on", false);
    }

    public void setStudyExtraInfoToggled(boolean isToggledOn) {
        mPrefs.edit().putBoolean("study_extra_info_toggled_on", isToggledOn).apply();
    }

    public boolean isStudyExtraInfoToggled() {
        return mPrefs.getBoolean("study_extra_info_toggled_on", false);
    }

    public void setBrowserToggled(boolean isToggledOn) {
        mPrefs.edit().putBoolean("browser_toggled_on", isToggledOn).apply();
    }

    public boolean isBrowserToggled() {
        return mPrefs.getBoolean("browser_toggled_on", false);
    }

    /**
     * Defaults to an empty string until a language has been chosen.
     */
    public String getTranslateLang() {
        return mPrefs.getString("pref_translate_lang", "");
    }

    public void setTranslateLang(String lang) {
        mPrefs.edit().putString("pref_translate_lang", lang).apply();
    }

    /**
     * Defaults to "wiki" when no source has been saved.
     */
    public String getWebSource() {
        return mPrefs.getString("pref_web_source", "wiki");
    }

    public void setWebSource(String source) {
         mPrefs.edit().putString("pref_web_source", source).apply();
    }

    /**
     * Value is in seconds and defaults to 0; updateStatsInSessionTime reads it to grow the
     * lifetime total.
     */
    public int getSessionDurationSecs() {
        return mPrefs.getInt("current_session_duration", 0);
    }

    public void setSessionDurationSecs(int secs) {
        mPrefs.edit().putInt("current_session_duration", secs).apply();
    }

    /**
     * The four rating counters each start at 0 and are plain overwrites; nothing here increments
     * them, so callers supply the new count.
     */
    public int getCountEasy() {
        return mPrefs.getInt("session_count_easy", 0);
    }

    public void setCountEasy(int count) {
        mPrefs.edit().putInt("session_count_easy", count).apply();
    }

    public int getCountGood() {
        return mPrefs.getInt("session_count_good", 0);
    }

    public void setCountGood(int count) {
        mPrefs.edit().putInt("session_count_good", count).apply();
    }

    public int getCountHard() {
        return mPrefs.getInt("session_count_hard", 0);
    }

    public void setCountHard(int count) {
        mPrefs.edit().putInt("session_count_hard", count).apply();
    }

    public int getCountLearned() {
        return mPrefs.getInt("session_count_learned", 0);
    }

    public void setCountLearned(int count) {
        mPrefs.edit().putInt("session_count_learned", count).apply();
    }

    /**
     * Defaults to 0 and is replaced wholesale by setSessionLength.
     */
    public int getSessionLength() {
        return mPrefs.getInt("current_session_length", 0);
    }

    public void setSessionLength(int sessionLength) {
        mPrefs.edit().putInt("current_session_length", sessionLength).apply();
    }

    /**
     * Adds the current session duration to the total time spent in sessions
     */
    public void updateStatsInSessionTime() {
        // Reads the lifetime total, adds the stored session duration and writes the sum back. For
        // example, a total of 300 and a duration of 120 give 420. Each call adds the duration
        // again, so calling it twice for one session counts that session twice.
        int latestInSessionTime = mPrefs.getInt("stats_in_session_time", 0);
        int newInSessionTime = latestInSessionTime + getSessionDurationSecs();

        mPrefs.edit().putInt("stats_in_session_time", newInSessionTime).apply();
    }

    public int getStatsInSessionTime() {
        return mPrefs.getInt("stats_in_session_time", 0);
    }

    /**
     * Adds the given count to the lifetime total, e.g. 50 stored plus 12 gives 62; a negative
     * argument lowers the total.
     */
    public void updateStatsCardsReviewed(int cardsCountSession) {
        int cardsReviewed = mPrefs.getInt("stats_cards_reviewed", 0);
        int newCardsReviewed = cardsReviewed + cardsCountSession;

        mPrefs.edit().putInt("stats_cards_reviewed", newCardsReviewed).apply();
    }

    public int getStatsCardsReviewed() {
        return  mPrefs.getInt("stats_cards_reviewed", 0);
    }

    /**
     * Same read-add-write pattern as the reviewed counter, summing in a single putInt.
     */
    public void updateStatsCardsCreated(int cardsCreatedSessionLength) {
        int cardsCreated = mPrefs.getInt("stats_cards_created", 0);
        mPrefs.edit().putInt("stats_cards_created", cardsCreated + cardsCreatedSessionLength).apply();
    }

    public int getStatsCardsCreated() {
        return mPrefs.getInt("stats_cards_created", 0);
    }

    /**
     * Adds the lists created in the session to the stored total, starting from 0 when the key is
     * unset.
     */
    public void updateStatsListsCreated(int listsCreatedSessionLength) {
        int listsCreated = mPrefs.getInt("stats_lists_created", 0);
        mPrefs.edit().putInt("stats_lists_created", listsCreated + listsCreatedSessionLength).apply();
    }

    public int getStatsListsCreated() {
        return mPrefs.getInt("stats_lists_created", 0);
    }

    /***
     * Trigger all of the following hints
     */
    public void resetTips() {
        // Sets all eleven hint keys declared above back to true, each through its own edit and
        // apply. The "show_hangman" flag is not among them and keeps its value.
        mPrefs.edit().putBoolean(CREATE_CARD_FAB_TIP, true).apply();
        mPrefs.edit().putBoolean(CREATE_LIST_BUTTON_TIP, true).apply();
        mPrefs.edit().putBoolean(LISTS_TAB_TIP, true).apply();
        mPrefs.edit().putBoolean(EDIT_CARD_BUTTON_TIP, true).apply();
        mPrefs.edit().putBoolean(RATE_CARD_DIFFICULTY_BUTTONS_TIP, true).apply();
        mPrefs.edit().putBoolean(DIALOG_VIEW_CARD_TIP, true).apply();
        mPrefs.edit().putBoolean(SAVE_CARD_FAB_TIP, true).apply();
        mPrefs.edit().putBoolean(TOGGLE_STUDY_OPTIONS_TIP, true).apply();
        mPrefs.edit().putBoolean(TOGGLE_WEBVIEW_TIP, true).apply();
        mPrefs.edit().putBoolean(HEAR_ANSWER_TIP, true).apply();
        mPrefs.edit().putBoolean(SHOW_ANSWER_TIP, true).apply();
    }

    /**
     * Each hint getter defaults to true, so a hint shows until its matching setter stores false.
     */
    public boolean getShowAddCardTip() {
        return mPrefs.getBoolean(CREATE_CARD_FAB_TIP, true);
    }

    public void setShowAddCardTip(boolean value) {
        mPrefs.edit().putBoolean(CREATE_CARD_FAB_TIP, value).apply();
    }

    public boolean getShowAddListTip() {
        return mPrefs.getBoolean(CREATE_LIST_BUTTON_TIP, true);
    }

    public void setShowAddListTip(boolean value) {
        mPrefs.edit().putBoolean(CREATE_LIST_BUTTON_TIP, value).apply();
    }

    public boolean getShowListsTabTip() {
        return mPrefs.getBoolean(LISTS_TAB_TIP, true);
    }

    public void setShowListsTabTip(boolean value) {
        mPrefs.edit().putBoolean(LISTS_TAB_TIP, value).apply();
    }

    public boolean getShowEditCardTip() {
        return mPrefs.getBoolean(EDIT_CARD_BUTTON_TIP, true);
    }

    public void setShowEditCardTip(boolean value) {
        mPrefs.edit().putBoolean(EDIT_CARD_BUTTON_TIP, value).apply();
    }

    public boolean getShowRateCardDifficultyTip() {
        return mPrefs.getBoolean(RATE_CARD_DIFFICULTY_BUTTONS_TIP, true);
    }

    public void setShowRateCardDifficultyTip(boolean value) {
        mPrefs.edit().putBoolean(RATE_CARD_DIFFICULTY_BUTTONS_TIP, value).apply();
    }

    /**
     * Reads the same key that resetTips turns back on.
     */
    public boolean getShowAnswerTip() {
        return mPrefs.getBoolean(SHOW_ANSWER_TIP, true);
    }

    public void setShowAnswerTip(boolean value) {
        mPrefs.edit().putBoolean(SHOW_ANSWER_TIP, value).apply();
    }

    public boolean getShowHearAnswerTip() {
        return mPrefs.getBoolean(HEAR_ANSWER_TIP, true);
    }

    public void setShowHearAnswerTip(boolean value) {
        mPrefs.edit().putBoolean(HEAR_ANSWER_TIP, value).apply();
    }

    public boolean getShowToggleStudyOptionsTip() {
        return mPrefs.getBoolean(TOGGLE_STUDY_OPTIONS_TIP, true);
    }

    public void setShowToggleStudyOptionsTip(boolean value) {
        mPrefs.edit().putBoolean(TOGGLE_STUDY_OPTIONS_TIP, value).apply();
    }

    /**
     * Shares the default of true with the other hint flags.
     */
    public boolean getShowToggleWebviewTip() {
        return mPrefs.getBoolean(TOGGLE_WEBVIEW_TIP, true);
    }

    public void setShowToggleWebviewTip(boolean value) {
        mPrefs.edit().putBoolean(TOGGLE_WEBVIEW_TIP, value).apply();
    }

    public boolean getShowViewCardTip() {
        return mPrefs.getBoolean(DIALOG_VIEW_CARD_TIP, true);
    }

    public void setShowViewCardTip(boolean value) {
        mPrefs.edit().putBoolean(DIALOG_VIEW_CARD_TIP, value).apply();
    }

    public boolean getShowSaveButtonTip() {
        return mPrefs.getBoolean(SAVE_CARD_FAB_TIP, true);
    }

    public void setShowSaveButtonTip(boolean value) {
        mPrefs.edit().putBoolean(SAVE_CARD_FAB_TIP, value).apply();
    }

    /**
     * Defaults to true but sits outside the hint keys, so resetTips leaves it unchanged.
     */
    public boolean getShowHangmanButton() {
        return mPrefs.getBoolean("show_hangman", true);
    }

    public void setShowHangmanButton(boolean value) {
        mPrefs.edit().putBoolean("show_hangman", value).apply();
    }

}
