/*
 * Singleton that turns a server reply into a BusinessResponseBean. It loads the bean class named
 * by the request, registers the new bean with ResponseCache, copies the error code and error text
 * from the JSON, and only then lets the bean read the reply itself. lastError is a single
 * exception object held by the shared instance and reused for each throw.
 */
package com.talrilix.response;

import android.util.Log;

import com.talrilix.business.BusinessRequestBean;
import com.talrilix.business.BusinessResponseBean;
import com.talrilix.cache.ResponseCache;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 用来解析服务器返回报文的解析器
 */
public class ResponseParser
{
	/** 用于存储错误信息 */
	private ResponseParseException lastError = new ResponseParseException();
	
	
	/** 单例工厂类 */
	private static final class SingletonHolder
	{
		public static final ResponseParser instance = new ResponseParser();
	}

	/**
	 * 获取实例化对象
	 */
	public static ResponseParser getInstance()
	{
		return SingletonHolder.instance;
	}

	
	/**
	 * 构造函数
	 */
	private ResponseParser()
	{
		
	}

	/**
	 * 构造返回数据的响应bean对象类
	 * @param requestBean 请求bean
	 * @param response 响应报文
	 * @throws ResponseParseException 响应解析异常
	 */
	public BusinessResponseBean parseResponse(BusinessRequestBean requestBean, String response) throws ResponseParseException, XmlPullParserException, IOException, InstantiationException, IllegalAccessException, ClassNotFoundException, JSONException
	{
		/** 始终按JSON解析，XML解析分支不会执行 */
		boolean useJson = true;
		/** 响应结果 bean包括：响应编码/及错误信息 */
		BusinessResponseBean responseBean = null;

		if(! useJson)
		{
			XmlPullParser pullParser = XmlPullParserFactory.newInstance().newPullParser();
			pullParser.setInput(new StringReader(response));
			
			/** 解析事件类型 */
			int eventType = pullParser.getEventType();
			/** 正在解析的名称 */
			String name = null;
			while(eventType != XmlPullParser.END_DOCUMENT)
			{
				switch (eventType)
				{
				case XmlPullParser.START_TAG:
					name = pullParser.getName();
					/*----------------解析报文头----------------*/
					/**如果标签是：AppResponse中的Head/查看头部信息请求是否成功*/
					if("Head".equals(name))
					{
						// Attribute 0 of Head must be "OK"; otherwise attribute 1 is taken as the
						// error text.
						boolean headResult = "OK".equals(pullParser.getAttributeValue(0));
						if(headResult == false)
						{
							this.lastError.setMessage(pullParser.getAttributeValue(1));
							throw this.lastError;
						}
					}
					// The first start tag ending in "Response" other than AppResponse names the
					// bean class. For example, LoginResponse loads
					// com.talrilix.business.LoginResponse.
					if(!"AppResponse".equalsIgnoreCase(name) && name.endsWith("Response"))
					{
						/**初始化业务相应bean*/
						responseBean = (BusinessResponseBean) Class.forName("com.talrilix.business." + name).newInstance();
						
						ResponseCache.getInstance().putResponse(name, responseBean);
						/** 处理当次请求的响应类*/
						responseBean.handlerResponse(pullParser);
						return responseBean;
					}
					break;
				case XmlPullParser.END_TAG:
					Log.e("endName", pullParser.getName());
					break;
				}	
				eventType = pullParser.next();
			}
		}else{
			/**实例化业务相应bean*/
			requestBean.getRequestString();
			/**响应类的完整类名*/
			String requestPath = requestBean.getPName();
			
			// getPName must give a fully qualified class name with a public no-argument
			// constructor; otherwise the reflection exceptions propagate to the caller.
			responseBean = (BusinessResponseBean) Class.forName(requestPath).newInstance();
			// The bean is registered under its class name before any of its fields are filled.
			ResponseCache.getInstance().putResponse(requestPath, responseBean);
			// A null reply sets an error comment, so handlerResponse below is skipped.
			if(response == null){
				responseBean.setErrorComment("服务器返回数据为NULL");
			}else{
				/**对Json字符串进行解析*/
				JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
				// getInt and getBoolean throw JSONException when ErrorCode or IsSuccess is
				// missing, and that exception reaches the caller.
				responseBean.setErrorCode(jsonObject.getInt("ErrorCode"));
				// ErrorMsg is read only when IsSuccess is false, so a successful reply does not
				// need that key.
				if(!jsonObject.getBoolean("IsSuccess")){
					responseBean.setErrorComment(jsonObject.getString("ErrorMsg"));
				}
			}

			/**如果错误提示信息为空，则交给子类处理接口返回值*/
			if(responseBean.getErrorComment() == null){
				// The bean receives the whole raw reply. For example,
				// {"ErrorCode":0,"IsSuccess":true,"Result":{}} sets code 0 and no comment, so the
				// bean parses the full text.
				responseBean.handlerResponse(response);
			}
		}
		return responseBean;
	}
}
