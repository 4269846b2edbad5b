/*
 * Builds the about screen by inflating its layout and turning parts of several text views into
 * clickable spans. Two spans open a web page with an ACTION_VIEW intent, and two open an email
 * chooser with an ACTION_SEND intent addressed to one mailbox. One more span opens a dialog whose
 * own two text views get the same treatment, with further web pages. Every span is paired with
 * LinkMovementMethod on its view, because a TextView does not pass taps to a ClickableSpan without
 * it. All the work happens in onCreateView, and the fields only hold the views it finds.
 */
package com.minetro.prophetwilliambranhammessages.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.minetro.prophetwilliambranhammessages.R;

public class AboutUs extends Fragment{
	private View rootView;
	private TextView mainwebsite_tv;
	private TextView devloperwebsite_tv;
	private TextView mailid_msreddy;
	private TextView mailid_markkv63_tv;
	private TextView privacy_policy;
	/**
	 * These two are set again each time the dialog opens, so they point at the views of the most
	 * recently opened dialog.
	 */
	private TextView branham_link;
	private TextView warangal_tv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With attachToRoot false, the fragment machinery adds the returned view to container
		// itself.
		rootView = inflater.inflate(R.layout.about_us, container,false);
		Log.d("about us", "about us");
		mainwebsite_tv=(TextView)rootView.findViewById(R.id.mainwebsite_tv);
		privacy_policy=(TextView)rootView.findViewById(R.id.privacy_policy);
		// Each tap builds and shows a new Dialog, so nothing from an earlier dialog is reused.
		ClickableSpan clickableSpan_privacy_policy = new ClickableSpan() {
			public void onClick(View v) {
				Dialog dialog=new Dialog(getActivity());
				dialog.setContentView(R.layout.privacy_dialog);
				Window window=dialog.getWindow();
				// Copying the current attributes first keeps everything the dialog window already
				// had, so only the width changes and the dialog fills the screen width.
				WindowManager.LayoutParams pv=new WindowManager.LayoutParams();
				pv.copyFrom(window.getAttributes());
				pv.width=WindowManager.LayoutParams.MATCH_PARENT;
				window.setAttributes(pv);
				window.setGravity(Gravity.CENTER);
				branham_link=(TextView)dialog.findViewById(R.id.branham_link);
				warangal_tv=(TextView)dialog.findViewById(R.id.warangal_tv);

				ClickableSpan warangal_tv_ClickableSpan = new ClickableSpan() {
					public void onClick(View v) {
						Uri webpage = Uri.parse("http://www.ministry.example");
						Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
						startActivity(intent);
					}										
				};

				// toString() drops any spans already in the text, and the new span then covers the
				// whole string, from 0 to its length.
				SpannableStringBuilder warangal_SS=new SpannableStringBuilder(warangal_tv.getText().toString());
				warangal_SS.setSpan(warangal_tv_ClickableSpan,0,warangal_tv.getText().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				warangal_tv.setText(warangal_SS);
				warangal_tv.setMovementMethod(LinkMovementMethod.getInstance());

				ClickableSpan clickableSpan_branham_link = new ClickableSpan() {
					public void onClick(View v) {
						Uri webpage = Uri.parse("http://branham.org/MessageAudio/TEL");
						Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
						startActivity(intent);
					}										
				};
				SpannableStringBuilder branham_link_SS=new SpannableStringBuilder(branham_link.getText());
				branham_link_SS.setSpan(clickableSpan_branham_link,0,branham_link.getText().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				branham_link.setText(branham_link_SS);
				branham_link.setMovementMethod(LinkMovementMethod.getInstance());


				dialog.show();
			}
		};
		SpannableStringBuilder privacy_policy_stringBuilder=new SpannableStringBuilder(privacy_policy.getText());
		// The whole label becomes the link, from its first character to its last.
		privacy_policy_stringBuilder.setSpan(clickableSpan_privacy_policy,0,privacy_policy.getText().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		privacy_policy.setText(privacy_policy_stringBuilder);
		privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());
		
		ClickableSpan clickableSpan_mainwebsite = new ClickableSpan() {
			public void onClick(View v) {
				Uri webpage = Uri.parse("http://www.ministry.example");
				Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
				startActivity(intent);
			}										
		};
		// the link starts after the label text
		SpannableStringBuilder stringBuilder=new SpannableStringBuilder(mainwebsite_tv.getText());
		// Characters 0 to 4 stay plain. The text must be at least 5 characters long, because
		// setSpan throws when start passes end.
		stringBuilder.setSpan(clickableSpan_mainwebsite,5,mainwebsite_tv.getText().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mainwebsite_tv.setText(stringBuilder);
		mainwebsite_tv.setMovementMethod(LinkMovementMethod.getInstance());

		devloperwebsite_tv=(TextView)rootView.findViewById(R.id.devloperwebsite_tv);
		ClickableSpan clickableSpan_devloperwebsite_tv = new ClickableSpan() {
			public void onClick(View v) {
				Uri webpage = Uri.parse("http://www.devstudio.example");
				Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
				startActivity(intent);
			}										
		};
		SpannableStringBuilder stringBuilder_devloperwebsite_tv=new SpannableStringBuilder(devloperwebsite_tv.getText());
		// This uses the same pattern with a fixed start of 13. For a 20-character text the link
		// covers characters 13 to 19, and a text shorter than 13 characters makes setSpan throw.
		stringBuilder_devloperwebsite_tv.setSpan(clickableSpan_devloperwebsite_tv,13,devloperwebsite_tv.getText().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		devloperwebsite_tv.setText(stringBuilder_devloperwebsite_tv);
		devloperwebsite_tv.setMovementMethod(LinkMovementMethod.getInstance());
		
		mailid_msreddy=(TextView)rootView.findViewById(R.id.mailid_markkv63);
		// Both email spans write to the same address and differ only in subject. Wrapping the
		// intent in createChooser makes the user pick the sending app on every tap instead of
		// using a saved default.
		ClickableSpan clickableSpanmi_ms6312 = new ClickableSpan() {
			public void onClick(View v) {
				final Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mailbox.example"});
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
				emailIntent.putExtra(Intent.EXTRA_TEXT, "");
				emailIntent.setType("message/rfc822");
				startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
			}										
		};

		SpannableStringBuilder mailSSb = new SpannableStringBuilder(mailid_msreddy.getText());
		// The link starts where the address first appears and runs to the end of the text. If the
		// address is absent, indexOf returns -1 and setSpan throws.
		mailSSb.setSpan(clickableSpanmi_ms6312, mailid_msreddy.getText().toString().indexOf("contact@mailbox.example"), mailid_msreddy.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mailid_msreddy.setText(mailSSb);
		mailid_msreddy.setMovementMethod(LinkMovementMethod.getInstance());
		
		mailid_markkv63_tv=(TextView)rootView.findViewById(R.id.mailid_markkv63_tv);
		ClickableSpan clickableSpan6312 = new ClickableSpan() {
			public void onClick(View v) {
				final Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mailbox.example"});
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report");
				emailIntent.putExtra(Intent.EXTRA_TEXT, "");
				emailIntent.setType("message/rfc822");
				startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
			}										
		};

		SpannableStringBuilder mailSSb6312 = new SpannableStringBuilder(mailid_markkv63_tv.getText());
		// The same start rule applies here: text before the first occurrence of the address stays
		// plain.
		mailSSb6312.setSpan(clickableSpan6312, mailid_markkv63_tv.getText().toString().indexOf("contact@mailbox.example"), mailid_markkv63_tv.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mailid_markkv63_tv.setText(mailSSb6312);
		mailid_markkv63_tv.setMovementMethod(LinkMovementMethod.getInstance());
		return rootView;
	}
}
