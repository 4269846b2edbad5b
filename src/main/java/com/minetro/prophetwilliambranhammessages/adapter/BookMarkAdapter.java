/*
 * Shows bookmark rows from a database cursor as list items, each with a chapter title plus a
 * one-based page number, the saved text and a checkbox. Each checkbox takes its checked state from
 * the info list at the row's cursor position, and tapping it hands that position to the
 * NoteItemCallBack. Tapping the rest of the row copies the current reading fields in Constants
 * into their "1" copies, sets flagChanged, and starts MainActivity with the row's book type,
 * chapter name, chapter position and page position as extras. newView makes one ViewHolder per
 * inflated view, and bindView reuses it for every row drawn into that view.
 */
package com.minetro.prophetwilliambranhammessages.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.minetro.prophetwilliambranhammessages.MainActivity;
import com.minetro.prophetwilliambranhammessages.R;
import com.minetro.prophetwilliambranhammessages.fragment.NoteItemCallBack;
import com.minetro.prophetwilliambranhammessages.model.InfoRowdata;
import com.minetro.prophetwilliambranhammessages.model.NextPageData;
import com.minetro.prophetwilliambranhammessages.utils.Constants;

import java.util.ArrayList;

public class BookMarkAdapter extends CursorAdapter {

    Context context;
    /**
     * Runs parallel to the cursor and is read at the cursor position, so it needs an entry for
     * every row or get(position) throws IndexOutOfBoundsException.
     */
    ArrayList<InfoRowdata> info;
    String name;
    private NoteItemCallBack noteItemCallBack;
    /**
     * One NextPageData is appended on each bindView call and none are removed, so a row that is
     * bound again while scrolling is added again.
     */
    private ArrayList<NextPageData> nextPageDataArrayList = new ArrayList<NextPageData>();

    public BookMarkAdapter(Context context, Cursor c, ArrayList<InfoRowdata> info,
                           NoteItemCallBack noteItemCallBack) {
        // Flags of 0 register no content observer and turn on no auto-requery, so new data shows
        // only after the cursor is changed or swapped.
        super(context, c, 0);
        this.info = info;
        this.context = context;
        this.noteItemCallBack = noteItemCallBack;

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.bookmarkitem, parent, false);
        ViewHolder holder = new ViewHolder(v);
        v.setTag(holder);
        return v;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        final String title;
        final String poss, content;
        Log.d("view data", "" + cursor.getPosition());
        // The cursor position becomes the id of both the checkbox and the row, and the checkbox
        // listener reads it back with getId. A tap on the third row's checkbox therefore calls
        // checkBookItemSelected(2).
        final int position = cursor.getPosition();
        holder.checkbox.setId(position);
        view.setId(position);
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteItemCallBack.checkBookItemSelected(v.getId());
            }
        });
        // Both branches set the box because a recycled view still carries the checked state of the
        // row it showed before.
        if (info.get(position).isclicked) {

            holder.checkbox.setChecked(true);
        } else {

            holder.checkbox.setChecked(false);
        }
        title = cursor.getString(cursor.getColumnIndexOrThrow("chapterName"));
        poss = cursor.getString(cursor.getColumnIndexOrThrow("chapterpagepos"));
        content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        // The stored page is zero-based and shown one-based, so title "Intro" with chapterpagepos
        // "4" gives "Intro-5". A null or empty value shows the title alone, and a non-numeric
        // value makes parseInt throw NumberFormatException.
        if (poss != null && !poss.isEmpty()) {
            holder.names.setText(title + "-" + (Integer.parseInt(poss) + 1));
        } else {
            holder.names.setText(title);
        }
        holder.names.setTextColor(Color.parseColor("#ff0000"));
        holder.subname.setText(content);
        holder.chapterpos = cursor.getString(cursor.getColumnIndexOrThrow("chapterpos"));
        holder.pagepos = cursor.getString(cursor.getColumnIndexOrThrow("chapterpagepos"));
        holder.title = cursor.getString(cursor.getColumnIndexOrThrow("bibletype"));
        // Navigation data for this row

        final NextPageData pageData = new NextPageData(cursor.getString(
                cursor.getColumnIndexOrThrow("bibletype")),
                cursor.getString(cursor.getColumnIndexOrThrow("chapterName")),
                cursor.getString(cursor.getColumnIndexOrThrow("chapterpos")),
                cursor.getString(cursor.getColumnIndexOrThrow("chapterpagepos")));
        nextPageDataArrayList.add(pageData);

        // Set click listeners
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("cursor data", "" + view.getId());
                // Before leaving, flagChanged is raised and each current reading value is saved
                // into its matching 1-suffixed field, which keeps the position that was open
                // before the jump.
                Constants.flagChanged = true;
                Constants.currentbook1 = Constants.currentbook;
                Constants.langposition1 = Constants.langposition;
                Constants.spinnerPosition1 = Constants.spinnerPosition;
                Constants.pageposition1 = Constants.pageposition;
                Constants.spinnerName1 = Constants.spinnerName;
                Constants.longpress1 = Constants.longpress;
                Constants.yearPostition1 = Constants.yearPostition;

                // The extras come from pageData, which was read from the cursor when the row was
                // bound, because by click time the cursor points at another row.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("isClick", true);
                intent.putExtra("bibletype", pageData.getBibletype());
                intent.putExtra("chapterName", pageData.getChapterName());
                intent.putExtra("chapterpos", pageData.getChapterpos());
                intent.putExtra("chapterpagepos", pageData.getChapterpagepos());
                context.startActivity(intent);
            }
        });


    }

    class ViewHolder {
        CheckBox checkbox;
        TextView names;
        TextView subname;
        String pagepos, title;
        String chapterpos;

        public ViewHolder(View v) {
            names = v.findViewById(R.id.textView);
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "MandaliRegular.ttf");
            names.setTypeface(myTypeface);
            subname = v.findViewById(R.id.textView2);
            subname.setTypeface(myTypeface);
            checkbox = v.findViewById(R.id.checkbox);
        }
    }
}
