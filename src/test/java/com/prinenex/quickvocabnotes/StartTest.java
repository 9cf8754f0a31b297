/*
 * Checks the first launch of the main screen: the toolbar title, both tab labels, the list button,
 * the banner area with its no-ads message, and the first tip popup with its text.
 */
package com.prinenex.quickvocabnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.prinenex.quickvocabnotes.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchShowsMainScreenBannerAndAddCardTip() {
        MainActivity activity = launch();

        assertEquals("Quick Vocab Notes", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("CARDS", tabs.getTabAt(0).getText().toString());
        assertEquals("LISTS", tabs.getTabAt(1).getText().toString());
        // isShown is true only if this view and every ancestor are visible.
        assertTrue(activity.findViewById(R.id.list_fab).isShown());
        // The ads stand-in reports no ad, so the banner area shows the no-ads message.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bannerLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noAdsMsgTV).getVisibility());

        // The application's shadow tracks popups app-wide; "latest" is the one shown most
        // recently, so it must be the add-card tip.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(tip);
        assertTrue(tip.isShowing());
        assertEquals("Click here to create a card.", ((TextView) tip.getContentView()).getText().toString());
    }
}
