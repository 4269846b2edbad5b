/*
 * Shows the stored history rows for one selection name, taken from the fragment arguments at
 * creation and replaced later through basedOnSpinnerSelectionShowData. Each load asks
 * MydatabaseAdapter for a cursor. A non-empty cursor goes to a HistoryAdapter on the list. An
 * empty cursor hides the list, shows the empty-state text and is closed.
 */
package com.minetro.prophetwilliambranhammessages.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.minetro.prophetwilliambranhammessages.R;
import com.minetro.prophetwilliambranhammessages.adapter.HistoryAdapter;
import com.minetro.prophetwilliambranhammessages.database.MydatabaseAdapter;

public class RecentHistory extends Fragment {
	private TextView recentEmpty;
	private ListView lv;
	private View rootView;
	private String selectedSpinnerName;
	private MydatabaseAdapter database;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.recent_history, container, false);
		// Without arguments, selectedSpinnerName stays null and is passed unchanged to the
		// database query.
		if (getArguments() != null) {
			selectedSpinnerName = getArguments().getString("spinnerSelectedName");
		}
		database=new MydatabaseAdapter(getActivity());
		recentEmpty = (TextView) rootView.findViewById(R.id.recentEmpty);
		lv = (ListView) rootView.findViewById(R.id.lv);
		getHistoryData(selectedSpinnerName);
		return rootView;
	}

	private void getHistoryData(String selected_item) {
		Cursor cs = database.gethistorydata(selected_item);
		if (cs.getCount() > 0) {
			recentEmpty.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			HistoryAdapter adapter = new HistoryAdapter(getActivity(), cs, selected_item);
			lv.setAdapter(adapter);
		} else {
			lv.setVisibility(View.GONE);
			recentEmpty.setVisibility(View.VISIBLE);
			// Only the empty cursor is closed here; a non-empty one stays open because the adapter
			// reads rows from it.
			cs.close();
		}
	}

	/**
	 * Does the same work as getHistoryData, so it must only be called after onCreateView, which
	 * sets database, lv and recentEmpty.
	 */
	public void basedOnSpinnerSelectionShowData(String selectedSpinnerName) {
		Cursor cs = database.gethistorydata(selectedSpinnerName);
		if (cs.getCount() > 0) {
			recentEmpty.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			HistoryAdapter adapter = new HistoryAdapter(getActivity(), cs, selectedSpinnerName);
			lv.setAdapter(adapter);
		} else {
			lv.setVisibility(View.GONE);
			recentEmpty.setVisibility(View.VISIBLE);
			cs.close();
		}
	}
}
