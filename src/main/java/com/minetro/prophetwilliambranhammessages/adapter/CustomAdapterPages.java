/*
 * Fills a popup list with page entries, each with an optional second line taken from a parallel
 * list, and tints the entry at the selected index. It matches the book list adapter except that
 * rows use the custom_popup_lv layout. changeData and selectedvalue only store new values, so the
 * list shows them after notifyDataSetChanged is called.
 */
package com.minetro.prophetwilliambranhammessages.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minetro.prophetwilliambranhammessages.R;

import java.util.List;

public class CustomAdapterPages extends BaseAdapter {
    Context context;
    List<String> indexdata;

    /**
     * Indexed like indexdata; when non-null it must be at least as long, because the row count is
     * taken from indexdata alone. Null hides the second line.
     */
    List<String> teluguTitles;

    int pos;


    LayoutInflater inflter;

    public CustomAdapterPages(Context applicationContext, List<String> indexdata, List<String> teluguTitles, int pos) {
        this.context = applicationContext;
        this.indexdata = indexdata;
        this.teluguTitles = teluguTitles;
        this.pos = pos;
        inflter = (LayoutInflater.from(applicationContext));
    }


    public void changeData(List<String> indexdata, List<String> teluguTitles, int pos) {
        this.indexdata = indexdata;
        this.teluguTitles = teluguTitles;
        this.pos = pos;
    }

    public void selectedvalue(int position) {
        pos = position;
    }

    @Override
    public int getCount() {
        return indexdata.size();
    }

    @Override
    public Object getItem(int i) {
        return indexdata.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is nothing to recycle, so a row is inflated and its holder
        // stored in the tag; otherwise the tagged holder is reused.
        if (view == null) {
            view = inflter.inflate(R.layout.custom_popup_lv, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches assign a background so that a recycled view loses a highlight left over
        // from its earlier row.
        if (i == pos) {
            view.setBackgroundColor(Color.parseColor("#9ACCFD"));
        } else {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.names.setText(indexdata.get(i));
        if (teluguTitles != null) {
            holder.subname.setText(teluguTitles.get(i));
            holder.subname.setVisibility(View.VISIBLE);
        } else {
            holder.subname.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        TextView names;
        TextView subname;

        public ViewHolder(View v) {
            names = v.findViewById(R.id.textView);
            subname = v.findViewById(R.id.textView2);
        }
    }
}
