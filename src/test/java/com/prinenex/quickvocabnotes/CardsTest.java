/*
 * Exercises the card screens through the real activities: creating cards and their checks,
 * searching and picking a list on the main screen, sorting, viewing a card with speech, and
 * editing one in EditCardActivity. Each test launches MainActivity and adds cards through the
 * inherited helpers. It then reads results back both from the views and from storedCards, so a
 * change must show up in the UI and in storage alike. Dialog fragments are found by the tags they
 * are shown under.
 */
package com.prinenex.quickvocabnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.quickvocabnotes.activities.EditCardActivity;
import com.prinenex.quickvocabnotes.activities.MainActivity;
import com.prinenex.quickvocabnotes.models.VocabModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

public class CardsTest extends AppTestBase {

    /**
     * Reads the front text shown by the card row at the given adapter position.
     */
    private static String front(RecyclerView cards, int position) {
        return ((TextView) row(cards, position).findViewById(R.id.card_front_TV)).getText().toString();
    }

    @Test
    public void createCardListsItAndRefusesBadFronts() throws Exception {
        MainActivity activity = launch();
        addCard(activity, "apple", "a fruit");

        assertEquals("Added: \"apple\"", latestToast());
        RecyclerView cards = activity.findViewById(R.id.user_lists_RV);
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("apple", front(cards, 0));
        assertEquals("1", ((TextView) activity.findViewById(R.id.list_menu_count_TV)).getText().toString());

        click(activity, R.id.list_fab);
        View dialog = dialogFragment(activity, "create card dialog").getView();
        EditText frontET = dialog.findViewById(R.id.field_vocab_front);
        dialog.findViewById(R.id.submit_BT).performClick();
        // An empty front puts an error on the field instead of closing the dialog.
        assertEquals("Please write something here.", frontET.getError().toString());
        frontET.setText("a#b");
        dialog.findViewById(R.id.submit_BT).performClick();
        assertTrue(frontET.getError().toString().startsWith("Please don't use the following symbols"));
        // The trailing space is trimmed before the duplicate check, so "apple " collides with the
        // stored "apple" and the stored count stays at one.
        frontET.setText("apple ");
        dialog.findViewById(R.id.submit_BT).performClick();
        idle();
        assertEquals("You've already added this word.", latestToast());
        assertEquals(1, storedCards("").size());
    }

    @Test
    public void searchFiltersByFrontAndListMenuPicksAList() {
        MainActivity activity = launch();
        addCard(activity, "apple", "");
        addCard(activity, "banana", "");
        RecyclerView cards = activity.findViewById(R.id.user_lists_RV);

        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();
        // The second query replaces the first; "nan" sits inside "banana" but not "apple", so the
        // filter matches anywhere in the front, not only at its start.
        searchView.setQuery("ban", false);
        searchView.setQuery("nan", false);
        idle();
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("banana", front(cards, 0));

        // Collapsing the search view clears the filter, and both cards return.
        search.collapseActionView();
        idle();
        assertEquals(2, cards.getAdapter().getItemCount());

        activity.createNewList("fruits", false);
        addCard(activity, "cherry", "", "fruits");

        click(activity, R.id.lists_menu_button_RL);
        // The popup starts with "All cards" at index 0, and user lists follow it.
        ListView menu = popupList();
        assertEquals("All cards", menu.getAdapter().getItem(0).toString());
        assertEquals("fruits", menu.getAdapter().getItem(1).toString());
        menu.performItemClick(null, 1, 1);
        idle();
        assertEquals("fruits", ((TextView) activity.findViewById(R.id.list_menu_text_TV)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.list_menu_count_TV)).getText().toString());
        assertEquals("cherry", front(cards, 0));
    }

    @Test
    public void sortDialogSavesAndAppliesTheOrder() {
        MainActivity activity = launch();
        addCard(activity, "banana", "");
        addCard(activity, "Apple", "");
        addCard(activity, "cherry", "");
        RecyclerView cards = activity.findViewById(R.id.user_lists_RV);
        // With no order chosen, the newest card is listed first.
        assertEquals("cherry", front(cards, 0));

        click(activity, R.id.sort_list_icon_TV);
        ListView choices = ((AlertDialog) latestDialog()).getListView();
        // Row 2 of the sort choices is the name order; it is written to the default preferences
        // under "order_by" and applied to the list at once.
        choices.performItemClick(null, 2, 2);
        idle();

        assertEquals("name", PreferenceManager.getDefaultSharedPreferences(activity).getString("order_by", ""));
        assertEquals("Apple", front(cards, 0));
        assertEquals("banana", front(cards, 1));
        assertEquals("cherry", front(cards, 2));
    }

    @Test
    public void tappingACardShowsItAndSpeaksTheTappedText() {
        MainActivity activity = launch();
        activity.createNewList("fruits", false);
        addCard(activity, "apple", "a fruit", "fruits");
        TextToSpeech tts = speechEngineReady();
        RecyclerView cards = activity.findViewById(R.id.user_lists_RV);

        row(cards, 0).performClick();
        idle();
        View dialog = dialogFragment(activity, "view card dialog").getView();
        assertEquals("apple", ((TextView) dialog.findViewById(R.id.view_front_TV)).getText().toString());
        assertEquals("a fruit", ((TextView) dialog.findViewById(R.id.view_back_TV)).getText().toString());
        assertEquals("fruits", ((TextView) dialog.findViewById(R.id.view_list_TV)).getText().toString());

        // Tapping the back text speaks exactly that text, not the front.
        dialog.findViewById(R.id.view_back_TV).performClick();
        idle();
        assertEquals("a fruit", shadowOf(tts).getLastSpokenText());
    }

    /**
     * The test runs in native graphics mode, which drawScreen needs to render the editor inside
     * the toggle loop.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editCardSavesChangesAsksOnBackAndDeletes() throws Exception {
        MainActivity main = launch();
        addCard(main, "aple", "a fruit");
        RecyclerView cards = main.findViewById(R.id.user_lists_RV);
        row(cards, 0).findViewById(R.id.card_edit_TV).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        EditCardActivity edit = Robolectric.buildActivity(EditCardActivity.class, intent).setup().get();
        idle();
        EditText frontET = edit.findViewById(R.id.view_front_TV);
        assertEquals("aple", frontET.getText().toString());
        // The save button stays hidden while the fields match the stored card.
        assertFalse(edit.findViewById(R.id.save_fab).isShown());
        // Two taps on the options title flip the toggle label to the first string and then back to
        // "+", leaving the panel as it started.
        for (String toggleText : new String[] {"\u2212", "+"}) {
            click(edit, R.id.basic_options_title_LL);
            drawScreen(edit);
            assertEquals(toggleText, ((TextView) edit.findViewById(R.id.toggle_basic_options_TV)).getText().toString());
        }

        // The trailing space is dropped on save, so the stored front becomes "apple".
        frontET.setText("apple ");
        idle();
        assertTrue(edit.findViewById(R.id.save_fab).isShown());
        // Tapping the type label opens the spinner; position 3 is "noun", which the label then
        // shows and the save stores.
        click(edit, R.id.view_type_TV);
        ((Spinner) edit.findViewById(R.id.spinner)).setSelection(3);
        idle();
        assertEquals("noun", ((TextView) edit.findViewById(R.id.view_type_TV)).getText().toString());
        click(edit, R.id.save_fab);
        VocabModel saved = storedCards("").get(0);
        assertEquals("apple", saved.getTextFront());
        assertEquals("noun", saved.getType());
        // After saving, the button hides again because the fields now match storage.
        assertFalse(edit.findViewById(R.id.save_fab).isShown());

        ((EditText) edit.findViewById(R.id.view_back_TV)).setText("red fruit");
        idle();
        // An unsaved change to the back brings up the "Changes detected" prompt; the negative
        // button closes the editor and discards the edit, so the back stays "a fruit".
        edit.onBackPressed();
        assertEquals("Changes detected", dialogTitle());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(edit.isFinishing());
        assertEquals("a fruit", storedCards("").get(0).getTextBack());

        // Deleting and confirming removes the only card from storage.
        clickMenu(edit, R.id.action_delete);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(storedCards("").isEmpty());

        // Opened with no card, the editor closes before it is ever shown.
        ActivityController<EditCardActivity> noCard = Robolectric.buildActivity(EditCardActivity.class).create();
        assertTrue(noCard.get().isFinishing());
        // Destroying the controller releases the activity that finished during create.
        noCard.destroy();
    }
}
