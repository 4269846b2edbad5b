package com.minetro.prophetwilliambranhammessages.model;

/**
 * One paragraph row of a book, built by the database helpers from the columns bookID, bookTitle
 * and bookContent.
 */
public class Book {
	private int id;
	private String title;
	private String content;

	public Book(int id, String title, String content) {
		this.id = id;
		this.title = title;
		this.content = content;
	}

	public int getID() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
