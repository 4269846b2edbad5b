/*
 * Fills a popup list with the year of each IndexModel entry, painting the row at the selected
 * index in a highlight color and every other row white. selectedvalue only changes that index, so
 * rows already on screen repaint only after the owner calls notifyDataSetChanged.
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
import com.minetro.prophetwilliambranhammessages.model.index.IndexModel;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    Context context;
    ArrayList<IndexModel> indexdata;
    /**
     * Index of the highlighted row; a value outside 0 to size-1 highlights no row.
     */
    int pos;


    LayoutInflater inflter;

    public CustomAdapter(Context applicationContext, ArrayList<IndexModel> indexdata, int pos) {
        this.context = applicationContext;
        this.indexdata = indexdata;
        this.pos = pos;
        inflter = (LayoutInflater.from(applicationContext));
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
        // A new row view is inflated on every call and the passed-in view is not reused, so no
        // state carries over between rows.
        view = inflter.inflate(R.layout.custom_popup_lv, null);
        if (i == pos) {
            view.setBackgroundColor(Color.parseColor("#9ACCFD"));
        } else {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        TextView names = view.findViewById(R.id.textView);
        TextView subname = view.findViewById(R.id.textView2);
        names.setText(indexdata.get(i).getYear());
        subname.setVisibility(View.GONE);
        return view;
    }

}
