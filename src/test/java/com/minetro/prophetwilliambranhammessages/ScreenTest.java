/*
 * Robolectric tests for the screens other than reading, run on a fresh MainActivity from
 * AppDriver.launch. They cover pinch zoom and the settings font size, both checked against the
 * pinch preference and Constants.size; search with its highlighted hits and the reader a hit
 * opens; the Like us and About links, read from the next started intent; and the drawer with its
 * Back and Exit entries. Several tests recreate the activity to check that the shown screen,
 * language and book survive. The helpers screen and bar reduce the state to the top fragment's
 * class and a string of three action bar visibilities.
 */
package com.minetro.prophetwilliambranhammessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.minetro.prophetwilliambranhammessages.fragment.AboutUs;
import com.minetro.prophetwilliambranhammessages.fragment.BookMarks;
import com.minetro.prophetwilliambranhammessages.fragment.Highlights;
import com.minetro.prophetwilliambranhammessages.fragment.LikeUs;
import com.minetro.prophetwilliambranhammessages.fragment.Notes;
import com.minetro.prophetwilliambranhammessages.fragment.ReadBook;
import com.minetro.prophetwilliambranhammessages.fragment.RecentHistory;
import com.minetro.prophetwilliambranhammessages.fragment.Search;
import com.minetro.prophetwilliambranhammessages.fragment.Settings;
import com.minetro.prophetwilliambranhammessages.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Text size, search, settings, like us, about, and the drawer with Back and Exit.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    /**
     * Reassigned whenever a test recreates the activity, since recreation yields a new instance.
     */
    private MainActivity main;

    @Before
    public void launch() {
        main = AppDriver.launch();
    }

    private float storedSize() {
        // The default -1 shows that nothing has been stored under pinch in the size preferences.
        return main.getSharedPreferences("size", 0).getFloat("pinch", -1);
    }

    /**
     * Builds a two-finger event centred on x 240 with the fingers spread apart; for spread 200 the
     * fingers sit at x 140 and 340.
     */
    private static MotionEvent fingers(int action, float spread) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 240 + (i == 0 ? -spread : spread) / 2;
            coords[i].y = 300;
        }
        long now = SystemClock.uptimeMillis();
        // Pointer count 2, no meta or button state, precision 1 on both axes, and zero for device,
        // edge flags, source and flags.
        return MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomScalesTheTextAndStoresIt() {
        ListView page = AppDriver.currentPage(main);
        // Starts from the default size 47, the same value the settings reset restores.
        assertEquals(47f, Constants.size, 0f);
        // The first finger goes down alone at x 140, where fingers places pointer 0 for spread
        // 200, so the gesture has no jump.
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 140, 300, 0);
        page.dispatchTouchEvent(down);
        // Pointer index 1 is shifted into the action's index bits, turning the gesture into a
        // two-finger one with spread 200.
        page.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200));
        // Ten moves widen the gap from 220 to 400 in steps of 20.
        for (int spread = 220; spread <= 400; spread += 20) {
            page.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, spread));
        }
        page.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400));
        // Any growth up to 250 passes; the test does not fix an exact factor.
        assertTrue(Constants.size > 47f && Constants.size <= 250f);
        assertEquals(Constants.size, storedSize(), 0f);
        TextView shown = AppDriver.row(page, 0).findViewById(R.id.textView);
        // The first row of the page must already be drawn at the new size, within half a unit.
        assertEquals(Constants.size, shown.getTextSize(), 0.5f);
    }

    @Test
    public void searchListsMatchesAndOpensTheReaderOnTheWord() {
        // Entry 5 of the drawer is Search, whose language spinner shows in the action bar.
        AppDriver.drawer(main, 5);
        Spinner languages = AppDriver.actionBarView(main, R.id.searchspinner);
        assertEquals(View.VISIBLE, languages.getVisibility());
        // Searching with an empty box only shows a toast.
        main.findViewById(R.id.button1).performClick();
        assertEquals("please enter search value", ShadowToast.getTextOfLatestToast());

        ((EditText) main.findViewById(R.id.edit_search)).setText("విశ్వాసం");
        main.findViewById(R.id.button1).performClick();
        assertEquals("Count :48", ((TextView) main.findViewById(R.id.searchtextcount)).getText().toString());

        // Idling lets the spinner's selection take effect before the activity is recreated.
        languages.setSelection(1);
        AppDriver.idle();
        // A recreated window shows Search again, in the language chosen.
        main = AppDriver.recreate(main);
        assertEquals(1, AppDriver.<Spinner>actionBarView(main, R.id.searchspinner).getSelectedItemPosition());
        ((EditText) main.findViewById(R.id.edit_search)).setText("Year 7 book 2");
        main.findViewById(R.id.button1).performClick();
        // The query is typed with capitals, but the three hits and the highlighted span below are
        // in lower case, so matching ignores case.
        assertEquals("Count :3", ((TextView) main.findViewById(R.id.searchtextcount)).getText().toString());
        RecyclerView results = main.findViewById(R.id.lv);
        // Lays the list out with a size of 2000 so the third hit, at adapter position 2, has a
        // view holder.
        AppDriver.layout(results, 2000);
        View hit = results.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Year 7 Book 2 2:3", ((TextView) hit.findViewById(R.id.textView2)).getText().toString());
        CharSequence content = ((TextView) hit.findViewById(R.id.textView)).getText();
        BackgroundColorSpan mark = ((Spanned) content).getSpans(0, content.length(), BackgroundColorSpan.class)[0];
        assertEquals("year 7 book 2", content.subSequence(((Spanned) content).getSpanStart(mark), ((Spanned) content).getSpanEnd(mark)).toString());

        hit.performClick();
        // A hit starts another MainActivity; startMain builds it from the captured intent so the
        // reader can be checked.
        MainActivity reader = AppDriver.startMain(shadowOf(main).getNextStartedActivity());
        assertEquals("Year 7 Book 2", AppDriver.title(reader));
        // The reader opens on paragraph index 2, the hit's paragraph, and colours the word green
        // there.
        assertEquals(2, AppDriver.selectedParagraph(reader));
        CharSequence shown = ((TextView) AppDriver.row(AppDriver.currentPage(reader), 2).findViewById(R.id.textView)).getText();
        ForegroundColorSpan word = ((Spanned) shown).getSpans(0, shown.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.GREEN, word.getForegroundColor());
        assertEquals("year 7 book 2", shown.subSequence(((Spanned) shown).getSpanStart(word), ((Spanned) shown).getSpanEnd(word)).toString());

        // A reader opened on a year's first book turns at once, and again after a language change.
        ((EditText) main.findViewById(R.id.edit_search)).setText("year 9 book 1");
        main.findViewById(R.id.button1).performClick();
        AppDriver.layout(results, 2000);
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        reader = AppDriver.startMain(shadowOf(main).getNextStartedActivity());
        assertEquals("Year 9 Book 1", AppDriver.title(reader));
        // Turning forward from a year's first book must reach book 2 at once.
        AppDriver.turn(reader, true);
        assertEquals("Year 9 Book 2", AppDriver.title(reader));
        assertTrue(AppDriver.currentPage(reader).getAdapter().getItem(0).toString().contains("year 9 book 2"));
        // Back to book 1, then language 0; the year and book stay, so the next forward turn
        // reaches book 2 in Telugu.
        AppDriver.turn(reader, false);
        AppDriver.selectLang(reader, 0);
        assertEquals("సంవత్సరం 9 పుస్తకం 1", AppDriver.title(reader));
        AppDriver.turn(reader, true);
        assertEquals("సంవత్సరం 9 పుస్తకం 2", AppDriver.title(reader));
    }

    /**
     * Depth-first search that checks root itself first and returns the first view of the type, or
     * null when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void settingsSetTheFontSizeResetItAndKeepTheScreenOn() {
        // Entry 6 of the drawer is Settings.
        AppDriver.drawer(main, 6);
        main.findViewById(R.id.fontsize).performClick();
        AlertDialog fontDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Progress 53 on the font dialog's seek bar is expected to store size 100, in both the
        // preference and Constants.size.
        find(fontDialog.getWindow().getDecorView(), SeekBar.class).setProgress(53);
        fontDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals(100f, storedSize(), 0f);
        assertEquals(100f, Constants.size, 0f);

        main.findViewById(R.id.resetall).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals(47f, storedSize(), 0f);
        assertEquals(47f, Constants.size, 0f);

        CheckBox keepOn = main.findViewById(R.id.check_prevent_screen_off);
        // Unchecking, checking, then unchecking again shows that the box both sets and clears
        // FLAG_KEEP_SCREEN_ON.
        keepOn.setChecked(false);
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        keepOn.setChecked(true);
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        keepOn.setChecked(false);
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private String nextViewed() {
        // Takes the next started intent, which must be a view action, and returns its data URI.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void likeUsButtonsOpenTheirPages() {
        AppDriver.drawer(main, 7);
        main.findViewById(R.id.image_bt_facebook).performClick();
        assertEquals("http://www.social.example", nextViewed());
        main.findViewById(R.id.image_bt_google).performClick();
        assertEquals("http://www.plus.example", nextViewed());
        main.findViewById(R.id.rate_us).performClick();
        // Rating opens the market page of the app's own package.
        assertEquals("market://details?id=com.minetro.prophetwilliambranhammessages", nextViewed());
    }

    /**
     * Fires the first ClickableSpan in the view's text directly, as a tap on that link would.
     */
    private static void tapLink(TextView view) {
        CharSequence text = view.getText();
        ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    @Test
    public void aboutLinksOpenBrowserMailAndPrivacy() {
        // Entry 8 of the drawer is About.
        AppDriver.drawer(main, 8);
        tapLink((TextView) main.findViewById(R.id.mainwebsite_tv));
        assertEquals("http://www.ministry.example", nextViewed());
        tapLink((TextView) main.findViewById(R.id.devloperwebsite_tv));
        assertEquals("http://www.devstudio.example", nextViewed());
        tapLink((TextView) main.findViewById(R.id.mailid_markkv63));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The mail link starts a chooser, which carries the mail intent in EXTRA_INTENT, typed
        // message/rfc822 with the address first in EXTRA_EMAIL.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("contact@mailbox.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        tapLink((TextView) main.findViewById(R.id.privacy_policy));
        // The privacy link opens a dialog, and a link inside that dialog again opens the main
        // site.
        android.app.Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        tapLink((TextView) privacy.findViewById(R.id.warangal_tv));
        assertEquals("http://www.ministry.example", nextViewed());
    }

    private Object screen() {
        // Pending transactions run first, so the last fragment in the manager's list is the one
        // just shown.
        main.getSupportFragmentManager().executePendingTransactions();
        List<android.support.v4.app.Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private String bar() {
        // Joins the visibilities of the language spinner, the dialog view and the search spinner;
        // with VISIBLE 0 and GONE 8, the reading screen gives 008 and a list screen 088.
        return "" + AppDriver.actionBarView(main, R.id.spinner).getVisibility() + AppDriver.actionBarView(main, R.id.dialog).getVisibility()
                + AppDriver.actionBarView(main, R.id.searchspinner).getVisibility();
    }

    /** Opens year 5 book 2 from the index and bookmarks its first paragraph. */
    private void bookmarkYear5Book2() {
        // Zero-based arguments: year index 4 and book index 1 are year 5 book 2, paragraph index 0
        // its first paragraph.
        AppDriver.openFromIndex(main, 4, 1, 0);
        AppDriver.longPress(main, 0);
        AppDriver.chooseAction(main, R.id.menubookmark);
        // The action mode is closed so later taps reach the screen instead of the mode.
        AppDriver.actionMode(main).finish();
    }

    @Test
    public void recreatedListScreenReloadsAndBackReturnsToReading() {
        // English is chosen first, so the bookmark lands in the English table.
        AppDriver.selectLang(main, 1);
        bookmarkYear5Book2();
        AppDriver.drawer(main, 1);
        main = AppDriver.recreate(main);
        // After recreation, Bookmarks is still on top with the list layout of the bar.
        assertEquals(BookMarks.class, screen().getClass());
        assertEquals("" + View.VISIBLE + View.GONE + View.GONE, bar());
        ListView rows = main.findViewById(R.id.bookmarklistview);
        assertEquals("Year 5 Book 2-1", ((TextView) AppDriver.row(rows, 0).findViewById(R.id.textView)).getText().toString());
        AppDriver.selectLang(main, 0);
        // Telugu has no bookmark, so the empty text shows; language 1 is chosen again for the row
        // opened below.
        assertEquals(View.VISIBLE, main.findViewById(R.id.bookmarktext).getVisibility());
        AppDriver.selectLang(main, 1);

        // A reader opened from a row keeps the book it shows when it is recreated.
        MainActivity reader = AppDriver.openRow(main, rows, 0);
        // Turning back to book 1 before recreating checks that the reader keeps the book it shows,
        // not the book its row opened.
        AppDriver.turn(reader, false);
        reader = AppDriver.recreate(reader);
        assertEquals("Year 5 Book 1", AppDriver.title(reader));
        reader.onBackPressed();
        // Back on a reader opened from a row finishes that activity.
        assertTrue(reader.isFinishing());

        // Back from the list returns main to reading in Telugu at year 1 book 1, whatever book was
        // open before.
        main.onBackPressed();
        AppDriver.idle();
        assertEquals("" + View.VISIBLE + View.VISIBLE + View.GONE, bar());
        assertEquals("సంవత్సరం 1 పుస్తకం 1", AppDriver.title(main));
        AppDriver.turn(main, true);
        assertEquals("సంవత్సరం 1 పుస్తకం 2", AppDriver.title(main));

        // Drawer "Read" after a recreation shows the book that was being read.
        AppDriver.drawer(main, 3);
        main = AppDriver.recreate(main);
        AppDriver.drawer(main, 0);
        assertEquals("సంవత్సరం 1 పుస్తకం 2", AppDriver.title(main));
        assertTrue(AppDriver.currentPage(main).getAdapter().getItem(0).toString().startsWith("1. సంవత్సరం 1 పుస్తకం 2"));
        AppDriver.turn(main, false);
        assertEquals("సంవత్సరం 1 పుస్తకం 1", AppDriver.title(main));
    }

    /** Lets the drawer's slide run to its end, frame by frame. */
    private static void slide(DrawerLayout drawer) {
        // Twenty frames of 50 ms, one second in all, each followed by computeScroll so the
        // drawer's scroller advances.
        for (int frame = 0; frame < 20; frame++) {
            AppDriver.idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void twoStackedScreensComeBackAfterARecreationAndBackReturnsToReading() {
        AppDriver.selectLang(main, 1);
        // Search and then Settings are stacked over an English reader before the recreation.
        AppDriver.openFromIndex(main, 4, 1, 0);
        AppDriver.drawer(main, 5);
        AppDriver.drawer(main, 6);
        main = AppDriver.recreate(main);
        // Back after the recreation must pop Settings and show Search again.
        main.onBackPressed();
        AppDriver.idle();
        assertEquals(Search.class, screen().getClass());
        Spinner languages = AppDriver.actionBarView(main, R.id.searchspinner);
        // The search spinner offers two languages.
        assertEquals(2, languages.getAdapter().getCount());
        languages.setSelection(1);
        AppDriver.idle();
        ((EditText) main.findViewById(R.id.edit_search)).setText("Year 7 book 2");
        main.findViewById(R.id.button1).performClick();
        assertEquals("Count :3", ((TextView) main.findViewById(R.id.searchtextcount)).getText().toString());

        // Back from Search returns to reading in Telugu at the first book, with the spinner at 0
        // and turning still working.
        main.onBackPressed();
        AppDriver.idle();
        assertEquals(ReadBook.class, screen().getClass());
        assertEquals(0, AppDriver.<Spinner>actionBarView(main, R.id.spinner).getSelectedItemPosition());
        assertEquals("సంవత్సరం 1 పుస్తకం 1", AppDriver.title(main));
        AppDriver.turn(main, true);
        assertEquals("సంవత్సరం 1 పుస్తకం 2", AppDriver.title(main));
        assertTrue(AppDriver.currentPage(main).getAdapter().getItem(0).toString().startsWith("1. సంవత్సరం 1 పుస్తకం 2"));
    }

    @Test
    public void aLanguageChosenOnAListOrSearchStaysAfterBackFromAnotherScreen() {
        // English is chosen on the bookmarks list itself, then Settings is opened and left with
        // Back.
        AppDriver.selectLang(main, 1);
        bookmarkYear5Book2();
        AppDriver.selectLang(main, 0);
        AppDriver.drawer(main, 1);
        AppDriver.selectLang(main, 1);
        AppDriver.drawer(main, 6);
        main.onBackPressed();
        AppDriver.idle();
        assertEquals(1, AppDriver.<Spinner>actionBarView(main, R.id.spinner).getSelectedItemPosition());
        // The list must come back still in English, so its empty text is hidden and the English
        // row shows.
        assertEquals(View.GONE, main.findViewById(R.id.bookmarktext).getVisibility());
        ListView rows = main.findViewById(R.id.bookmarklistview);
        assertEquals("Year 5 Book 2-1", ((TextView) AppDriver.row(rows, 0).findViewById(R.id.textView)).getText().toString());

        AppDriver.drawer(main, 5);
        // The same for search: English is chosen on the search spinner before Settings and Back.
        AppDriver.<Spinner>actionBarView(main, R.id.searchspinner).setSelection(1);
        AppDriver.idle();
        AppDriver.drawer(main, 6);
        main.onBackPressed();
        AppDriver.idle();
        ((EditText) main.findViewById(R.id.edit_search)).setText("Year 7 book 2");
        main.findViewById(R.id.button1).performClick();
        assertEquals("Count :3", ((TextView) main.findViewById(R.id.searchtextcount)).getText().toString());
    }

    @Test
    public void drawerOpensEachScreenAndBackReturnsToReading() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The action bar button toggles the drawer; each press is followed by a full slide before
        // the state is checked.
        View button = AppDriver.actionBarView(main, R.id.navigation_drawer_menu);
        button.performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        button.performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // VISIBLE is 0 and GONE is 8, so reading is 008, a list 088, Search 880 and a plain screen
        // 888.
        String reading = "" + View.VISIBLE + View.VISIBLE + View.GONE;
        String list = "" + View.VISIBLE + View.GONE + View.GONE;
        String plain = "" + View.GONE + View.GONE + View.GONE;
        // Each entry is a drawer index, the fragment class it shows and the expected bar string.
        Object[][] screens = {{1, BookMarks.class, list}, {2, Highlights.class, list}, {3, Notes.class, list},
                {4, RecentHistory.class, list}, {5, Search.class, "" + View.GONE + View.GONE + View.VISIBLE},
                {6, Settings.class, plain}, {7, LikeUs.class, plain}, {8, AboutUs.class, plain}};
        for (Object[] entry : screens) {
            AppDriver.drawer(main, (Integer) entry[0]);
            assertEquals(entry[1], screen().getClass());
            // The class name is the assertion message, telling which entry failed.
            assertEquals(entry[1].toString(), entry[2], bar());
        }
        AppDriver.drawer(main, 0);
        assertEquals(ReadBook.class, screen().getClass());
        assertEquals(reading, bar());

        // The drawer's Read after another screen shows the book that was on screen.
        AppDriver.turn(main, true);
        AppDriver.drawer(main, 2);
        AppDriver.drawer(main, 0);
        assertEquals("సంవత్సరం 1 పుస్తకం 2", AppDriver.title(main));
        assertTrue(AppDriver.currentPage(main).getAdapter().getItem(0).toString().startsWith("1. సంవత్సరం 1 పుస్తకం 2"));

        // Back from a screen opened on a later book in English brings the reader to the first
        // book of the first year in Telugu, and the buttons turn from there.
        AppDriver.selectLang(main, 1);
        AppDriver.openFromIndex(main, 4, 1, 0);
        assertEquals("Year 5 Book 2", AppDriver.title(main));
        AppDriver.drawer(main, 2);
        main.onBackPressed();
        AppDriver.idle();
        assertEquals(ReadBook.class, screen().getClass());
        assertEquals(reading, bar());
        assertEquals(0, AppDriver.<Spinner>actionBarView(main, R.id.spinner).getSelectedItemPosition());
        assertEquals("సంవత్సరం 1 పుస్తకం 1", AppDriver.title(main));
        assertTrue(AppDriver.currentPage(main).getAdapter().getItem(0).toString().startsWith("1. సంవత్సరం 1 పుస్తకం 1"));
        AppDriver.turn(main, true);
        assertEquals("సంవత్సరం 1 పుస్తకం 2", AppDriver.title(main));
        assertTrue(AppDriver.currentPage(main).getAdapter().getItem(0).toString().startsWith("1. సంవత్సరం 1 పుస్తకం 2"));
        // Turning back and forward again must land on book 2 once more.
        AppDriver.turn(main, false);
        AppDriver.turn(main, true);
        assertEquals("సంవత్సరం 1 పుస్తకం 2", AppDriver.title(main));

        // The same in a reader opened from a list row; Back on that reader itself closes it.
        bookmarkYear5Book2();
        AppDriver.drawer(main, 1);
        MainActivity second = AppDriver.openRow(main, (ListView) main.findViewById(R.id.bookmarklistview), 0);
        assertEquals("సంవత్సరం 5 పుస్తకం 2", AppDriver.title(second));
        AppDriver.turn(second, false);
        AppDriver.drawer(second, 3);
        second.onBackPressed();
        AppDriver.idle();
        assertEquals(0, AppDriver.<Spinner>actionBarView(second, R.id.spinner).getSelectedItemPosition());
        assertEquals("సంవత్సరం 1 పుస్తకం 1", AppDriver.title(second));
        assertTrue(AppDriver.currentPage(second).getAdapter().getItem(0).toString().startsWith("1. సంవత్సరం 1 పుస్తకం 1"));
        AppDriver.turn(second, true);
        assertEquals("సంవత్సరం 1 పుస్తకం 2", AppDriver.title(second));
        AppDriver.turn(second, false);
        assertEquals("సంవత్సరం 1 పుస్తకం 1", AppDriver.title(second));
        second.onBackPressed();
        // Back on that reader, now showing reading, finishes it, and main still shows the first
        // book.
        assertTrue(second.isFinishing());
        main.onBackPressed();
        AppDriver.idle();
        assertEquals("సంవత్సరం 1 పుస్తకం 1", AppDriver.title(main));

        // Entry 9 of the drawer is Exit, which finishes the activity.
        AppDriver.drawer(main, 9);
        assertTrue(main.isFinishing());
    }
}
