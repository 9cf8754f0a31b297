/*
 * Tests backing the cards up to QuickVocab/MyBackup on external storage and restoring them through
 * the file picker. The round trip backs up two cards, changes the stored cards, then restores the
 * file and checks that both the database and the lists page match the backup again. A second test
 * shows that without the storage permission, backup asks for it and writes nothing.
 */
package com.prinenex.quickvocabnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nononsenseapps.filepicker.FilePickerActivity;
import com.prinenex.quickvocabnotes.activities.MainActivity;
import com.prinenex.quickvocabnotes.models.VocabModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackupTest extends AppTestBase {

    private static File backupFolder() {
        return new File(Environment.getExternalStorageDirectory(), "QuickVocab/MyBackup");
    }

    /**
     * Front texts of the stored cards in the order the database returns them, which is newest
     * first.
     */
    private static List<String> fronts() throws Exception {
        List<String> fronts = new ArrayList<>();
        for (VocabModel card : storedCards("")) {
            fronts.add(card.getTextFront());
        }
        return fronts;
    }

    @Test
    public void backUpThenRestoreThroughThePickerBringsBackTheBackedUpCards() throws Exception {
        // The permission is granted before launch so that backup can write to the folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launch();
        addCard(main, "apple", "");
        addCard(main, "pear", "");

        clickMenu(main, R.id.action_backup);
        File[] backups = backupFolder().listFiles();
        // Exactly one backup file is written, the toast names it, and the backup also starts a
        // chooser.
        assertEquals(1, backups.length);
        assertEquals("Backup saved: " + backups[0].getName(), latestToast());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        // Stored order is newest first ("pear", "apple"), so index 1 deletes "apple"; adding
        // "plum" and "fig" then gives three cards that differ from the backup.
        new DbHandler(main).deleteVocab(storedCards("").get(1).getID());
        addCard(main, "plum", "");
        addCard(main, "fig", "");
        assertEquals(List.of("fig", "plum", "pear"), fronts());
        View listsPage = listsTab(main);
        assertEquals(List.of("Orphan cards 3", "Fresh cards 3"), rows(listsPage, R.id.auto_lists_RV));

        clickMenu(main, R.id.action_restore);
        // Restore starts the picker for a result, and that intent is later matched when the result
        // is returned.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FilePickerActivity.class.getName(), pick.getComponent().getClassName());
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        RecyclerView files = picker.findViewById(android.R.id.list);
        // The picker lists files off the main thread, so this polls up to 50 times at 100 ms,
        // about five seconds, until at least two entries appear.
        for (int i = 0; i < 50 && files.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(100);
            idle();
        }
        // The last entry is taken as the backup file, and its name is checked before it is
        // selected.
        int position = files.getAdapter().getItemCount() - 1;
        assertEquals(backups[0].getName(), ((TextView) row(files, position).findViewById(android.R.id.text1)).getText().toString());
        row(files, position).performClick();
        idle();
        click(picker, com.nononsenseapps.filepicker.R.id.nnf_button_ok);
        assertTrue(picker.isFinishing());

        // The picker's result is passed back to the main screen with the same intent it was
        // started with.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        assertEquals("Restore backup", dialogTitle());
        // Confirming replaces the current cards with the backed-up ones, so "fig" and "plum" go
        // and the counts drop back to 2.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("pear", "apple"), fronts());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.user_lists_RV)).getAdapter().getItemCount());
        assertEquals(List.of("Orphan cards 2", "Fresh cards 2"), rows(listsPage, R.id.auto_lists_RV));
    }

    @Test
    public void withoutStoragePermissionBackupAsksForItAndWritesNothing() {
        // No permission is granted here, so backup shows the "Permission needed" dialog and the
        // backup folder is never created.
        MainActivity main = launch();
        addCard(main, "apple", "");
        clickMenu(main, R.id.action_backup);
        assertEquals("Permission needed", shadowOf(latestDialog()).getTitle().toString());
        assertFalse(backupFolder().exists());
    }
}
