/*
 * Checks each action of the contextual bar that a long-press on a reader paragraph opens. Results
 * are read both from the views AppDriver finds in the page and from the rows MydatabaseAdapter
 * returns for Telugu. Each test launches afresh and keeps the bar open between actions, so later
 * actions apply to the same paragraph.
 */
package com.minetro.prophetwilliambranhammessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Menu;
import android.widget.EditText;

import com.minetro.prophetwilliambranhammessages.database.MydatabaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Long-press on a paragraph and its contextual bar: bookmark, highlight, notes, copy and share.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkTest {
    private MainActivity main;
    private MydatabaseAdapter database;

    @Before
    public void launch() {
        main = AppDriver.launch();
        // A second adapter on the same activity, used only to query what the actions stored.
        database = new MydatabaseAdapter(main);
    }

    private int highlightColour(int position) {
        // The last span is read, so when several spans are present the latest one counts. After
        // sub_none the test expects that last span to carry colour 0.
        CharSequence text = AppDriver.paragraphView(main, position).getText();
        BackgroundColorSpan[] spans = ((Spanned) text).getSpans(0, text.length(), BackgroundColorSpan.class);
        return spans[spans.length - 1].getBackgroundColor();
    }

    @Test
    public void contextualBarOffersEveryAction() {
        AppDriver.longPress(main, 1);
        Menu menu = AppDriver.actionMode(main).getMenu();
        for (int id : new int[]{R.id.menubookmark, R.id.menutextcolor, R.id.menunotes, R.id.menuclipboard, R.id.menushared}) {
            assertNotNull(menu.findItem(id));
        }
        Menu colours = menu.findItem(R.id.menutextcolor).getSubMenu();
        for (int id : new int[]{R.id.sub_green, R.id.sub_blue, R.id.sub_yellow, R.id.sub_none}) {
            assertNotNull(colours.findItem(id));
        }
    }

    @Test
    public void bookmarkTogglesTheUnderline() {
        AppDriver.longPress(main, 1);
        AppDriver.chooseAction(main, R.id.menubookmark);
        // The last position argument matches the pressed paragraph 1, just as "0" matches
        // paragraph 0 in the notes query below.
        assertEquals(1, database.getBookmarkSelectedDataBasedonChapter("Telugu", "0", "1"));
        assertTrue((AppDriver.paragraphView(main, 1).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertTrue((AppDriver.paragraphView(main, 0).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) == 0);
        // The bar is still open, so choosing Bookmark again removes both the stored bookmark and
        // the underline.
        AppDriver.chooseAction(main, R.id.menubookmark);
        assertEquals(0, database.getBookmarkSelectedDataBasedonChapter("Telugu", "0", "1"));
        assertTrue((AppDriver.paragraphView(main, 1).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) == 0);
    }

    @Test
    public void highlightColoursRecoloursAndClears() {
        AppDriver.longPress(main, 2);
        AppDriver.chooseAction(main, R.id.sub_green);
        assertEquals(main.getResources().getColor(R.color.greenlight), highlightColour(2));
        // Recolouring the same paragraph replaces its stored row, so after three colours there is
        // still one row, holding the last colour chosen.
        AppDriver.chooseAction(main, R.id.sub_blue);
        assertEquals(main.getResources().getColor(R.color.bluelightcolor), highlightColour(2));
        AppDriver.chooseAction(main, R.id.sub_yellow);
        assertEquals(main.getResources().getColor(R.color.yellowlight), highlightColour(2));
        Cursor rows = database.getColorsdata("Telugu");
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("#ffff00", rows.getString(rows.getColumnIndexOrThrow("color")));
        // Choosing None leaves no stored colour row for Telugu.
        AppDriver.chooseAction(main, R.id.sub_none);
        assertEquals(0, database.getColorsdata("Telugu").getCount());
        assertEquals(0, highlightColour(2));
    }


    @Test
    public void notesDialogSavesAndShowsTheNoteAgain() {
        AppDriver.saveNote(main, 0, "my note");
        Cursor note = database.getnotesSelectedDataBasedonChapter("Telugu", "0", "0");
        assertEquals(1, note.getCount());
        // Choosing Notes again with the bar still open reopens the dialog, filled with the saved
        // text.
        AppDriver.chooseAction(main, R.id.menunotes);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("my note", ((EditText) again.findViewById(R.id.editnotes)).getText().toString());
    }

    @Test
    public void copyAndShareCarryTitleAndParagraph() {
        AppDriver.longPress(main, 0);
        // Copy and share both use the book title and the paragraph text joined by a newline.
        // Sharing goes through a chooser that wraps the send intent, and it closes the contextual
        // bar.
        String expected = "సంవత్సరం 1 పుస్తకం 1\n" + AppDriver.paragraphView(main, 0).getText();
        AppDriver.chooseAction(main, R.id.menuclipboard);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppDriver.chooseAction(main, R.id.menushared);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(expected, share.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(AppDriver.actionMode(main));
    }
}
