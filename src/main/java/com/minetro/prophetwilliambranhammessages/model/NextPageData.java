/*
 * Holds four strings that are set by the constructor and read through getters. There are no
 * setters, but the fields are package-private, so other classes in this package can still change
 * them.
 */
package com.minetro.prophetwilliambranhammessages.model;

public class NextPageData {
	String bibletype;
	String chapterName;
	String chapterpos;
	String chapterpagepos;
	public NextPageData(String bibletype,String chapterName,String chapterpos,String chapterpagepos){
		this.bibletype = bibletype;
		this.chapterName = chapterName;
		this.chapterpos = chapterpos;
		this.chapterpagepos = chapterpagepos;
	}
	public String getBibletype(){
		return bibletype;
	}
	public String getChapterName(){
		return chapterName;
	}
	public String getChapterpos(){
		return chapterpos;
	}
	public String getChapterpagepos(){
		return chapterpagepos;
	}
}
