package com.brabelio.lib.core;

import com.brabelio.lib.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps beans by key, one file each in the app's cache directory.
 */
public class CacheManager {
	private static CacheManager instance;
	private final File dir;

	private CacheManager(File dir) {
		this.dir = dir;
	}

	public static synchronized void init(AppContext context) {
		instance = new CacheManager(context.getCacheDir());
	}

	public static CacheManager getInstance() {
		return instance;
	}

	public synchronized void put(Object value, String key) {
		// The key is the file name, so it can't hold path separators; a failed write is only
		// logged.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
			out.writeObject(value);
		} catch (Exception e) {
			LogUtils.log("缓存写入失败 " + key + ": " + e);
		}
	}

	/**
	 * Returns null when nothing is kept under the key or it can't be read.
	 */
	public synchronized Object get(String key) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, key)))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Only checks the file exists; a file that can't be read still counts, while get returns null.
	 */
	public boolean contains(String key) {
		return new File(dir, key).isFile();
	}
}
