/*
 * Drives the reader end to end: the pager with one page per book of a year, the language spinner,
 * the next and previous buttons, the index dialog of years, books and paragraphs, and the
 * paragraph-number box. Several tests check that the reader's positions stay in step after turns,
 * index jumps, a recreated window and a restarted process. One test holds AsyncTask loads back so
 * it can run them after turns that outpace them.
 */
package com.minetro.prophetwilliambranhammessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The reader: reading, language, turning books, the index and the paragraph box.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private MainActivity main;

    @Before
    public void launch() {
        main = AppDriver.launch();
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.chapter)).getText().toString();
    }

    /**
     * Reads the item from the page's adapter rather than from a laid-out row.
     */
    private String paragraph(int position) {
        return AppDriver.currentPage(main).getAdapter().getItem(position).toString();
    }

    @Test
    public void readerOpensOnYearOneWithItsBooksAsPages() {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Year 1 has two books, so the pager has two pages, and its first book has three
        // paragraphs.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("సంవత్సరం 1 పుస్తకం 1", title());
        assertEquals(3, AppDriver.currentPage(main).getAdapter().getCount());
        assertTrue(AppDriver.paragraphView(main, 0).getText().toString().startsWith("1. సంవత్సరం 1 పుస్తకం 1"));
    }

    @Test
    public void languageSpinnerReloadsThePageInThatLanguage() {
        // Parallel shows the English paragraph, then a newline, then the Telugu one. Going back to
        // position 0 reloads Telugu alone.
        AppDriver.selectLang(main, 1);
        assertEquals("Year 1 Book 1", title());
        assertEquals("1. Placeholder paragraph 1 of year 1 book 1, a short text about light.", AppDriver.paragraphView(main, 0).getText().toString());
        AppDriver.selectLang(main, 2);
        assertEquals("1. Placeholder paragraph 1 of year 1 book 1, a short text about light.\n"
                + "1. సంవత్సరం 1 పుస్తకం 1 లోని 1వ పేరా, వెలుగు గురించి.", AppDriver.paragraphView(main, 0).getText().toString());
        AppDriver.selectLang(main, 0);
        assertEquals("1. సంవత్సరం 1 పుస్తకం 1 లోని 1వ పేరా, వెలుగు గురించి.", AppDriver.paragraphView(main, 0).getText().toString());
    }

    @Test
    public void nextPreviousAndSwipeMoveOneBook() {
        // Next and previous each move one book within the year, and so does swiping the pager to
        // page 1.
        AppDriver.turn(main, true);
        assertEquals("సంవత్సరం 1 పుస్తకం 2", title());
        assertTrue(paragraph(0).contains("పుస్తకం 2"));
        AppDriver.turn(main, false);
        assertEquals("సంవత్సరం 1 పుస్తకం 1", title());
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1, true);
        AppDriver.idle();
        assertEquals("సంవత్సరం 1 పుస్తకం 2", title());
        // A bookmark on paragraph 0 of book 2 must underline only that book's paragraph 0, which
        // is checked after turning away and back.
        AppDriver.longPress(main, 0);
        AppDriver.chooseAction(main, R.id.menubookmark);
        AppDriver.turn(main, false);
        assertEquals(0, AppDriver.paragraphView(main, 0).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        AppDriver.turn(main, true);
        assertEquals(Paint.UNDERLINE_TEXT_FLAG, AppDriver.paragraphView(main, 0).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);

        // Turns faster than the loads: each load still fills the book it was started for.
        java.util.List<Runnable> loads = new java.util.ArrayList<>();
        // Each load is queued instead of run, so both turns happen before any load. Running the
        // queue in order and then idling must still leave book 1 on page 0 and the title on book
        // 2.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        AppDriver.turn(main, false);
        AppDriver.turn(main, true);
        for (Runnable load : loads) {
            load.run();
        }
        AppDriver.idle();
        assertTrue(AppDriver.page(main, 0).getAdapter().getItem(0).toString().contains("పుస్తకం 1"));
        assertEquals("సంవత్సరం 1 పుస్తకం 2", title());
    }

    @Test
    public void everyYearOpensFromTheIndex() {
        // Every one of the 24 year positions, opened at book position 1 and paragraph 0, shows a
        // three-paragraph book.
        for (int year = 0; year < 24; year++) {
            AppDriver.openFromIndex(main, year, 1, 0);
            assertEquals("సంవత్సరం " + (year + 1) + " పుస్తకం 2", title());
            assertEquals(3, AppDriver.currentPage(main).getAdapter().getCount());
        }
    }

    @Test
    public void indexOpensTheChosenParagraphAndRecordsIt() {
        AppDriver.<android.view.View>actionBarView(main, R.id.dialog).performClick();
        android.app.Dialog index = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView years = index.findViewById(R.id.year);
        ListView books = index.findViewById(R.id.books);
        ListView pages = index.findViewById(R.id.page);
        assertEquals(24, years.getAdapter().getCount());
        // Choosing year position 2 fills the book list. Its row 1 holds the English name as the
        // adapter item and shows the Telugu name in the row's second text view.
        AppDriver.tapRow(years, 2);
        assertEquals("Year 3 Book 2", books.getAdapter().getItem(1));
        assertEquals("సంవత్సరం 3 పుస్తకం 2", ((TextView) AppDriver.row(books, 1).findViewById(R.id.textView2)).getText().toString());
        AppDriver.tapRow(books, 1);
        assertEquals(3, pages.getAdapter().getCount());
        // Choosing a paragraph closes the index, opens that book and stores one history row whose
        // pagePosition is the paragraph position as a string, here 2.
        AppDriver.tapRow(pages, 2);
        assertTrue(!index.isShowing());
        assertEquals("సంవత్సరం 3 పుస్తకం 2", title());
        assertTrue(paragraph(2).startsWith("3. సంవత్సరం 3 పుస్తకం 2"));
        android.database.Cursor history = new com.minetro.prophetwilliambranhammessages.database.MydatabaseAdapter(main).gethistorydata("Telugu");
        assertEquals(1, history.getCount());
        history.moveToFirst();
        assertEquals("సంవత్సరం 3 పుస్తకం 2", history.getString(history.getColumnIndexOrThrow("chapterName")));
        assertEquals("2", history.getString(history.getColumnIndexOrThrow("pagePosition")));

        // After a jump to another year's first book, the pages come from that year and Next turns.
        AppDriver.openFromIndex(main, 0, 0, 2);
        assertEquals("సంవత్సరం 1 పుస్తకం 1", title());
        AppDriver.turn(main, true);
        assertEquals("సంవత్సరం 1 పుస్తకం 2", title());
        assertTrue(paragraph(0).startsWith("1. సంవత్సరం 1 పుస్తకం 2"));
        AppDriver.openFromIndex(main, 8, 0, 0);
        assertTrue(AppDriver.page(main, 1).getAdapter().getItem(0).toString().contains("సంవత్సరం 9"));
        AppDriver.turn(main, true);
        assertEquals("సంవత్సరం 9 పుస్తకం 2", title());
        assertTrue(paragraph(0).startsWith("1. సంవత్సరం 9 పుస్తకం 2"));

        // Closing the index without choosing a paragraph leaves the reader in its year.
        AppDriver.<android.view.View>actionBarView(main, R.id.dialog).performClick();
        // A year is chosen but the dialog is cancelled, so the pages stay on year 9 and both turns
        // stay within it.
        AppDriver.tapRow(years, 2);
        index.cancel();
        AppDriver.turn(main, false);
        assertEquals("సంవత్సరం 9 పుస్తకం 1", title());
        AppDriver.<android.view.View>actionBarView(main, R.id.dialog).performClick();
        index.cancel();
        AppDriver.turn(main, true);
        assertEquals("సంవత్సరం 9 పుస్తకం 2", title());
        assertTrue(paragraph(0).startsWith("1. సంవత్సరం 9 పుస్తకం 2"));
    }

    @Test
    public void readerAndOpenIndexComeBackAfterTheWindowIsRecreated() {
        AppDriver.selectLang(main, 1);
        AppDriver.openFromIndex(main, 4, 1, 0);
        // Recreation keeps the English selection and the open book, and previous still turns
        // within year 5.
        main = AppDriver.recreate(main);
        assertEquals("Year 5 Book 2", title());
        assertEquals(1, AppDriver.<android.widget.Spinner>actionBarView(main, R.id.spinner).getSelectedItemPosition());
        AppDriver.turn(main, false);
        assertEquals("Year 5 Book 1", title());
        assertTrue(paragraph(0).contains("year 5 book 1"));
        // The recreated reader opened on year 5, so a jump to the first year builds its pages.
        AppDriver.openFromIndex(main, 0, 1, 0);
        assertTrue(AppDriver.page(main, 0).getAdapter().getItem(0).toString().contains("year 1 book 1"));

        AppDriver.<android.view.View>actionBarView(main, R.id.dialog).performClick();
        // When the window is recreated with the index open, the index shows again and its choices
        // still drive the new window.
        main = AppDriver.recreate(main);
        android.app.Dialog index = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(index.isShowing());
        AppDriver.tapRow((ListView) index.findViewById(R.id.year), 2);
        AppDriver.tapRow((ListView) index.findViewById(R.id.books), 0);
        AppDriver.tapRow((ListView) index.findViewById(R.id.page), 2);
        assertEquals("Year 3 Book 1", title());
        assertEquals(2, AppDriver.selectedParagraph(main));
        AppDriver.turn(main, true);
        assertEquals("Year 3 Book 2", title());

        // An index closed by a touch outside stays closed.
        AppDriver.<android.view.View>actionBarView(main, R.id.dialog).performClick();
        // A cancelled index must not come back after recreation.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel();
        AppDriver.idle();
        main = AppDriver.recreate(main);
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void readerComesBackInStepAfterTheProcessWasStopped() {
        AppDriver.selectLang(main, 1);
        AppDriver.openFromIndex(main, 4, 1, 0);
        main = AppDriver.restoreInNewProcess(main);
        // The positions are not saved: the reader starts on year 1, on the page the pager kept.
        assertEquals(1, AppDriver.<android.widget.Spinner>actionBarView(main, R.id.spinner).getSelectedItemPosition());
        assertEquals("Year 1 Book 2", title());
        assertTrue(paragraph(0).contains("year 1 book 2"));
        // Previous and next then turn within year 1, which shows the pager's pages agree with the
        // reset year.
        AppDriver.turn(main, false);
        assertEquals("Year 1 Book 1", title());
        assertTrue(paragraph(0).contains("year 1 book 1"));
        AppDriver.turn(main, true);
        assertEquals("Year 1 Book 2", title());
    }

    @Test
    public void paragraphBoxScrollsToTheNumberAndAsksForOneWhenEmpty() {
        ListView page = AppDriver.currentPage(main);
        // At 60 pixels high the page cannot show every row, so a scroll shows up in
        // getFirstVisiblePosition.
        AppDriver.layout(page, 60);
        EditText box = main.findViewById(R.id.etpara);
        box.setText("2");
        // Number 2 is one-based, so the list scrolls to position 1. The box is cleared afterwards,
        // which makes the next submit empty and shows the prompt toast.
        main.findViewById(R.id.submit).performClick();
        AppDriver.layout(page, 60);
        assertEquals(1, page.getFirstVisiblePosition());
        assertEquals("", box.getText().toString());
        main.findViewById(R.id.submit).performClick();
        assertEquals("Please enter para no", ShadowToast.getTextOfLatestToast());
    }
}
