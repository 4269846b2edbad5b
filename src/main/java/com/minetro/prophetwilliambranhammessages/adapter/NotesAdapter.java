/*
 * Shows saved notes from a database cursor as list rows, each with a checkbox, a red title with an
 * optional one-based page number, and the note text. newView inflates a row and attaches a
 * ViewHolder, and bindView fills it from the cursor's current row and from the parallel info list
 * of check states. A checkbox tap goes to the NoteItemCallBack with the row position. A tap on the
 * row copies the current reading state within Constants and opens MainActivity at the note's
 * chapter and page.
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

public class NotesAdapter extends CursorAdapter {
    /**
     * Check state per row, indexed by cursor position, so it must hold an entry for every row the
     * cursor can show.
     */
    ArrayList<InfoRowdata> info;
    private NoteItemCallBack noteItemCallBack;
    String name;
    Context context;
    /**
     * Collects the NextPageData built in each bindView call.
     */
    private ArrayList<NextPageData> nextPageDataArrayList = new ArrayList<>();

    public NotesAdapter(Context context, Cursor c, ArrayList<InfoRowdata> info, NoteItemCallBack noteItemCallBack) {
        super(context, c, 0);
        this.info = info;
        this.context = context;
        this.noteItemCallBack = noteItemCallBack;
    }

    // The newView method is used to inflate a new view and return it,
    // you don't bind any data to the view at this point.
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.bookmarkitem, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    // The bindView method is used to bind all data to a given view
    // such as setting the text on a TextView.

    @Override
    public void bindView(final View itemView, final Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) itemView.getTag();
        final int position = cursor.getPosition();
        // The checkbox id carries the cursor position to the callback in the listener below, and
        // the row id is only logged on click.
        itemView.setId(position);
        holder.checkbox.setId(position);

        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteItemCallBack.checkBookItemSelected(v.getId());
            }
        });
        // The tick comes from info rather than from the recycled view, so a reused view does not
        // keep the previous row's check state.
        if (info.get(position).isclicked) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }
        // Extract properties from cursor
        String title = cursor.getString(cursor.getColumnIndexOrThrow("chapterName"));
        String pagePosition = cursor.getString(cursor.getColumnIndexOrThrow("chapterpagepos"));
        String note = cursor.getString(cursor.getColumnIndexOrThrow("note"));
        // chapterpagepos holds a zero-based page that is shown one-based, so "4" becomes
        // "Title-5", and a non-numeric value makes parseInt throw NumberFormatException.
        if (pagePosition == null || pagePosition.isEmpty()) {
            holder.names.setText(title);
        } else {
            holder.names.setText(title + "-" + (Integer.parseInt(pagePosition) + 1));
        }
        holder.names.setTextColor(Color.parseColor("#ff0000"));
        holder.subname.setText(note);
        holder.chapterpos = cursor.getString(cursor.getColumnIndexOrThrow("chapterpos"));
        holder.pagepos = cursor.getString(cursor.getColumnIndexOrThrow("chapterpagepos"));
        holder.title = cursor.getString(cursor.getColumnIndexOrThrow("bibletype"));
        final NextPageData nextPageData = new NextPageData(cursor.getString(cursor.getColumnIndexOrThrow("bibletype")),
                cursor.getString(cursor.getColumnIndexOrThrow("chapterName")),
                cursor.getString(cursor.getColumnIndexOrThrow("chapterpos")),
                cursor.getString(cursor.getColumnIndexOrThrow("chapterpagepos")));
        // The click handler uses this row's own entry, captured here, as the cursor will have
        // moved on by the time of the click.
        nextPageDataArrayList.add(nextPageData);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current reading position and options are copied into the fields ending in 1
                // before MainActivity is started with this note's location.
                Constants.flagChanged = true;
                Constants.currentbook1 = Constants.currentbook;
                Constants.langposition1 = Constants.langposition;
                Constants.spinnerPosition1 = Constants.spinnerPosition;
                Constants.pageposition1 = Constants.pageposition;
                Constants.spinnerName1 = Constants.spinnerName;
                Constants.longpress1 = Constants.longpress;
                Constants.yearPostition1 = Constants.yearPostition;

                Log.d("cursor data",""+v.getId());
                Intent intent = new Intent(context, MainActivity.class);
                // All location extras are the strings captured in nextPageData for this row, and
                // isClick is set to true.
                intent.putExtra("isClick", true);
                intent.putExtra("bibletype", nextPageData.getBibletype());
                intent.putExtra("chapterName", nextPageData.getChapterName());
                intent.putExtra("chapterpos", nextPageData.getChapterpos());
                intent.putExtra("chapterpagepos", nextPageData.getChapterpagepos());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Caches the row's views and the chapter, page and bibletype strings of the last row bound to
     * it, and loads the typeface from assets each time a holder is built.
     */
    class ViewHolder {
        TextView names, subname;
        CheckBox checkbox;
        String chapterpos, pagepos, title;

        public ViewHolder(View itemView) {
            names = (TextView) itemView.findViewById(R.id.textView);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "MandaliRegular.ttf");
            names.setTypeface(typeface);
            subname = (TextView) itemView.findViewById(R.id.textView2);
            subname.setTypeface(typeface);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }
}
