/*
 * Lists search hits as rows showing a title line and the matching content, with each occurrence of
 * the search text highlighted in green. Each Book in filterListData becomes one row. Tapping a row
 * copies the current reading state within Constants and opens MainActivity at that hit's chapter
 * and page, passing the search text along. setFilter swaps in a new query and redraws every row.
 */
package com.minetro.prophetwilliambranhammessages.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minetro.prophetwilliambranhammessages.MainActivity;
import com.minetro.prophetwilliambranhammessages.R;
import com.minetro.prophetwilliambranhammessages.model.Book;
import com.minetro.prophetwilliambranhammessages.utils.Constants;

import java.util.ArrayList;

public class RecyclearViewSearchAdapter extends RecyclerView.Adapter<RecyclearViewSearchAdapter.VH> {
    ArrayList<String> mCountryModel;
    String searchText;
    private ArrayList<String> filterTitleArray;
    public Context context;
    public ArrayList<Book> filterListData;
    private String bookLang;
    int searchtext_count=0;

    public RecyclearViewSearchAdapter(ArrayList<Book> searchlist, Context context, String searchText, String bookLang) {

        this.filterListData=searchlist;
        this.searchText=searchText;
        this.context=context;
        this.bookLang=bookLang;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchitem, parent, false);


        return new VH(view);
    }



    @Override
    public void onBindViewHolder(VH holder, int position) {
        String textForSearch=  filterListData.get(position).getContent();

        // The title line joins the book title, its ID and the content text before the first
        // period, so content "12. Faith is..." with ID 3 reads "Title 3:12".
        holder.titleView.setText(filterListData.get(position).getTitle()+" "+filterListData.get(position).getID()+":"+
                filterListData.get(position).getContent().split("\\.")[0]);
        // With an empty query the content is rendered as HTML, and otherwise it is shown as plain
        // text so that spans can mark the matches.
        if(searchText.length()>0){
            int positionofText=0;
            Spannable spannable = new SpannableStringBuilder(textForSearch);

            // Highlight every case-insensitive occurrence of the search text.
            while (positionofText != -1) {
                // Both strings are lowercased and the search restarts just past the previous hit,
                // so hits never overlap: "aaaa" searched for "aa" gets spans at 0 and 2. The loop
                // ends when indexOf returns -1.
                positionofText = textForSearch.toLowerCase().indexOf(searchText.toLowerCase(),
                        positionofText);
                if (positionofText != -1) {

                    spannable.setSpan(
                            new BackgroundColorSpan(Color.GREEN),
                            positionofText,
                            positionofText + searchText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    positionofText = positionofText + searchText.length();
                    searchtext_count++;
                }
            }

            holder.contentView.setText(spannable);
        } else {
            holder.contentView.setText(Html.fromHtml(textForSearch));
        }
        // The row id stores the adapter position that the click listener uses to look up its Book.
        holder.itemView.setId(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Constants.flagChanged = true;
                Constants.currentbook1 = Constants.currentbook;
                Constants.langposition1 = Constants.langposition;
                Constants.spinnerPosition1 = Constants.spinnerPosition;
                Constants.pageposition1 = Constants.pageposition;
                Constants.spinnerName1 =  Constants.spinnerName;
                Constants.longpress1 = Constants.longpress;
                Constants.yearPostition1 = Constants.yearPostition;

                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("isClick", true);
                intent.putExtra("bibletype", bookLang);
                intent.putExtra("chapterName", filterListData.get(v.getId()).getTitle());
                // Both positions are sent zero-based: chapterpos is the Book ID minus one, and
                // chapterpagepos is the number before the first period of the content minus one,
                // so "12. ..." sends "11". Content without a leading number makes parseInt throw.
                intent.putExtra("chapterpos", (filterListData.get(v.getId()).getID() - 1)+"");
                intent.putExtra("chapterpagepos", (Integer.parseInt(filterListData.get(v.getId()).getContent().split("\\.")[0]) - 1)+"");
                intent.putExtra("isFromSearchScreen", true);
                intent.putExtra("searchedText", searchText);
                context.startActivity(intent);
            }
        });

    }
    public class VH extends RecyclerView.ViewHolder {
        TextView titleView,contentView;

        public VH(View itemView) {

            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textView2);
            contentView = (TextView) itemView.findViewById(R.id.textView);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),"MandaliRegular.ttf");
            contentView.setTypeface(typeface);
            titleView.setTypeface(typeface);
        }
    }

    @Override
    public int getItemCount() {
        return filterListData.size();
    }

    /**
     * Replaces the query used for highlighting and rebinds all rows, while filterListData stays
     * the same.
     */
    public void setFilter(ArrayList<String> countryModels,String query){
        mCountryModel =countryModels;
        searchText=query;
        notifyDataSetChanged();



    }
}
