/*
 * Holds one comment entry: an impression grade, an evaluate score, a cellphone number, comment
 * text, a creation time string and an empty flag.
 */
package com.talrilix.business.model;

public class DrvPinLunModel {
	public int getImpressGrade() {
		return ImpressGrade;
	}
	public void setImpressGrade(int impressGrade) {
		ImpressGrade = impressGrade;
	}
	public int getEvaluate() {
		return Evaluate;
	}
	public void setEvaluate(int evaluate) {
		Evaluate = evaluate;
	}
	public String getCellphone() {
		return Cellphone;
	}
	public void setCellphone(String cellphone) {
		Cellphone = cellphone;
	}
	public String getComment() {
		return Comment;
	}
	public void setComment(String comment) {
		Comment = comment;
	}
	public String getCreate_time_string() {
		return create_time_string;
	}
	public void setCreate_time_string(String create_time_string) {
		this.create_time_string = create_time_string;
	}
	/**
	 * The boolean property is named IsEmpty, so its getter reads isIsEmpty; the flag starts false
	 * and the ints start at 0 until set, and the public fields can also be set directly.
	 */
	public boolean isIsEmpty() {
		return IsEmpty;
	}
	public void setIsEmpty(boolean isEmpty) {
		IsEmpty = isEmpty;
	}
	public int ImpressGrade;
	public int Evaluate;
	public String Cellphone;
	public String Comment;
	public String create_time_string;
	public boolean IsEmpty;
}
