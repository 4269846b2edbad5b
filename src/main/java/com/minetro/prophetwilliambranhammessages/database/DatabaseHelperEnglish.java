/*
 * Reads rows from a prebuilt englishdb.db file in the app's database folder. Each query method
 * opens the file, runs a parameterized query on the englishsample table, builds Book objects or a
 * number from the result and closes the file again.
 */
package com.minetro.prophetwilliambranhammessages.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minetro.prophetwilliambranhammessages.model.Book;

import java.util.ArrayList;

public class DatabaseHelperEnglish extends SQLiteOpenHelper {
    private Context mContext;
    private SQLiteDatabase mDatabase;

    public static final String DBNAME = "englishdb.db";


    public DatabaseHelperEnglish(Context context) {
        super(context, DBNAME, null, 1);
        mContext = context;
    }


    /**
     * Both callbacks are empty because the file is opened directly by path, so it must already be
     * in place rather than created by this helper.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        // An open connection is reused. Every query method closes it at the end, so the next call
        // reopens it. The query methods are synchronized, so one thread can't close it under another.
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        // Without the create flag this open fails if the file is missing.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }


    public synchronized ArrayList getBookBasedOnID(String yearID, String bookID) {

        openDatabase();
        ArrayList<Book> rowData = new ArrayList<>();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM englishsample WHERE yearID=? and bookID = ?", new String[]{yearID, bookID});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Book values are read by column index 1 to 3 of SELECT *, so they depend on the
            // table's column order.
            rowData.add(new Book(cursor.getInt(1), cursor.getString(2), cursor.getString(3)));

            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return rowData;

    }



    public synchronized ArrayList<Book> getContent(String searchQuery) {

        openDatabase();
        ArrayList<Book> rowData = new ArrayList<>();

        // The query is wrapped in % on both sides, so an empty query returns every row, and a % or
        // _ in it acts as a wildcard.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM englishsample WHERE bookContent like ?", new String[]{"%" + searchQuery + "%"});
        while (cursor.moveToNext()) {
            rowData.add(new Book(cursor.getInt(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        closeDatabase();
        return rowData;
    }

    public synchronized int getYearIDBasedonTitle(String title) {
        openDatabase();
        // If the title occurs under several years, the first yearID row is returned, and the title
        // must match at least one row for getInt to have a row to read.
        Cursor cursor = mDatabase.rawQuery("SELECT DISTINCT yearID FROM englishsample WHERE bookTitle = ?", new String[]{title});
        cursor.moveToNext();
        int yearID = cursor.getInt(0);
        cursor.close();
        closeDatabase();
        return yearID;
    }

}
