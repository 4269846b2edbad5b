/*
 * A settings screen with a font-size dialog, a reset-all confirmation and a keep-screen-on
 * checkbox. The font size lives in the "size" preferences file under the float key "pinch" and is
 * copied to Constants.size on each save. The seek bar shows it as a position, size minus 47. The
 * checkbox switches the screen-on flag of the hosting activity's window.
 */
package com.minetro.prophetwilliambranhammessages.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.minetro.prophetwilliambranhammessages.R;
import com.minetro.prophetwilliambranhammessages.utils.Constants;

public class Settings extends Fragment {
	private View rootView;
	private CheckBox check_prevent_screen_off;
	private CheckBox usage;
	/**
	 * Set in onCreateView; reset writes through it, so reset relies on the view having been
	 * created first.
	 */
	private SharedPreferences sd;
	private SharedPreferences.Editor edit;
	// seek bar position; the font size is this value plus 47
	private int prog;

	public Settings() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.settings_activity, container,
				false);
		sd = getActivity().getSharedPreferences("size",
				Context.MODE_PRIVATE);
		LinearLayout font = (LinearLayout) rootView.findViewById(R.id.fontsize);
		font.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.d("fontsize","true");
				ShowDialog();
			}
		});
		TextView resetall = (TextView) rootView.findViewById(R.id.resetall);
		resetall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				reset();
			}
		});
		check_prevent_screen_off = (CheckBox) rootView.findViewById(R.id.check_prevent_screen_off);
		usage = (CheckBox) rootView.findViewById(R.id.usage);
		// reset calls setChecked(true), which fires this listener only if the box was unchecked,
		// so a reset also turns the keep-screen-on flag on.
		check_prevent_screen_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
				if (isChecked) {
					getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}

		});
		return rootView;
	}

	private void ShowDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		final SeekBar sb = new SeekBar(getActivity());
		// Each dialog starts from the stored size, so a cancelled move or a reset is not saved later.
		// When nothing is stored the default 47 gives prog 0. A stored 60.4 rounds to 60, giving
		// prog 13.
		prog = Math.round(sd.getFloat("pinch", 47)) - 47;
		// With the offset of 47, the range 0 to 203 gives font sizes 47 to 250; position 203 saves
		// 250.
		sb.setMax(203);
		sb.setKeyProgressIncrement(1);
		sb.setProgress(prog);
		alertDialog.setTitle("Choose font size");
		alertDialog.setMessage("");
		alertDialog.setView(sb);

		// The listener is attached after setProgress, so that initial call leaves prog as
		// computed; pressing OK without moving the bar saves the rounded stored size.
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// prog changes live and is stored only by OK.
				prog = progress;
			}

		
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// This local preferences object hides the field but opens the same "size"
						// file.
						SharedPreferences sd = getActivity()
								.getSharedPreferences("size",
										Context.MODE_PRIVATE);
						edit = sd.edit();
						// The int sum is widened to float: position 13 stores 60.0 and sets
						// Constants.size to 60.
						edit.putFloat("pinch", prog + 47);
						edit.commit();
						Constants.size = prog + 47;
						dialog.dismiss();
					}
				});

		alertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		alertDialog.create();
		alertDialog.show();
	}

	private void reset() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle("Reset all");
		alertDialog
				.setMessage("Do you want to reset all settings to their defaults");
		alertDialog.setPositiveButton("Reset",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// The font dialog reads the stored size when it opens, so it starts from 47.
						check_prevent_screen_off.setChecked(true);
						usage.setChecked(true);
						// 47 matches the fallback used when nothing is stored, so after a reset
						// the font dialog opens at position 0.
						edit = sd.edit();
						edit.putFloat("pinch", 47);
						edit.commit();
						Constants.size = 47;
					}

				});

		alertDialog.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Do nothing
					}
				});
		alertDialog.create();
		alertDialog.show();
	}
}
