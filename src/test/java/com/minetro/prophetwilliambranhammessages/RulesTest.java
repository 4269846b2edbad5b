/*
 * Robolectric tests that drive a freshly launched MainActivity through AppDriver and then read the
 * stored rows back through MydatabaseAdapter, so each check compares what the screen did with what
 * the tables hold. They cover several rules: a second note on one paragraph replaces the first,
 * select all toggles every row, delete removes only ticked rows, history keeps one row per
 * paragraph, bookmarks stay in the chosen language's table, and two threads can query one Telugu
 * helper at once.
 */
package com.minetro.prophetwilliambranhammessages;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.minetro.prophetwilliambranhammessages.database.DatabaseHelperTelugu;
import com.minetro.prophetwilliambranhammessages.database.MydatabaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules that the marks and lists rest on: the note upsert, select all and delete of ticked
 * rows, one history row a paragraph, and each language's own tables.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Set by launch before each test; the adapter below is built on this activity, so it must be
     * assigned first.
     */
    private MainActivity main;
    private MydatabaseAdapter database;

    @Before
    public void launch() {
        main = AppDriver.launch();
        // A separate adapter over the same activity, used only to read back what the screens
        // wrote.
        database = new MydatabaseAdapter(main);
    }

    private void saveNote(int paragraph, String text) {
        AppDriver.saveNote(main, paragraph, text);
    }

    @Test
    public void savingANoteAgainReplacesItsText() {
        saveNote(1, "first");
        saveNote(1, "second");
        // One row for paragraph 1 shows that the second save updated the first row rather than
        // inserting a duplicate.
        Cursor notes = database.getnotesdata("Telugu");
        assertEquals(1, notes.getCount());
        notes.moveToFirst();
        assertEquals("second", notes.getString(notes.getColumnIndexOrThrow("note")));
    }

    private boolean ticked(ListView list, int position) {
        // Reads the tick from the row's first child, so the row layout must keep its CheckBox at
        // index 0.
        return ((CheckBox) ((ViewGroup) AppDriver.row(list, position)).getChildAt(0)).isChecked();
    }

    @Test
    public void selectAllTicksEveryRowThenClearsThemAndDeleteKeepsUnticked() {
        saveNote(0, "a");
        saveNote(1, "b");
        saveNote(2, "c");
        // Entry 3 of the drawer is the notes list, the same mapping ScreenTest's table gives to
        // Notes.
        AppDriver.drawer(main, 3);
        ListView notes = main.findViewById(R.id.noteslv);
        // One row is already ticked before select all, so the title 3 selected, not 4, shows that
        // select all counts each row once.
        AppDriver.tick(notes, 0);
        AppDriver.chooseAction(main, R.id.selectall);
        assertEquals("3 selected", AppDriver.actionMode(main).getTitle().toString());
        assertEquals(true, ticked(notes, 0) && ticked(notes, 1) && ticked(notes, 2));
        // A second select all, with every row ticked, clears them all and the title falls to 0
        // selected.
        AppDriver.chooseAction(main, R.id.selectall);
        assertEquals("0 selected", AppDriver.actionMode(main).getTitle().toString());
        assertEquals(false, ticked(notes, 0) || ticked(notes, 1) || ticked(notes, 2));
        // Only row 2 is ticked, so delete must leave 2 of the 3 notes in both the table and the
        // list's adapter.
        AppDriver.tick(notes, 2);
        AppDriver.chooseAction(main, R.id.delete);
        Cursor left = database.getnotesdata("Telugu");
        assertEquals(2, left.getCount());
        assertEquals(2, notes.getAdapter().getCount());
    }

    @Test
    public void historyKeepsOneRowForAParagraphOpenedTwice() {
        // Arguments are zero-based year, book and paragraph; opening (1, 0, 2), then (0, 0, 0),
        // then (1, 0, 2) again must leave two rows, not three.
        AppDriver.openFromIndex(main, 1, 0, 2);
        AppDriver.openFromIndex(main, 0, 0, 0);
        AppDriver.openFromIndex(main, 1, 0, 2);
        Cursor history = database.gethistorydata("Telugu");
        assertEquals(2, history.getCount());
        history.moveToFirst();
        assertEquals("సంవత్సరం 1 పుస్తకం 1", history.getString(history.getColumnIndexOrThrow("chapterName")));
    }

    /**
     * The language is switched before the long press, so the bookmark is written for that
     * language.
     */
    private void bookmark(int lang, int paragraph) {
        AppDriver.selectLang(main, lang);
        AppDriver.longPress(main, paragraph);
        AppDriver.chooseAction(main, R.id.menubookmark);
    }

    /**
     * Fails unless the bookmark list is visible with exactly one row, then returns that row's
     * text.
     */
    private String onlyRow() {
        ListView list = main.findViewById(R.id.bookmarklistview);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        return ((TextView) AppDriver.row(list, 0).findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void eachLanguageKeepsItsOwnMarks() {
        // Each language gets a different paragraph, so the row suffix tells them apart: paragraph
        // index 0 shows as -1, index 2 as -3.
        bookmark(0, 0);
        bookmark(1, 1);
        bookmark(2, 2);
        assertEquals(1, database.getBookmarksdata("Telugu").getCount());
        assertEquals(1, database.getBookmarksdata("English").getCount());
        assertEquals(1, database.getBookmarksdata("Parallel").getCount());
        AppDriver.drawer(main, 1);
        // Language 2 is still selected here, so its one row ends in -3.
        assertEquals("సంవత్సరం 1 పుస్తకం 1-3", onlyRow());
        AppDriver.selectLang(main, 1);
        assertEquals("Year 1 Book 1-2", onlyRow());
        AppDriver.selectLang(main, 0);
        assertEquals("సంవత్సరం 1 పుస్తకం 1-1", onlyRow());
    }

    @Test
    public void twoThreadsQueryingOneHelperDoNotCloseEachOthersConnection() throws Exception {
        // The reader's background load and the main thread share one helper and its connection.
        final DatabaseHelperTelugu helper = new DatabaseHelperTelugu(main);
        // A failure on a worker thread never reaches JUnit by itself, so each thread catches
        // everything and records it here.
        final List<Throwable> failures = new ArrayList<>();
        Runnable load = new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < 100; i++) {
                        // Each thread runs the same query 100 times, keeping both threads on the
                        // one helper long enough to overlap.
                        assertEquals(3, helper.getBookBasedOnID("1", "1").size());
                    }
                } catch (Throwable failure) {
                    // ArrayList is not thread-safe, so both threads add under the list's own lock.
                    synchronized (failures) {
                        failures.add(failure);
                    }
                }
            }
        };
        Thread first = new Thread(load);
        Thread second = new Thread(load);
        first.start();
        second.start();
        first.join();
        second.join();
        // Comparing the list's text with [] puts any collected failures into the assertion
        // message.
        assertEquals("[]", failures.toString());
    }
}
