/*
 * Walks the main screen's tips in order: create a card, view or edit a card once one exists, open
 * the lists tab, then create a list. Each tip is the app's latest popup. Tapping its content
 * dismisses it, and the next one shows only after that.
 */
package com.prinenex.quickvocabnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.prinenex.quickvocabnotes.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TipsTest extends AppTestBase {

    /**
     * This gives whichever popup showed last, and a dismissed tip stays the latest until another
     * one shows.
     */
    private static PopupWindow tip() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String tipText() {
        assertTrue(tip().isShowing());
        return ((TextView) tip().getContentView()).getText().toString();
    }

    /**
     * The popup is held before the tap, and the check runs after idling so that posted work can
     * close it.
     */
    private static void tapTip() {
        PopupWindow shown = tip();
        shown.getContentView().performClick();
        idle();
        assertFalse(shown.isShowing());
    }

    @Test
    public void tipsShowOneAtATimeAndEachDismissalLetsTheNextOneShow() {
        MainActivity activity = launch();
        assertEquals("Click here to create a card.", tipText());
        tapTip();

        addCard(activity, "apple", "");
        assertEquals("Click a card to view its content or the pencil icon to edit it.", tipText());
        PopupWindow editTip = tip();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        idle();
        // Switching tabs while the edit tip shows opens no new popup.
        assertEquals(editTip, tip());
        tapTip();

        tabs.getTabAt(0).select();
        idle();
        // The lists-tab tip shows only once the edit tip has been dismissed and the cards tab is
        // open again.
        assertEquals("Click this tab to see your lists and study your cards.", tipText());
        tapTip();
        tabs.getTabAt(1).select();
        idle();
        assertEquals("Click here to create a list.", tipText());
    }
}
