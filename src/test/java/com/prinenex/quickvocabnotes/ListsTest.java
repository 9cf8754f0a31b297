/*
 * Exercises user lists and quick lists through the main screen's lists tab, the list menu, and the
 * create and rename dialogs. Tests launch MainActivity, build lists with createNewList or the
 * dialogs, and add cards into them. They then check toasts, dialog titles, field errors, the rows
 * of the tab's two recycler views and the cards stored per list, so each list change is checked
 * both in the UI and in storage. Rows are compared as name and count joined by a space, as in
 * "verbs 0".
 */
package com.prinenex.quickvocabnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.quickvocabnotes.activities.MainActivity;

import org.junit.Test;

import java.util.List;

public class ListsTest extends AppTestBase {

    /**
     * Types a name into the dialog shown under the given tag, presses submit and waits, then
     * returns the field so the caller can read the error it got.
     */
    private static EditText submitListName(MainActivity activity, String tag, String name) {
        View dialog = dialogFragment(activity, tag).getView();
        EditText field = dialog.findViewById(R.id.field_name);
        field.setText(name);
        dialog.findViewById(R.id.submit_BT).performClick();
        idle();
        return field;
    }

    @Test
    public void createListFromTheListsTabAndRefuseBadNames() {
        MainActivity activity = launch();
        View page = listsTab(activity);
        page.findViewById(R.id.create_list_button_CV).performClick();
        idle();
        submitListName(activity, "create list dialog", "verbs");
        assertEquals("Created list: verbs", latestToast());
        // A new list shows with a count of 0 cards.
        assertEquals(List.of("verbs 0"), rows(page, R.id.user_lists_RV));

        page.findViewById(R.id.create_list_button_CV).performClick();
        idle();
        String tag = "create list dialog";
        assertEquals("This list already exists. Choose a different name.",
                submitListName(activity, tag, "verbs").getError().toString());
        // A name of only spaces counts as empty.
        assertEquals("Please write something here.", submitListName(activity, tag, " ").getError().toString());
        // The 21-letter name is one over the 20-character limit.
        assertEquals("Your list name must be no longer than 20 characters.",
                submitListName(activity, tag, "abcdefghijklmnopqrstu").getError().toString());
        assertTrue(submitListName(activity, tag, "a<b").getError().toString()
                .startsWith("Please don't use the following symbols"));
        // None of the refused names was stored, so "verbs" is the only list.
        assertEquals(List.of("verbs"), activity.getAllCreatedLists());
    }

    @Test
    public void aFreeUserWithFiveListsGetsTheNoSlotsDialog() {
        MainActivity activity = launch();
        // Five lists use up the free slots, so the create button shows a prompt instead of the
        // create dialog.
        for (String name : new String[]{"a", "b", "c", "d", "e"}) {
            activity.createNewList(name, false);
        }
        listsTab(activity).findViewById(R.id.create_list_button_CV).performClick();
        idle();
        assertNull(dialogFragment(activity, "create list dialog"));
        assertEquals("No list slots left", dialogTitle());
        // The prompt's positive button leads to the "Go pro" help.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Go pro", ((TextView) latestDialog().findViewById(R.id.help_title_TV)).getText().toString());
    }

    @Test
    public void renameListKeepsItsCardsUnderTheNewName() throws Exception {
        MainActivity activity = launch();
        activity.createNewList("fruit", false);
        activity.createNewList("misc", false);
        addCard(activity, "apple", "", "fruit");
        addCard(activity, "pear", "", "fruit");
        addCard(activity, "plum", "", "fruit");
        View page = listsTab(activity);

        // The tab lists "misc" above "fruit", so row 1 is fruit; option 1 of its menu opens the
        // rename dialog.
        row((RecyclerView) page.findViewById(R.id.user_lists_RV), 1).performClick();
        idle();
        pickInDialog(1);
        String tag = "rename list dialog";
        // Renaming to another existing name is refused, just like a duplicate on create.
        assertEquals("This list already exists. Choose a different name.",
                submitListName(activity, tag, "misc").getError().toString());
        assertEquals("Please write something here.", submitListName(activity, tag, "").getError().toString());
        assertEquals("Your list name must be no longer than 20 characters.",
                submitListName(activity, tag, "abcdefghijklmnopqrstu").getError().toString());
        assertTrue(submitListName(activity, tag, "a,b").getError().toString()
                .startsWith("Please don't use the following symbols"));
        // All three cards follow the rename, and none are left under the old name.
        submitListName(activity, tag, "fruits");

        assertEquals(3, storedCards("fruits").size());
        assertEquals(0, storedCards("fruit").size());
        assertEquals(List.of("misc 0", "fruits 3"), rows(page, R.id.user_lists_RV));
    }

    @Test
    public void deleteListFromTheListMenuOrItsOptionsRemovesItsCards() throws Exception {
        MainActivity activity = launch();
        activity.createNewList("fruit", false);
        activity.createNewList("misc", false);
        addCard(activity, "apple", "", "fruit");
        addCard(activity, "nut", "", "misc");
        addCard(activity, "loose", "");

        click(activity, R.id.lists_menu_button_RL);
        // Index 3 of the popup opens a chooser whose first entry deletes "fruit" together with its
        // card.
        popupList().performItemClick(null, 3, 3);
        idle();
        pickInDialog(0);
        assertEquals("Deleted list: fruit", latestToast());
        assertEquals(List.of("misc"), activity.getAllCreatedLists());
        assertEquals(0, storedCards("fruit").size());

        View page = listsTab(activity);
        // Row 0 is now "misc"; option 2 and the confirmation delete it along with its card "nut",
        // leaving only the card that had no list.
        row((RecyclerView) page.findViewById(R.id.user_lists_RV), 0).performClick();
        idle();
        pickInDialog(2);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.getAllCreatedLists().isEmpty());
        assertEquals(List.of("loose"), List.of(storedCards("").get(0).getTextFront()));
        assertEquals(1, storedCards("").size());
    }

    @Test
    public void listsTabShowsUserListsAndQuickListsWithCounts() {
        MainActivity activity = launch();
        activity.createNewList("fruit", false);
        addCard(activity, "apple", "", "fruit");
        addCard(activity, "run", "");
        addCard(activity, "walk", "");
        View page = listsTab(activity);

        // run and walk have no list, so they count as orphans; all three cards count as fresh.
        assertEquals(List.of("fruit 1"), rows(page, R.id.user_lists_RV));
        // Cards made in the create dialog have no type yet, so no type list shows.
        assertEquals(List.of("Orphan cards 2", "Fresh cards 3"), rows(page, R.id.auto_lists_RV));

        row((RecyclerView) page.findViewById(R.id.auto_lists_RV), 0).performClick();
        idle();
        assertEquals("Fresh cards (3)", dialogTitle());
        // Option 1 of the quick list's dialog opens its help text.
        pickInDialog(1);
        assertEquals("Fresh cards are the ones you created but never reviewed.",
                ((TextView) latestDialog().findViewById(R.id.help_text_TV)).getText().toString());
    }

    @Test
    public void sampleListIsFetchedFromTheListsHelp() throws Exception {
        MainActivity activity = launch();
        View page = listsTab(activity);
        page.findViewById(R.id.user_lists_help_TV).performClick();
        idle();
        // The neutral button of the lists help fetches the sample list, which arrives with 25
        // cards and shows up in the tab.
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL);

        assertEquals("List fetched", dialogTitle());
        assertEquals(List.of("Abbreviations"), activity.getAllCreatedLists());
        assertEquals(25, storedCards("Abbreviations").size());
        assertEquals(List.of("Abbreviations 25"), rows(page, R.id.user_lists_RV));
        assertFalse(storedCards("Abbreviations").isEmpty());
    }
}
