/*
 * Drives study sessions started from the lists tab: a list row is tapped, the first dialog choice
 * is picked, and the intent that main started builds the study activity. One test rates five
 * cards, checks each card's stored priority and last rate and the summary, then studies the list
 * again. Another shows that four cards start nothing. A third checks priority order in a quick
 * list and the confirmation shown on back.
 */
package com.prinenex.quickvocabnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.quickvocabnotes.activities.MainActivity;
import com.prinenex.quickvocabnotes.activities.StudyActivity;
import com.prinenex.quickvocabnotes.models.VocabModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

public class StudyTest extends AppTestBase {

    /**
     * Returns null when the dialog choice started no activity, as with a list below five cards.
     * Otherwise the study screen gets the very intent main started.
     */
    private static StudyActivity studyFirstUserList(MainActivity activity) {
        View page = listsTab(activity);
        row((RecyclerView) page.findViewById(R.id.user_lists_RV), 0).performClick();
        idle();
        pickInDialog(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class, intent).setup().get();
        idle();
        return study;
    }

    private static String text(StudyActivity study, int id) {
        return ((TextView) study.findViewById(id)).getText().toString();
    }

    @Test
    public void studyRatesEachCardAndLeavesLearnedCardsOutLater() throws Exception {
        MainActivity activity = launch();
        activity.createNewList("verbs", false);
        for (String front : new String[]{"go", "run", "see", "eat", "say"}) {
            addCard(activity, front, front + " back", "verbs");
        }
        StudyActivity study = studyFirstUserList(activity);
        assertEquals("1/5", text(study, R.id.position_TV));

        // The ratings in the order given, with the expected stored priority for each: hard 1001,
        // good 999, easy 997, learned 0. The fifth card is rated good again, so the summary counts
        // two goods.
        int[] buttons = {R.id.hard_BT, R.id.good_BT, R.id.easy_BT, R.id.learned_BT, R.id.good_BT};
        Map<String, Integer> expectedPriority = new HashMap<>();
        Map<String, String> expectedRate = new HashMap<>();
        int[] priorities = {1001, 999, 997, 0, 999};
        String[] rates = {"hard", "good", "easy", "learned", "good"};
        // The order of the cards is whatever the session gives, so each front shown is mapped to
        // its rating and none of the checks depend on that order.
        for (int i = 0; i < buttons.length; i++) {
            String front = text(study, R.id.front_TV);
            // The back stays invisible until the answer is shown.
            assertEquals(View.INVISIBLE, study.findViewById(R.id.back_TV).getVisibility());
            click(study, R.id.show_answer_BT);
            assertEquals(front + " back", text(study, R.id.back_TV));
            click(study, buttons[i]);
            expectedPriority.put(front, priorities[i]);
            expectedRate.put(front, rates[i]);
        }
        // The values are read back from storage, so this checks what was saved. The front is used
        // as the message to name a failing card.
        for (VocabModel card : storedCards("verbs")) {
            assertEquals(card.getTextFront(), (int) expectedPriority.get(card.getTextFront()), card.getPriority());
            assertEquals(expectedRate.get(card.getTextFront()), card.getLastRate());
        }
        // 5 reviewed: 1 hard, 2 good, 1 easy, 1 learned. The elapsed time after these varies, so
        // only the prefix is compared.
        assertTrue(text(study, R.id.summary_TV).startsWith("Cards reviewed: 5\nHard: 1\nGood: 2\nEasy: 1\nLearned: 1\nTime: "));
        click(study, R.id.finish_BT);

        StudyActivity again = studyFirstUserList(activity);
        // Four cards are left: the one rated learned, with priority 0, is left out.
        assertEquals("1/4", text(again, R.id.position_TV));
        String hardFront = null;
        for (Map.Entry<String, Integer> entry : expectedPriority.entrySet()) {
            if (entry.getValue() == 1001) {
                hardFront = entry.getKey();
            }
        }
        // The hard card, with the highest priority of 1001, is expected first.
        assertEquals(hardFront, text(again, R.id.front_TV));
        for (int i = 0; i < 4; i++) {
            assertFalse(expectedPriority.get(text(again, R.id.front_TV)) == 0);
            click(again, R.id.show_answer_BT);
            click(again, R.id.good_BT);
        }
    }

    @Test
    public void aListOfFourCardsGivesTheToastAndStartsNothing() {
        MainActivity activity = launch();
        activity.createNewList("verbs", false);
        for (String front : new String[]{"go", "run", "see", "eat"}) {
            // Four cards is one fewer than the five the toast asks for.
            addCard(activity, front, "", "verbs");
        }
        assertNull(studyFirstUserList(activity));
        assertEquals("Add at least 5 items to your list before starting a study session.", latestToast());
    }

    @Test
    public void aQuickListIsStudiedByPriorityAndBackAsksBeforeEndingTheSession() throws Exception {
        MainActivity activity = launch();
        for (String front : new String[]{"go", "run", "see", "eat", "say"}) {
            addCard(activity, front, "");
        }
        // The card at index 3 gets priority 1003, above the rest; the later check expects "run" to
        // open the session, so that stored card must be "run".
        new DbHandler(activity).updateVocabPriority(storedCards("").get(3).getID(), 1003);
        View page = listsTab(activity);
        RecyclerView quickLists = page.findViewById(R.id.auto_lists_RV);
        // Row 0 of the quick lists is expected to be the fresh-cards list, as the next line checks
        // by name.
        View fresh = row(quickLists, 0);
        assertEquals("Fresh cards", ((TextView) fresh.findViewById(R.id.list_name_TV)).getText().toString());
        fresh.performClick();
        idle();
        pickInDialog(0);
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("1/5", text(study, R.id.position_TV));
        assertEquals("run", text(study, R.id.front_TV));

        study.onBackPressed();
        assertEquals("End session?", dialogTitle());
        // Confirming the end-session dialog finishes the study activity.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(study.isFinishing());
    }
}
