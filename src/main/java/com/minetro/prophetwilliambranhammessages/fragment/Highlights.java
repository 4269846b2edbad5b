/*
 * Lists the highlight rows stored under the selection name from the "spinnerSelectedName"
 * argument, each carrying a color value. It lets the user tick rows, tick or clear all of them,
 * and delete the ticked ones from an action mode. A tick is kept both in the isclicked flag of the
 * matching infodata entry, which the adapter draws from, and in the row's ischecked column, which
 * the delete matches on. The adapter calls checkBookItemSelected with a row position, so infodata
 * must line up with the adapter's cursor. The host activity must implement ReadBookCallBack, and
 * onCreateView must come first because it creates the database adapter.
 */
package com.minetro.prophetwilliambranhammessages.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ActionMode;
import android.view.ActionMode.Callback;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.minetro.prophetwilliambranhammessages.R;
import com.minetro.prophetwilliambranhammessages.adapter.HightLightsAdapter;
import com.minetro.prophetwilliambranhammessages.database.MydatabaseAdapter;
import com.minetro.prophetwilliambranhammessages.model.ColorInfoRowdata;

import java.util.ArrayList;

public class Highlights extends Fragment implements NoteItemCallBack{
    private View rootView;
    private MydatabaseAdapter database;
    private ListView bookmarkListView;
    private HightLightsAdapter hightLightsAdapter;
    /**
     * Count of ticked rows, used as the action mode title. Every reload sets it back to 0.
     */
    private int selectecount=0;
    private ArrayList<ColorInfoRowdata> infodata;
    private TextView bookmarkEmpty;
    private ReadBookCallBack readBookCallBack;
    /**
     * false means the next select-all press ticks everything, and true means it clears everything.
     * It goes back to false when the action mode closes.
     */
    private boolean selectall=false;
    private String selectedSpinnerName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bookmarks, container,
                false);
        bookmarkEmpty=(TextView) rootView.findViewById(R.id.bookmarktext);
        // The layout is the same one the bookmark list inflates, so its empty message is replaced
        // here with highlight instructions.
        bookmarkEmpty.setText("You do not have Highlights.\n" +
                "You can add them from Read Prophet William Branham Messages.\n\n" +
                " To add a bookmark\n" +
                " 1) Go to Read Prophet William Branham Messages\n" +
                " 2) 'Long' press on a verse\n" +
                " 3) A context menu would be displayed\n" +
                " 4) Click on highlights icon in the context menu");
        bookmarkListView=(ListView)rootView.findViewById(R.id.bookmarklistview);
        bookmarkListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        database=new MydatabaseAdapter(getActivity());
        if(getArguments()!=null)
            selectedSpinnerName=getArguments().getString("spinnerSelectedName");
        basedOnSpinnerSelectionShowData(selectedSpinnerName);
        return rootView;
    }

    /**
     * infodata is rebuilt from a fresh query. Entry k matches cursor row k, and positions given to
     * checkBookItemSelected index into it. Every row starts unchecked, in the count and in the
     * database too.
     */
    public void basedOnSpinnerSelectionShowData(String selectedSpinnerName) {
        this.selectedSpinnerName=selectedSpinnerName;
        selectecount=0;
        Cursor cursor=database.getColorsdata(selectedSpinnerName);
        infodata=new ArrayList<>();
        if(cursor.getCount()>0){
            bookmarkListView.setVisibility(View.VISIBLE);
            bookmarkEmpty.setVisibility(View.GONE);
            while(cursor.moveToNext()){
                // Each entry keeps the row's _id, which database writes use, and the string from
                // its color column.
                infodata.add(new ColorInfoRowdata(false, Integer.valueOf(cursor.getString(cursor
                        .getColumnIndexOrThrow("_id"))),cursor.getString(cursor
                        .getColumnIndexOrThrow("color"))));
                // Only rows stored as ticked are written back, so an unticked list costs no writes.
                if ("true".equals(cursor.getString(cursor.getColumnIndexOrThrow("ischecked")))) {
                    database.updateColors(cursor.getString(cursor.getColumnIndexOrThrow("_id")), false, selectedSpinnerName);
                }
            }

            // The cursor is handed to the adapter still open. Only the empty branch closes it.
            hightLightsAdapter=new HightLightsAdapter(getActivity(), cursor,infodata, this);
            bookmarkListView.setAdapter(hightLightsAdapter);
        }else{
            bookmarkEmpty.setVisibility(View.VISIBLE);
            bookmarkListView.setVisibility(View.GONE);
            cursor.close();
        }
    }

    @Override
    public void checkBookItemSelected(int position) {
        // A tap toggles the flag, raises or lowers the count by one, and writes the new state to
        // the database under the row's _id. For example, with 3 rows ticked, unticking one writes
        // false and titles the mode "2 selected".
        if(!infodata.get(position).isclicked){
            selectecount++;
            int index=infodata.get(position).index;
            infodata.get(position).isclicked=true;
            database.updateColors(index+"", true,selectedSpinnerName);
        }else{
            selectecount--;
            infodata.get(position).isclicked=false;
            int index=infodata.get(position).index;
            database.updateColors(index+"", false,selectedSpinnerName);
        }
        Callback modeCallBack = new MyActionModeNoteCallback();
        // A new action mode is started on every tap, carrying the current count as its title.
        ActionMode mode = getActivity().startActionMode(modeCallBack);
        mode.setTitle(selectecount+" selected");
        // Redraws the list so that each row's tick matches infodata.
        hightLightsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try{
            readBookCallBack=(ReadBookCallBack)activity;
        }catch(ClassCastException ex){
            // The exception is rethrown with the activity's name, so a host that lacks the
            // interface fails at attach time.
            throw new ClassCastException(activity.toString()
                    + " must implement ReadBookCallBack");
        }
    }

    class MyActionModeNoteCallback implements Callback{

        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            android.view.MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.bookmarks_menu, menu);
            return true;
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu is left unchanged after creation.
            return false;
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.selectall:
                    // The row count comes from a fresh query while the loop indexes infodata, so
                    // this relies on no rows having been added since the last load.
                    Cursor cursor=database.getColorsdata(selectedSpinnerName);
                    // A press overrides manual ticks. With 1 of 4 rows ticked and selectall false,
                    // all 4 become ticked and the count becomes 4; a second press clears them all
                    // and sets the count to 0.
                    if(!selectall){
                        selectall=true;
                        selectecount=cursor.getCount();
                    }else{
                        selectall=false;
                        selectecount=0;
                    }
                    for(int k=0;k<cursor.getCount();k++){
                        int index= infodata.get(k).index;
                        infodata.get(k).isclicked=selectall;
                        database.updateColors(index+"", selectall,selectedSpinnerName);
                    }
                    cursor.close();
                    mode.setTitle(selectecount+" selected");
                    hightLightsAdapter.notifyDataSetChanged();
                    return true;
                case R.id.delete:
                    // Removes every row stored with ischecked "true", then reloads, so infodata is
                    // rebuilt and the count restarts at 0.
                    database.deletecolorscheckeddata("true",selectedSpinnerName);
                    basedOnSpinnerSelectionShowData(selectedSpinnerName);
                    return true;
                default:
                    return false;
            }
        }

        public void onDestroyActionMode(ActionMode mode) {
            selectall=false;
        }

    }
}
