/*
 * Hosts the main screen: the create-card button, the options menu, main-screen tooltips and
 * back-button handling. On creation it resets the loaded-cards flag and reads pro status and, if
 * that preference is on, the last list. It then copies any old TinyDB vocabulary into the database
 * once, upgrades priorities once, starts billing and remote config, handles the launch intent and
 * shows either the first-run tip or the update check. The rating dialog and the tips use static
 * flags that EditCardActivity sets.
 */
package com.prinenex.quickvocabnotes.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.prinenex.quickvocabnotes.DbHandler;
import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.SetPreferenceActivity;
import com.prinenex.quickvocabnotes.adapters.VocabRecyclerAdapter;
import com.prinenex.quickvocabnotes.common.AboutActivity;
import com.prinenex.quickvocabnotes.common.Constants;
import com.prinenex.quickvocabnotes.common.Variables;
import com.prinenex.quickvocabnotes.dialogs.CreateCardDialog;
import com.prinenex.quickvocabnotes.dialogs.CreateListDialog;
import com.prinenex.quickvocabnotes.dialogs.RateDialog;
import com.prinenex.quickvocabnotes.dialogs.RenameListDialog;
import com.prinenex.quickvocabnotes.dialogs.ViewCardDialog;
import com.prinenex.quickvocabnotes.helpers.BackupHelper;
import com.prinenex.quickvocabnotes.helpers.Config;
import com.prinenex.quickvocabnotes.helpers.DialogHelper;
import com.prinenex.quickvocabnotes.helpers.FireAnalytics;
import com.prinenex.quickvocabnotes.helpers.FireRemoteConfig;
import com.prinenex.quickvocabnotes.helpers.IconicsHelper;
import com.prinenex.quickvocabnotes.helpers.TinyDB;
import com.prinenex.quickvocabnotes.helpers.Tutorial;
import com.prinenex.quickvocabnotes.models.VocabModel;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    private static final String TAG = "tiagg " + MainActivity.class.getSimpleName();

    /**
     * Window in which a second back press closes the app.
     */
    private static final int TIME_INTERVAL = 2000; // # milliseconds

    private static final int MENU_LOGOUT = 123;
    /**
     * Ids for menu items added in code rather than from the menu resource.
     */
    private static final int MENU_BUY_PRO = 124;
    private static final int MENU_CONSUME_PRO = 125;
    AppBarLayout appBarLayout;
    FloatingActionButton fab;
    //used for double exit press to close app
    private long mBackPressed;

    private final Handler mainScreenTipsHandler = new Handler();

    /**
     * Shows nothing until the cards have loaded and the tutorial flag allows it. It then picks the
     * tooltip for the selected tab: 0 for cards, 1 for lists.
     */
    private final Runnable mainScreenTipsRunnable = new Runnable() {
        public void run() {
            if (!Variables.areCardsLoaded) {
                return;
            }

            if (!Tutorial.shouldShowTip) {
                return;
            }

            if (Variables.sSelectedTab == 0) {
                showTooltipCardsPage();
            } else if (Variables.sSelectedTab == 1) {
                showTooltipListsPage();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Cleared on every creation so the tip runnable waits until this instance has loaded its
        // cards.
        Variables.areCardsLoaded = false;

        //get toolbar from ui
        Toolbar toolbar = findViewById(R.id.toolbar);
        //setting toolbar as your activity's toolbar
        appBarLayout = findViewById(R.id.view);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Variables.isPro = Config.with(this).isProUser();

        //set last saved list name if user checked the preference
        if (Config.with(this).getRememberLastListPref()) {
            Variables.sSelectedList = Config.with(this).getLastListName();
        }

        // Runs before the rest of setup so the old vocabulary is in the database before it is
        // used.
        changeFromOldDatabase();

        initInAppBilling();

        // The stored flag makes the priority upgrade run only once per install.
        if (!Config.with(this).isPrioritySystemUpdated()) {
            new DbHandler(MainActivity.this).updateToNewPrioritySystem();
            Config.with(this).setPrioritySystemUpdated(true);
        }

        fab = findViewById(R.id.list_fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateVocabFrag();
            }
        });
        fab.setImageDrawable(IconicsHelper.getAddIcon(this));

        FireRemoteConfig.initFirebaseConfig();
        // The launching intent goes through the same onNewIntent handler used for later intents.
        onNewIntent(getIntent());
        checkIfFirstLaunch();
    }

    public void toggleFab(boolean show) {
        if (show) {
            fab.show();
        } else {
            fab.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshStatePro();

        // EditCardActivity sets this flag, so the rating dialog is offered at most once after each
        // edit screen is opened.
        if (RateDialog.canShowRatingDialog) {
            showRatingDialog(false);
            RateDialog.canShowRatingDialog = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Config.with(this).getRememberLastListPref()) {
            Config.with(this).setLastListName(Variables.sSelectedList);
        }

        // Removes any pending tip so the runnable does not run against a destroyed activity.
        mainScreenTipsHandler.removeCallbacks(mainScreenTipsRunnable);
        mCheckout.stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu runs each time the menu is prepared, so findItem checks stop the
        // same item from being added twice.
        if (!Variables.isPro && menu.findItem(MENU_BUY_PRO) == null) {
            menu.add(Menu.NONE, MENU_BUY_PRO, Menu.NONE, "Buy pro");
        }
        // The remove-pro item appears only for pro users in test mode.
        if (Variables.isPro && Variables.testMode && menu.findItem(MENU_CONSUME_PRO) == null) {
            menu.add(Menu.NONE, MENU_CONSUME_PRO, Menu.NONE, "Remove pro");
        }

        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                Intent i = new Intent();
                i.setClass(this, SetPreferenceActivity.class);
                startActivityForResult(i, Constants.MY_PREFS_CODE);
                FireAnalytics.fireEventMenu(this, "settings");
                return true;
            case R.id.action_backup:
                BackupHelper.backupDatabase(this);
                FireAnalytics.fireEventMenu(this, "backup data");
                return true;
            case R.id.action_restore:
                pickBackupFile();
                FireAnalytics.fireEventMenu(this, "restore data");
                return true;
            case R.id.action_about:
                startActivity(new Intent(this, AboutActivity.class));
                FireAnalytics.fireEventMenu(this, "about");
                return true;
            case R.id.action_changelog:
                openChangelogActivity();
                FireAnalytics.fireEventMenu(this, "changelog");
                return true;
            case MENU_CONSUME_PRO:
                onClickConsume(Constants.SKU_PREMIUM);
                return true;
            case MENU_BUY_PRO:
                DialogHelper.showRemoveBannersDialog(this);
                FireAnalytics.fireEventMenu(this, "buy pro");
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    public void showMainScreenTips() {
        // Posted 100 ms later so the runnable sees the current tab and load state.
        mainScreenTipsHandler.postDelayed(mainScreenTipsRunnable, 100);
    }

    /**
     * Tries the add-card, edit-card and lists-tab tips in that order and stops at the first one
     * shown. The add-card tip is told whether the card list is empty.
     */
    public boolean showTooltipCardsPage() {
        if (Tutorial.showAddCardTip(MainActivity.this, fab, VocabRecyclerAdapter.dbList.size() == 0)) {
            return true;
        }
        if (Tutorial.showEditCardTip(MainActivity.this)) {
            return true;
        }
        TabLayout tab = findViewById(R.id.tabs);
        // The tab strip is the TabLayout's first child, and its second child is the lists tab used
        // as the tip anchor.
        LinearLayout tabStrip = (LinearLayout) tab.getChildAt(0);
        View secondTab = tabStrip.getChildAt(1);
        return !Config.with(this).getShowEditCardTip() && Tutorial.showListsTabTip(this, secondTab);
    }

    public boolean showTooltipListsPage() {
        if (Tutorial.showCreateListButtonTip(MainActivity.this, findViewById(R.id.create_list_button_CV), false)) {
            return true;
        }
        return false;
    }

    private void changeFromOldDatabase() {
        TinyDB tiny = new TinyDB(this);
        // Defaults to true, so the copy runs on the first start that finds no flag. The flag is
        // cleared before copying.
        boolean hasOld = tiny.getBoolean("hasOldDatabase", true);

        if (hasOld) {
            tiny.putBoolean("hasOldDatabase", false);
            // Names and translations are parallel lists: the name at position i pairs with the
            // translation at position i.
            ArrayList<String> oldDatabaseNames = tiny.getListString("vocabs");
            ArrayList<String> oldDatabaseTranslations = tiny.getListString("vocdetail");
            DbHandler db = new DbHandler(MainActivity.this);
            for (String name : oldDatabaseNames) {
                int pos = oldDatabaseNames.indexOf(name);
                // Old entries get an empty type and list. Only the name is trimmed.
                db.insertVocab(new VocabModel(name.trim(), oldDatabaseTranslations.get(pos), "", ""));
            }
        }
    }

    public void showCreateListFrag() {
        //if user is not pro, limit to 5 lists
        if (!Variables.isPro && getAllCreatedLists().size() >= Constants.MAX_LISTS) {
            DialogHelper.showNoListSlotsDialog(this);
            return;
        }
        CreateListDialog dialog = new CreateListDialog();
        dialog.show(getSupportFragmentManager(), "create list dialog");
    }

    public void showCreateVocabFrag() {
        CreateCardDialog dialog = new CreateCardDialog();
        dialog.show(getSupportFragmentManager(), "create card dialog");
    }

    public void showRenameListFrag(String list) {
        RenameListDialog dialog = RenameListDialog.newInstance(list);
        dialog.show(getSupportFragmentManager(), "rename list dialog");
    }

    public void showViewCardFrag(int id) {
        ViewCardDialog dialog = ViewCardDialog.newInstance(id);
        dialog.show(getSupportFragmentManager(), "view card dialog");
    }

    //double tapping back button on top list page before exiting app
    @Override
    public void onBackPressed() {
        // Order of checks: first stop speech, then clear an active filter and reload, and only
        // then count toward exit.
        if (interruptIfSpeaking()) {
            return;
        }
        if (!"".equals(Variables.sFilterText)) {
            Variables.sFilterText = "";
            initialiseDatabase(true);
        } else {
            // Example: a press at 0 ms shows the toast and records 0. A press at 1500 ms finishes
            // because 0 + 2000 > 1500. A press at 2500 ms instead shows the toast again.
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                finish();
            } else {
                showToast("Tap back again to exit");
            }
            mBackPressed = System.currentTimeMillis();
        }
    }

    private void checkIfFirstLaunch() {
        TinyDB tiny = new TinyDB(this);
        boolean isFirstRun = tiny.getBoolean("firstLaunch", true);
        // The flag is cleared at once, so only the first launch shows the add-card tip. Later
        // launches check for an update card instead.
        tiny.putBoolean("firstLaunch", false);


        if (isFirstRun) {
            Tutorial.showAddCardTip(this, fab, true);
        } else {
            initCheckUpdateCard();
        }
    }
}
