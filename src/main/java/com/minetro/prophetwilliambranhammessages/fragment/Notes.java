/*
 * Shows the notes stored for a spinner-selected name in a multi-select list and lets the user
 * tick, select all and delete them. Rows come from a database cursor that feeds NotesAdapter,
 * while the parallel infodata list holds each row's _id and ticked flag by list position. Every
 * tick change is written to the database's ischecked state and counted in selectecount, which
 * titles a contextual action mode. That action mode's delete removes the ticked rows and reloads
 * the list, so list, flags and count start over together. The host activity must implement
 * ReadBookCallBack.
 */
package com.minetro.prophetwilliambranhammessages.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.minetro.prophetwilliambranhammessages.R;
import com.minetro.prophetwilliambranhammessages.adapter.NotesAdapter;
import com.minetro.prophetwilliambranhammessages.database.MydatabaseAdapter;
import com.minetro.prophetwilliambranhammessages.model.InfoRowdata;

import java.util.ArrayList;

public class Notes extends Fragment implements NoteItemCallBack{

    private View rootView;
    private ReadBookCallBack readBookCallBack;
    private NotesAdapter notesAdapter;
    /**
     * Entry i belongs to list position i and carries that row's _id plus its ticked flag; the
     * adapter reads these flags to draw checkboxes.
     */
    private ArrayList<InfoRowdata> infodata;
    private MydatabaseAdapter database;
    private ListView noteslv;
    private TextView notesEmpty;
    /**
     * Passed to every database call, so reads, updates and deletes all act on the same group of
     * notes.
     */
    private String selectedSpinnerName;
    /**
     * How many rows are ticked, shown as the action mode title; only changed by taps, select-all
     * and reloads.
     */
    private int selectecount = 0;
    /**
     * Select-all toggle; it is cleared when the action mode ends.
     */
    private boolean selectall = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.notes, container, false);
        notesEmpty = (TextView) rootView.findViewById(R.id.notesEmpty);
        noteslv = (ListView)rootView.findViewById(R.id.noteslv);
        // Multiple modal mode lets several rows be chosen under a contextual action bar.
        noteslv.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        database = new MydatabaseAdapter(getActivity());
        // Without arguments, selectedSpinnerName stays null and null is passed to the query.
        if(getArguments()!=null){
            selectedSpinnerName = getArguments().getString("spinnerSelectedName");
        }
        basedOnSpinnerSelectionShowData(selectedSpinnerName);
        return rootView;
    }

    /**
     * Rebuilds infodata from scratch, one entry per cursor row in the same order, each starting
     * unchecked, in the count and in the database too.
     */
    public void basedOnSpinnerSelectionShowData(String spinnerName) {
        selectedSpinnerName = spinnerName;
        // Reset because every rebuilt row starts unticked.
        selectecount = 0;
        Cursor cursor = database.getnotesdata(spinnerName);
        infodata = new ArrayList<>();
        if (cursor.getCount() > 0) {
            noteslv.setVisibility(View.VISIBLE);
            notesEmpty.setVisibility(View.GONE);
            while (cursor.moveToNext()) {
                // The _id column is read as text and parsed; a non-numeric value would throw
                // NumberFormatException.
                infodata.add(new InfoRowdata(false, Integer.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("_id")))));
                // Only rows stored as ticked are written back, so an unticked list costs no writes.
                if ("true".equals(cursor.getString(cursor.getColumnIndexOrThrow("ischecked")))) {
                    database.updatenotes(cursor.getString(cursor.getColumnIndexOrThrow("_id")), false, spinnerName);
                }
            }
            // The cursor stays open here because the adapter keeps reading rows from it.
            notesAdapter = new NotesAdapter(getActivity(), cursor, infodata, this);
            noteslv.setAdapter(notesAdapter);
        } else {
            notesEmpty.setVisibility(View.VISIBLE);
            noteslv.setVisibility(View.GONE);
            // No adapter takes this empty cursor, so it is closed at once.
            cursor.close();
        }
    }

    @Override
    public void checkBookItemSelected(int pos) {
        int _id;
        String dbPosition="";
        // Tapping toggles the row: with 3 ticked, tapping a ticked row gives "2 selected" and an
        // unticked one gives "4 selected".
        if(infodata.get(pos).isclicked){
            selectecount--;
            infodata.get(pos).isclicked = false;
            _id = infodata.get(pos).index;
            // Appending the int to an empty string gives its text form, e.g. 42 becomes "42", as
            // updatenotes takes it.
            dbPosition+=_id;
            database.updatenotes(dbPosition, false, selectedSpinnerName);
        }else{
            selectecount++;
            _id = infodata.get(pos).index;
            dbPosition+=_id;
            infodata.get(pos).isclicked = true;
            database.updatenotes(dbPosition, true, selectedSpinnerName);
        }
        MyActionModeNoteCallback myActionModeCallback = new MyActionModeNoteCallback();
        // Each tap starts an action mode so the title can show the new count.
        ActionMode actionMode = getActivity().startActionMode(myActionModeCallback);
        actionMode.setTitle(selectecount+" selected");
        // Redraws rows so the checkboxes follow the changed flags.
        notesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            readBookCallBack = (ReadBookCallBack) activity;
        } catch (ClassCastException e) {
            // Rethrows with a message naming the activity that lacks the interface.
            throw new ClassCastException(activity.toString() + " must implement ReadBookCallBack");
        }
    }

    class MyActionModeNoteCallback implements ActionMode.Callback {


        public MyActionModeNoteCallback() {
            super();
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            // Inflates R.menu.bookmarks_menu, whose selectall and delete items are handled below.
            inflater.inflate(R.menu.bookmarks_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false means the menu needs no change.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.selectall) {
                // Queried again only for its row count.
                Cursor cursor = database.getnotesdata(selectedSpinnerName);
                // The first press ticks all, the next clears all: with 5 notes the title goes to
                // "5 selected", then "0 selected".
                if (!selectall) {
                    selectall = true;
                    selectecount = cursor.getCount();
                } else {
                    selectall = false;
                    selectecount = 0;
                }

                // Each row's flag and stored state get the same value, keeping the list and
                // database in step.
                for (int i = 0; i < cursor.getCount(); i++) {
                    String position = "";
                    int _id = infodata.get(i).index;
                    position += _id;
                    infodata.get(i).isclicked = selectall;
                    database.updatenotes(position, selectall, selectedSpinnerName);
                }
                cursor.close();

                mode.setTitle(selectecount + " selected");
                notesAdapter.notifyDataSetChanged();
                return true;
            } else if (item.getItemId() == R.id.delete) {
                // removes every note currently marked as checked
                database.deletenotescheckeddata("true", selectedSpinnerName);
                // Reloading rebuilds infodata and sets the count back to zero.
                basedOnSpinnerSelectionShowData(selectedSpinnerName);
                return true;
            } else {
                // Items other than selectall and delete are left unhandled.
                return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Cleared so the first select-all in the next action mode ticks every row.
            selectall=false;
        }
    }

}
