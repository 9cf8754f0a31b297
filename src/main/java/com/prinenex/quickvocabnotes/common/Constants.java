/*
 * Holds the app's fixed shared values: preference key strings, sort-mode codes, rating codes and
 * quick-list labels, screen tags, package identifiers with app display names, numeric operation
 * and request codes, and three arrays describing card types. Nothing here is computed. Every field
 * is public static final, so the String and int entries are compile-time constants that other
 * classes copy into their own compiled code; after changing one, recompile those classes as well.
 */
package com.prinenex.quickvocabnotes.common;

public class Constants {

    /**
     * Starting value for Variables.currentSessionLimit, which is initialised from this constant.
     */
    public static final int DEFAULT_SESSION_LIMIT = 25;

    /**
     * Holds the same string as SORT_TYPE, so a plain string comparison cannot tell this type value
     * from that sort mode. It is also the first entry of both type arrays below.
     */
    public static final String TYPE_DEFAULT = "type";
    public static final String LOCALE_US = "US";
    public static final String LOCALE_UK = "UK";
    /**
     * In this block the string values are the key names themselves, and they often differ from the
     * constant names; for example, PREF_SEEN_JOKES_LIST holds lifetime_consume_list. Renaming a
     * constant leaves the key unchanged, but editing a value changes the key.
     */
    public static final String PREF_LOCALE = "locale_pref";
    public static final String PREF_LAST_LOCALE = "tts_last_locale";
    public static final String PREF_KEY_SPEED = "speech_rate";
    public static final String PREF_kEY_PITCH = "sTtsPitch";
    public static final String PREF_USER_PRO = "is_pro_version";
    public static final String PREF_INSTALLED_VERSION = "latestBuildNumber";
    public static final String PREF_BASIC_OPTIONS_TOGGLED = "basic_options_toggled_on";
    public static final String PREF_PRIORITY_SYSTEM_UPDATED = "priority_system_updated";
    public static final String PREF_TRANSLATE_LANG = "pref_translate_lang";
    public static final String PREF_WEB_SOURCE = "pref_web_source";
    public static final String PREF_DARK_THEME = "dark_theme_pref";
    public static final String PREF_AUTO_VOLUME = "volume_adjust_pref";
    public static final String PREF_SHOW_HANGMAN = "show_hangman";
    public static final String PREF_PLAY_AUDIO_FIRST = "play_audio_first";
    public static final String PREF_AUTO_KEYBOARD_OPEN = "open_keyboard_pref";
    public static final String PREF_AUTO_CLIPBOARD = "auto_clipboard_pref";
    public static final String PREF_REMEMBER_LAST_LIST = "remember_last_list";
    public static final String PREF_LAST_LIST_NAME = "last_list_name";
    public static final String PREF_HIDE_INCOMPLETE = "hide_incomplete_vocabs";
    public static final String PREF_SEEN_JOKES_LIST = "lifetime_consume_list";
    public static final String PREF_FAVORITES_LIST = "favorites_list";

    /**
     * Sort codes come in pairs, where the reverse form is the base value plus the suffix _reverse,
     * as in name and name_reverse.
     */
    public static final String SORT_PRIORITY = "priority";
    public static final String SORT_PRIORITY_REV = "priority_reverse";
    public static final String SORT_NAME = "name";
    public static final String SORT_DATE = "date";
    public static final String SORT_NAME_REV = "name_reverse";
    public static final String SORT_DATE_REV = "date_reverse";
    public static final String SORT_TYPE = "type";
    public static final String SORT_TYPE_REV = "type_reverse";
    public static final String SKU_PREMIUM = "premium";
    public static final String EMAIL_SUPPORT = "support@vocab-app.example";
    public static final String URL_DEV_PAGE_GOOGLE_PLAY = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";
    public static final String URL_PRIVACY = "http://privacy.example/policy";
    public static final String URL_INSTA = "http://instagram.com/example_account";


    public static final String PACKAGE_QUICK_VOCAB = "com.example.quickvocabnotes";
    public static final String PACKAGE_QUESTION_PROMPT = "com.example.questionprompt";
    public static final String PACKAGE_ONLY_JOKES = "com.example.onlyjokes";
    public static final String PACKAGE_QUICK_PRON = "com.example.tspeak";
    public static final String PACKAGE_HANGMAN = "com.example.hangmanmaster";
    public static final String PACKAGE_ENG_PILLS = "com.example.esldailyshot";
    public static final String PACKAGE_ENGLISH_HUB = "com.example.englishcommunityhub";

    public static final String APP_NOTES = "Quick Vocabulary";
    public static final String APP_PROMPT = "Questionary";
    public static final String APP_PRONUNCIATION = "Quick Pronunciation";
    public static final String APP_JOKES = "Only Jokes";
    public static final String APP_HANGMAN = "Hangman Masters";
    public static final String APP_PILLS = "English Pills";
    public static final String APP_HUB = "English Hub";

    /**
     * Lowercase rating codes, kept separate from the QUICK_LIST labels below, which are display
     * text.
     */
    public static final String RATE_LEARNED_CODE = "learned";
    public static final String RATE_GOOD_CODE = "good";
    public static final String RATE_EASY_CODE = "easy";
    public static final String RATE_HARD_CODE = "hard";

    public static final String QUICK_LIST_GOOD = "Rated good";
    public static final String QUICK_LIST_EASY = "Rated easy";
    public static final String QUICK_LIST_HARD = "Rated hard";
    public static final String QUICK_LIST_ORPHAN = "Orphan cards";
    public static final String QUICK_LIST_FRESH = "Fresh cards";
    public static final String FRAG_MAIN_LIST = "frag_main_list";
    public static final String FRAG_STUDY = "frag_study";
    public static final String FRAG_DETAIL = "frag_vocab_detail";
    public static final String FRAG_STUDY_OPTIONS = "frag_study_options";
    public static final String FRAG_STUDY_END = "frag_study_end";

    public static final String FIREBASE_VERSION_CODE = "version_number";
    public static final int MAX_LISTS = 5;
    /**
     * Adding each delta once to DEFAULT_PRIORITY gives 1001 for HARD_DELTA, 999 for DEFAULT_DELTA
     * and 997 for EASY_DELTA, so hard moves the value up and the others move it down by different
     * steps.
     */
    public static final int DEFAULT_PRIORITY = 1000;
    public static final int HARD_DELTA = 1;
    public static final int EASY_DELTA = -3;
    public static final int DEFAULT_DELTA = -1;
    public static final int MAX_LIST_CAPACITY = 50;
    /**
     * Operation codes 0 to 3 differ from each other, but NO_OPERATION shares 0 with
     * MY_DATA_CHECK_CODE and OPERATION_ADD shares 1 with MY_PREFS_CODE. Codes from the two groups
     * therefore cannot be told apart if compared in the same place.
     */
    public static final int NO_OPERATION = 0;
    public static final int OPERATION_ADD = 1;
    public static final int OPERATION_REMOVE = 2;
    public static final int OPERATION_OTHER = 3;
    /**
     * The three request codes 0, 1 and 253 are distinct from one another.
     */
    public static final int MY_DATA_CHECK_CODE = 0;
    public static final int MY_PREFS_CODE = 1;
    public static final int FILE_PICK_CODE = 253;
    public static final String SPINNER_FIRST_ITEM = "Select list";
    /**
     * arrayTypes holds type codes and arrayTypeNames holds their labels, matched by position:
     * index 1 pairs verb with Verbs, and index 6 pairs other with Other. Both arrays, and
     * arrayColors, have seven entries, and index 0 of each string array is TYPE_DEFAULT. Adding a
     * type means inserting at the same index in all three arrays.
     */
    public static final String[] arrayTypes = new String[]{TYPE_DEFAULT, "verb", "adjective", "noun", "adverb", "phrase", "other"};
    public static final String[] arrayTypeNames = new String[]{TYPE_DEFAULT, "Verbs", "Adjectives", "Nouns", "Adverbs", "Phrases", "Other"};
    /**
     * One hex color string, with a leading #, for each type index, in the same order as
     * arrayTypes.
     */
    public static final String[] arrayColors = new String[]{"#797979", "#52a9ed", "#92c157", "#F74A5B", "#ed9840", "#677bd4", "#af591b"};
    public Constants() {
    }
}
