/*
 * Keeps a reader's history, bookmarks, highlight colors and notes in a local SQLite database named
 * "demo", through one adapter that leaves opening and schema creation to the nested SqlHelper.
 * Every bookmark, highlight and note call picks one of three parallel tables from its bibletype
 * argument, "Telugu", "English" or any other value, so a caller must pass the same string when
 * writing and when reading. Rows are located by chapterpos and chapterpagepos stored as text, and
 * selection state lives in an ischecked column holding "true" or "false", which the update methods
 * set and the ischecked delete methods match. Methods that return a Cursor leave it and the
 * database open for the caller, while the list and count lookups, updates and deletes close the
 * database before returning.
 */
package com.minetro.prophetwilliambranhammessages.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minetro.prophetwilliambranhammessages.model.ColorInfoRowdata;
import com.minetro.prophetwilliambranhammessages.model.InfoRowdata;

import java.util.ArrayList;

/**
 * Each instance owns one SqlHelper and asks it for the writable database on every call, which
 * hands back the open connection or reopens it if an earlier method closed it.
 */
public class MydatabaseAdapter {
    String result;
    SqlHelper sqlHelper;

    /**
     * Building the helper does not yet open or create the file; that happens on the first
     * getWritableDatabase call, which runs SqlHelper.onCreate or onUpgrade as needed.
     */
    public MydatabaseAdapter(Context context) {
        sqlHelper = new SqlHelper(context);
    }

    /**
     * Adds one history entry and returns its new _id, or -1 when the insert fails. The history
     * table declares content UNIQUE, so reading the same content twice fails the second insert: a
     * first call might return 12, and a repeat with identical content returns -1 and leaves row 12
     * as it was. The parameter order differs from bookmarksData: content comes third, before the
     * two positions.
     */
    public long inserthistorydata(String bibletype, String chaptername, String content, String chapterpos, String chapterpagepos) {
        SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("bibletype", bibletype);
        contentValues.put("chapterName", chaptername);
        contentValues.put("bookPosition", chapterpos);
        contentValues.put("pagePosition", chapterpagepos);
        contentValues.put("content", content);
        long id = sqLiteDatabase.insert("history", null, contentValues);
        return id;
    }

    /**
     * Inserts one bookmark row and returns its _id, or -1 on failure. Nothing stops duplicates, so
     * bookmarking the same chapterpos and chapterpagepos twice stores two rows, which
     * getBookmarkSelectedDataBasedonChapter then counts as 2.
     */
    public long bookmarksData(String bibletype, String chaptername, String chapterpos, String chapterpage, String chapterpagepos, String content, boolean ischecked) {
        long id;
        SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
        // The table is chosen by exact, case-sensitive match: "Telugu" goes to bookmarkste,
        // "English" to bookmarksen, and every other value, "telugu" included, to bookmarksteen. A
        // null bibletype throws NullPointerException here.
        if (bibletype.equals("Telugu")) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("bibletype", bibletype);
            contentValues.put("chapterName", chaptername);
            contentValues.put("chapterpos", chapterpos);
            contentValues.put("chapterpage", chapterpage);
            contentValues.put("chapterpagepos", chapterpagepos);
            contentValues.put("content", content);
            // Appending to an empty string stores the boolean as the text "true" or "false";
            // deletecheckeddata later matches this exact text, so the stored form must not change.
            contentValues.put("ischecked", ischecked + "");
            id = sqLiteDatabase.insert("bookmarkste", null, contentValues);
        } else if (bibletype.equals("English")) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("bibletype", bibletype);
            contentValues.put("chapterName", chaptername);
            contentValues.put("chapterpos", chapterpos);
            contentValues.put("chapterpage", chapterpage);
            contentValues.put("chapterpagepos", chapterpagepos);
            contentValues.put("content", content);
            contentValues.put("ischecked", ischecked + "");
            id = sqLiteDatabase.insert("bookmarksen", null, contentValues);
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("bibletype", bibletype);
            contentValues.put("chapterName", chaptername);
            contentValues.put("chapterpos", chapterpos);
            contentValues.put("chapterpage", chapterpage);
            contentValues.put("chapterpagepos", chapterpagepos);
            contentValues.put("content", content);
            contentValues.put("ischecked", ischecked + "");
            id = sqLiteDatabase.insert("bookmarksteen", null, contentValues);
        }
        return id;
    }

    /**
     * Inserts one highlight row holding the color string and returns its _id, or -1. An earlier
     * highlight at the same position is not replaced; to change an existing row's color instead of
     * adding a second one, updateColorsValue takes the _id that
     * getColorsSelectedDataBasedonChapter returns.
     */
    public long HightLightColorsData(String bibletype, String chaptername, String chapterpos, String chapterpage, String chapterpagepos, String hightlightcolor, String hightlightcontent, boolean ischecked) {
        long id;
        SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
        if (bibletype.equals("Telugu")) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("bibletype", bibletype);
            contentValues.put("chapterName", chaptername);
            contentValues.put("chapterpos", chapterpos);
            contentValues.put("chapterpage", chapterpage);
            contentValues.put("chapterpagepos", chapterpagepos);
            contentValues.put("color", hightlightcolor);
            contentValues.put("content", hightlightcontent);
            contentValues.put("ischecked", ischecked + "");
            // The table names here, spelling included, must match the CREATE TABLE strings in
            // SqlHelper exactly, or the insert fails and returns -1.
            id = sqLiteDatabase.insert("hightlightColorsTelugu", null, contentValues);
        } else if (bibletype.equals("English")) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("bibletype", bibletype);
            contentValues.put("chapterName", chaptername);
            contentValues.put("chapterpos", chapterpos);
            contentValues.put("chapterpage", chapterpage);
            contentValues.put("chapterpagepos", chapterpagepos);
            contentValues.put("color", hightlightcolor);
            contentValues.put("content", hightlightcontent);
            contentValues.put("ischecked", ischecked + "");
            id = sqLiteDatabase.insert("hightlightColorsEngilish", null, contentValues);
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("bibletype", bibletype);
            contentValues.put("chapterName", chaptername);
            contentValues.put("chapterpos", chapterpos);
            contentValues.put("chapterpage", chapterpage);
            contentValues.put("chapterpagepos", chapterpagepos);
            contentValues.put("color", hightlightcolor);
            contentValues.put("content", hightlightcontent);
            contentValues.put("ischecked", ischecked + "");
            id = sqLiteDatabase.insert("hightlightColorsTeluguEngilish", null, contentValues);
        }
        return id;
    }

    /**
     * Writes a note as an upsert on chapterpos and chapterpagepos within the chosen table. When a
     * row already exists, only its note column is rewritten and the method returns 0 rather than
     * an _id; otherwise a full row is inserted and its _id, or -1, is returned. Example: a first
     * call for positions "3" and "7" might return 5, and a second call with new text updates row 5
     * and returns 0.
     */
    public long notesData(String bibletype, String chaptername, String chapterpos, String chapterpage, String chapterpagepos, String content, boolean ischecked, String notes) {
        SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
        if (bibletype.equals("Telugu")) {
            ContentValues contentValues = new ContentValues();
            // The existence check matches only chapterpos and chapterpagepos; chapterName plays no
            // part in finding the row.
            Cursor cursors = sqLiteDatabase.query("noteste", null, "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos}, null, null, null);
            if (cursors.getCount() > 0) {
                // The cursor is closed on both branches before any write, since only its row count
                // was needed.
                cursors.close();
                ContentValues cv = new ContentValues();
                cv.put("note", notes);
                // The update touches every row at this position and leaves content, chapterName
                // and ischecked as the first call stored them.
                sqLiteDatabase.update("noteste", cv, "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos});
            } else {
                cursors.close();
                contentValues.put("bibletype", bibletype);
                contentValues.put("chapterName", chaptername);
                contentValues.put("chapterpos", chapterpos);
                contentValues.put("chapterpage", chapterpage);
                contentValues.put("chapterpagepos", chapterpagepos);
                contentValues.put("content", content);
                contentValues.put("ischecked", ischecked + "");
                contentValues.put("note", notes);
                long id = sqLiteDatabase.insert("noteste", null, contentValues);
                return id;
            }

        } else if (bibletype.equals("English")) {
            ContentValues contentValues = new ContentValues();
            Cursor cursors = sqLiteDatabase.query("notesen", null, "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos}, null, null, null);
            if (cursors.getCount() > 0) {
                cursors.close();
                ContentValues cv = new ContentValues();
                cv.put("note", notes);
                sqLiteDatabase.update("notesen", cv, "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos});
            } else {
                cursors.close();
                contentValues.put("bibletype", bibletype);
                contentValues.put("chapterName", chaptername);
                contentValues.put("chapterpos", chapterpos);
                contentValues.put("chapterpage", chapterpage);
                contentValues.put("chapterpagepos", chapterpagepos);
                contentValues.put("content", content);
                contentValues.put("ischecked", ischecked + "");
                contentValues.put("note", notes);
                long id = sqLiteDatabase.insert("notesen", null, contentValues);
                return id;
            }
        } else {
            ContentValues contentValues = new ContentValues();
            Cursor cursors = sqLiteDatabase.query("notesteen", null, "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos}, null, null, null);
            if (cursors.getCount() > 0) {
                cursors.close();
                ContentValues cv = new ContentValues();
                cv.put("note", notes);
                sqLiteDatabase.update("notesteen", cv, "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos});
            } else {
                cursors.close();
                contentValues.put("bibletype", bibletype);
                contentValues.put("chapterName", chaptername);
                contentValues.put("chapterpos", chapterpos);
                contentValues.put("chapterpage", chapterpage);
                contentValues.put("chapterpagepos", chapterpagepos);
                contentValues.put("content", content);
                contentValues.put("ischecked", ischecked + "");
                contentValues.put("note", notes);
                long id = sqLiteDatabase.insert("notesteen", null, contentValues);
                return id;
            }

        }
        // Reached only after an update. Inserts never supply _id, so AUTOINCREMENT numbering
        // starts at 1 and this 0 cannot be mistaken for an inserted row's _id.
        return 0;
    }

    /**
     * Returns an open Cursor over the history rows of one bibletype, newest first, because
     * AUTOINCREMENT makes _id grow with each insert and the query sorts by _id DESC. The caller
     * must close the Cursor, and the database stays open.
     */
    public Cursor gethistorydata(String bibletype) {
        SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query("history", new String[]{"_id", "bibletype", "chapterName", "content", "bookPosition", "pagePosition"}, "bibletype=?", new String[]{bibletype}, null, null, "_id DESC");
        return cursor;
    }

    /**
     * Returns every highlight row of the chosen table with no filter and no ORDER BY, so row order
     * is whatever SQLite yields. The Cursor is left open for the caller to close.
     */
    public Cursor getColorsdata(String bibletype) {
        Cursor cursor;
        if (bibletype.equals("Telugu")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            cursor = sqLiteDatabase.query("hightlightColorsTelugu", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "color", "content", "ischecked"}, null, null, null, null, null);
        } else if (bibletype.equals("English")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            cursor = sqLiteDatabase.query("hightlightColorsEngilish", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "color", "content", "ischecked"}, null, null, null, null, null);
        } else {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            cursor = sqLiteDatabase.query("hightlightColorsTeluguEngilish", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "color", "content", "ischecked"}, null, null, null, null, null);
        }
        return cursor;
    }

    /**
     * Returns all bookmark rows of the chosen table, unfiltered and unsorted, in the same column
     * order as the projection; the caller closes the Cursor.
     */
    public Cursor getBookmarksdata(String bibletype) {
        Cursor cursor;
        if (bibletype.equals("Telugu")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            cursor = sqLiteDatabase.query("bookmarkste", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "content", "ischecked"}, null, null, null, null, null);
        } else if (bibletype.equals("English")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            cursor = sqLiteDatabase.query("bookmarksen", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "content", "ischecked"}, null, null, null, null, null);
        } else {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            cursor = sqLiteDatabase.query("bookmarksteen", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "content", "ischecked"}, null, null, null, null, null);
        }
        return cursor;

    }

    /**
     * Returns all notes of the chosen table with their note text as the last projected column; the
     * caller closes the Cursor and the database stays open.
     */
    public Cursor getnotesdata(String bibletype) {
        Cursor cursor;
        if (bibletype.equals("Telugu")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            cursor = sqLiteDatabase.query("noteste", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "content", "ischecked", "note"}, null, null, null, null, null);
        } else if (bibletype.equals("English")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            cursor = sqLiteDatabase.query("notesen", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "content", "ischecked", "note"}, null, null, null, null, null);
        } else {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            cursor = sqLiteDatabase.query("notesteen", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "content", "ischecked", "note"}, null, null, null, null, null);
        }
        return cursor;

    }

    /**
     * Finds the _id of a highlight at one chapterpos and chapterpagepos, returning 0 when none
     * exists. If several rows match, the loop overwrites id on each, so the result is the last row
     * the cursor yields; with rows _id 4 and 9 at the same position, the result is whichever of
     * the two comes last, which the query does not fix.
     */
    public int getColorsSelectedDataBasedonChapter(String bibletype, String chapterpos, String chapterpagepos) {
        int id = 0;
        SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
        if (bibletype.equals("Telugu")) {
            Cursor cursor = sqLiteDatabase.query("hightlightColorsTelugu", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "color", "content", "ischecked"}, "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos}, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if _id is ever removed
                    // from the projection above.
                    id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));

                }
            }
            cursor.close();

        } else if (bibletype.equals("English")) {
            Cursor cursor = sqLiteDatabase.query("hightlightColorsEngilish", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "color", "content", "ischecked"}, "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos}, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));

                }
            }
            cursor.close();
        } else {
            Cursor cursor = sqLiteDatabase.query("hightlightColorsTeluguEngilish", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "color", "content", "ischecked"}, "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos}, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));

                }
            }
            cursor.close();


        }
        // The database is closed after the cursor; the next call on this adapter reopens it
        // through getWritableDatabase.
        sqLiteDatabase.close();
        return id;
    }

    /**
     * Marks the highlighted rows of one chapter in a list the caller builds, and returns that same
     * list. Rows are chosen by chapterName alone, so every highlight in the chapter is applied.
     * The list must already hold more elements than the largest stored chapterpagepos, because
     * ArrayList.set throws IndexOutOfBoundsException rather than growing the list; elements with
     * no stored highlight keep whatever the caller placed there.
     */
    public ArrayList<ColorInfoRowdata> getListOfColorsSelectedDataBasedonChapter(String bibletype, String chaptername, String chapterpagepos, ArrayList<ColorInfoRowdata> colorInfoRowdataArrayList) {
        String pagepos = "";
        SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
        if (bibletype.equals("Telugu")) {
            // If the chapter has two rows at the same chapterpagepos, the later one in cursor
            // order wins, because set replaces the element the earlier row wrote.
            Cursor cursor = sqLiteDatabase.query("hightlightColorsTelugu", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "color", "content", "ischecked"}, "chapterName=?", new String[]{chaptername}, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Column 5 of this projection is chapterpagepos. The reads are
                    // positional, so reordering the projection array changes what lands here.
                    // Example: a row with chapterpagepos "4" and color c replaces element 4 with
                    // ColorInfoRowdata(true, 4, c). A value that is not a decimal integer throws
                    // NumberFormatException.
                    pagepos = cursor.getString(5);
                    ColorInfoRowdata colorInfoRowdata = new ColorInfoRowdata(true, Integer.parseInt(pagepos), cursor.getString(6));
                    colorInfoRowdataArrayList.set(Integer.parseInt(pagepos), colorInfoRowdata);
                }
            }
            cursor.close();
        } else if (bibletype.equals("English")) {
            Cursor cursor = sqLiteDatabase.query("hightlightColorsEngilish", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "color", "content", "ischecked"}, "chapterName=?", new String[]{chaptername}, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    pagepos = cursor.getString(5);
                    ColorInfoRowdata colorInfoRowdata = new ColorInfoRowdata(true, Integer.parseInt(pagepos), cursor.getString(6));
                    colorInfoRowdataArrayList.set(Integer.parseInt(pagepos), colorInfoRowdata);
                }
            }
            cursor.close();
        } else {
            Cursor cursor = sqLiteDatabase.query("hightlightColorsTeluguEngilish", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "color", "content", "ischecked"}, "chapterName=?", new String[]{chaptername}, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    pagepos = cursor.getString(5);
                    ColorInfoRowdata colorInfoRowdata = new ColorInfoRowdata(true, Integer.parseInt(pagepos), cursor.getString(6));
                    colorInfoRowdataArrayList.set(Integer.parseInt(pagepos), colorInfoRowdata);


                }
            }
            cursor.close();


        }
        sqLiteDatabase.close();
        return colorInfoRowdataArrayList;
    }

    /**
     * Counts bookmark rows at one chapterpos and chapterpagepos: 0 means not bookmarked, and since
     * duplicates are allowed a position bookmarked twice returns 2. The database is closed before
     * returning.
     */
    public int getBookmarkSelectedDataBasedonChapter(String bibletype, String chapterpos, String chapterpagepos) {
        int count = 0;
        SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
        if (bibletype.equals("Telugu")) {
            Cursor cursor = sqLiteDatabase.query("bookmarkste", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "content", "ischecked"}, "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos}, null, null, null);
            count = cursor.getCount();
            cursor.close();
        } else if (bibletype.equals("English")) {
            Cursor cursor = sqLiteDatabase.query("bookmarksen", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "content", "ischecked"}, "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos}, null, null, null);
            count = cursor.getCount();
            cursor.close();
        } else {
            Cursor cursor = sqLiteDatabase.query("bookmarksteen", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "content", "ischecked"}, "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos}, null, null, null);
            count = cursor.getCount();
            cursor.close();
        }
        sqLiteDatabase.close();
        return count;
    }

    /**
     * Follows the highlight list pattern: every bookmark row of the named chapter puts a true
     * entry at the index given by its chapterpagepos, in the list the caller passes and gets back.
     * The list is a raw ArrayList, so the compiler does not check its element type, and it must be
     * sized past the largest stored chapterpagepos.
     */
    public ArrayList<InfoRowdata> getListOfBookmarkSelectedDataBasedonChapter(String bibletype, String chaptername, String chapterpagepos, ArrayList list) {
        SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
        if (bibletype.equals("Telugu")) {
            Cursor cursor = sqLiteDatabase.query("bookmarkste", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "content", "ischecked"}, "chapterName=?", new String[]{chaptername}, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // In this projection, index 5 is chapterpagepos. A stored bookmark marks its
                    // row whatever its ischecked text, which the bookmark list uses for ticking
                    // rows to delete. Example: a row with chapterpagepos "2" sets element 2 to
                    // InfoRowdata(true, 2).
                    InfoRowdata ir = new InfoRowdata(true, Integer.parseInt(cursor.getString(5)));
                    list.set(Integer.parseInt(cursor.getString(5)), ir);
                }
            }
            cursor.close();
        } else if (bibletype.equals("English")) {
            Cursor cursor = sqLiteDatabase.query("bookmarksen", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "content", "ischecked"}, "chapterName=?", new String[]{chaptername}, null, null, null);
            // No getCount guard is needed: moveToNext returns false on an empty cursor, so the
            // loop body never runs, which matches the guarded Telugu branch.
            while (cursor.moveToNext()) {
                InfoRowdata ir = new InfoRowdata(true, Integer.parseInt(cursor.getString(5)));
                list.set(Integer.parseInt(cursor.getString(5)), ir);
            }
            cursor.close();

        } else {
            Cursor cursor = sqLiteDatabase.query("bookmarksteen", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "content", "ischecked"}, "chapterName=?", new String[]{chaptername}, null, null, null);
            while (cursor.moveToNext()) {
                InfoRowdata ir = new InfoRowdata(true, Integer.parseInt(cursor.getString(5)));
                list.set(Integer.parseInt(cursor.getString(5)), ir);
            }
            cursor.close();
        }
        sqLiteDatabase.close();
        return list;
    }

    /**
     * Sets a highlight's ischecked text to "true" or "false" by its _id, given as a string. Rows
     * ticked this way are the ones deletecolorscheckeddata removes when called with "true". An _id
     * that matches no row changes nothing, and the affected-row count from update is discarded.
     */
    public void updateColors(String id, boolean ischecked, String bibletype) {
        if (bibletype.equals("Telugu")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            ContentValues updaterelord = new ContentValues();
            updaterelord.put("ischecked", ischecked + "");
            sqLiteDatabase.update("hightlightColorsTelugu", updaterelord, "_id=?", new String[]{id});
            sqLiteDatabase.close();
        } else if (bibletype.equals("English")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            ContentValues updaterelord = new ContentValues();
            updaterelord.put("ischecked", ischecked + "");
            sqLiteDatabase.update("hightlightColorsEngilish", updaterelord, "_id=?", new String[]{id});
            sqLiteDatabase.close();
        } else {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            ContentValues updaterelord = new ContentValues();
            updaterelord.put("ischecked", ischecked + "");
            sqLiteDatabase.update("hightlightColorsTeluguEngilish", updaterelord, "_id=?", new String[]{id});
            sqLiteDatabase.close();
        }
    }

    /**
     * Replaces the stored color of one highlight chosen by _id; its position, content and
     * ischecked stay as they were.
     */
    public void updateColorsValue(String id, String color, String bibletype) {
        if (bibletype.equals("Telugu")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            ContentValues updaterelord = new ContentValues();
            updaterelord.put("color", color);
            sqLiteDatabase.update("hightlightColorsTelugu", updaterelord, "_id=?", new String[]{id});
            sqLiteDatabase.close();
        } else if (bibletype.equals("English")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            ContentValues updaterelord = new ContentValues();
            updaterelord.put("color", color);
            sqLiteDatabase.update("hightlightColorsEngilish", updaterelord, "_id=?", new String[]{id});
            sqLiteDatabase.close();
        } else {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            ContentValues updaterelord = new ContentValues();
            updaterelord.put("color", color);
            sqLiteDatabase.update("hightlightColorsTeluguEngilish", updaterelord, "_id=?", new String[]{id});
            sqLiteDatabase.close();
        }
    }

    /**
     * Flags one bookmark by _id, and pairs with deletecheckeddata(checked, bibletype). For example
     * updatebookmarks("8", true, "English") stores "true" on row 8 of bookmarksen, and
     * deletecheckeddata("true", "English") then deletes it along with every other ticked English
     * bookmark.
     */
    public void updatebookmarks(String id, boolean ischecked, String bibletype) {
        if (bibletype.equals("Telugu")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            ContentValues updaterelord = new ContentValues();
            updaterelord.put("ischecked", ischecked + "");
            sqLiteDatabase.update("bookmarkste", updaterelord, "_id=?", new String[]{id});
            sqLiteDatabase.close();
        } else if (bibletype.equals("English")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            ContentValues updaterelord = new ContentValues();
            updaterelord.put("ischecked", ischecked + "");
            sqLiteDatabase.update("bookmarksen", updaterelord, "_id=?", new String[]{id});
            sqLiteDatabase.close();
        } else {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            ContentValues updaterelord = new ContentValues();
            updaterelord.put("ischecked", ischecked + "");
            sqLiteDatabase.update("bookmarksteen", updaterelord, "_id=?", new String[]{id});
            sqLiteDatabase.close();
        }
    }

    /**
     * Flags one note by _id as "true" or "false"; deletenotescheckeddata called with "true" then
     * removes every note flagged this way in the same table.
     */
    public void updatenotes(String id, boolean ischecked, String bibletype) {
        if (bibletype.equals("Telugu")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            ContentValues updaterelord = new ContentValues();
            updaterelord.put("ischecked", ischecked + "");
            sqLiteDatabase.update("noteste", updaterelord, "_id=?", new String[]{id});
            sqLiteDatabase.close();
        } else if (bibletype.equals("English")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            ContentValues updaterelord = new ContentValues();
            updaterelord.put("ischecked", ischecked + "");
            sqLiteDatabase.update("notesen", updaterelord, "_id=?", new String[]{id});
            sqLiteDatabase.close();
        } else {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            ContentValues updaterelord = new ContentValues();
            updaterelord.put("ischecked", ischecked + "");
            sqLiteDatabase.update("notesteen", updaterelord, "_id=?", new String[]{id});
            sqLiteDatabase.close();
        }
    }

    /**
     * Deletes every bookmark whose ischecked text equals checked exactly, so "true" removes ticked
     * rows and "false" would remove unticked ones. The three-argument overload below takes
     * bibletype first and deletes by position instead; the compiler tells the two apart only by
     * argument count.
     */
    public void deletecheckeddata(String checked, String bibletype) {
        if (bibletype.equals("Telugu")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            sqLiteDatabase.delete("bookmarkste", "ischecked=?", new String[]{checked});
            sqLiteDatabase.close();
        } else if (bibletype.equals("English")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            sqLiteDatabase.delete("bookmarksen", "ischecked=?", new String[]{checked});
            sqLiteDatabase.close();
        } else {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            sqLiteDatabase.delete("bookmarksteen", "ischecked=?", new String[]{checked});
            sqLiteDatabase.close();
        }
    }

    /**
     * Deletes every highlight whose ischecked text equals checked, in the table chosen by
     * bibletype, the same way bookmarks are cleared above.
     */
    public void deletecolorscheckeddata(String checked, String bibletype) {
        if (bibletype.equals("Telugu")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            sqLiteDatabase.delete("hightlightColorsTelugu", "ischecked=?", new String[]{checked});
            sqLiteDatabase.close();
        } else if (bibletype.equals("English")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            sqLiteDatabase.delete("hightlightColorsEngilish", "ischecked=?", new String[]{checked});
            sqLiteDatabase.close();
        } else {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            sqLiteDatabase.delete("hightlightColorsTeluguEngilish", "ischecked=?", new String[]{checked});
            sqLiteDatabase.close();
        }
    }

    /**
     * Removes every highlight at one chapterpos and chapterpagepos, duplicates included, whatever
     * their ischecked value or chapterName.
     */
    public void deletecolorsdata(String bibletype, String chapterpos, String chapterpagepos) {
        if (bibletype.equals("Telugu")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            sqLiteDatabase.delete("hightlightColorsTelugu", "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos});
            sqLiteDatabase.close();
        } else if (bibletype.equals("English")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            sqLiteDatabase.delete("hightlightColorsEngilish", "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos});
            sqLiteDatabase.close();
        } else {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            sqLiteDatabase.delete("hightlightColorsTeluguEngilish", "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos});
            sqLiteDatabase.close();
        }
    }

    /**
     * Removes every bookmark at one chapterpos and chapterpagepos; despite sharing a name with the
     * ischecked delete above, this form ignores ischecked entirely.
     */
    public void deletecheckeddata(String bibletype, String chapterpos, String chapterpagepos) {
        if (bibletype.equals("Telugu")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            sqLiteDatabase.delete("bookmarkste", "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos});
            sqLiteDatabase.close();
        } else if (bibletype.equals("English")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            sqLiteDatabase.delete("bookmarksen", "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos});
            sqLiteDatabase.close();
        } else {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            sqLiteDatabase.delete("bookmarksteen", "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos});
            sqLiteDatabase.close();
        }
    }

    /**
     * Deletes every note whose ischecked text equals checked, so "true" clears the notes that
     * updatenotes ticked.
     */
    public void deletenotescheckeddata(String checked, String bibletype) {
        if (bibletype.equals("Telugu")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            sqLiteDatabase.delete("noteste", "ischecked=?", new String[]{checked});
            sqLiteDatabase.close();
        } else if (bibletype.equals("English")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            sqLiteDatabase.delete("notesen", "ischecked=?", new String[]{checked});
            sqLiteDatabase.close();
        } else {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            sqLiteDatabase.delete("notesteen", "ischecked=?", new String[]{checked});
            sqLiteDatabase.close();
        }
    }

    /**
     * Returns an open Cursor over the notes at one position. While notesData is the only writer it
     * holds at most one row, because notesData updates instead of inserting when a row exists. The
     * caller closes the Cursor, and the database stays open.
     */
    public Cursor getnotesSelectedDataBasedonChapter(String bibletype, String chapterpos, String chapterpagepos) {
        if (bibletype.equals("Telugu")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            Cursor cursor = sqLiteDatabase.query("noteste", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "content", "ischecked", "note"}, "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos}, null, null, null);
            return cursor;
        } else if (bibletype.equals("English")) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            Cursor cursor = sqLiteDatabase.query("notesen", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "content", "ischecked", "note"}, "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos}, null, null, null);
            return cursor;
        } else {
            SQLiteDatabase sqLiteDatabase = sqlHelper.getWritableDatabase();
            Cursor cursor = sqLiteDatabase.query("notesteen", new String[]{"_id", "bibletype", "chapterName", "chapterpos", "chapterpage", "chapterpagepos", "content", "ischecked", "note"}, "chapterpos=? and chapterpagepos=?", new String[]{chapterpos, chapterpagepos}, null, null, null);
            return cursor;
        }
    }

    /**
     * Defines and maintains the schema: ten tables, one for history and three language variants
     * each for bookmarks, highlight colors and notes. SQLiteOpenHelper calls onCreate when the
     * database file does not exist yet, and onUpgrade when the stored version is lower than
     * DATABASE_VERSION.
     */
    static class SqlHelper extends SQLiteOpenHelper {
        private Context context;
        /**
         * This is the file name in the app's database directory; changing it starts from an empty
         * database rather than upgrading the old one.
         */
        private static final String DATABASE_NAME = "demo";
        /**
         * Raising this value triggers onUpgrade on the next open, which drops every table, so all
         * saved history, bookmarks, highlights and notes are erased.
         */
        private static final int DATABASE_VERSION = 2;
        /**
         * SQLite does not enforce VARCHAR lengths, so positions longer than five characters are
         * still stored. The UNIQUE constraint on content is what makes inserthistorydata return -1
         * for repeated content.
         */
        private static final String RecentHistory = "CREATE TABLE history (_id integer PRIMARY KEY autoincrement,bibletype VARCHAR(50),chapterName TEXT, bookPosition VARCHAR(5),pagePosition VARCHAR(5),content TEXT, CONSTRAINT content_unique UNIQUE (content));";
        /**
         * The bookmark, highlight and note tables share the same first six columns, _id through
         * chapterpagepos. Highlights add color before content, and notes add note after ischecked.
         */
        private static final String BookMarkste = "CREATE TABLE bookmarkste (_id integer PRIMARY KEY autoincrement,bibletype VARCHAR(50),chapterName TEXT,chapterpos VARCHAR(5),chapterpage VARCHAKR(5),chapterpagepos VARCHAR(5),content TEXT,ischecked VARCHAR(5));";
        private static final String BookMarksen = "CREATE TABLE bookmarksen (_id integer PRIMARY KEY autoincrement,bibletype VARCHAR(50),chapterName TEXT,chapterpos VARCHAR(5),chapterpage VARCHAKR(5),chapterpagepos VARCHAR(5),content TEXT,ischecked VARCHAR(5));";
        private static final String BookMarksteen = "CREATE TABLE bookmarksteen (_id integer PRIMARY KEY autoincrement,bibletype VARCHAR(50),chapterName TEXT,chapterpos VARCHAR(5),chapterpage VARCHAKR(5),chapterpagepos VARCHAR(5),content TEXT,ischecked VARCHAR(5));";
        private static final String HightlightColorsTelugu = "CREATE TABLE hightlightColorsTelugu (_id integer PRIMARY KEY autoincrement,bibletype VARCHAR(50),chapterName TEXT,chapterpos VARCHAR(5),chapterpage VARCHAKR(5),chapterpagepos VARCHAR(5),color VARCHAR(20),content TEXT,ischecked VARCHAR(5));";
        private static final String HightlightColorsEngilish = "CREATE TABLE hightlightColorsEngilish (_id integer PRIMARY KEY autoincrement,bibletype VARCHAR(50),chapterName TEXT,chapterpos VARCHAR(5),chapterpage VARCHAKR(5),chapterpagepos VARCHAR(5),color VARCHAR(20),content TEXT,ischecked VARCHAR(5));";
        private static final String HightlightColorsTeluguEngilish = "CREATE TABLE hightlightColorsTeluguEngilish (_id integer PRIMARY KEY autoincrement,bibletype VARCHAR(50),chapterName TEXT,chapterpos VARCHAR(5),chapterpage VARCHAKR(5),chapterpagepos VARCHAR(5),color VARCHAR(20),content TEXT,ischecked VARCHAR(5));";
        private static final String noteste="CREATE TABLE noteste (_id integer PRIMARY KEY autoincrement,bibletype VARCHAR(50),chapterName TEXT,chapterpos VARCHAR(5),chapterpage VARCHAKR(5),chapterpagepos VARCHAR(5),content TEXT,ischecked VARCHAR(5),note text);";
        private static final String notesen="CREATE TABLE notesen (_id integer PRIMARY KEY autoincrement,bibletype VARCHAR(50),chapterName TEXT,chapterpos VARCHAR(5),chapterpage VARCHAKR(5),chapterpagepos VARCHAR(5),content TEXT,ischecked VARCHAR(5),note text);";
        private static final String notesteen="CREATE TABLE notesteen (_id integer PRIMARY KEY autoincrement,bibletype VARCHAR(50),chapterName TEXT,chapterpos VARCHAR(5),chapterpage VARCHAKR(5),chapterpagepos VARCHAR(5),content TEXT,ischecked VARCHAR(5),note text);";

        /**
         * Passing null as the cursor factory uses the default Cursor type for every query.
         */
        public SqlHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;

        }

        /**
         * Runs once when the database file is first created, and again from onUpgrade after all
         * tables are dropped. No table references another, so the order of the statements does not
         * matter.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(RecentHistory);
                db.execSQL(BookMarkste);
                db.execSQL(BookMarksen);
                db.execSQL(BookMarksteen);
                db.execSQL(HightlightColorsTelugu);
                db.execSQL(HightlightColorsEngilish);
                db.execSQL(HightlightColorsTeluguEngilish);
                db.execSQL(noteste);
                db.execSQL(notesen);
                db.execSQL(notesteen);

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        /**
         * Discards stored data instead of migrating it: every table is dropped whatever oldVersion
         * was, and onCreate rebuilds the empty schema. DROP TABLE IF EXISTS keeps this from
         * failing on a table that was never created.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS history");
            db.execSQL("DROP TABLE IF EXISTS bookmarkste");
            db.execSQL("DROP TABLE IF EXISTS bookmarksen");
            db.execSQL("DROP TABLE IF EXISTS bookmarksteen");
            db.execSQL("DROP TABLE IF EXISTS hightlightColorsTelugu");
            db.execSQL("DROP TABLE IF EXISTS hightlightColorsEngilish");
            db.execSQL("DROP TABLE IF EXISTS hightlightColorsTeluguEngilish");
            db.execSQL("Drop TABLE IF EXISTS noteste");
            db.execSQL("Drop TABLE IF EXISTS notesen");
            db.execSQL("Drop TABLE IF EXISTS notesteen");
            onCreate(db);
        }
    }
}
