/*
 * Holds an integer id and text content, exposed both as public fields and through accessors.
 */
package com.talrilix.business.model;

public class PinglunModel {

	public int Id;
	public String Content;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
}
