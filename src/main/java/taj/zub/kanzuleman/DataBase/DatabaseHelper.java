/*
 * Creates four tables the first time the database is opened: three list tables built from one
 * shared column string, and an ayat table with its own columns. Para and surah rows are read and
 * cleared here, bookmarks are inserted and read, and the ayat table is only counted. Each call
 * gets the database from SQLiteOpenHelper.
 */
package taj.zub.kanzuleman.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import taj.zub.kanzuleman.DataBase.Data.QuranData;

/**
 * The app's SQLite tables: paras, surahs and bookmarks share one shape, the ayat table is filled
 * from the bundled asset on first launch.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "kanzuleman_db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file to decide whether
     * onCreate or onUpgrade runs.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_PARA = "quran_para";
    private static final String TABLE_SURAH = "quran_surah";
    private static final String TABLE_AYAT = "quran_ayat";
    private static final String TABLE_BOOKMARK = "quran_bookmark";
    /**
     * The column order here fixes the cursor indexes that getAll reads: 0 id, 1 index_number, 2
     * page_number, 3 english_title, 4 arabic_title, 5 down_available.
     */
    private static final String LIST_COLUMNS = "(id INTEGER PRIMARY KEY AUTOINCREMENT, index_number TEXT,"
            + " page_number TEXT, english_title TEXT, arabic_title TEXT, down_available TEXT)";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet.
        db.execSQL("CREATE TABLE " + TABLE_PARA + LIST_COLUMNS);
        db.execSQL("CREATE TABLE " + TABLE_SURAH + LIST_COLUMNS);
        db.execSQL("CREATE TABLE " + TABLE_BOOKMARK + LIST_COLUMNS);
        db.execSQL("CREATE TABLE " + TABLE_AYAT + "(id INTEGER PRIMARY KEY AUTOINCREMENT, ayat_number TEXT,"
                + " surah_number TEXT, para_number TEXT, manzil_number TEXT, sajda_number TEXT,"
                + " surah_ayat_number TEXT, surah_rokou_number TEXT, para_quarter_number TEXT, page_number TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long getParasCount() {
        // queryNumEntries counts every row of the table, so zero means nothing has been inserted
        // yet.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_PARA);
    }

    public long getAyatCount() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_AYAT);
    }

    public void deleteAllParas() {
        // A null where clause deletes every row; because the id is AUTOINCREMENT, new rows get ids
        // above the deleted ones rather than restarting at 1.
        getWritableDatabase().delete(TABLE_PARA, null, null);
    }

    public void deleteAllSurah() {
        getWritableDatabase().delete(TABLE_SURAH, null, null);
    }

    /**
     * Each call adds a new row, so the same page can be bookmarked more than once.
     */
    public void insertBookMark(String indexNumber, String pageNumber, String englishTitle, String arabicTitle, String downAvailable) {
        ContentValues values = new ContentValues();
        values.put("index_number", indexNumber);
        values.put("page_number", pageNumber);
        values.put("english_title", englishTitle);
        values.put("arabic_title", arabicTitle);
        values.put("down_available", downAvailable);
        getWritableDatabase().insert(TABLE_BOOKMARK, null, values);
    }

    public List<QuranData> getAllBookMarks() {
        return getAll(TABLE_BOOKMARK);
    }

    public List<QuranData> getAllParas() {
        return getAll(TABLE_PARA);
    }

    public List<QuranData> getAllSurah() {
        return getAll(TABLE_SURAH);
    }

    /**
     * Rows in the order they were inserted.
     */
    private List<QuranData> getAll(String table) {
        List<QuranData> list = new ArrayList<>();
        // Null columns selects all of them in table order, which the fixed indexes below depend
        // on.
        Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new QuranData(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5)));
        }
        // Closed after the loop; an empty table gives an empty list, not null.
        cursor.close();
        return list;
    }
}
