/*
 * Checks the two paths by which earlier data reaches the current database on launch. One path is
 * word lists kept in TinyDB preferences; the other is a version 1 SQLite file with the old table
 * layout. Each test prepares the old data before the first launch, then reads the cards back
 * through storedCards.
 */
package com.prinenex.quickvocabnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prinenex.quickvocabnotes.helpers.Config;
import com.prinenex.quickvocabnotes.helpers.TinyDB;
import com.prinenex.quickvocabnotes.models.VocabModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MigrationTest extends AppTestBase {

    @Test
    public void firstLaunchImportsTheOldVersionsWordsOnce() throws Exception {
        TinyDB tiny = new TinyDB(RuntimeEnvironment.getApplication());
        // Fronts and backs are kept in two parallel lists paired by index, so "cat " goes with
        // "gatto".
        tiny.putListString("vocabs", new ArrayList<>(List.of("cat ", "dog")));
        tiny.putListString("vocdetail", new ArrayList<>(List.of("gatto", "cane")));

        // Launching twice must import only once: two cards, not four, with the trailing space of
        // the front trimmed and the newest, "dog", listed first.
        launch();
        launch();

        List<VocabModel> cards = storedCards("");
        assertEquals(2, cards.size());
        assertEquals("dog", cards.get(0).getTextFront());
        assertEquals("cane", cards.get(0).getTextBack());
        assertEquals("cat", cards.get(1).getTextFront());
        assertEquals("gatto", cards.get(1).getTextBack());
    }

    @Test
    public void aVersion1DatabaseIsUpgradedAndPrioritiesReset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File path = app.getDatabasePath(DbHandler.DATABASE_NAME);
        // The databases directory may not exist yet, and openOrCreateDatabase needs it to.
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE favs2TABLE (_id INTEGER PRIMARY KEY, pillA TEXT, pillB TEXT, type TEXT, tags TEXT, priority INTEGER)");
        old.execSQL("INSERT INTO favs2TABLE (pillA, pillB, type, tags, priority) VALUES ('run', 'correre', 'verb', 'Italian', 7)");
        // Marking the file as version 1 makes the launch run the upgrade on it.
        old.setVersion(1);
        old.close();

        launch();

        List<VocabModel> cards = storedCards("Italian");
        assertEquals(1, cards.size());
        assertEquals("run", cards.get(0).getTextFront());
        assertEquals("correre", cards.get(0).getTextBack());
        assertEquals("verb", cards.get(0).getType());
        // The old priority 7 is reset to 1000, the tags column becomes the list name, and the old
        // table is dropped, as the read-only check of sqlite_master below shows.
        assertEquals(1000, cards.get(0).getPriority());
        assertTrue(Config.with(app).isPrioritySystemUpdated());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE name = 'favs2TABLE'", null)) {
            assertFalse(tables.moveToFirst());
        }
        db.close();
    }
}
