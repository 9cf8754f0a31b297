/*
 * Runs one study session over a capped slice of a list's cards. onCreate loads the cards and keeps
 * the first currentSessionLimit of them in the shared Variables.dbStudyList. It then resets the
 * session counters in Config and shows the first card. Each rating goes through rateCard, which
 * writes the rating and the new priority, bumps one counter, advances
 * Variables.currentSessionIndex and calls showCard again. Once the index passes the end, showCard
 * hands over to showSummary, which saves the statistics and reveals the summary panel.
 * onBackPressed asks for confirmation only until then.
 */
package com.prinenex.quickvocabnotes.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.prinenex.quickvocabnotes.DbHandler;
import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.common.Constants;
import com.prinenex.quickvocabnotes.common.Variables;
import com.prinenex.quickvocabnotes.helpers.Config;
import com.prinenex.quickvocabnotes.helpers.TextHelper;
import com.prinenex.quickvocabnotes.helpers.Tutorial;
import com.prinenex.quickvocabnotes.models.VocabModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Flashcard study of one list: each card's front, then its back, then a rating that moves the
 * card's priority. Cards of higher priority come first; learned ones (priority 0 or below) are
 * left out.
 */
public class StudyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values of the "list_type" extra: a list the user made, or a quick list.
     */
    public static final String LIST_TYPE_USER = "user_list";
    public static final String LIST_TYPE_QUICK = "quick_list";

    private TextView positionTV;
    private TextView frontTV;
    private TextView backTV;
    private TextView speakTV;
    private Button showAnswerBT;
    private LinearLayout rateButtonsLL;
    private LinearLayout studyLL;
    private LinearLayout summaryLL;
    private TextView summaryTV;

    /**
     * Wall-clock start of the session, taken after the counters are reset. showSummary turns the
     * difference into whole seconds.
     */
    private long sessionStartMillis;
    /**
     * Set by showSummary. Once it is true, back leaves at once instead of asking.
     */
    private boolean sessionEnded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, so the layout is inflated
        // with it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);

        String listName = getIntent().getStringExtra("list_name");
        String listType = getIntent().getStringExtra("list_type");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(listName);

        positionTV = findViewById(R.id.position_TV);
        frontTV = findViewById(R.id.front_TV);
        backTV = findViewById(R.id.back_TV);
        speakTV = findViewById(R.id.speak_TV);
        showAnswerBT = findViewById(R.id.show_answer_BT);
        rateButtonsLL = findViewById(R.id.rate_buttons_LL);
        studyLL = findViewById(R.id.study_LL);
        summaryLL = findViewById(R.id.summary_LL);
        summaryTV = findViewById(R.id.summary_TV);

        // Tapping the card and pressing the show-answer button both lead to showAnswer (see
        // onClick).
        findViewById(R.id.card_CV).setOnClickListener(this);
        speakTV.setOnClickListener(this);
        showAnswerBT.setOnClickListener(this);
        findViewById(R.id.hard_BT).setOnClickListener(this);
        findViewById(R.id.good_BT).setOnClickListener(this);
        findViewById(R.id.easy_BT).setOnClickListener(this);
        findViewById(R.id.learned_BT).setOnClickListener(this);
        findViewById(R.id.finish_BT).setOnClickListener(this);

        // For quick lists the cards come back sorted by priority, highest first, so the cap below
        // keeps the highest-priority ones.
        List<VocabModel> cards = loadCards(listName, listType);
        // Caps the session. With 30 cards and a limit of 20, cards 0 to 19 are kept; with 8 cards
        // all 8 are. Copying into a new ArrayList detaches the result from the subList view of the
        // loaded list.
        Variables.dbStudyList = new ArrayList<>(cards.subList(0, Math.min(cards.size(), Variables.currentSessionLimit)));
        Variables.currentSessionIndex = 0;

        Config config = Config.with(this);
        // The session length is the capped size, not the size of the whole list.
        config.setSessionLength(Variables.dbStudyList.size());
        // The four counters start at zero each session. rateCard increments them and showSummary
        // reads them.
        config.setCountHard(0);
        config.setCountGood(0);
        config.setCountEasy(0);
        config.setCountLearned(0);
        sessionStartMillis = System.currentTimeMillis();

        showCard();
    }

    /**
     * A user list comes straight from getStudyListDB. A quick list is picked by its name and then
     * filtered and sorted below. A quick-list name that matches no branch, or a query that throws,
     * yields an empty list, and the session then opens directly on the summary.
     */
    private List<VocabModel> loadCards(String listName, String listType) {
        List<VocabModel> cards = new ArrayList<>();
        DbHandler db = new DbHandler(this);
        try {
            db.open();
            if (LIST_TYPE_USER.equals(listType)) {
                // Returning here still runs the finally block, so the database is closed. The
                // priority filter and sort below are not applied to user lists.
                return db.getStudyListDB(listName, false);
            }
            List<String> typeNames = Arrays.asList(Constants.arrayTypeNames);
            if (Constants.QUICK_LIST_ORPHAN.equals(listName)) {
                cards = db.getOrphanCardsListDB();
            } else if (Constants.QUICK_LIST_FRESH.equals(listName)) {
                cards = db.getCardsListByRating("");
            } else if (Constants.QUICK_LIST_EASY.equals(listName)) {
                cards = db.getCardsListByRating(Constants.RATE_EASY_CODE);
            } else if (Constants.QUICK_LIST_GOOD.equals(listName)) {
                cards = db.getCardsListByRating(Constants.RATE_GOOD_CODE);
            } else if (Constants.QUICK_LIST_HARD.equals(listName)) {
                cards = db.getCardsListByRating(Constants.RATE_HARD_CODE);
            } else if (typeNames.contains(listName)) {
                cards = db.getQuickListTypeDB(Constants.arrayTypes[typeNames.indexOf(listName)]);
            }
        } catch (SQLException e) {
            // A query failure is only logged. Because the assignment never happens, cards stays
            // empty.
            e.printStackTrace();
        } finally {
            db.close();
        }

        // The quick lists' queries keep learned cards and have no order: apply the study rules.
        List<VocabModel> studyCards = new ArrayList<>();
        for (VocabModel card : cards) {
            // rateCard stores 0 for Learned, so any priority of 0 or below counts as learned and
            // is dropped.
            if (card.getPriority() > 0) {
                studyCards.add(card);
            }
        }
        Collections.sort(studyCards, new Comparator<VocabModel>() {
            @Override
            public int compare(VocabModel a, VocabModel b) {
                // The arguments are reversed to sort descending: priorities 5, 1 and 3 come out as
                // 5, 3, 1. Collections.sort is stable, so equal priorities keep the query's order.
                return Integer.compare(b.getPriority(), a.getPriority());
            }
        });
        return studyCards;
    }

    /**
     * Valid only while currentSessionIndex is below the list size; showCard checks that first.
     */
    private VocabModel currentCard() {
        return Variables.dbStudyList.get(Variables.currentSessionIndex);
    }

    private void showCard() {
        // Past the last card the session ends. With an empty list this is true at once, since 0 >=
        // 0.
        if (Variables.currentSessionIndex >= Variables.dbStudyList.size()) {
            showSummary();
            return;
        }
        VocabModel card = currentCard();
        // The position shown is one-based: index 0 of 20 cards shows 1/20.
        positionTV.setText((Variables.currentSessionIndex + 1) + "/" + Variables.dbStudyList.size());
        frontTV.setText(card.getTextFront());
        backTV.setText(card.getTextBack());
        // INVISIBLE rather than GONE keeps the back's space, so the layout does not shift when the
        // answer appears.
        backTV.setVisibility(View.INVISIBLE);
        showAnswerBT.setVisibility(View.VISIBLE);
        rateButtonsLL.setVisibility(View.GONE);

        Tutorial.showHearAnswerTip(this, speakTV);
    }

    /**
     * Reveals the back and swaps the show-answer button for the rating buttons. A card can be
     * rated only after this.
     */
    private void showAnswer() {
        backTV.setVisibility(View.VISIBLE);
        showAnswerBT.setVisibility(View.GONE);
        rateButtonsLL.setVisibility(View.VISIBLE);

        Tutorial.showRateCardDifficulty(this, rateButtonsLL);
    }

    /**
     * Stores the rating and the card's new priority: its priority plus delta, or 0 once learned.
     */
    private void rateCard(String rateCode, int delta) {
        VocabModel card = currentCard();
        // Example: a card of priority 3 rated with a delta of 2 is stored at 5. Learned ignores
        // the delta and stores 0, which loadCards then filters out of quick lists.
        int newPriority = Constants.RATE_LEARNED_CODE.equals(rateCode) ? 0 : card.getPriority() + delta;
        DbHandler db = new DbHandler(this);
        db.updateLastRate(card.getID(), rateCode);
        db.updateVocabPriority(card.getID(), newPriority);

        Config config = Config.with(this);
        // Any code other than the three named ones is counted as learned. onClick passes only
        // these four codes.
        switch (rateCode) {
            case Constants.RATE_HARD_CODE:
                config.setCountHard(config.getCountHard() + 1);
                break;
            case Constants.RATE_GOOD_CODE:
                config.setCountGood(config.getCountGood() + 1);
                break;
            case Constants.RATE_EASY_CODE:
                config.setCountEasy(config.getCountEasy() + 1);
                break;
            default:
                config.setCountLearned(config.getCountLearned() + 1);
                break;
        }

        // Advancing the index is what moves the session on. showCard then shows the next card or
        // the summary.
        Variables.currentSessionIndex++;
        showCard();
    }

    private void showSummary() {
        sessionEnded = true;
        Config config = Config.with(this);
        // Each rating advances the index by exactly one, so the index equals the number of cards
        // rated. Leaving through finish never reaches this method.
        int reviewed = Variables.currentSessionIndex;
        // Integer division truncates: 95,700 ms gives 95 seconds.
        int seconds = (int) ((System.currentTimeMillis() - sessionStartMillis) / 1000);

        config.updateStatsCardsReviewed(reviewed);
        config.setSessionDurationSecs(seconds);
        config.updateStatsInSessionTime();

        summaryTV.setText("Cards reviewed: " + reviewed
                + "\nHard: " + config.getCountHard()
                + "\nGood: " + config.getCountGood()
                + "\nEasy: " + config.getCountEasy()
                + "\nLearned: " + config.getCountLearned()
                + "\nTime: " + TextHelper.getClockText(seconds));
        studyLL.setVisibility(View.GONE);
        summaryLL.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_CV:
            case R.id.show_answer_BT:
                showAnswer();
                break;
            case R.id.speak_TV:
                // Passes the back of the current card to textToSpeech.
                textToSpeech(currentCard().getTextBack());
                break;
            case R.id.hard_BT:
                rateCard(Constants.RATE_HARD_CODE, Constants.HARD_DELTA);
                break;
            case R.id.good_BT:
                rateCard(Constants.RATE_GOOD_CODE, Constants.DEFAULT_DELTA);
                break;
            case R.id.easy_BT:
                rateCard(Constants.RATE_EASY_CODE, Constants.EASY_DELTA);
                break;
            case R.id.learned_BT:
                rateCard(Constants.RATE_LEARNED_CODE, 0);
                break;
            // Ends the activity without the confirmation that back asks for.
            case R.id.finish_BT:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the summary the statistics are already saved, so back behaves normally.
        if (sessionEnded) {
            super.onBackPressed();
            return;
        }
        // Ending early keeps the ratings already given, because rateCard writes each one to the
        // database as soon as it is given. CONTINUE has no listener and only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("End session?")
                .setMessage("The cards you rated keep their ratings.")
                .setPositiveButton("END", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("CONTINUE", null)
                .show();
    }
}
