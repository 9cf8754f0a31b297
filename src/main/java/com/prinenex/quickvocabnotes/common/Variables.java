/*
 * Holds app-wide state as public static fields that any class reads and writes directly, with no
 * accessors. Covered are the current screen, selected list and tab, filter text, sort order,
 * study-card list, position within the study session, and various display and test flags. These
 * values live only as long as the process: after a restart each field returns to the initial value
 * written here. The final flags are compile-time constants, so changing one requires recompiling
 * the classes that use it.
 */
package com.prinenex.quickvocabnotes.common;

import android.view.View;

import com.prinenex.quickvocabnotes.models.VocabModel;

import java.util.List;

public class Variables {

    public static final boolean showLogs = false;

    public static boolean testingHangManCard = false;

    public static final boolean forcePro = false;

    public static String sCurrentScreen = "home";

    public static String sSelectedList = "";

    public static int sCurrentOperation;

    public static String sFilterText = "";

    public static boolean isPro = false;

    public static final boolean testUpdateAvailable = false;

    public static final boolean testUpToDateVersion = false;

    public static final boolean testTips = false;

    public static boolean sNightModeEnabled = false;

    public static boolean updateAvailable = false;

    public static boolean displayUpdateCard = true;

    public static boolean invertSides = false;

    public static int sSelectedTab;

    public static View editButtonView;

    public static boolean sAutoVolume = true;

    public static final String DEFAULT_MORE = "more...";

    public static final String SPINNER_ITEM_ADD = "{cmd-plus-circle} create list...";

    public static final String SPINNER_ITEM_DELETE = "{cmd-delete} delete list...";

    public static final String SPINNER_ITEM_ALL = "All cards";

    /**
     * Starts at "type", the first entry of Constants.arrayTypes.
     */
    public static String currentType = Constants.TYPE_DEFAULT;

    public static String sOrderBy = "";

    public static boolean playSoundFirst = true;

    public static boolean refreshCard = true;

    public static boolean areCardsLoaded = false;

    /**
     * Stays null until some code assigns it, so readers must handle the unassigned case.
     */
    public static List<VocabModel> dbStudyList;

    public static int currentID;

    public static int vocabPos;

    public static boolean testMode = true;

    public static boolean hideBack = true;

    /**
     * Starts at Constants.DEFAULT_SESSION_LIMIT, which is 25. Together with currentSessionIndex,
     * which starts at 0, it tracks progress through a session.
     */
    public static int currentSessionLimit = Constants.DEFAULT_SESSION_LIMIT;

    public static int currentSessionIndex = 0;

    public Variables() {
    }
}
