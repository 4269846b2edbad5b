/*
 * Receives a tapped row's position from a list adapter to toggle it.
 */
package com.minetro.prophetwilliambranhammessages.fragment;

public interface NoteItemCallBack {
	public void checkBookItemSelected(int position);
}
