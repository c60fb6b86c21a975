package com.talrilix.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small disk cache of downloaded images. Each entry is one file, named by the MD5 of its URL, that
 * holds the time it expires (ms) followed by the PNG bytes. Expired entries read as missing and
 * are deleted.
 */
public class ImageCache {
	private final File dir;

	private ImageCache(File dir) {
		this.dir = dir;
	}

	/**
	 * Opens the cache in dir/ImageCache; with no dir (no external storage) the app cache dir is
	 * used.
	 */
	public static ImageCache create(File dir, Context context) {
		File base = dir != null ? dir : context.getCacheDir();
		File cacheDir = new File(base, "ImageCache");
		cacheDir.mkdirs();
		return new ImageCache(cacheDir);
	}

	/** Returns the cached image of url, or null when it is missing, expired or unreadable. */
	public Bitmap get(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		File file = new File(dir, ResponseCache.md5(url));
		if (!file.exists()) {
			return null;
		}
		DataInputStream in = null;
		try {
			in = new DataInputStream(new FileInputStream(file));
			long expires = in.readLong();
			if (System.currentTimeMillis() > expires) {
				in.close();
				in = null;
				file.delete();
				return null;
			}
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Stores bitmap under url for the given number of seconds. The entry is written aside and
	 * renamed into place, so a reader never sees half an entry.
	 */
	public void put(String url, Bitmap bitmap, int seconds) {
		if (url == null || bitmap == null) {
			return;
		}
		File file = new File(dir, ResponseCache.md5(url));
		File part = new File(dir, file.getName() + ".part");
		DataOutputStream out = null;
		try {
			out = new DataOutputStream(new FileOutputStream(part));
			out.writeLong(System.currentTimeMillis() + seconds * 1000L);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			out = null;
			part.renameTo(file);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
