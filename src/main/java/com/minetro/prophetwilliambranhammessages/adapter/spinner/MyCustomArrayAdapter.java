/*
 * Supplies spinner rows for three fixed reading modes, each with a label and an optional second
 * line, and marks the chosen entry in the drop-down list with a light blue background.
 */
package com.minetro.prophetwilliambranhammessages.adapter.spinner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.minetro.prophetwilliambranhammessages.R;

public class MyCustomArrayAdapter extends ArrayAdapter<String> {
    /**
     * Labels are looked up by position, so the objects passed in must have no more than three
     * items.
     */
    String Names[] = {"Telugu", "English","Parallel"};
    String subnames[] = {"", "","Telugu & English"};
    int selectedpos = 0;

    // Your sent context
    private Context context;
    public MyCustomArrayAdapter(Context ctx, int txtViewResourceId, String[] objects) {

        super(ctx, txtViewResourceId, objects);context = ctx;
        
    }
    /**
     * Sets which drop-down row gets the light blue background, and the first row is used until
     * this is called.
     */
    public void selectedpos(int pos) {
        selectedpos = pos;
    }
    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        View v = getCustomView(position, cnvtView, prnt);
        if(position==selectedpos){
            v.setBackgroundColor(Color.parseColor("#9ACCFD"));
        }else {
            v.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return v;
    }

    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        
        // A new row is inflated on every call instead of reusing convertView, and the context must
        // be an Activity for this cast to work.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View mySpinner = inflater.inflate(R.layout.custom_spinner_items, parent, false);
        TextView main_text = (TextView) mySpinner.findViewById(R.id.textView);
        TextView main_text2 = (TextView) mySpinner.findViewById(R.id.textView2);
        main_text.setText(Names[position]);
        main_text2.setText(subnames[position]);
        return mySpinner;
    }
}
