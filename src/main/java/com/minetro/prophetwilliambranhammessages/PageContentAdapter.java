/*
 * Supplies the rows of a text list built from one or two lists of Book content, te and en, read at
 * the same index. Each row shows the en text, the te text, or both joined by a newline. getView
 * then gives the row at selectedPos a light blue background and colours the search term held in
 * MainActivity's static fields green. It also underlines rows flagged in inforowdata and adds a
 * background colour from the colour string in colorInfoRowdata. updateBookMarksData and
 * selectedpos only replace stored values, which take effect on rows drawn afterwards.
 */
package com.minetro.prophetwilliambranhammessages;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minetro.prophetwilliambranhammessages.model.Book;
import com.minetro.prophetwilliambranhammessages.model.ColorInfoRowdata;
import com.minetro.prophetwilliambranhammessages.model.InfoRowdata;
import com.minetro.prophetwilliambranhammessages.utils.Constants;

import java.util.ArrayList;

public class PageContentAdapter extends BaseAdapter {

    private LayoutInflater inflter;
    private Context context;
    private ArrayList<Book> te;
    private ArrayList<Book> en;
    /**
     * Position of the row drawn with the highlight background; set by the constructor or by
     * selectedpos.
     */
    private int selectedPos;
    private int langPosition;
    ArrayList<InfoRowdata> inforowdata;
    ArrayList<ColorInfoRowdata> colorInfoRowdata;
    boolean isBackFromSearch;
    String searchedTextFromSearchFragment;

    public void selectedpos(int selectedpos){
        selectedPos = selectedpos;
    }

    public PageContentAdapter(Context context, int langPosition, ArrayList<Book> te, ArrayList<Book> en, int selectedPos,
                              ArrayList<InfoRowdata> inforowdata,
                              ArrayList<ColorInfoRowdata> colorInfoRowdata, boolean isBackFromSearch, String searchedTextFromSearchFragment) {
        this.context = context;
        this.te = te;
        this.en = en;
        this.colorInfoRowdata = colorInfoRowdata;
        this.inforowdata = inforowdata;
        this.selectedPos = selectedPos;
        this.langPosition = langPosition;
        this.isBackFromSearch = isBackFromSearch;
        this.searchedTextFromSearchFragment = searchedTextFromSearchFragment;
        inflter = (LayoutInflater.from(this.context));
    }

    /**
     * Only swaps the references; nothing here asks the list to redraw, so current rows keep their
     * old look until getView runs again.
     */
    public void updateBookMarksData(ArrayList<InfoRowdata> inforowdata,
                                    ArrayList<ColorInfoRowdata> colorInfoRowdata,
                                    ArrayList<Book> te, ArrayList<Book> en) {
        this.inforowdata = inforowdata;
        this.colorInfoRowdata = colorInfoRowdata;
        this.te = te;
        this.en = en;
    }

    @Override
    public int getCount() {
        // te decides the count whenever it exists, and getView reads en at the same index when
        // both exist, so en must then be at least as long as te; at least one of the two lists
        // must be non-null.
        if (te != null) {
            return te.size();
        } else {
            return en.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns only the te content when te exists, even though the row may show both texts.
        if (te != null) {
            return te.get(i).getContent();
        } else {
            return en.get(i).getContent();
        }
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {
        final ViewHolder mViewHolder;
        // A recycled view carries its ViewHolder in its tag, so the view lookups and the font load
        // in ViewHolder run only for newly inflated rows.
        if (view == null) {
            view = inflter.inflate(R.layout.custom_spinner_items, null);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        // Both branches set a colour because a recycled view keeps the background of the row it
        // last showed.
        if (selectedPos == i) {
            view.setBackgroundColor(Color.parseColor("#9ACCFD"));
        } else {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // For example, en content "Hello" and te content "Namaste" give the row text
        // "Hello\nNamaste".
        if (en != null && te != null) {
            highlightSearchedText(en.get(i).getContent() + "\n" + te.get(i).getContent(), mViewHolder.names);
        } else if (en != null) {
            highlightSearchedText(en.get(i).getContent(), mViewHolder.names);
        } else {
            highlightSearchedText(te.get(i).getContent(), mViewHolder.names);
        }

        // Size in pixels from the shared Constants.size, so a change there applies to every row
        // drawn afterwards.
        mViewHolder.names.setTextSize(COMPLEX_UNIT_PX, Constants.size);

        // An empty list means no underline handling at all; a non-empty list must hold an entry
        // for each row index. The flag is also cleared explicitly because a recycled view keeps
        // its old paint flags.
        if (inforowdata.size() > 0) {
            if (inforowdata.get(i).isclicked) {

                mViewHolder.names.setPaintFlags(mViewHolder.names.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            } else {

                mViewHolder.names.setPaintFlags(mViewHolder.names.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
            }
        }
        // The colour strings are compared exactly and are case-sensitive, so "#00FF00" falls
        // through to the transparent branch. Each branch wraps the text already set, which keeps
        // any green search spans, and lays one background span over the whole length.
        if (colorInfoRowdata.size() > 0) {
            if (colorInfoRowdata.get(i).color.equals("#00ff00")) {
                SpannableStringBuilder spannable = new SpannableStringBuilder(mViewHolder.names.getText());
                spannable.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.greenlight)), 0, mViewHolder.names.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mViewHolder.names.setText(spannable);
            } else if (colorInfoRowdata.get(i).color.equals("#0000ff")) {
                SpannableStringBuilder spannable = new SpannableStringBuilder(mViewHolder.names.getText());
                spannable.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.bluelightcolor)), 0, (mViewHolder.names.getText().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mViewHolder.names.setText(spannable);
            } else if (colorInfoRowdata.get(i).color.equals("#ffff00")) {
                SpannableStringBuilder spannable = new SpannableStringBuilder(mViewHolder.names.getText());
                spannable.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.yellowlight)), 0, (mViewHolder.names.getText().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mViewHolder.names.setText(spannable);
            } else {
                SpannableStringBuilder spannable = new SpannableStringBuilder(mViewHolder.names.getText());
                spannable.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), 0, (mViewHolder.names.getText().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mViewHolder.names.setText(spannable);
            }

        }

        return view;
    }

    /**
     * Matching ignores case, and each new search starts at the end of the previous match, so
     * matches never overlap. With content "aaaa" and target "aa", the spans are 0–2 and 2–4, and
     * "aaa" gets only 0–2.
     */
    private void highlightSearchedText(String content, TextView names) {
        Log.d("chand", "flags....." + MainActivity.searchedText);
        Log.d("chand", "flags....." + MainActivity.isFromSearchScreen);
        if (MainActivity.isFromSearchScreen) {
            SpannableString spannableString = new SpannableString(content);
            String targetText = MainActivity.searchedText;

            Log.d("searchedText......", "searchedText......" + targetText);
            int startIndex = content.toLowerCase().indexOf(targetText.toLowerCase());

            while (startIndex >= 0) {
                int endIndex = startIndex + targetText.length();
                spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                startIndex = content.toLowerCase().indexOf(targetText.toLowerCase(), endIndex);
            }
            names.setText(spannableString);
        } else {
            // Outside search mode the text is set fresh with only a transparent span, which drops
            // the green marks a recycled view may still show.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            spannableStringBuilder.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            names.setText(spannableStringBuilder);
        }
    }


    /**
     * Holds a row's two TextViews so they are looked up once per inflated view. Both get the font
     * loaded from assets, and the second view is always hidden.
     */
    class ViewHolder {

        //Initialize variables
        TextView names, subname;
        public ViewHolder(View viewhodler) {
            //Getting views
            Typeface tf=Typeface.createFromAsset(context.getAssets(),"MandaliRegular.ttf");
            names = viewhodler.findViewById(R.id.textView);
            subname = viewhodler.findViewById(R.id.textView2);
            names.setTypeface(tf);
            subname.setTypeface(tf);
            subname.setVisibility(View.GONE);
        }
    }

}
