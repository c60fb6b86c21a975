/*
 * Parses the city banner reply. It records IsSuccess and uses Gson to turn the "Result" value into
 * a list of CityBannerBean. Before parsing, it writes the raw reply text to a fixed file through
 * saveFile. The parse does not set ParamValue, and clearData and the XML handler have empty
 * bodies.
 */
package com.talrilix.business;

import android.util.Log;

import com.talrilix.business.model.CityBannerBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetCityBannerResponse extends BusinessResponseBean {
	private boolean IsSuccess;
	private String ParamValue;
	private ArrayList<CityBannerBean> CityBannerList;
	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	public String getParamValue() {
		return ParamValue;
	}

	public void setParamValue(String paramValue) {
		ParamValue = paramValue;
	}

	@Override
	public void clearData() {
	}

	@Override
	public void handlerResponse(XmlPullParser parser)
			throws XmlPullParserException, IOException {
	}

	@Override
	public void handlerResponse(String string) throws IllegalArgumentException,
			IllegalAccessException, JSONException, IOException {
		JSONObject object=NBSJSONObjectInstrumentation.init(string);
		// saveFile catches its own IO errors, so a failed write does not stop the parsing that
		// follows.
		saveFile(string);
		// optBoolean returns false when IsSuccess is missing or is not a boolean.
		setIsSuccess(object.optBoolean("IsSuccess"));
		Gson gson=new Gson();
		// optString gives the JSON text of Result when it is an array, and "" when Result is
		// absent. That text is what Gson parses into the list.
		String banners=object.optString("Result");
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
		// CityBannerBean items instead of untyped maps.
		Type listType = new TypeToken<ArrayList<CityBannerBean>>(){}.getType();
		ArrayList<CityBannerBean> list;
		list=NBSGsonInstrumentation.fromJson(gson, banners, listType);
		setCityBannerList(list);
	}

	/**
	 * Writes the whole string to one file in a fixed directory. The directory and file are created
	 * if absent, and each call truncates and overwrites earlier content. getBytes uses the
	 * platform default charset. The finally block closes the stream even if the write throws.
	 * Errors are printed, not rethrown.
	 */
	public static void saveFile(String code) {
		try {
			String path="/sdcard/test/";
			String filename="seekBar.txt";
			
			File file = new File(path);
			File file2 = new File(path+filename);
			if (!file.exists()) 
			{
				Log.d("TestFile", "Create the path:" + path);
				// mkdir creates only the last path segment, and its result is not checked. A
				// failure therefore shows up later as a FileNotFoundException, which the catch
				// below handles.
				file.mkdir();
			}
			
			if (!file2.exists())
			{
				Log.d("TestFile", "Create the file:" + filename);
				file2.createNewFile();
			}
			
			FileOutputStream fos = null;
			fos = new FileOutputStream(file2);
			try {
				fos.write(code.getBytes());
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<CityBannerBean> getCityBannerList() {
		return CityBannerList;
	}

	public void setCityBannerList(ArrayList<CityBannerBean> cityBannerList) {
		CityBannerList = cityBannerList;
	}


}
