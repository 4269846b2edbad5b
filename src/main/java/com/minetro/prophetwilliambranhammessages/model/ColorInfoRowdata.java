package com.minetro.prophetwilliambranhammessages.model;

public class ColorInfoRowdata {
		public int index;
		public boolean isclicked;
		public String color;
		/**
		 * The parameter order (selected, index, color) differs from the field order.
		 */
		public ColorInfoRowdata(boolean selected,int i,String c){
			this.index = i;
			this.isclicked = selected;
			this.color = c;
		}
}
