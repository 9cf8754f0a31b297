/*
 * Base for the app's Robolectric tests: it starts MainActivity as the launcher does and drives it
 * through taps, typing and menu choices. resetProcessState runs before every test and puts the
 * app's static fields, and the AppCompat statics it depends on, back to the values a new process
 * has. Each helper that acts on the screen then calls idle(), so main-thread work queued by the
 * action has run before the test asserts. The row helpers lay out RecyclerViews at a fixed size so
 * view holders exist to read. storedCards reads the database directly, bypassing the screen.
 */
package com.prinenex.quickvocabnotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.prinenex.quickvocabnotes.activities.MainActivity;
import com.prinenex.quickvocabnotes.adapters.VocabRecyclerAdapter;
import com.prinenex.quickvocabnotes.common.Constants;
import com.prinenex.quickvocabnotes.common.Variables;
import com.prinenex.quickvocabnotes.dialogs.RateDialog;
import com.prinenex.quickvocabnotes.fragments.CheckUpdateCardFragment;
import com.prinenex.quickvocabnotes.fragments.MainActivityFragment;
import com.prinenex.quickvocabnotes.helpers.Tutorial;
import com.prinenex.quickvocabnotes.models.VocabModel;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Starts the app as the launcher does and drives it as a user: taps, typing, menu choices.
 * The app keeps its state in static fields, which outlive a test here, so each test starts
 * from the values a new process has.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetProcessState() {
        Variables.sSelectedList = "";
        Variables.sFilterText = "";
        Variables.sOrderBy = "";
        Variables.isPro = false;
        Variables.sNightModeEnabled = false;
        Variables.updateAvailable = false;
        Variables.displayUpdateCard = true;
        Variables.testingHangManCard = false;
        // A view kept from an earlier test's screen would otherwise still be reachable from the
        // next test.
        Variables.editButtonView = null;
        Variables.areCardsLoaded = false;
        Variables.sSelectedTab = 0;
        Variables.dbStudyList = null;
        Variables.currentSessionIndex = 0;
        // The session limit goes back to the default constant, not to zero.
        Variables.currentSessionLimit = Constants.DEFAULT_SESSION_LIMIT;
        VocabRecyclerAdapter.dbList = new ArrayList<>();
        Tutorial.shouldShowTip = true;
        Tutorial.hasShowAddCardTip = false;
        RateDialog.canShowRatingDialog = false;
        // These fields are private, so they are set through reflection to the values a new process
        // starts with.
        ReflectionHelpers.setStaticField(CheckUpdateCardFragment.class, "handlerWasTriggered", false);
        ReflectionHelpers.setStaticField(CheckUpdateCardFragment.class, "checkUpdateCardState", -1);
        CheckUpdateCardFragment.isFetchingNow = false;
        // Activities of earlier tests are never destroyed; a new process knows none of them.
        ReflectionHelpers.<Collection<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
        // Without this, a night mode chosen in one test would apply to the activities created in
        // the next.
        ReflectionHelpers.setStaticField(AppCompatDelegate.class, "sDefaultNightMode", AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        // Clears a system property that a test may set, so its value cannot carry over into the
        // next test.
        System.clearProperty("remote.config.file");
    }

    protected static ActivityController<MainActivity> launchController() {
        // A MAIN/LAUNCHER intent starts the screen as a tap on the app icon does; setup() runs
        // create, start and resume, and idle() then runs what those steps posted.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    protected static MainActivity launch() {
        return launchController().get();
    }

    /** Lays out and draws the activity's screen, as a 1080x1920 phone does, into a bitmap. */
    protected static Bitmap drawScreen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Robolectric has no real display, so the view tree is measured and laid out at exactly
        // 1080x1920 before it is drawn into an ARGB_8888 bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Runs what the main thread has queued, delayed messages included. */
    protected static void idle() {
        // Advances the looper's clock by one second, so messages posted with delays of up to a
        // second run; anything delayed longer stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogTitle() {
        // Reads the title from AppCompat's alertTitle view, so it works only for an AppCompat
        // AlertDialog.
        return ((TextView) latestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /**
     * which takes DialogInterface button constants such as BUTTON_POSITIVE, and the latest dialog
     * must be an AppCompat AlertDialog.
     */
    protected static void clickDialogButton(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        idle();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }

    protected static void clickMenu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    /**
     * Sets the text directly, without key events; no idle() follows, so work posted by text
     * watchers runs only at the next action.
     */
    protected static void type(View root, int editTextId, String text) {
        ((EditText) root.findViewById(editTextId)).setText(text);
    }

    protected static DialogFragment dialogFragment(FragmentActivity activity, String tag) {
        // Gives null when no fragment has that tag, for example before the add button's click has
        // run.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Adds a card through the add button and the create-card dialog, into a list or none (""). */
    protected static void addCard(MainActivity activity, String front, String back, String list) {
        // click() idles first, so the dialog fragment tagged "create card dialog" exists and has a
        // view when it is looked up.
        click(activity, R.id.list_fab);
        View dialog = dialogFragment(activity, "create card dialog").getView();
        type(dialog, R.id.field_vocab_front, front);
        type(dialog, R.id.field_vocab_back, back);
        Spinner lists = dialog.findViewById(R.id.list_SP);
        // Position 0 is skipped, so for "" no entry matches and the spinner keeps its default
        // entry; if a name occurs twice, the later position is the one left selected.
        for (int i = 1; i < lists.getCount(); i++) {
            if (lists.getItemAtPosition(i).equals(list)) {
                lists.setSelection(i);
            }
        }
        // Submitting then idling lets the card lists refresh before the caller checks them.
        dialog.findViewById(R.id.submit_BT).performClick();
        idle();
    }

    protected static void addCard(MainActivity activity, String front, String back) {
        addCard(activity, front, back, "");
    }

    /** Switches to the LISTS tab and returns its page. */
    protected static View listsTab(MainActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // Index 1 is the LISTS tab; idle() lets the pager switch pages before the fragment is
        // looked up.
        idle();
        // The page is taken from the pager adapter's registered fragments, so it must already have
        // been created by the tab switch.
        MainActivityFragment main = (MainActivityFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_view);
        return main.mPagerAdapter.getRegisteredFragment(1).getView();
    }

    /** Names and counts of the rows of a list page, top to bottom. */
    protected static List<String> rows(View listsPage, int recyclerId) {
        RecyclerView recycler = listsPage.findViewById(recyclerId);
        List<String> rows = new ArrayList<>();
        // Walks adapter positions from last to first, so the result is in the reverse of the
        // adapter's order; each entry is the name, a space and the count, such as "Orphan cards
        // 3".
        for (int i = recycler.getAdapter().getItemCount() - 1; i >= 0; i--) {
            View row = row(recycler, i);
            rows.add(((TextView) row.findViewById(R.id.list_name_TV)).getText() + " "
                    + ((TextView) row.findViewById(R.id.list_count_TV)).getText());
        }
        return rows;
    }

    /** Picks an entry of the list dialog shown last. */
    protected static void pickInDialog(int position) {
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, position, position);
        // performItemClick with a null view still calls the list's item listener with that
        // position.
        idle();
    }

    /** The row at a position of a RecyclerView, laid out first. */
    protected static View row(RecyclerView recyclerView, int position) {
        // Height is AT_MOST 4000, so only rows within 4000 px get view holders; a position beyond
        // them finds no holder.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The speech engine of the screen made last reports it is ready, as a device's engine does. */
    protected static TextToSpeech speechEngineReady() {
        // Uses the engine created last, so it must run after the screen under test has made its
        // TextToSpeech.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    /** The list of the popup menu shown last. */
    protected static ListView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup's content is either the ListView itself or a group whose first child is the
        // ListView.
        return content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
    }

    protected static List<VocabModel> storedCards(String list) throws Exception {
        // Opens its own handler on the application context and closes it in finally, so the
        // database is released even when the query throws.
        DbHandler db = new DbHandler(RuntimeEnvironment.getApplication());
        db.open();
        try {
            return db.getVocabsListDB(list, "");
        } finally {
            db.close();
        }
    }
}
