/*
 * Holds a color string, an index and a clicked flag, set by the constructor into public fields.
 */
package com.minetro.prophetwilliambranhammessages.model;

public class ColorInfoRowdata {
		public int index;
		public boolean isclicked;
		public String color;
		public ColorInfoRowdata(boolean selected,int index,String color){
			this.index = index;
			this.isclicked = selected;
			this.color = color;
		}
}
