/*
 * Holds one question and its answer as plain text, with getters and setters and no parsing or
 * checks.
 */
package com.talrilix.business.model;

/**
 * 常见问题：一条问题和它的解答（本地列表，不从服务器读取）
 */
public class QuestionModel {
	private String question;
	private String reply;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}
}
