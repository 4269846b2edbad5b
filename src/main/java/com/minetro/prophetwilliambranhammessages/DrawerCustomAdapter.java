/*
 * Supplies the rows of a list built from an array of DrawerItem entries: each row is inflated from
 * the layout resource given to the constructor and filled with the entry's icon image and name
 * text.
 */
package com.minetro.prophetwilliambranhammessages;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DrawerCustomAdapter  extends ArrayAdapter<DrawerItem> {

    /**
     * Must be an Activity, because getView casts it to one to reach its layout inflater; any other
     * Context throws ClassCastException there.
     */
    Context mContext;
    int layoutResourceId;
    DrawerItem data[] = null;

    public DrawerCustomAdapter(Context mContext, int layoutResourceId, DrawerItem[] data) {
        super(mContext, layoutResourceId, data);

        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem;

        LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
        listItem = inflater.inflate(layoutResourceId, parent, false);

        ImageView imageViewIcon = (ImageView)listItem.findViewById(R.id.imageViewIcon);
        TextView textViewName = (TextView)listItem.findViewById(R.id.textViewName);

        // position indexes the same array the ArrayAdapter superclass was given, so it stays
        // within the array's bounds.
        DrawerItem item = data[position];

        imageViewIcon.setImageResource(item.icon);
        textViewName.setText(item.name);

        return listItem;
    }
}
