/*
 * Lists the bookmarks stored under the selection name from the "spinnerSelectedName" argument and
 * lets the user tick rows, then select all or delete the ticked ones from an action mode. Tick
 * state lives in two places: in infodata, whose isclicked flags the adapter reads, and in the
 * database's ischecked column, which the delete matches on. Because of that, every toggle writes
 * both. The adapter reports taps back through checkBookItemSelected with a row position. onAttach
 * needs the host activity to implement ReadBookCallBack, and onCreateView must run before the
 * other methods because it creates the database adapter and the first list.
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
import com.minetro.prophetwilliambranhammessages.adapter.BookMarkAdapter;
import com.minetro.prophetwilliambranhammessages.database.MydatabaseAdapter;
import com.minetro.prophetwilliambranhammessages.model.InfoRowdata;

import java.util.ArrayList;

public class BookMarks extends Fragment implements NoteItemCallBack{
    private View rootView;
    private MydatabaseAdapter database;
    private ListView bookmarkListView;
    private BookMarkAdapter bookMarkAdapter;
    /**
     * Number of ticked rows, shown as the action mode title. It is reset to 0 on every reload.
     */
    private int selectecount=0;
    private ArrayList<InfoRowdata> infodata;
    private TextView bookmarkEmpty;
    private ReadBookCallBack readBookCallBack;
    /**
     * Sets which way the next select-all press goes: false means tick every row, true means clear
     * them all. It is reset when the action mode ends.
     */
    private boolean selectall=false;
    private String selectedSpinnerName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bookmarks, container,
                false);
        bookmarkEmpty=(TextView) rootView.findViewById(R.id.bookmarktext);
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
    public void basedOnSpinnerSelectionShowData(String selectedSpinnerName){
        this.selectedSpinnerName=selectedSpinnerName;
        selectecount=0;
        Cursor cursor=database.getBookmarksdata(selectedSpinnerName);
        infodata=new ArrayList<>();
        if(cursor.getCount()>0){
            bookmarkListView.setVisibility(View.VISIBLE);
            bookmarkEmpty.setVisibility(View.GONE);
            while(cursor.moveToNext()){
                infodata.add(new InfoRowdata(false, Integer.valueOf(cursor.getString(cursor
                        .getColumnIndexOrThrow("_id")))));
                // Only rows stored as ticked are written back, so an unticked list costs no writes.
                if ("true".equals(cursor.getString(cursor.getColumnIndexOrThrow("ischecked")))) {
                    database.updatebookmarks(cursor.getString(cursor.getColumnIndexOrThrow("_id")), false, selectedSpinnerName);
                }
            }

            // The cursor stays open for the adapter to read, and only the empty branch closes it.
            bookMarkAdapter=new BookMarkAdapter(getActivity(), cursor,infodata, this);
            bookmarkListView.setAdapter(bookMarkAdapter);
        }else{
            bookmarkEmpty.setVisibility(View.VISIBLE);
            bookmarkListView.setVisibility(View.GONE);
            cursor.close();
        }
    }

    @Override
    public void checkBookItemSelected(int position) {
        // Flips the row's flag and mirrors it to the database by the row's _id, not by its
        // position. For example, ticking positions 0 and 2 gives the title "2 selected", and then
        // unticking 0 gives "1 selected".
        if(!infodata.get(position).isclicked){
            selectecount++;
            int index=infodata.get(position).index;
            infodata.get(position).isclicked=true;
            database.updatebookmarks(index+"", true, selectedSpinnerName);
        }else{
            selectecount--;
            infodata.get(position).isclicked=false;
            int index=infodata.get(position).index;
            database.updatebookmarks(index+"", false, selectedSpinnerName);
        }
        Callback modeCallBack = new MyActionModeNoteCallback();
        ActionMode mode = getActivity().startActionMode(modeCallBack);
        mode.setTitle(selectecount+" selected");
        // Redraws the rows so that their ticks follow infodata.
        bookMarkAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try{
            readBookCallBack=(ReadBookCallBack)activity;
        }catch(ClassCastException ex){
            // The exception is rethrown with the activity named, so a host without the interface
            // fails at attach time.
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
            // Returning false tells the framework the menu needs no update after creation.
            return false;
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.selectall:
                    // The loop runs to a fresh query's row count but indexes infodata, so the
                    // stored rows must not outnumber infodata. A reload keeps the two in step.
                    Cursor cursor=database.getBookmarksdata(selectedSpinnerName);
                    // A press ignores individual ticks. With 2 of 5 rows ticked and selectall
                    // false, it ticks all 5 and sets the count to 5; the next press clears all of
                    // them and sets the count to 0.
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
                        database.updatebookmarks(index+"", selectall, selectedSpinnerName);
                    }
                    cursor.close();
                    mode.setTitle(selectecount+" selected");
                    bookMarkAdapter.notifyDataSetChanged();
                    return true;
                case R.id.delete:
                    // Deletes every row whose ischecked value is "true", then reloads, which
                    // rebuilds infodata and sets the count back to 0.
                    database.deletecheckeddata("true", selectedSpinnerName);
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
