/*
 * Builds the like-us screen and turns three of its views into links. onCreateView first inflates
 * the layout into rootView, and then openOnClick finds each view in it and starts a view intent
 * when that view is tapped.
 */
package com.minetro.prophetwilliambranhammessages.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minetro.prophetwilliambranhammessages.R;

/**
 * Each of the three buttons opens its page with ACTION_VIEW; rate us opens the store page of this
 * package.
 */
public class LikeUs extends Fragment {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.like_us, container, false);
		openOnClick(R.id.image_bt_facebook, "http://www.social.example");
		openOnClick(R.id.image_bt_google, "http://www.plus.example");
		openOnClick(R.id.rate_us, "market://details?id=" + getActivity().getPackageName());
		return rootView;
	}

	/**
	 * The address is final so that the anonymous listener can capture it. The URI is parsed only
	 * when the view is tapped, and startActivity runs through this fragment's hosting activity.
	 */
	private void openOnClick(int id, final String address) {
		rootView.findViewById(id).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
				startActivity(intent);
			}
		});
	}
}
