/*
 * Shows reading-history rows from a cursor as list items, each with a chapter title plus a
 * one-based page number and a text excerpt; tapping a row jumps back to that place. Unlike the
 * bookmark and highlight lists, there is no checkbox or callback. The book type sent to
 * MainActivity is the single bookLang given to the constructor rather than a cursor column. The
 * row tap saves the current reading state into the Constants "1" fields, sets flagChanged, and
 * starts MainActivity with the navigation extras.
 */
package com.minetro.prophetwilliambranhammessages.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.minetro.prophetwilliambranhammessages.MainActivity;
import com.minetro.prophetwilliambranhammessages.R;
import com.minetro.prophetwilliambranhammessages.model.InfoRowdata;
import com.minetro.prophetwilliambranhammessages.model.NextPageData;
import com.minetro.prophetwilliambranhammessages.utils.Constants;

import java.util.ArrayList;

public class HistoryAdapter extends CursorAdapter {

    Context context;
    ArrayList<InfoRowdata> info;
    /**
     * Sent as the bibletype extra for every row, so one adapter instance covers a single book
     * language.
     */
    String bookLang;
    private ArrayList<NextPageData> nextPageDataArrayList = new ArrayList<NextPageData>();

    public HistoryAdapter(Context context, Cursor c, String bookLang) {
        // Flags of 0 register no content observer, so history changes show only once a new cursor
        // is supplied.
        super(context, c, 0);
        this.bookLang = bookLang;
        this.context = context;


    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_spinner_items, parent, false);
        ViewHolder holder = new ViewHolder(v);
        v.setTag(holder);
        return v;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        view.setId(cursor.getPosition());
        String title = cursor.getString(cursor.getColumnIndexOrThrow("chapterName"));
        String pagePosition = cursor.getString(cursor.getColumnIndexOrThrow("pagePosition"));
        String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        // pagePosition is stored zero-based, so "0" shows as "Title-1". A null or empty value
        // shows the title alone, and a non-numeric value makes parseInt throw
        // NumberFormatException.
        if (pagePosition != null && !pagePosition.isEmpty()) {
            holder.names.setText(title + "-" + (Integer.parseInt(pagePosition) + 1));
        } else {
            holder.names.setText(title);
        }
        holder.names.setTextColor(Color.parseColor("#ff0000"));
        holder.subname.setText(content);
        // Navigation data for this row
        final NextPageData pageData = new NextPageData(bookLang,
                cursor.getString(cursor.getColumnIndexOrThrow("chapterName")),
                cursor.getString(cursor.getColumnIndexOrThrow("bookPosition")),
                cursor.getString(cursor.getColumnIndexOrThrow("pagePosition")));
        // One entry is added per bind and none are removed.
        nextPageDataArrayList.add(pageData);
        // Set click listeners
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The values were captured at bind time because the cursor will point elsewhere
                // when the click happens.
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
     * One holder is made per inflated view. It loads the font from assets through the adapter's
     * context and applies it to both text lines.
     */
    class ViewHolder {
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
        }
    }
}
