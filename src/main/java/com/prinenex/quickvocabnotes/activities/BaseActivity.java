/*
 * Shared base for the app's screens. It applies the night-mode preference and the icon-aware
 * layout inflater before creation, and runs the banner ad, text-to-speech and in-app billing from
 * the lifecycle callbacks. onResume copies preferences into static fields of Variables and
 * TTSHelper, and recreates the screen when the stored dark-theme choice no longer matches the one
 * applied. A loaded or bought premium product sets Variables.isPro and stores it through Config,
 * then refreshStatePro posts a runnable that either hides the banner or requests an ad. List names
 * live in TinyDB under "created_lists" and cards live in DbHandler; card and list changes reload
 * the static VocabRecyclerAdapter.dbList and refresh pages of the MainActivityFragment found in
 * R.id.fragment_view.
 */
package com.prinenex.quickvocabnotes.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.view.LayoutInflaterCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.mikepenz.iconics.context.IconicsLayoutInflater2;
import com.nononsenseapps.filepicker.FilePickerActivity;
import com.nononsenseapps.filepicker.Utils;
import com.prinenex.quickvocabnotes.DbHandler;
import com.prinenex.quickvocabnotes.MyApplication;
import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.adapters.VocabRecyclerAdapter;
import com.prinenex.quickvocabnotes.common.ChangelogActivity;
import com.prinenex.quickvocabnotes.common.Constants;
import com.prinenex.quickvocabnotes.common.Variables;
import com.prinenex.quickvocabnotes.dialogs.RateDialog;
import com.prinenex.quickvocabnotes.fragments.CheckUpdateCardFragment;
import com.prinenex.quickvocabnotes.fragments.MainActivityFragment;
import com.prinenex.quickvocabnotes.helpers.BackupHelper;
import com.prinenex.quickvocabnotes.helpers.Config;
import com.prinenex.quickvocabnotes.helpers.DialogHelper;
import com.prinenex.quickvocabnotes.helpers.FireAnalytics;
import com.prinenex.quickvocabnotes.helpers.GoogleAdListener;
import com.prinenex.quickvocabnotes.helpers.TTSHelper;
import com.prinenex.quickvocabnotes.helpers.TinyDB;
import com.prinenex.quickvocabnotes.models.VocabModel;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;

/**
 * Subclasses must set a content view with adView, bannerLayout and noAdsMsgTV, because
 * onPostCreate looks these up and the banner code uses them.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String TAG = "tiagg " + BaseActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every instance: the thank-you toast appears at most once per
     * process, not once per screen.
     */
    private static boolean shouldShowToastPro = true;
    private AdView mAdView;
    private TextView noAdMessageTV;
    private RelativeLayout bannerLayout;
    private ProgressDialog mProgressDialog;
    /**
     * Created lazily on the first onResume; before that, methods that call it directly will find
     * it null.
     */
    private TTSHelper ttsHelper = null;
    /**
     * Stays null until initialiseDatabase or one of the count or lookup getters creates it.
     * renameList, deleteList, createCard and createCardsBatch use it without a null check, so one
     * of those must have run first.
     */
    private DbHandler dbHandler;

    //GOOGLE PLAY BILLING
    private Inventory.Product proProduct = null;
    /**
     * The field initializer binds a Checkout to this activity. initInAppBilling replaces it with a
     * fresh one before starting it, and onDestroy stops whichever instance is current at that
     * point.
     */
    ActivityCheckout mCheckout = Checkout.forActivity(this, MyApplication.getInstance().getBilling());
    /**
     * Created while the activity is being constructed, so its runnables run on that thread's
     * looper, which is the main thread for activities; that is required because the runnable
     * touches views and the menu.
     */
    private final Handler checkProHandler = new Handler();
    /**
     * Runs after refreshStatePro's delay. For a pro user it rebuilds the options menu so
     * pro-dependent items update, shows the thanks toast once and hides the banner; otherwise it
     * asks for an ad. It needs bannerLayout and mAdView from onPostCreate.
     */
    private final Runnable checkProRunnable = new Runnable() {
        @Override
        public void run() {
            if (Variables.isPro) {
                supportInvalidateOptionsMenu();
                if (shouldShowToastPro) {
                    showToast("Thanks for supporting this app.");
                    shouldShowToastPro = false;
                }
                bannerLayout.setVisibility(View.GONE);
            } else {
                requestBannerAd(mAdView);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Night mode is set before super.onCreate so the first inflation already uses the right
        // theme. The inflater factory must also go in before super.onCreate, because a
        // LayoutInflater accepts only one factory and AppCompat would otherwise install its own;
        // passing the delegate keeps AppCompat widget substitution working under Iconics.
        loadTheme();
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new IconicsLayoutInflater2(getDelegate()));
        super.onCreate(savedInstanceState);

        // Initialise Mobile Ads SDK.
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Done in onPostCreate rather than onCreate because a subclass's onCreate sets the content
        // view after this class's onCreate has returned; findViewById returns null if the layout
        // lacks these ids.
        mAdView = findViewById(R.id.adView);
        bannerLayout = findViewById(R.id.bannerLayout);
        noAdMessageTV = findViewById(R.id.noAdsMsgTV);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume so that changes made on the settings screen take effect when
        // the user comes back.
        loadSharedPref();

        // The first resume builds and initialises the helper; later resumes only refresh it, so
        // the engine is not recreated each time.
        if (ttsHelper == null) {
            ttsHelper = new TTSHelper();
            ttsHelper.init(this);
        }
        else
            ttsHelper.updateTextToSpeech();

        // loadTheme stored the preference that was applied in Variables.sNightModeEnabled. If the
        // setting changed since then, recreate reruns onCreate, which calls loadTheme again and
        // applies the new mode.
        if (Config.with(this).getDarkThemePref() != Variables.sNightModeEnabled) {
            recreate();
        }
    }

    @Override
    protected void onPause() {
        // The ad view is paused while the screen is not visible; resumeBanner and requestBannerAd
        // resume it later.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }

        // ttsHelper is made in onResume, so a screen closed before its first resume has none.
        if (ttsHelper != null) {
            // Releases the text-to-speech engine held by the helper.
            ttsHelper.shutDown();
        }
        mCheckout.stop();

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // GOOGLE CHECKOUT BILLING LIBRARY - Pass the result to Checkout
        mCheckout.onActivityResult(requestCode, resultCode, result);
        // Checkout sees the result first so billing request codes reach its purchase flow and
        // complete the listener passed in purchase.
        super.onActivityResult(requestCode, resultCode, result);

        // Result of a voice-data check: any result other than PASS opens the engine's install-data
        // screen so the user can add the missing voices.
        if (requestCode == Constants.MY_DATA_CHECK_CODE) {
            if (resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // missing data, install it
                final Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        }
        else if (requestCode == Constants.MY_PREFS_CODE) {
            // Returning from the preferences screen reloads settings at once rather than waiting
            // for onResume.
            loadSharedPref();
        }
        else if (requestCode == Constants.FILE_PICK_CODE && resultCode == Activity.RESULT_OK) {
            // Use the provided utility method to parse the result
            List<Uri> files = Utils.getSelectedFilesFromResult(result);
            File file = null;
            for (Uri uri: files) {
                file = Utils.getFileForUri(uri);
                BackupHelper.confirmRestoreDatabase(this, file);
            }
        }
    }

    private void loadTheme() {
        // Writes the applied value to the static field that onResume compares against.
        Variables.sNightModeEnabled = Config.with(this).getDarkThemePref();

        if (Variables.sNightModeEnabled) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    //GOOGLE PLAY BILLING START
    void initInAppBilling() {
        // CHECK IF USER HAS UPGRADED TO PRO VERSION
        mCheckout = Checkout.forActivity(this, MyApplication.getInstance().getBilling());
        // The Checkout must be started before loadInventory; the request asks for purchases of
        // every product so InventoryCallback can look for the premium SKU.
        mCheckout.start();
        mCheckout.loadInventory(Inventory.Request.create().loadAllPurchases(), new InventoryCallback());
    }

    /**
     * Checks if the user has bought the product
     */
    private class InventoryCallback implements Inventory.Callback {
        /**
         * Only the in-app product type is examined. When billing is unsupported or the premium SKU
         * is not owned, nothing changes, so a pro flag already stored in Config is left as it was.
         */
        @Override
        public void onLoaded(@Nonnull Inventory.Products products) {
            final Inventory.Product product = products.get(ProductTypes.IN_APP);
            if (!product.supported) {
                // billing is not supported, user can't purchase anything
                return;
            }
            if (product.isPurchased(Constants.SKU_PREMIUM)) {
                // update purchases
                proProduct = product;
                // The assignment expression sets the static flag and passes true to Config in one
                // step; proProduct is kept so onClickConsume can later find the purchase.
                Config.with(BaseActivity.this).setProUser(Variables.isPro = true);
                refreshStatePro();
            }
        }
    }

    public void purchase(final String sku) {
        // Starts the store purchase UI; its result comes back through onActivityResult, which
        // forwards it to mCheckout. Success marks the user pro and refreshes the ad and menu
        // state, while an error changes nothing.
        mCheckout.startPurchaseFlow(ProductTypes.IN_APP, sku, null, new RequestListener<Purchase>() {
            @Override
            public void onSuccess(@Nonnull Purchase result) {
                Config.with(BaseActivity.this).setProUser(Variables.isPro = true);
                refreshStatePro();
            }

            @Override
            public void onError(int response, @Nonnull Exception e) {

            }
        });
    }

    /**
     * The pro flag is cleared and stored first, whatever follows. proProduct is set only by
     * InventoryCallback, so without a loaded owned inventory the method returns right after that;
     * otherwise it looks up the purchase with this payload in the PURCHASED state.
     */
    void onClickConsume(String payload) {
        /// CONSUME PRODUCT
        Config.with(this).setProUser(Variables.isPro = false);
        if (proProduct == null) {
            return;
        }
        final Purchase purchase = proProduct.getPurchaseInState(payload, Purchase.State.PURCHASED);

        if (purchase != null) {
            consumePremium(purchase);
        } else {
            showToast("Purchase is null...");
        }
    }

    private void consumePremium(final Purchase purchase) {
        // whenReady delays the request until the billing service is connected. The purchase is
        // consumed by its token, and on success refreshStatePro runs the banner runnable with
        // isPro now false, so an ad is requested.
        mCheckout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(@Nonnull BillingRequests requests) {
                requests.consume(purchase.token, new RequestListener<Object>() {
                    @Override
                    public void onSuccess(@Nonnull Object result) {
                        showToast("you consumed this " + result);
                        refreshStatePro();
                    }

                    @Override
                    public void onError(int response, @Nonnull Exception e) {
                        showToast("error consuming this -- response: " + response);
                    }
                });
            }
        });
    }

    void refreshStatePro() {
        // Posts the runnable with a 50 ms delay on the main-thread handler; each call queues one
        // run, so two quick calls run it twice.
        checkProHandler.postDelayed(checkProRunnable, 50);
    }
    //GOOGLE PLAY BILLING END

    //GOOGLE ADS METHODS START
    private void requestBannerAd(AdView adView) {
        // A null ad listener marks a view that has not loaded an ad yet: the first call attaches
        // the listener, sets the request configuration and loads an ad, and later calls only
        // resume the view. For a pro user the banner layout is hidden if the ad view is showing.
        if (!Variables.isPro) {
            if (adView.getAdListener() == null) {
                adView.setAdListener(new GoogleAdListener(adView, bannerLayout, noAdMessageTV));
                List<String> testDeviceIds = new ArrayList<>();
                // These IDs are registered as test devices, so requests from those devices receive
                // test ads.
                testDeviceIds.add("FB5DA3FB504B91713A199B84A7498215");
                testDeviceIds.add("DF492DC98C0CF0A15FB7723B60B1241E");
                testDeviceIds.add("FB361FDF6079D994AFE98DAB3A131489");
                testDeviceIds.add("4963C1F7B0620156D52A94680357A862");

                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } else {
                adView.resume();
            }
        } else {
            if (adView != null) {
                if (adView.getVisibility() == View.VISIBLE) {
                    bannerLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Called by screens when they come back to the front: a pro user's banner is hidden, anyone
     * else's ad view is resumed, and nothing happens when the layout has no ad view.
     */
    public void resumeBanner() {
        if (mAdView != null) {
            if (Variables.isPro) {
                if (bannerLayout.getVisibility() == View.VISIBLE) {
                    bannerLayout.setVisibility(View.GONE);
                }
            } else {
                mAdView.resume();
            }
        }
    }
    //GOOGLE ADS METHODS END

    //GOOGLE TEXT TO SPEECH
    public void textToSpeech(String text){
        // Queues the text on the helper and logs a speak event with the same text; it relies on
        // onResume having created ttsHelper.
        ttsHelper.initQueue(this, text);
        FireAnalytics.fireEventSpeak(this, text);
    }

    /**
     * Returns true only when speech was playing and has now been stopped. It returns false when
     * nothing is playing or the helper has not been created yet, so a caller can tell whether this
     * call consumed the action.
     */
    public boolean interruptIfSpeaking(){
        if(ttsHelper != null && ttsHelper.isSpeaking()) {
            ttsHelper.stopTts();
            return true;
        }
        else
            return false;
    }

    public void openChangelogActivity() {
        startActivity(new Intent(this, ChangelogActivity.class));
    }

    /**
     * Copies settings into static fields that other classes read. The locale value "1" selects
     * "UK" and any other value, null included, selects "US". order_by falls back to "" when it was
     * never saved.
     */
    private void loadSharedPref() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        Variables.sAutoVolume = Config.with(this).getAutoVolumePref();

        String localePref = Config.with(this).getLocalePref();
        if("1".equals(localePref)){
            TTSHelper.sTtsLocale = "UK";
        }
        else {
            TTSHelper.sTtsLocale = "US";
        }

        Variables.sOrderBy = sharedPreferences.getString("order_by", "");

        //Get speech rate from preferences
        TTSHelper.setSpeechRate(this);
    }

    public void showToast(String msg){
        // Uses the application context, so the toast does not depend on this activity's window
        // staying open.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * One dialog is created and reused. It cannot be cancelled by the user, so it stays until
     * hideProgressDialog runs; getDataFromSQLite calls that after loading.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage("Loading...");
        }
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showSoftKeyboard(final View view) {
        // The 50 ms delay lets the view finish attaching and laying out before it asks for focus
        // and the keyboard; showing it straight away can do nothing.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager lManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                view.requestFocus();
                lManager.showSoftInput(view, 0);
            }
        }, 50L);
    }

    public void hideSoftKeyboard() {
        // Only the currently focused view can give the window token; with no focus there is
        // nothing to hide. Focus is cleared afterwards so the keyboard is not brought back.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager lManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            lManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            view.clearFocus();
        }
    }

    public boolean isConnected(boolean showMessageIfNot) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // Network info is read three times; all three checks must pass, so a network that is known
        // but not connected returns false and optionally shows a toast.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            if (showMessageIfNot) {
                showToast("Please connect to the internet to perform this action.");
            }
            return false;
        }
    }

    public boolean isStoragePermissionGranted() {
        // Below API 23 permissions are granted at install time, so the result is true. On newer
        // versions a missing grant shows the explanation dialog and returns false, so the caller
        // must stop and let the user try again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                showStoragePermissionDialog();
                return false;
            }
        } else {
            return true;
        }
    }

    private void showStoragePermissionDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Permission needed");
        alertDialog.setMessage("Press ok to give this app the necessary permission, then try again.");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        grantStoragePermission();
                    }
                });
        alertDialog.show();
    }

    private void grantStoragePermission() {
        // Request code 1 asks the system for write access to external storage.
        ActivityCompat.requestPermissions(this, new String[]
                {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    void showRatingDialog(boolean fromSettings) {
        // The flag tells RateDialog whether it was opened from the settings screen.
        new RateDialog(this, this, fromSettings).showAfter(5);
    }

    public void openStudyActivity(String listName, String listType, int numberOfCards) {
        // A study session needs at least five cards: 4 shows the toast and starts nothing, while 5
        // starts StudyActivity with the list name and type as extras.
        if (numberOfCards < 5) {
            Toast.makeText(this, "Add at least 5 items to your list before starting a study session.", Toast.LENGTH_SHORT).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("list_type", listType);
            bundle.putString("list_name", listName);

            startActivity(new Intent(this, StudyActivity.class).putExtras(bundle));
        }
    }

    public void pickBackupFile() {
        Intent i = new Intent(this, FilePickerActivity.class);

        // Allows one file only, with no folder creation and no folder selection, and starts
        // browsing in QuickVocab/MyBackup on external storage; the choice returns to
        // onActivityResult under FILE_PICK_CODE.
        i.putExtra(FilePickerActivity.EXTRA_ALLOW_MULTIPLE, false);
        i.putExtra(FilePickerActivity.EXTRA_ALLOW_CREATE_DIR, false);
        i.putExtra(FilePickerActivity.EXTRA_MODE, FilePickerActivity.MODE_FILE);

        // Configure initial directory by specifying a String.
        i.putExtra(FilePickerActivity.EXTRA_START_PATH,
                Environment.getExternalStorageDirectory().getPath() + "/QuickVocab/MyBackup");

        startActivityForResult(i, Constants.FILE_PICK_CODE);
    }

    public void speechToMp3(String text, File mp3File) {
        // Delegates to the helper, which needs onResume to have created it.
        ttsHelper.speechToMp3(text, mp3File);
    }

    public void shareBackupFile(File backupFile) {
        // Shares the backup as a file URI with a generic application MIME type and always shows a
        // chooser, so the user picks the target app.
        Uri backupFileUri = Uri.fromFile(backupFile);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, backupFileUri);
        shareIntent.setType("application/*");
        startActivity(Intent.createChooser(shareIntent, "Send to..."));
    }

    //LIST METHODS START
    public ArrayList<String> getAllCreatedLists() {
        // Each call builds a new TinyDB and reads a fresh copy of the saved name list, so changes
        // to the returned list are not saved.
        TinyDB tinydb = new TinyDB(this);
        return tinydb.getListString("created_lists");
    }

    public boolean createNewList(String listName, boolean showMessage) {
        // Checks run in order: the slot limit for non-pro users comes first, so a user already at
        // MAX_LISTS gets the no-slots dialog even for a duplicate name. The duplicate test uses
        // List.contains, so it is exact and case-sensitive, and "Verbs" and "verbs" can both
        // exist.
        if (!Variables.isPro && getAllCreatedLists().size() >= Constants.MAX_LISTS) {
            DialogHelper.showNoListSlotsDialog(this);
            return false;
        } else if (getAllCreatedLists().contains(listName)) {
            if (showMessage)
                showToast("List: '" + listName + "' already exists.");
            return false;
        } else {
            TinyDB tinydb = new TinyDB(this);
            ArrayList<String> listArray = tinydb.getListString("created_lists");

            // The name is appended and the whole list written back under the same key.
            listArray.add(listName);
            tinydb.putListString("created_lists", listArray);

            if (showMessage) {
                showToast("Created list: " + listName);
            }

            //REFRESH LIST FRAGMENT
            MainActivityFragment mainFragment = ((MainActivityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_view));
            // Assumes a MainActivityFragment sits in fragment_view and refreshes its page 1;
            // unlike getDataFromSQLite, this has no null check.
            mainFragment.refreshViewPagerFragment(1);

            // A stored count below 1 is seeded with the full list count, for example 3 when this
            // makes the third list; after that each new list passes 1.
            if (Config.with(this).getStatsListsCreated() < 1) {
                Config.with(this).updateStatsListsCreated(getAllCreatedLists().size());
            } else {
                Config.with(this).updateStatsListsCreated(1);
            }

            FireAnalytics.sendCreateListEvent(this, listName, String.valueOf(getAllCreatedLists().size()));

            return true;
        }
    }

    public void renameList(String oldName, String newName) {
        // Rows are renamed in the database first. The new name is then added to the TinyDB list
        // quietly, and only when it is non-empty.
        dbHandler.renameList(oldName, newName);
        if (!"".equalsIgnoreCase(newName)) {
            createNewList(newName, false);
            showToast("List renamed to '" + newName + "'");
        }
    }

    public void deleteList(String listName, boolean showMessage) {

        //DELETE FROM TINYDB
        TinyDB tinydb = new TinyDB(this);
        // ArrayList.remove drops only the first matching name; the database rows for the list are
        // deleted afterwards.
        ArrayList<String> listArray = tinydb.getListString("created_lists");

        listArray.remove(listName);
        tinydb.putListString("created_lists", listArray);

        if (showMessage) {
            showToast("Deleted list: " + listName);
        }

        //DELETE LIST FROM DB
        dbHandler.deleteListContent(listName);

        //REFRESH LIST FRAGMENT
        MainActivityFragment mainFragment = ((MainActivityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_view));
        mainFragment.refreshViewPagerFragment(1);

        // A forced reload replaces dbList for the current selection and filter, so no deleted
        // cards stay on screen.
        initialiseDatabase(true);
    }
    //LIST METHODS END

    //CARD METHODS START
    public boolean createCard(VocabModel vocabModel) {
        // Duplicates are judged by front text alone, whatever list the existing card belongs to.
        if (dbHandler.vocabExistsInDB(vocabModel.getTextFront())) {
            showToast("You've already added this word.");
            return false;
        }
        else {
            dbHandler.insertVocab(vocabModel);
            String additionalText = "";
            // An empty list name leaves off the suffix. A card "apple" in list "Fruits" shows:
            // Added: "apple" to list: Fruits.
            if (!"".equals(vocabModel.getList())) {
                additionalText = " to list: " + vocabModel.getList();
            }

            showToast("Added: \"" + vocabModel.getTextFront() + "\"" + additionalText);

            onCardAdded();

            return true;
        }
    }

    public boolean createCardsBatch(VocabModel vocabModel) {
        // Batch version: it shows no toast and returns false for a duplicate so the caller can
        // count what was skipped, but it still reloads and refreshes after every inserted card.
        if (dbHandler.vocabExistsInDB(vocabModel.getTextFront())) {
            return false;
        }
        else {
            dbHandler.insertVocab(vocabModel);
            onCardAdded();
            return true;
        }
    }

    private void onCardAdded() {
        // Marks the current operation as an add before dbList is reloaded and the pages refreshed,
        // so code that reads Variables.sCurrentOperation during that refresh sees it.
        Variables.sCurrentOperation = Constants.OPERATION_ADD;

        initialiseDatabase(true);
        FireAnalytics.sendSimpleEvent(this, "card_added", "true");

        //REFRESH LIST FRAGMENT
        MainActivityFragment mainFragment = ((MainActivityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_view));
        mainFragment.refreshViewPagerFragment(1);

        // Passes 1 for the one card just added; hideSoftKeyboard then closes the keyboard used to
        // enter it.
        Config.with(this).updateStatsCardsCreated(1);

        hideSoftKeyboard();
    }

    public void updateVocabWords() {

    }

    public void initialiseDatabase(boolean forceReload) {
        // A forced reload always builds a new DbHandler and reloads dbList; without force it
        // happens only when no handler exists yet.
        if (forceReload || dbHandler == null) {

            dbHandler = new DbHandler(this);

            getDataFromSQLite();
        }

        // The created-cards stat is seeded from the size of the loaded list when below 1. That
        // list is filtered by the selected list and filter text, so with 12 matching cards the
        // stat is seeded with 12.
        if (Config.with(this).getStatsCardsCreated() < 1) {
            Config.with(this).updateStatsCardsCreated(VocabRecyclerAdapter.dbList.size());
        }
    }

    private void getDataFromSQLite() {
        // Runs on the calling thread. The handler is closed in finally whether or not the query
        // fails, and on an SQLException dbList keeps its previous contents.
        try {
            dbHandler.open();

            VocabRecyclerAdapter.dbList = dbHandler.getVocabsListDB(Variables.sSelectedList, Variables.sFilterText);

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            dbHandler.close();
        }

        // The progress dialog is hidden and page 0 refreshed even after a failed query; the
        // refresh is skipped when no fragment is attached yet.
        hideProgressDialog();

        //REFRESH FRAGMENT
        MainActivityFragment mainFragment = (MainActivityFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_view);
        if (mainFragment != null)
            mainFragment.refreshViewPagerFragment(0);
    }

    private void getDataFromSQLiteOld() {
        // Same load as getDataFromSQLite, but the query runs in a background AsyncTask while the
        // dialog hiding and fragment refresh run in onPostExecute on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    dbHandler.open();

                    VocabRecyclerAdapter.dbList = dbHandler.getVocabsListDB(Variables.sSelectedList, Variables.sFilterText);

                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    dbHandler.close();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                hideProgressDialog();

                //REFRESH FRAGMENT
                MainActivityFragment mainFragment = (MainActivityFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_view);
                if (mainFragment != null)
                    mainFragment.refreshViewPagerFragment(0);
            }
        }.execute();
    }

    public VocabModel getVocabById(int id) {
        // Returns null when the query throws; the handler is created on demand and closed in
        // finally.
        VocabModel vocabModel = null;
        if (dbHandler == null) {
            dbHandler = new DbHandler(this);
        }

        try {
            dbHandler.open();

            vocabModel = dbHandler.getVocabCard(id);

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (dbHandler != null) {
                dbHandler.close();
            }
        }

        return vocabModel;
    }

    /**
     * Same open, query, close pattern as the other getters: any SQLException is printed and the
     * default 0 is returned.
     */
    public int getUserListSize(String feedName) {
        if (dbHandler == null) {
            dbHandler = new DbHandler(this);
        }
        int size = 0;
        try {
            dbHandler.open();
            size = dbHandler.getListCount(feedName);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (dbHandler != null) {
                dbHandler.close();
            }
        }
        return size;
    }

    public int getCountByType(String listName) {
        // The name "type" returns 0 without touching the database.
        if ("type".equals(listName)) {
            return 0;
        }

        int size = 0;
        if (dbHandler == null) {
            dbHandler = new DbHandler(this);
        }

        try {
            dbHandler.open();
            size = dbHandler.getTypeCount(listName);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (dbHandler != null) {
                dbHandler.close();
            }
        }
        return size;
    }

    /**
     * Counts from the handler; the result is 0 when the query throws.
     */
    public int getOrphanCardsCount() {
        if (dbHandler == null) {
            dbHandler = new DbHandler(this);
        }

        int size = 0;
        try {
            dbHandler.open();
            size = dbHandler.getOrphanCardsCount();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (dbHandler != null) {
                dbHandler.close();
            }
        }
        return size;
    }

    /**
     * Counts cards with the given rating string; the result is 0 when the query throws.
     */
    public int getCountByRating(String rating) {
        if (dbHandler == null) {
            dbHandler = new DbHandler(this);
        }
        int size = 0;
        try {
            dbHandler.open();
            size = dbHandler.getCardsCountByRating(rating);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (dbHandler != null) {
                dbHandler.close();
            }
        }
        return size;
    }

    public List<VocabModel> getOrphanCardsList() {
        if (dbHandler == null) {
            dbHandler = new DbHandler(this);
        }
        // Starts as an empty list, so a failed query returns an empty list, not null.
        List<VocabModel> orphanCards = new ArrayList<>();
        try {
            dbHandler.open();
            orphanCards = dbHandler.getOrphanCardsListDB();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (dbHandler != null) {
                dbHandler.close();
            }
        }
        return orphanCards;
    }

    public void initCheckUpdateCard() {
        // A finishing activity gets no new fragment; the transaction would be useless, and
        // committing after state is saved throws an exception.
        if (isFinishing()) {
            return;
        }
        CheckUpdateCardFragment myFragment = new CheckUpdateCardFragment();

        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever is in check_update_container first, so repeated calls leave one
        // update card, tagged "update available".
        transaction.replace(R.id.check_update_container, myFragment, "update available").commit();
    }
    //CARD METHODS END
}
