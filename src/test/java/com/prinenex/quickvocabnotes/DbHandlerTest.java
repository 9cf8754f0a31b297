/*
 * Tests DbHandler's queries directly against the application's database, with no activity
 * involved. Every test starts from four cards inserted as beta, Alpha, gamma and delta, so ids 1
 * to 4 follow that order, and reads results back as lists of fronts. ordered() sets the static
 * Variables.sOrderBy, which getVocabsListDB reads, so each call switches the sort order.
 */
package com.prinenex.quickvocabnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinenex.quickvocabnotes.common.Variables;
import com.prinenex.quickvocabnotes.models.VocabModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The queries behind the card list, the quick lists and study sessions. */
public class DbHandlerTest extends AppTestBase {

    private DbHandler db;

    @Before
    public void openWithCards() throws Exception {
        db = new DbHandler(RuntimeEnvironment.getApplication());
        db.insertVocab(new VocabModel("beta", "b", "verb", "Tom's list"));
        db.insertVocab(new VocabModel("Alpha", "a", "noun", "tom's list"));
        db.insertVocab(new VocabModel("gamma", "g", "adverb", ""));
        db.insertVocab(new VocabModel("delta", "d", "noun", "no tags"));
        // The inserts run before open(); the queries below use the opened handle, which close()
        // releases after each test.
        db.open();
    }

    @After
    public void close() {
        db.close();
    }

    private List<String> fronts(List<VocabModel> cards) {
        List<String> fronts = new ArrayList<>();
        for (VocabModel card : cards) {
            fronts.add(card.getTextFront());
        }
        return fronts;
    }

    private List<String> ordered(String order) throws Exception {
        Variables.sOrderBy = order;
        return fronts(db.getVocabsListDB("", ""));
    }

    @Test
    public void cardListFiltersByListAndFrontAndAppliesEachOrder() throws Exception {
        // List names match without regard to case; quotes in them are safe.
        assertEquals(List.of("Alpha", "beta"), fronts(db.getVocabsListDB("tom's list", "")));
        // A blank list name applies no list filter, and "ta" matches inside the fronts delta and
        // beta, listed newest first.
        assertEquals(List.of("delta", "beta"), fronts(db.getVocabsListDB(" ", "ta")));

        db.updateVocabPriority(1, 5);
        db.updateVocabPriority(3, 2000);
        // An empty order means newest first, the same result as "date_reverse"; "date" gives
        // insertion order.
        assertEquals(List.of("delta", "gamma", "Alpha", "beta"), ordered(""));
        assertEquals(List.of("beta", "Alpha", "gamma", "delta"), ordered("date"));
        assertEquals(List.of("delta", "gamma", "Alpha", "beta"), ordered("date_reverse"));
        assertEquals(List.of("Alpha", "beta", "delta", "gamma"), ordered("name"));
        assertEquals(List.of("gamma", "delta", "beta", "Alpha"), ordered("name_reverse"));
        // Priority order puts beta (id 1, priority 5) first, and its reverse puts gamma (id 3,
        // priority 2000) first; type order starts with gamma's "adverb", and its reverse with
        // beta's "verb".
        assertEquals("beta", ordered("priority").get(0));
        assertEquals("gamma", ordered("priority_reverse").get(0));
        assertEquals("gamma", ordered("type").get(0));
        assertEquals("beta", ordered("type_reverse").get(0));
    }

    @Test
    public void studyAndQuickListsFollowPriorityRatingTypeAndOrphanRules() throws Exception {
        // Alpha gets the highest priority, beta is set to 0 and rated learned, and gamma is rated
        // hard; delta keeps its inserted priority.
        db.updateVocabPriority(2, 1005);
        db.updateVocabPriority(1, 0);
        db.updateLastRate(1, "learned");
        db.updateLastRate(3, "hard");

        // Highest priority first; learned cards (priority 0 or below) are left out.
        assertEquals(List.of("Alpha", "gamma", "delta"), fronts(db.getStudyListDB("", false)));
        // The list filter ignores case; beta shares the list but is learned, so only Alpha
        // remains.
        assertEquals(List.of("Alpha"), fronts(db.getStudyListDB("TOM'S LIST", false)));
        assertEquals(List.of("Alpha", "delta"), fronts(db.getQuickListTypeDB("noun")));
        // Both an empty list and "no tags" count as no list, so gamma and delta are orphans.
        assertEquals(List.of("gamma", "delta"), fronts(db.getOrphanCardsListDB()));
        assertEquals(2, db.getOrphanCardsCount());
        // The rating lookup ignores case; an empty rating counts the two cards never rated, Alpha
        // and delta.
        assertEquals(List.of("gamma"), fronts(db.getCardsListByRating("HARD")));
        assertEquals(2, db.getCardsCountByRating(""));
        assertEquals(1, db.getCardsCountByRating("hard"));
        assertEquals(List.of("beta"), fronts(db.getLearnedCardsListDB()));
        assertEquals(1, db.getLearnedCount());
        assertEquals(2, db.getListCount("Tom's List"));
        assertEquals(2, db.getTypeCount("noun"));
    }

    @Test
    public void duplicateFrontsAreExactAndRenamingMovesOnlyThatListsCards() throws Exception {
        assertTrue(db.vocabExistsInDB("beta"));
        // The duplicate check compares fronts exactly, so a change of case is a new word.
        assertFalse(db.vocabExistsInDB("Beta"));

        // Renaming matches the old name exactly: only beta, stored under "Tom's list", moves,
        // while Alpha in "tom's list" stays, even though list reads ignore case.
        db.renameList("Tom's list", "Sam's list");
        assertEquals(List.of("beta"), fronts(db.getVocabsListDB("Sam's list", "")));
        assertEquals(List.of("Alpha"), fronts(db.getVocabsListDB("tom's list", "")));
        assertEquals(1, db.getListCount("tom's list"));
    }
}
