/*
 * Keeps vocabulary cards in a local SQLite database: it creates the tables, moves rows out of an
 * older table, and offers insert, update, delete, count and query calls on the cards table. Write
 * methods get their own handle through getWritableDatabase and close it afterwards, while the list
 * and count queries use mDb, which is set only by open(), so open() must run before any of them.
 * Rows become VocabModel objects in getModelFromCursor, which reads columns by position, so column
 * order in the create query and those reads must stay aligned. Sort order for the card list comes
 * from the shared Variables.sOrderBy.
 */
package com.prinenex.quickvocabnotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prinenex.quickvocabnotes.common.Constants;
import com.prinenex.quickvocabnotes.common.TiagoUtils;
import com.prinenex.quickvocabnotes.common.Variables;
import com.prinenex.quickvocabnotes.models.VocabModel;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DbHandler extends SQLiteOpenHelper {
    public static final String TAG = "DbHandler";
    public static final String DATABASE_NAME = "allPills.db";

    /**
     * Table from version 1; its rows are copied into the cards table and then the table is
     * dropped.
     */
    private static final String TABLE_FAVS2 = "favs2TABLE";
    private static final String TABLE_LISTS = "listsTable";
    private static final String TABLE_VOCAB = "vocabTable";

    /**
     * Existing files with a lower stored version get onUpgrade when next opened.
     */
    private static final int DATABASE_VERSION = 2;

    private final Context mCtx;

    /**
     * Both are set only by open(): a second helper on the same file and its writable database,
     * used by every query method below.
     */
    private SQLiteDatabase mDb;
    private DbHandler mDbHandler;

    private static final String KEY_ID = "_id";
    private static final String KEY_FRONT = "front";
    private static final String KEY_BACK = "back";
    private static final String KEY_EXAMPLE = "example";
    private static final String KEY_NOTES = "notes";
    private static final String KEY_CREATED_ON = "created_on";
    private static final String KEY_MODIFIED_ON = "modified_on";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_TYPE = "type";
    private static final String KEY_LIST = "list";
    private static final String KEY_LAST_RATE = "last_rate";
    private static final String KEY_IMAGE_URL = "image_url";
    private static final String KEY_IMAGE_SOURCE = "image_source";
    private static final String KEY_PRIORITY = "priority";

    private static final String KEY_NAME = "name";
    private static final String KEY_FRONT_LANG = "front_lang";
    private static final String KEY_BACK_LANG = "back_lang";

    private static final String KEY_EXTRA1 = "extra1";
    private static final String KEY_EXTRA2 = "extra2";
    private static final String KEY_EXTRA3 = "extra3";

    /**
     * Column order fixes the positions read elsewhere: list is index 9, last_rate 12 and priority
     * 13, which the filter and count loops read directly.
     */
    private static final String DB_VOCAB_QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_VOCAB
            + " (" +
            KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            KEY_FRONT + " TEXT," +
            KEY_BACK + " TEXT," +
            KEY_EXAMPLE + " TEXT," +
            KEY_NOTES + " TEXT," +
            KEY_CREATED_ON + " TEXT," +
            KEY_MODIFIED_ON + " TEXT," +
            KEY_TAGS + " TEXT," +
            KEY_TYPE + " TEXT," +
            KEY_LIST + " TEXT," +
            KEY_IMAGE_SOURCE + " TEXT," +
            KEY_IMAGE_URL + " TEXT," +
            KEY_LAST_RATE + " TEXT," +
            KEY_PRIORITY + " INTEGER," +

            KEY_EXTRA1 + " TEXT," +
            KEY_EXTRA2 + " TEXT," +
            KEY_EXTRA3 + " TEXT" +
            ")";

    private static final String DB_LISTS_QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_LISTS
            + " (" +
            KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            KEY_NAME + " TEXT," +
            KEY_FRONT_LANG + " TEXT," +
            KEY_BACK_LANG + " TEXT," +
            KEY_NOTES + " TEXT," +
            KEY_CREATED_ON + " TEXT," +
            KEY_MODIFIED_ON + " TEXT," +
            KEY_TAGS + " TEXT," +

            KEY_TYPE + " TEXT," +
            KEY_EXTRA1 + " TEXT," +
            KEY_EXTRA2 + " TEXT," +
            KEY_EXTRA3 + " TEXT" +
            ")";
    
    public DbHandler(Context ctx) {
        // The helper calls onCreate for a new file and onUpgrade when the stored version is lower
        // than DATABASE_VERSION.
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        this.mCtx = ctx;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both statements use IF NOT EXISTS, so running them again is harmless, which onUpgrade
        // relies on.
        db.execSQL(DB_VOCAB_QUERY);
        db.execSQL(DB_LISTS_QUERY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
    {
        // Tables must exist before the copy so the INSERT has a target; from other old versions
        // only onCreate runs.
        if (oldVersion == 1) {
            // create the new table
            db.execSQL(DB_VOCAB_QUERY);
            db.execSQL(DB_LISTS_QUERY);
            transferDataFromOldDb(db);
        }
        System.out.println("onUpgrade called");
        onCreate(db);
    }

    /**
     * True when at least one card's front equals the word exactly; the word is bound as a
     * parameter, and = compares without LIKE wildcards.
     */
    public boolean vocabExistsInDB(String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            String sql = "SELECT 1 FROM " + TABLE_VOCAB + " WHERE " + KEY_FRONT + "=?";
            cursor = db.rawQuery(sql, new String[]{word});
            return cursor.moveToFirst();
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * Copies pillA to front, pillB to back, tags to list, plus type and priority; other card
     * columns stay NULL. The old table must still exist, since the SELECT fails once the DROP has
     * run.
     */
    public void transferDataFromOldDb(SQLiteDatabase db) {
        final String TRANSFER_QUERY = "INSERT INTO " + TABLE_VOCAB
                + "(" + KEY_FRONT + ", " + KEY_BACK + ", " + KEY_TYPE
                + ", " + KEY_LIST + ", " + KEY_PRIORITY + ") "
                + " SELECT " + "pillA" + ", " + "pillB" + ", " + KEY_TYPE
                + ", " + KEY_TAGS + ", " + KEY_PRIORITY
                + " FROM " + TABLE_FAVS2;
        db.execSQL(TRANSFER_QUERY);

        final String DELETE_OLD_TABLE = "DROP TABLE IF EXISTS " + TABLE_FAVS2;
        db.execSQL(DELETE_OLD_TABLE);
    }

    /**
     * Looks the old table up in sqlite_master; when found it migrates the rows and returns true,
     * and because the migration drops the table, later calls return false.
     */
    public boolean oldTableHasEntries() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            String sql = "select DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = '" + TABLE_FAVS2 + "'";
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.close();
                transferDataFromOldDb(db);
                return true;
            } else {
                return false;
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Local time as text, e.g. 2024-03-05 14:07:09 style, formatted with the default locale.
     */
    private String getCurrentDateTime(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return dateFormat.format(new Date());
    }

    /**
     * New cards get a created stamp, empty modified and last rate, and the default priority;
     * example, notes, tags and image columns stay NULL.
     */
    public void insertVocab(VocabModel vocabModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FRONT, vocabModel.getTextFront());
        values.put(KEY_BACK, vocabModel.getTextBack());
        values.put(KEY_CREATED_ON, getCurrentDateTime());
        values.put(KEY_MODIFIED_ON, "");
        values.put(KEY_LAST_RATE, "");
        values.put(KEY_TYPE, vocabModel.getType());
        values.put(KEY_LIST, vocabModel.getList());
        values.put(KEY_PRIORITY, Constants.DEFAULT_PRIORITY);
        db.insert(TABLE_VOCAB, null, values);
        db.close();
    }

    /**
     * Deletes by _id; any exception is printed and not rethrown, and the handle is closed either
     * way.
     */
    public void deleteVocab(int rowid) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.delete(TABLE_VOCAB, KEY_ID + " = ?",
                    new String[] { String.valueOf(rowid) });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Removes every card whose list column equals the name exactly.
     */
    public void deleteListContent(String listName) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.delete(TABLE_VOCAB, KEY_LIST + " = ?", new String[] { String.valueOf(listName) });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Matches on the model's id; example, notes, priority and last rate are left as they were.
     */
    public void updateVocab(VocabModel vocabModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FRONT, vocabModel.getTextFront());
        values.put(KEY_BACK, vocabModel.getTextBack());
        values.put(KEY_MODIFIED_ON, getCurrentDateTime());
        values.put(KEY_TYPE, vocabModel.getType());
        values.put(KEY_LIST, vocabModel.getList());
        db.update(TABLE_VOCAB, values, KEY_ID + "=" + vocabModel.getID(), null);
        db.close();
    }

    /**
     * Priority 0 or below makes the card count as learned and drops it from study lists.
     */
    public void updateVocabPriority(int rowid, int priority) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PRIORITY, priority);
        db.update(TABLE_VOCAB, values, KEY_ID + "=" + rowid, null);
        db.close();
    }

    public void updateLastRate(int rowid, String lastRate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_LAST_RATE, lastRate);
        db.update(TABLE_VOCAB, values, KEY_ID + "=" + rowid, null);
        db.close();
    }

    /**
     * No where clause, so every card gets the default priority and a new created stamp, and has
     * its example, notes, image url and last rate cleared.
     */
    public void updateToNewPrioritySystem() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PRIORITY, Constants.DEFAULT_PRIORITY);

        values.put(KEY_CREATED_ON, getCurrentDateTime());
        values.put(KEY_MODIFIED_ON, "");
        values.put(KEY_EXAMPLE, "");
        values.put(KEY_NOTES, "");
        values.put(KEY_IMAGE_URL, "");
        values.put(KEY_LAST_RATE, "");

        db.update(TABLE_VOCAB, values, null, null);
        db.close();
    }

    /**
     * Single quotes are doubled so the name fits inside the quoted literal, e.g. Tom's becomes
     * 'Tom''s'.
     */
    public void renameList(String oldName, String newName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_LIST, newName);
        String escapedName = oldName.contains("'") ? oldName.replaceAll("'", "''") : oldName;
        db.update(TABLE_VOCAB, values, KEY_LIST + " = '" + escapedName + "'", null);
        db.close();
    }

    /**
     * Returns cards whose front contains filter, limited to one list unless listTag is blank;
     * listTag goes through LIKE, so % or _ in it act as wildcards. Needs open() first, and marks
     * cards as loaded on return.
     */
    public List<VocabModel> getVocabsListDB(String listTag, String filter) throws SQLException {
        List<VocabModel> vocabModelList = new ArrayList<>();
        if (listTag.contains("'")) listTag = listTag.replaceAll("'", "''");
        if (filter.contains("'")) filter = filter.replaceAll("'", "''");
        String orderBy = "ORDER BY " + KEY_ID + " DESC";
        // sOrderBy is used as the regex pattern, so each branch hits only when it matches the
        // whole word; unknown values keep the newest-first default.
        if ("date".matches(Variables.sOrderBy))
            orderBy = "ORDER BY " + KEY_ID;
        else if ("date_reverse".matches(Variables.sOrderBy))
            orderBy = "ORDER BY " + KEY_ID + " DESC";
        else if ("priority".matches(Variables.sOrderBy))
            orderBy = "ORDER BY " + KEY_PRIORITY;
        else if ("priority_reverse".matches(Variables.sOrderBy))
            orderBy = "ORDER BY " + KEY_PRIORITY + " DESC";
        else if ("type".matches(Variables.sOrderBy))
            orderBy = "ORDER BY " + KEY_TYPE;
        else if ("type_reverse".matches(Variables.sOrderBy))
            orderBy = "ORDER BY " + KEY_TYPE + " DESC";
        else if ("name".matches(Variables.sOrderBy))
            orderBy = "ORDER BY " + KEY_FRONT + " COLLATE NOCASE";
        else if ("name_reverse".matches(Variables.sOrderBy))
            orderBy = "ORDER BY " + KEY_FRONT + " COLLATE NOCASE DESC";

        String selectQuery = "";

        // Blank or whitespace-only listTag means all lists.
        if ("".equals(listTag.trim())) {
            selectQuery = "select * from " + TABLE_VOCAB + " where " + KEY_FRONT + " like '%" + filter + "%'" + orderBy;
        } else {
            selectQuery = "select * from " + TABLE_VOCAB + " where " + KEY_LIST +
                    " LIKE '" + listTag + "' AND " + KEY_FRONT + " like '%" + filter + "%'" + orderBy;
        }

        Cursor cursor = mDb.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                vocabModelList.add(getModelFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();

        Variables.areCardsLoaded = true;

        return vocabModelList;
    }

    /**
     * Highest priority first, keeping only cards with priority above 0.
     */
    public List<VocabModel> getStudyListDB(String listTag, boolean isMCMode) throws SQLException {
        List<VocabModel> vocabModelList = new ArrayList<>();
        if (listTag.contains("'")) listTag = listTag.replaceAll("'", "''");
        String orderBy = "ORDER BY " + KEY_PRIORITY + " DESC";

        String selectQuery = "";
        if ("".equals(listTag.trim()))
            selectQuery = "select * from " + TABLE_VOCAB + " " + orderBy;
        else
            selectQuery = "select * from " + TABLE_VOCAB + " where " + KEY_LIST + " LIKE '" + listTag + "' " + orderBy;

        Cursor cursor = mDb.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // In multiple-choice mode a card whose back is blank or reads more... (any case)
                // is also skipped; outside that mode only the priority test applies.
                if ((!isMCMode
                        || !(cursor.getString(2).trim().equalsIgnoreCase("")
                                || cursor.getString(2).trim().equalsIgnoreCase("more...")))
                        && cursor.getInt(13) > 0
                ) {
                    vocabModelList.add(getModelFromCursor(cursor));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return vocabModelList;
    }

    /**
     * Cards whose type matches listTag under LIKE, in table order.
     */
    public List<VocabModel> getQuickListTypeDB(String listTag) {
        List<VocabModel> vocabModelList = new ArrayList<>();
        if (listTag.contains("'")) listTag = listTag.replaceAll("'", "''");

        String selectQuery = "select * from " + TABLE_VOCAB + " where " + KEY_TYPE + " LIKE '" + listTag + "'";

        Cursor cursor = mDb.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                vocabModelList.add(getModelFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        Log.d("student data", vocabModelList.toString());
        cursor.close();
        return vocabModelList;
    }

    /**
     * Scans every row and keeps those whose list column, index 9, isOrphan flags.
     */
    public List<VocabModel> getOrphanCardsListDB() {
        List<VocabModel> vocabModelList = new ArrayList<>();

        String selectQuery = "select * from " + TABLE_VOCAB;

        Cursor cursor = mDb.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                if (TiagoUtils.isOrphan(cursor.getString(9)))
                    vocabModelList.add(getModelFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return vocabModelList;
    }

    /**
     * Cards with priority 0 or below, the complement of the study list's priority test.
     */
    public List<VocabModel> getLearnedCardsListDB() {
        List<VocabModel> vocabModelList = new ArrayList<>();

        String selectQuery = "select * from " + TABLE_VOCAB;

        Cursor cursor = mDb.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                if (cursor.getInt(13) <= 0)
                    vocabModelList.add(getModelFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return vocabModelList;
    }

    /**
     * The rating is bound as the LIKE pattern, so an exact value matches only rows with that last
     * rate.
     */
    public List<VocabModel> getCardsListByRating(String rating) {
        List<VocabModel> vocabModelList = new ArrayList<>();

        String selectQuery = "select * from " + TABLE_VOCAB + " WHERE last_rate LIKE ?";

        Cursor cursor = mDb.rawQuery(selectQuery, new String[]{String.valueOf(rating)});

        if (cursor.moveToFirst()) {
            do {
                vocabModelList.add(getModelFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return vocabModelList;
    }

    /**
     * Returns null when no row has that id.
     */
    public VocabModel getVocabCard(int rowid) {

        String selectQuery = "select * from " + TABLE_VOCAB + " where _id LIKE '" + rowid + "'";

        Cursor cursor = mDb.rawQuery(selectQuery, null);
        VocabModel vocabModel = null;
        if (cursor.moveToFirst()) {
            vocabModel = getModelFromCursor(cursor);
        }
        cursor.close();
        return vocabModel;
    }

    /**
     * Reads by position, so it depends on the column order in DB_VOCAB_QUERY and on select *
     * returning it.
     */
    private VocabModel getModelFromCursor(Cursor cursor) {
        VocabModel vocabModel = new VocabModel();
        vocabModel.setID(cursor.getInt(0));
        vocabModel.setTextFront(cursor.getString(1));
        vocabModel.setTextBack(cursor.getString(2));
        vocabModel.setExample(cursor.getString(3));
        vocabModel.setNotes(cursor.getString(4));
        vocabModel.setCreatedOn(cursor.getString(5));
        vocabModel.setModifiedOn(cursor.getString(6));
        vocabModel.setTags(cursor.getString(7));
        vocabModel.setType(cursor.getString(8));
        vocabModel.setList(cursor.getString(9));
        vocabModel.setImage_url(cursor.getString(10));
        vocabModel.setImage_source(cursor.getString(11));
        vocabModel.setLastRate(cursor.getString(12));
        vocabModel.setPriority(cursor.getInt(13));
        return vocabModel;
    }

    /**
     * Counts through the cursor's row count; the list name is quote-escaped and matched with LIKE.
     */
    public int getListCount(String listTag) {
        if (listTag.contains("'")) listTag = listTag.replaceAll("'", "''");

        String selectQuery = "select * from " + TABLE_VOCAB + " where " + KEY_LIST + " LIKE '" + listTag + "'";

        Cursor cursor = mDb.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public int getTypeCount(String typeTag) {

        String selectQuery = "select * from " + TABLE_VOCAB + " where " + KEY_TYPE + " LIKE ?";

        Cursor cursor = mDb.rawQuery(selectQuery, new String[]{String.valueOf(typeTag)});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Same orphan test as getOrphanCardsListDB, counted instead of collected.
     */
    public int getOrphanCardsCount() {
        int count = 0;
        String selectQuery = "select * from " + TABLE_VOCAB;
        Cursor cursor = mDb.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                if (TiagoUtils.isOrphan(cursor.getString(9)))
                    count = count + 1;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    /**
     * Same test as getLearnedCardsListDB, so the two always agree.
     */
    public int getLearnedCount() {
        int count = 0;
        String selectQuery = "select * from " + TABLE_VOCAB;
        Cursor cursor = mDb.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                if (cursor.getInt(13) <= 0)
                    count = count + 1;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;

    }

    /**
     * Counts rows whose last rate equals the tag ignoring case; an empty tag also counts NULL
     * rows, e.g. rows "", NULL and good with tag "" give 2.
     */
    public int getCardsCountByRating(String ratingTag) {

        int count = 0;
        String selectQuery = "select * from " + TABLE_VOCAB;
        Cursor cursor = mDb.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                if (ratingTag.equalsIgnoreCase(cursor.getString(12)))
                    count = count + 1;
                if (ratingTag.equals("") && cursor.getString(12) == null)
                    count = count + 1;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    /**
     * Must run before the query and count methods, which all read mDb.
     */
    public void open() throws SQLException {
        mDbHandler = new DbHandler(mCtx);
        mDb = mDbHandler.getWritableDatabase();
    }

    /**
     * Closes only the helper made by open() and does not call super.close(); does nothing if
     * open() was never called.
     */
    @Override
    public void close() {
        if (mDbHandler != null) {
            mDbHandler.close();
        }
    }

    /**
     * Deletes every card through mDb; true when at least one row was removed.
     */
    public boolean deleteAllFavs() { 
        return mDb.delete(TABLE_VOCAB, null, null) > 0; 
    }
}
