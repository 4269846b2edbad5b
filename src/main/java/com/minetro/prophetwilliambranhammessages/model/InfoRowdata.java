/*
 * Pairs a clicked flag with an index; both fields are public and mutable.
 */
package com.minetro.prophetwilliambranhammessages.model;

public class InfoRowdata {
		public boolean isclicked;
		public int index;

		public InfoRowdata(boolean isclicked, int index) {
			this.isclicked = isclicked;
			this.index = index;
		}
}
