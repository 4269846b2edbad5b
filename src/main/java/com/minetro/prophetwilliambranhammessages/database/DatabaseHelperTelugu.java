/*
 * Serves Telugu texts from a prebuilt telugudb.db in the app's database folder, using the same
 * open, query and close cycle on every call. Row queries turn columns 1 to 3 of telugusample into
 * Book objects, chosen by year and book or by a content search. Two counting queries give the
 * pages in a book and the books in a year, and a lookup maps a title to its year.
 */
package com.minetro.prophetwilliambranhammessages.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minetro.prophetwilliambranhammessages.model.Book;

import java.util.ArrayList;

public class DatabaseHelperTelugu extends SQLiteOpenHelper {
    private Context mContext;
    private SQLiteDatabase mDatabase;

    public static final String DBNAME = "telugudb.db";


    public DatabaseHelperTelugu(Context context) {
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

    /**
     * An open connection is reused. Each query method closes it afterwards, so every call reopens
     * the file. The query methods are synchronized, so a query on another thread waits for the
     * connection instead of having it closed under it.
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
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


    /**
     * Returns the rows for one year and book in the order the query yields them, and an empty list
     * when nothing matches.
     */
    public synchronized ArrayList getBookBasedOnID(String yearID, String bookID) {

        openDatabase();
        ArrayList<Book> rowData = new ArrayList<>();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM telugusample WHERE yearID = ? and bookID = ?", new String[]{yearID, bookID});
        if (cursor.isClosed()) {
            openDatabase();
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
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
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM telugusample WHERE bookContent like ?", new String[]{"%" + searchQuery + "%"});
        while (cursor.moveToNext()) {
            rowData.add(new Book(cursor.getInt(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        closeDatabase();
        return rowData;
    }

    /**
     * The count is the number of rows stored for the year and book, and YearID still matches the
     * yearID column because SQLite column names ignore case.
     */
    public synchronized int getPageCount(String yearID, String bookID) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM telugusample WHERE YearID=? and bookID = ?", new String[]{yearID, bookID});
        int count = cursor.getCount();
        cursor.close();
        closeDatabase();
        return count;
    }

    /**
     * Counts distinct bookID values for the year, giving 0 when the year has no rows.
     */
    public synchronized int getNumberofBooksBasedOnYear(String yearID) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT DISTINCT bookID FROM telugusample WHERE yearID = ?", new String[]{yearID});
        int count = cursor.getCount();
        cursor.close();
        closeDatabase();
        return count;
    }

    public synchronized int getYearIDBasedonTitle(String title) {
        openDatabase();
        // If the title occurs under several years, the first yearID row is returned, and the title
        // must match at least one row for getInt to have a row to read.
        Cursor cursor = mDatabase.rawQuery("SELECT DISTINCT yearID FROM telugusample WHERE bookTitle = ?", new String[]{title});
        cursor.moveToNext();
        int yearID = cursor.getInt(0);
        cursor.close();
        closeDatabase();
        return yearID;
    }

}
