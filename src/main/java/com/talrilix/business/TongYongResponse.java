/*
 * Maps a whole JSON reply onto a TongYongModel with Gson and reports failure through isFailed.
 * saveFile is a separate static helper that writes text to a fixed file on external storage.
 */
package com.talrilix.business;

import android.util.Log;

import com.talrilix.business.model.TongYongModel;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TongYongResponse extends BusinessResponseBean {
	private TongYongModel model;

	public TongYongModel getModel() {
		return model;
	}

	public void setModel(TongYongModel model) {
		this.model = model;
	}

	/**
	 * Sets the base class's cached flag on every new instance.
	 */
	public TongYongResponse() {
		setCached(true);
	}

	@Override
	public void clearData() {

	}

	@Override
	public void handlerResponse(String jsonString)
			throws IllegalArgumentException, IllegalAccessException,
			JSONException, IOException {
		Gson gson = new Gson();
		// Gson returns null for empty input, which isFailed then reports as a failure.
		TongYongModel tongyongModel = NBSGsonInstrumentation.fromJson(gson, jsonString,
				TongYongModel.class);
		this.setModel(tongyongModel);
	}

	@Override
	public void handlerResponse(XmlPullParser parser)
			throws XmlPullParserException, IOException {

	}

	/**
	 * Returns true when no model was parsed or when the model's success flag is false.
	 */
	public boolean isFailed() {
		if (null == model) {
			return true;
		}
		if (!model.isIsSuccess()) {
			return true;
		}

		return false;
	}

	public static void saveFile(String filestr) {
		try {
			File path = new File("/sdcard/test/");
			File file = new File("/sdcard/test/" + "file.txt");
			// 如果文件夹不存在则创建
			if (!path.exists()) {
				Log.d("TestFile", "Create the path:" + "/sdcard/test/");
				// mkdir creates only the last directory level, so /sdcard must already exist.
				path.mkdir();
			}
			if (!file.exists()) {
				Log.d("TestFile", "Create the file:" + "file.txt");
				file.createNewFile();
			}
			// Opening the stream truncates any earlier content. The finally block closes it even
			// when write throws, and I/O errors are printed rather than passed to the caller.
			FileOutputStream stream = new FileOutputStream(file);
			try {
				stream.write(filestr.getBytes());
			} finally {
				stream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
