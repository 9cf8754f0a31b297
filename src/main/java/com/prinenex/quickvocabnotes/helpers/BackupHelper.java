/*
 * Backs up the card database as a byte copy into a time-stamped file under external storage, then
 * offers that file for sharing. Restoring asks first, deletes the SQLite side files, copies the
 * chosen backup over the database and reloads the cards. Both directions go through the private
 * copy method.
 */
package com.prinenex.quickvocabnotes.helpers;

import android.content.DialogInterface;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import com.prinenex.quickvocabnotes.DbHandler;
import com.prinenex.quickvocabnotes.R;
import com.prinenex.quickvocabnotes.activities.BaseActivity;
import com.prinenex.quickvocabnotes.fragments.MainActivityFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Copies the card database to external storage (QuickVocab/MyBackup) and back.
 */
public class BackupHelper {

    public static final String BACKUP_FOLDER = "QuickVocab/MyBackup";

    /**
     * Without the storage permission nothing is written: isStoragePermissionGranted has then
     * already asked for it.
     */
    public static void backupDatabase(BaseActivity activity) {
        if (!activity.isStoragePermissionGranted()) {
            return;
        }
        // The folder sits under the root of external storage, not in the app's own directory.
        File folder = new File(Environment.getExternalStorageDirectory(), BACKUP_FOLDER);
        // Locale.US keeps the stamp in ASCII digits. Two backups made in the same second get the
        // same name, and the later copy overwrites the earlier one.
        String stamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
        File backupFile = new File(folder, "QuickVocab_" + stamp + ".db");
        try {
            // A folder that cannot be created becomes the IOException reported in the toast.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            copy(activity.getDatabasePath(DbHandler.DATABASE_NAME), backupFile);
        } catch (IOException e) {
            activity.showToast("Backup failed: " + e.getMessage());
            return;
        }
        // Reached only when the copy succeeded, so a failed backup is never offered for sharing.
        activity.showToast("Backup saved: " + backupFile.getName());
        activity.shareBackupFile(backupFile);
    }

    /**
     * Nothing changes until RESTORE is pressed; CANCEL only closes the dialog.
     */
    public static void confirmRestoreDatabase(final BaseActivity activity, final File backupFile) {
        new AlertDialog.Builder(activity)
                .setTitle("Restore backup")
                .setMessage("Replace all your cards with the ones in " + backupFile.getName() + "?")
                .setPositiveButton("RESTORE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        restoreDatabase(activity, backupFile);
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    private static void restoreDatabase(BaseActivity activity, File backupFile) {
        File databaseFile = activity.getDatabasePath(DbHandler.DATABASE_NAME);
        try {
            // A journal left beside the old database would be replayed onto the restored one.
            new File(databaseFile.getPath() + "-journal").delete();
            // The results of the deletes are ignored, so a side file that does not exist is simply
            // skipped.
            new File(databaseFile.getPath() + "-wal").delete();
            new File(databaseFile.getPath() + "-shm").delete();
            copy(backupFile, databaseFile);
        } catch (IOException e) {
            activity.showToast("Restore failed: " + e.getMessage());
            return;
        }
        ((MainActivityFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_view)).refreshViewPagerFragment(1);
        // Together with the pager refresh above, this reload makes the screens show the restored
        // cards.
        activity.initialiseDatabase(true);
        activity.showToast("Backup restored: " + backupFile.getName());
    }

    private static void copy(File from, File to) throws IOException {
        // Both streams are closed even when reading or writing throws. Opening the target
        // truncates any file already there.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, which ends the loop. Each chunk is written
            // with its actual length, so a final partial buffer adds no stale bytes.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
