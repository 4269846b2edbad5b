/*
 * A search screen whose target database is chosen by an argument position: 0 queries
 * DatabaseHelperTelugu, any other value queries DatabaseHelperEnglish. searchData finds the views,
 * hides results and attaches the button listener. Each tap runs getContent with the typed text,
 * shows the result count and fills the RecyclerView with a RecyclearViewSearchAdapter that also
 * gets the search text and a language label. filter and its two lists are a second, list-based
 * matcher whose state each tap resets.
 */
package com.minetro.prophetwilliambranhammessages.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.minetro.prophetwilliambranhammessages.R;
import com.minetro.prophetwilliambranhammessages.adapter.RecyclearViewSearchAdapter;
import com.minetro.prophetwilliambranhammessages.database.DatabaseHelperEnglish;
import com.minetro.prophetwilliambranhammessages.database.DatabaseHelperTelugu;
import com.minetro.prophetwilliambranhammessages.model.Book;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Search extends Fragment {
	private View rootView;
	private TextView searchtextcount;
	private Button search_bt;
	private EditText edit_search;
	private RecyclerView lv;
	ArrayList<String> filteredModelList=null;
	ArrayList<String> filterTitleList=null;
	/**
	 * bookIndex counts filter calls since the last reset and becomes the first number in each
	 * match label.
	 */
	private LinkedHashMap<String, List<String>> arrayListArrayList;
    private int bookIndex=0;
    @Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.search, container, false);
		// searchData runs only when arguments exist; it is what wires the views and the button, so
		// without arguments the button has no listener.
		if (getArguments() != null) {
			int searchSelectedPosition = getArguments().getInt("searchSelectedPositon");
			searchData(searchSelectedPosition);
		}
		return rootView;
	}
	
	public Search() {
		
	}
	/**
	 * Case-insensitive substring match that appends each matching item and a label "title
	 * bookIndex.(i+1)". For example, on the third call after a reset with title "Book", a match at
	 * i = 4 gets "Book 3.5". Both lists must already exist, which only happens after a button tap.
	 */
	private void filter(List<String> listArray, String s,String title) {
	    bookIndex = bookIndex+1;
		for (int i=0;i<listArray.size();i++)
		{
			String model = listArray.get(i);
			if (model.toLowerCase().contains(s.toLowerCase()))
			{
				Log.d("para content",model);
				filteredModelList.add(model);
				filterTitleList.add(title+" "+bookIndex+"."+(i+1));
			}
		}
	}

	/**
	 * The position is captured by the click listener, so calling this again with another position
	 * replaces the listener and switches the database used.
	 */
	public void searchData(final int searchSelectedPosition) {
		lv = (RecyclerView) rootView.findViewById(R.id.lv);
		LinearLayoutManager lm=new LinearLayoutManager(getActivity());
		lv.setNestedScrollingEnabled(false);
		lv.setHasFixedSize(true);
		lv.setLayoutManager(lm);
		searchtextcount = (TextView) rootView.findViewById(R.id.searchtextcount);
		search_bt = (Button) rootView.findViewById(R.id.button1);
		edit_search = (EditText) rootView.findViewById(R.id.edit_search);
		// The list and the count stay hidden and the box is cleared until a search runs.
		lv.setVisibility(View.GONE);
		edit_search.setText("");
		searchtextcount.setVisibility(View.GONE);
		search_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only an exactly empty text is rejected; a text of spaces still goes to the
                // database.
                if (edit_search.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "please enter search value", Toast.LENGTH_SHORT).show();
                } else {
                    // Fresh lists and bookIndex 0 make each search start filter labels at 1
                    // instead of adding to the previous search.
                    filteredModelList = new ArrayList<String>();
                    filterTitleList = new ArrayList<String>();
                    bookIndex = 0;
                    InputMethodManager imfm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard so the results are not covered.
                    imfm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
                    if (searchSelectedPosition == 0) {
                        DatabaseHelperTelugu myDbHelper = new DatabaseHelperTelugu(getActivity());
                        ArrayList<Book> results = myDbHelper.getContent(edit_search.getText().toString());
                        searchtextcount.setVisibility(View.VISIBLE);
                        // The count is the number of Book rows that getContent returned.
                        searchtextcount.setText("Count :" + results.size());
                        RecyclearViewSearchAdapter rvs = new RecyclearViewSearchAdapter(results, getActivity(), edit_search.getText().toString(), "Telugu");
                        lv.setAdapter(rvs);
                        lv.setVisibility(View.VISIBLE);
                    } else {

                        DatabaseHelperEnglish myDbHelper = new DatabaseHelperEnglish(getActivity());
                        ArrayList<Book> results = myDbHelper.getContent(edit_search.getText().toString());
                        searchtextcount.setVisibility(View.VISIBLE);
                        searchtextcount.setText("Count :" + results.size());
                        RecyclearViewSearchAdapter rvs = new RecyclearViewSearchAdapter(results, getActivity(), edit_search.getText().toString(), "English");
                        lv.setAdapter(rvs);
                        lv.setVisibility(View.VISIBLE);
					}


                }
            }
        });
	}
}
