/*
 * Checks how the pro state shows on the main screen: the ad banner, the buy and remove-pro menu
 * items looked up by numeric id, and the list limit. Pro is held both in the static
 * Variables.isPro and in the stored Config flag, and both are checked after each change.
 */
package com.prinenex.quickvocabnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.prinenex.quickvocabnotes.activities.MainActivity;
import com.prinenex.quickvocabnotes.common.Variables;
import com.prinenex.quickvocabnotes.helpers.Config;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProTest extends AppTestBase {

    /**
     * Menu item ids looked up in the toolbar menu.
     */
    private static final int MENU_BUY_PRO = 124;
    private static final int MENU_CONSUME_PRO = 125;

    private static Menu menu(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void buyingProWithNoStoreLeavesTheAppUnpaid() {
        MainActivity activity = launch();
        assertNotNull(menu(activity).findItem(MENU_BUY_PRO));

        clickMenu(activity, MENU_BUY_PRO);
        assertEquals("Go pro", ((android.widget.TextView) latestDialog().findViewById(R.id.help_title_TV)).getText().toString());
        // With no store in the test run, the purchase never completes: pro stays off, the banner
        // stays and the buy item remains.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertFalse(Variables.isPro);
        assertFalse(Config.with(activity).isProUser());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bannerLayout).getVisibility());
        assertNotNull(menu(activity).findItem(MENU_BUY_PRO));
    }

    @Test
    public void aProUserHasNoBannerUnlimitedListsAndRemoveProInTestMode() {
        // Only a test may make the app pro, by the stored flag a purchase sets.
        Config.with(RuntimeEnvironment.getApplication()).setProUser(true);
        MainActivity activity = launch();

        assertEquals(View.GONE, activity.findViewById(R.id.bannerLayout).getVisibility());
        assertNull(menu(activity).findItem(MENU_BUY_PRO));
        assertNotNull(menu(activity).findItem(MENU_CONSUME_PRO));
        // Six lists succeed, one more than the five that stop a free user.
        for (String name : new String[]{"a", "b", "c", "d", "e", "f"}) {
            assertTrue(activity.createNewList(name, false));
        }
        assertEquals(6, activity.getAllCreatedLists().size());

        clickMenu(activity, MENU_CONSUME_PRO);
        assertFalse(Variables.isPro);
        assertFalse(Config.with(activity).isProUser());
    }
}
