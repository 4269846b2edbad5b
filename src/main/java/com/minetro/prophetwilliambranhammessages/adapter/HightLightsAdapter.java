/*
 * Shows highlight rows from a database cursor as list items, each with the chapter title, the
 * highlighted passage tinted by its saved color, and a checkbox. The info list runs parallel to
 * the cursor: at each row's cursor position it supplies both the checked state and the color
 * string. A checkbox tap passes that position to the NoteItemCallBack. A row tap saves the current
 * reading state in Constants, sets flagChanged and starts MainActivity with the row's book type,
 * chapter name, chapter position and page position. newView prepares a ViewHolder per inflated
 * view, and bindView fills it for each row.
 */
package com.minetro.prophetwilliambranhammessages.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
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
import com.minetro.prophetwilliambranhammessages.model.ColorInfoRowdata;
import com.minetro.prophetwilliambranhammessages.model.NextPageData;
import com.minetro.prophetwilliambranhammessages.utils.Constants;

import java.util.ArrayList;

public class HightLightsAdapter extends CursorAdapter {
    Context context;
    /**
     * Must hold an entry with a non-null color for each cursor row, since bindView indexes it by
     * cursor position and calls equals on the color.
     */
    ArrayList<ColorInfoRowdata> info;
    private NoteItemCallBack noteItemCallBack;
    /**
     * Gains one NextPageData per bindView call and nothing is removed, so rows that are bound
     * repeatedly appear repeatedly.
     */
    private ArrayList<NextPageData> nextPageDataArrayList = new ArrayList<NextPageData>();


    public HightLightsAdapter(Context context, Cursor c, ArrayList<ColorInfoRowdata> info,
                              NoteItemCallBack noteItemCallBack) {
        // Flags of 0 leave out FLAG_REGISTER_CONTENT_OBSERVER, so database changes appear only
        // after a new cursor is supplied.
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
        // The cursor position becomes the id of the row, the checkbox and the title view. The
        // checkbox listener sends getId() back, so the first row reports 0.
        final int position = cursor.getPosition();
        view.setId(position);
        holder.checkbox.setId(position);
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteItemCallBack.checkBookItemSelected(v.getId());
            }
        });
        // Set in both branches because a recycled view keeps the previous row's checked state.
        if (info.get(position).isclicked) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }
        String title = cursor.getString(cursor.getColumnIndexOrThrow("chapterName"));
        String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        // The title-with-page text set here is replaced a few steps below by the bare title, so
        // only the chapter name is shown.
        String pagePosition = cursor.getString(cursor.getColumnIndexOrThrow("chapterpage"));
        holder.names.setText(title + "-" + pagePosition);
        holder.names.setTextColor(Color.parseColor("#ff0000"));
        holder.names.setId(position);

        // The plain passage is set first so that a color outside the four handled values still
        // shows untinted text.
        holder.subname.setText(content);
        holder.names.setText(title);
        holder.subname.setText(content);


        // Colors are matched as exact strings, and each matched case wraps the whole passage, from
        // 0 to its length, in one background span. For example, "#0000ff" picks the bluelightcolor
        // resource, while "#00FF00" in upper case matches nothing and stays plain.
        if (info.get(position).color.equals("#00ff00")) {

            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end out of the span; the
            // builder is not edited afterwards, so the flag only fixes the range.
            spannableString.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.greenlight)),
                    0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.subname.setText(spannableString);

        } else if (info.get(position).color.equals("#0000ff")) {

            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
            spannableString.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.bluelightcolor)),
                    0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.subname.setText(spannableString);

        } else if (info.get(position).color.equals("#ffff00")) {

            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
            spannableString.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.yellowlight)),
                    0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.subname.setText(spannableString);

        } else if (info.get(position).color.equals("none")) {

            // "none" gets a transparent span, so it shows no visible tint.
            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
            spannableString.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), 0, content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.subname.setText(spannableString);

        }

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

                // The values were captured at bind time; the cursor has moved on by the time of
                // the click.
                // The current reading state is copied into the "1" fields before startActivity, so
                // those copies hold the state from before the jump.
                Constants.flagChanged = true;
                Constants.currentbook1 = Constants.currentbook;
                Constants.langposition1 = Constants.langposition;
                Constants.spinnerPosition1 = Constants.spinnerPosition;
                Constants.pageposition1 = Constants.pageposition;
                Constants.spinnerName1 = Constants.spinnerName;
                Constants.longpress1 = Constants.longpress;
                Constants.yearPostition1 = Constants.yearPostition;
                Log.d("cursor data", "" + view.getId());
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

    /**
     * Built once per inflated view in newView. The constructor loads the font from assets through
     * the adapter's context and applies it to both text views.
     */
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
