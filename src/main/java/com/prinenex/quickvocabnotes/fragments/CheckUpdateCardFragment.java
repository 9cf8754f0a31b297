/*
 * Shows one dismissible card that, after a Firebase Remote Config fetch, advertises an app update,
 * points to the changelog, promotes the Hangman app, or stays hidden. onResume schedules
 * fetchConfig once per process, guarded by static flags. The fetch callback picks a state through
 * onUpdateExists or onUpdateDoesNotExist and then checkIfHangmanInstalled, and each path ends in
 * updateUi, which posts updateCheckUpdateCard to render from checkUpdateCardState and the shared
 * Variables flags. Clicks act on the current state, then clear Variables.displayUpdateCard and
 * re-render, which hides the card. Because the state is static, a later fragment instance renders
 * an earlier fetch result instead of fetching again.
 */
package com.prinenex.quickvocabnotes.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.activities.BaseActivity;
import com.prinenex.quickvocabnotes.common.Constants;
import com.prinenex.quickvocabnotes.common.TiagoUtils;
import com.prinenex.quickvocabnotes.common.Variables;
import com.prinenex.quickvocabnotes.helpers.Config;
import com.prinenex.quickvocabnotes.helpers.FireAnalytics;
import com.prinenex.quickvocabnotes.helpers.IconicsHelper;

/**
 * The close text and the card itself both use this class as their click listener, and onClick
 * tells them apart by view id.
 */
public class CheckUpdateCardFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "CheckUpdateCardFragment";

    /**
     * Possible values of checkUpdateCardState; the initial -1 matches none of them.
     */
    private static final int STATE_DISMISSED = 0;

    private static final int STATE_CHECKING = 1;

    private static final int STATE_UPDATE = 2;

    private static final int STATE_CHANGELOG = 3;

    private static final int STATE_HANGMAN = 4;

    //static so the state survives between fragment instances

    private static int checkUpdateCardState = -1;

    //prevents more than one fragment instance from starting FirebaseRemoteConfig.fetch()
    static boolean handlerWasTriggered = false;
    /**
     * True from scheduling the fetch until its completion callback runs; onDestroy reads it to
     * decide whether a later instance may fetch again.
     */
    public static boolean isFetchingNow = false;

    /**
     * Views bound in onCreateView; updateCheckUpdateCard switches their visibility and content per
     * state.
     */
    ImageView signIV;

    ImageView hangmanIV;

    TextView checkUpdateTitleTV;

    TextView checkUpdateMessageTV;

    TextView closeCardTV;

    CardView cardParentCV;

    /**
     * Hidden when the Hangman card is rendered, where only the Hangman image is shown.
     */
    RelativeLayout buttonsLayoutRL;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_check_update_card, container, false);

        buttonsLayoutRL = rootView.findViewById(R.id.card_content_RL);
        closeCardTV = rootView.findViewById(R.id.close_card_TV);
        cardParentCV = rootView.findViewById(R.id.card_parent_CV);
        signIV = rootView.findViewById(R.id.card_icon_IV);
        hangmanIV = rootView.findViewById(R.id.hangman_IV);
        checkUpdateTitleTV = rootView.findViewById(R.id.card_title_TV);
        checkUpdateMessageTV = rootView.findViewById(R.id.card_text_TV);

        // Both listeners go to onClick, so any new clickable view also needs a case there.
        closeCardTV.setOnClickListener(this);
        cardParentCV.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        //the fetch is only started once; later resumes just refresh the card

        if (!handlerWasTriggered) {
            handlerWasTriggered = true; //ensure fetchConfig doesn't get called more than 1x
            // Set before the delayed post, so if the fragment is destroyed before the callback,
            // onDestroy resets handlerWasTriggered and the next instance retries.
            isFetchingNow = true;

            //start the fetch after a 50ms delay

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchConfig();
                }
            }, 50);

        } else {
            // A later resume, or a new instance after a finished fetch, skips fetching and
            // re-renders from the static state.
            updateUi();
        }

    }

    @Override
    public void onClick(View view) {

        // Closing only records the user's choice, while tapping the card opens the target; both
        // cases fall through to the hide-and-render steps below.
        switch (view.getId()) {
            case R.id.close_card_TV:

                if (checkUpdateCardState == STATE_CHANGELOG) {
                    //mark the changelog as seen
                    Config.with(getContext()).setInstalledVersion(20);
                    ((BaseActivity)getActivity()).showToast("You can find this changelog later in menu --> What's new");
                    FireAnalytics.sendSimpleEvent(getContext(), "card_changelog_closed", "closed");

                } else if (checkUpdateCardState == STATE_HANGMAN) {
                    //user doesn't want to install Hangman, set var to false and don't display this again.
                    Config.with(getContext()).setShowHangmanButton(false);
                    FireAnalytics.sendSimpleEvent(getContext(), "card_hangman_closed", "closed");
                    // Clearing the testing flag stops checkIfHangmanInstalled from forcing the
                    // Hangman state on later checks.
                    Variables.testingHangManCard = false;

                } else if (checkUpdateCardState == STATE_UPDATE) {
                    FireAnalytics.sendSimpleEvent(getContext(), "card_update_closed", "closed");
                }

                break;

            case R.id.card_parent_CV:

                if (checkUpdateCardState == STATE_CHANGELOG) {
                    //mark the changelog as seen
                    Config.with(getContext()).setInstalledVersion(20);
                    FireAnalytics.sendSimpleEvent(getContext(), "card_changelog_click", "downloaded");
                    ((BaseActivity)getActivity()).openChangelogActivity();

                } else if (checkUpdateCardState == STATE_UPDATE) {
                    // Opens the store page of this app itself; the Hangman branch below opens the
                    // other package.
                    TiagoUtils.with(getContext()).goToGooglePlay("com.prinenex.quickvocabnotes");
                    FireAnalytics.sendSimpleEvent(getContext(), "card_update_click", "downloaded");

                } else if (checkUpdateCardState == STATE_HANGMAN) {
                    TiagoUtils.with(getContext()).goToGooglePlay("com.prinenex.hangmanmaster");
                    Config.with(getContext()).setShowHangmanButton(false);
                    FireAnalytics.sendSimpleEvent(getContext(), "card_hangman_click", "downloaded");
                }

                break;
        }

        // With this flag cleared, updateCheckUpdateCard hides the card in every state, and
        // onUpdateDoesNotExist no longer picks the changelog.
        Variables.displayUpdateCard = false;
        updateUi();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isFetchingNow) {
            //a fetch was still running, so allow it to be started again next time
            handlerWasTriggered = false;
        }

        // Cleared even when no fetch is pending; a callback that arrives after destruction finds
        // isAdded false and renders nothing.
        isFetchingNow = false;
    }

    /**
     * Fetches remote values with a 1-second cache, or 0 in developer mode, and on completion
     * compares the remote version code with the running version 20.
     */
    private void fetchConfig() {

        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        //cache expiration in seconds
        long cacheTimeDuration = 1;

        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            //in seconds - only in developer mode
            cacheTimeDuration = 0;
        }

        mFirebaseRemoteConfig.fetch(cacheTimeDuration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                        if (task.isSuccessful()) {
                            // Fetched values are activated only on success; on failure the
                            // comparison below still runs on the values already active, and a key
                            // with no value reads as 0, which leads to the no-update path.
                            mFirebaseRemoteConfig.activateFetched();
                        }

                        //show update if the remote version number is greater than the version we are currently running.
                        final long valueAtRemote = mFirebaseRemoteConfig.getLong(Constants.FIREBASE_VERSION_CODE);
                        final long thisVersion = 20;

                        // Example: a remote value of 21 exceeds 20 and shows the update card; 20
                        // or less goes on to the changelog and Hangman checks.
                        if (valueAtRemote > thisVersion) {
                            // Kept in Variables so later renders, even in a new instance, switch
                            // to STATE_UPDATE without another fetch.
                            Variables.updateAvailable = true;
                            onUpdateExists();
                        } else {
                            Variables.updateAvailable = false;
                            onUpdateDoesNotExist();
                        }

                        // Reached after both success and failure, so a destroy after this point
                        // keeps handlerWasTriggered set and no second fetch starts.
                        isFetchingNow = false;
                    }

                });
    }

    /**
     * Called from the fetch callback when the remote version is newer; it only sets the state and
     * asks for a render.
     */
    private void onUpdateExists() {

        if (!isAdded()){
            //the fragment may already have been detached when the fetch completes
            return;
        }

        checkUpdateCardState = STATE_UPDATE;
        updateUi();

    }

    /**
     * Chooses the changelog card when the recorded installed version is behind; otherwise hands
     * off to the Hangman check.
     */
    private void onUpdateDoesNotExist() {

        if (!isAdded()){
            return;
        }

        //update doesn't exist, let's do several other checks
        if (Config.with(getContext()).getInstalledVersion() < 20 && Variables.displayUpdateCard) {
            checkUpdateCardState = STATE_CHANGELOG;
            updateUi();
        } else {
            // Renders the card itself.
            checkIfHangmanInstalled();
        }

    }

    /**
     * Settles the last two states: Hangman when the app is missing and its promotion is still
     * wanted, otherwise dismissed.
     */
    private void checkIfHangmanInstalled() {

        // The testing flag forces the Hangman state whatever the install status or stored
        // preference.
        if (Variables.testingHangManCard) {
            checkUpdateCardState = STATE_HANGMAN;
            updateUi();
            return;
        }

        //show hangman card if var showHangmanButton is true AND hangman is not currently installed
        if (!TiagoUtils.with(getContext()).isPackageInstalled("com.prinenex.hangmanmaster")
                && Config.with(getContext()).getShowHangmanButton()) {

            checkUpdateCardState = STATE_HANGMAN;

        } else {
            // Dismissed makes updateCheckUpdateCard hide the card.
            checkUpdateCardState = STATE_DISMISSED;
        }

        updateUi();
    }

    /**
     * Rendering is posted to this thread's looper instead of run inline. Each call posts its own
     * render, so the "displayed" analytics events fire once per call.
     */
    private void updateUi() {

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                updateCheckUpdateCard();
            }
        });

    }

    /**
     * Renders the card from checkUpdateCardState; it runs from a posted runnable, so it can
     * execute after the fragment has been detached.
     */
    private void updateCheckUpdateCard() {

        if (!isAdded()) {
            return;
        }

        if (Variables.updateAvailable) {
            //the update indication is static, so it may already be known when the card is shown
            checkUpdateCardState = STATE_UPDATE;
        }

        // Either condition hides the card; a cleared displayUpdateCard wins even when an update is
        // available.
        if (checkUpdateCardState == STATE_DISMISSED || !Variables.displayUpdateCard) {
            cardParentCV.setVisibility(View.GONE);
            return;
        }

        // The Hangman card shows only its image and hides the icon, title and text layout.
        if (checkUpdateCardState == STATE_HANGMAN) {

            FireAnalytics.sendSimpleEvent(getContext(), "card_hangman_displayed", "display");

            cardParentCV.setVisibility(View.VISIBLE);
            hangmanIV.setVisibility(View.VISIBLE);
            buttonsLayoutRL.setVisibility(View.GONE);

        } else {
            hangmanIV.setVisibility(View.GONE);

            // Only the checking state hides the card here; every other state leaves it visible.
            if (checkUpdateCardState == STATE_CHECKING) {
                cardParentCV.setVisibility(View.GONE);
            } else {
                cardParentCV.setVisibility(View.VISIBLE);
            }

            // Sets the update icon and texts and sends the update-displayed event.
            if (checkUpdateCardState == STATE_UPDATE) {

                FireAnalytics.sendSimpleEvent(getContext(), "card_update_displayed", "display");

                cardParentCV.setVisibility(View.VISIBLE);
                signIV.setImageDrawable(IconicsHelper.getUpdateIcon(getContext()));
                checkUpdateTitleTV.setText("Update available!");
                checkUpdateMessageTV.setText("Tap this card to download the latest version and benefit " +
                        "from the latest features and improvements.");
            }

            // Sets the check icon and up-to-date texts and sends the changelog-displayed event.
            if (checkUpdateCardState == STATE_CHANGELOG) {

                FireAnalytics.sendSimpleEvent(getContext(), "card_changelog_displayed", "display");

                cardParentCV.setVisibility(View.VISIBLE);
                signIV.setImageDrawable(IconicsHelper.getCheckIcon(getContext()));
                checkUpdateTitleTV.setText("Your app is up to date!");
                // The app name is read from resources, so it matches the label shown elsewhere in
                // the app.
                String changesDescription = getResources().getString(R.string.app_name) + " is regularly " +
                        "updated to ensure you have the best experience. Tap this card to see " +
                        "all recent changes.";
                checkUpdateMessageTV.setText(changesDescription);
            }

        }
    }
}
