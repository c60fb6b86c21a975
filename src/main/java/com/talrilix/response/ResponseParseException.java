/*
 * A checked exception whose text is set after creation through setMessage.
 */
package com.talrilix.response;

/**
 * 响应解析器异常类
 * 调用时机：响应解析报文异常；
 */
@SuppressWarnings("serial")
public class ResponseParseException extends Exception
{
	/** 初始化错误文本信息*/
	private String message = "";

	@Override
	public String getMessage()
	{
		// The message starts as an empty string, not null, until setMessage is called.
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
