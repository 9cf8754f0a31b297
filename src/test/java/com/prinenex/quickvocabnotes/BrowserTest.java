/*
 * Drives the card editor's web panel end to end. A card is added on the main screen, and its edit
 * link starts EditCardActivity. The started intent is replayed into a Robolectric editor so the
 * same card loads there. The test then checks which URL the panel's WebView loads for each source,
 * and how a long press on the translate source changes the target language for later loads.
 */
package com.prinenex.quickvocabnotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.quickvocabnotes.activities.EditCardActivity;
import com.prinenex.quickvocabnotes.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BrowserTest extends AppTestBase {

    @Test
    public void browserPanelLoadsEachSourceAndLongPressPicksTheTranslateLanguage() {
        MainActivity main = launch();
        addCard(main, "apple", "");
        row((RecyclerView) main.findViewById(R.id.user_lists_RV), 0).findViewById(R.id.card_edit_TV).performClick();
        // The main screen only records the launch intent; building the editor from that intent
        // hands over the card just tapped.
        Intent intent = shadowOf(main).getNextStartedActivity();
        EditCardActivity edit = Robolectric.buildActivity(EditCardActivity.class, intent).setup().get();
        idle();

        assertEquals(View.GONE, edit.findViewById(R.id.webview_container).getVisibility());
        click(edit, R.id.basic_options_title_LL);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.webview_container).getVisibility());

        WebView webView = edit.findViewById(R.id.webView);
        assertEquals("https://en.m.wikipedia.org/wiki/apple", shadowOf(webView).getLastLoadedUrl());
        click(edit, R.id.define2_TV);
        assertEquals("https://www.google.com/#q=define+apple", shadowOf(webView).getLastLoadedUrl());
        click(edit, R.id.image2_TV);
        assertEquals("https://www.google.com/search?hl=en&site=imghp&tbm=isch&source=hp&q=apple",
                shadowOf(webView).getLastLoadedUrl());

        edit.findViewById(R.id.translate2_TV).performLongClick();
        idle();
        AlertDialog languages = (AlertDialog) latestDialog();
        // Choosing row 1 and confirming makes later translate taps use the code at index 1 of the
        // language-code array, which is what the expected URL below is built from.
        languages.getListView().performItemClick(null, 1, 1);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        click(edit, R.id.translate2_TV);
        String code = main.getResources().getStringArray(R.array.translate_language_codes)[1];
        assertEquals("https://translate.google.com/#en/" + code + "/apple", shadowOf(webView).getLastLoadedUrl());
    }
}
