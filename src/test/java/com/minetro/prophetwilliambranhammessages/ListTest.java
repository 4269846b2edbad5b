/*
 * Exercises the bookmark, highlight, notes and recent-history screens through AppDriver. Each test
 * marks paragraphs in the reader, opens the screen from the drawer, and checks its rows, its empty
 * label, its tick-and-delete bar and the reader that a row opens. backFromSettings rebuilds a list
 * screen partway through, so ticks made before the rebuild are checked against ticks made after
 * it.
 */
package com.minetro.prophetwilliambranhammessages;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The list screens: bookmarks, highlights, notes and recent history.
 */
@RunWith(RobolectricTestRunner.class)
public class ListTest {
    private MainActivity main;

    @Before
    public void launch() {
        main = AppDriver.launch();
    }

    private ListView list(int id) {
        return main.findViewById(id);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The bar shows the tick count as its title. If no bar is open, actionMode returns null and
     * this call throws.
     */
    private String barTitle() {
        return AppDriver.actionMode(main).getTitle().toString();
    }

    /** Taps a row and checks that the reader opens on its book with the paragraph tinted. */
    private void opensReaderAt(ListView list, int row, String title, int paragraph) {
        // The tap starts a new MainActivity, and the title and tint are read from that one while
        // main stays the list screen's window.
        MainActivity reader = AppDriver.openRow(main, list, row);
        assertEquals(title, AppDriver.title(reader));
        assertEquals(paragraph, AppDriver.selectedParagraph(reader));
    }

    @Test
    public void bookmarksListOpensTicksAndDeletes() {
        // Drawer position 1 is the bookmark list; with no bookmarks yet, its empty label is
        // visible.
        AppDriver.drawer(main, 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bookmarktext).getVisibility());
        AppDriver.drawer(main, 0);
        // This opens year position 2, book position 1, paragraph 0. Paragraph position 1 is then
        // listed with the one-based suffix -2, which the later open at paragraph 1 confirms.
        AppDriver.openFromIndex(main, 2, 1, 0);
        AppDriver.longPress(main, 1);
        AppDriver.chooseAction(main, R.id.menubookmark);
        AppDriver.longPress(main, 2);
        AppDriver.chooseAction(main, R.id.menubookmark);
        AppDriver.drawer(main, 1);
        ListView bookmarks = list(R.id.bookmarklistview);
        assertEquals(View.GONE, main.findViewById(R.id.bookmarktext).getVisibility());
        assertEquals(2, bookmarks.getAdapter().getCount());
        assertEquals("సంవత్సరం 3 పుస్తకం 2-2", text(AppDriver.row(bookmarks, 0), R.id.textView));

        // A row ticked before the list was rebuilt on Back is not deleted with the next one.
        AppDriver.tick(bookmarks, 0);
        backFromSettings();
        bookmarks = list(R.id.bookmarklistview);
        // Only this tick counts, so row 1 is deleted and the -2 row stays.
        AppDriver.tick(bookmarks, 1);
        assertEquals("1 selected", barTitle());
        AppDriver.chooseAction(main, R.id.delete);
        assertEquals(1, bookmarks.getAdapter().getCount());
        assertEquals("సంవత్సరం 3 పుస్తకం 2-2", text(AppDriver.row(bookmarks, 0), R.id.textView));

        opensReaderAt(bookmarks, 0, "సంవత్సరం 3 పుస్తకం 2", 1);
    }

    @Test
    public void highlightsListShowsEachRowInItsColour() {
        // Blue goes on paragraph 0 and yellow on paragraph 2, and row 0 of the list is the blue
        // one.
        AppDriver.longPress(main, 0);
        AppDriver.chooseAction(main, R.id.sub_blue);
        AppDriver.longPress(main, 2);
        AppDriver.chooseAction(main, R.id.sub_yellow);
        AppDriver.drawer(main, 2);
        ListView highlights = list(R.id.bookmarklistview);
        assertEquals(2, highlights.getAdapter().getCount());
        CharSequence blue = ((TextView) AppDriver.row(highlights, 0).findViewById(R.id.textView2)).getText();
        assertEquals(main.getResources().getColor(R.color.bluelightcolor),
                ((Spanned) blue).getSpans(0, blue.length(), BackgroundColorSpan.class)[0].getBackgroundColor());
        AppDriver.tick(highlights, 0);
        AppDriver.tick(highlights, 1);
        assertEquals("2 selected", barTitle());
        AppDriver.chooseAction(main, R.id.delete);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bookmarktext).getVisibility());

        AppDriver.drawer(main, 0);
        AppDriver.longPress(main, 0);
        AppDriver.chooseAction(main, R.id.sub_blue);
        AppDriver.longPress(main, 1);
        AppDriver.chooseAction(main, R.id.sub_green);
        AppDriver.drawer(main, 2);
        // Row 0 is ticked before the rebuild and row 1 after it. Only row 1 is deleted, which
        // leaves one row and the empty label hidden.
        AppDriver.tick(list(R.id.bookmarklistview), 0);
        backFromSettings();
        AppDriver.tick(list(R.id.bookmarklistview), 1);
        AppDriver.chooseAction(main, R.id.delete);
        assertEquals(View.GONE, main.findViewById(R.id.bookmarktext).getVisibility());
        assertEquals(1, list(R.id.bookmarklistview).getAdapter().getCount());
    }

    /** Opens Settings from the drawer and goes Back, which rebuilds the list screen below. */
    private void backFromSettings() {
        // Drawer position 6 is Settings, and Back returns to a newly built list screen, so its
        // list must be looked up again.
        AppDriver.drawer(main, 6);
        main.onBackPressed();
        AppDriver.idle();
    }

    @Test
    public void notesListShowsEachNoteAndOpensIt() {
        // Paragraph position 2 is listed with the suffix -3 and reopens at paragraph 2.
        AppDriver.saveNote(main, 2, "third paragraph note");
        AppDriver.drawer(main, 3);
        ListView notes = list(R.id.noteslv);
        assertEquals(View.GONE, main.findViewById(R.id.notesEmpty).getVisibility());
        assertEquals("సంవత్సరం 1 పుస్తకం 1-3", text(AppDriver.row(notes, 0), R.id.textView));
        assertEquals("third paragraph note", text(AppDriver.row(notes, 0), R.id.textView2));
        opensReaderAt(notes, 0, "సంవత్సరం 1 పుస్తకం 1", 2);

        // Scrolled down and rebuilt on Back, each row still opens its own note.
        AppDriver.drawer(main, 0);
        // Three notes on book 2 and two more on paragraphs 0 and 1 of book 1, together with the
        // earlier note, make six.
        AppDriver.turn(main, true);
        for (int paragraph = 0; paragraph < 3; paragraph++) {
            AppDriver.saveNote(main, paragraph, "note " + paragraph);
        }
        AppDriver.turn(main, false);
        AppDriver.saveNote(main, 0, "first note");
        AppDriver.saveNote(main, 1, "second note");
        AppDriver.drawer(main, 3);
        // At 100 pixels high only a few rows fit. setSelection(4) scrolls the list, and the second
        // layout applies that scroll before the rebuild.
        AppDriver.layout(list(R.id.noteslv), 100);
        list(R.id.noteslv).setSelection(4);
        AppDriver.layout(list(R.id.noteslv), 100);
        backFromSettings();
        notes = list(R.id.noteslv);
        for (int row = 0; row < 6; row++) {
            String label = text(AppDriver.row(notes, row), R.id.textView);
            // The label ends in a one-based paragraph number after its last hyphen. For a suffix
            // of -3, the title is the text before the hyphen and the reader must tint paragraph 2.
            opensReaderAt(notes, row, label.substring(0, label.lastIndexOf('-')), Integer.parseInt(label.substring(label.lastIndexOf('-') + 1)) - 1);
        }

        // A note ticked before the list was rebuilt on Back is not deleted with the next one.
        AppDriver.tick(notes, 0);
        backFromSettings();
        AppDriver.tick(list(R.id.noteslv), 1);
        AppDriver.chooseAction(main, R.id.delete);
        assertEquals(5, list(R.id.noteslv).getAdapter().getCount());
    }

    @Test
    public void recentHistoryListsNewestFirstAndOpensIt() {
        // Drawer position 4 is recent history, which stays empty until a paragraph is opened from
        // the index.
        AppDriver.drawer(main, 4);
        assertEquals(View.VISIBLE, main.findViewById(R.id.recentEmpty).getVisibility());
        AppDriver.drawer(main, 0);
        AppDriver.openFromIndex(main, 4, 0, 1);
        AppDriver.openFromIndex(main, 9, 1, 2);
        AppDriver.drawer(main, 4);
        ListView history = list(R.id.lv);
        assertEquals(2, history.getAdapter().getCount());
        // Newest first: the later open (year position 9, book 1, paragraph 2) is row 0, labelled
        // with the one-based numbers 10, 2 and 3.
        assertEquals("సంవత్సరం 10 పుస్తకం 2-3", text(AppDriver.row(history, 0), R.id.textView));
        assertEquals("సంవత్సరం 5 పుస్తకం 1-2", text(AppDriver.row(history, 1), R.id.textView));
        opensReaderAt(history, 1, "సంవత్సరం 5 పుస్తకం 1", 1);
    }
}
