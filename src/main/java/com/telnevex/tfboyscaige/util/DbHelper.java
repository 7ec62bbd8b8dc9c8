/*
 * Hands out one shared SQLiteDatabase for mingren.db in the app's files directory, copying the
 * file from assets on first use. Later calls return the cached handle. A null context or a failed
 * copy yields null.
 */
package com.telnevex.tfboyscaige.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DbHelper {
	public static final String DB_NAME = "mingren.db";

	private static SQLiteDatabase db;

	public static SQLiteDatabase getDataBase(Context context) {
		if (context != null) {
			String path = context.getFilesDir().toString() + "/" + DB_NAME;
			File file = new File(path);
			if (file.exists()) {
				Log.i("test", "存在数据库");
				// The handle is opened once and then reused across calls and contexts.
				if (db == null) {
					db = SQLiteDatabase.openOrCreateDatabase(path, null);
				}
			} else {
				try {
					if (db == null) {
						// 首次使用时从assets复制数据库
						InputStream is = context.getAssets().open(DB_NAME);
						FileOutputStream fos = new FileOutputStream(path);
						try {
							// Copies in chunks of up to 1024 bytes until read reports no more
							// data.
							byte[] buffer = new byte[1024];
							int count;
							while ((count = is.read(buffer)) > 0) {
								Log.i("test", "得到");
								fos.write(buffer, 0, count);
							}
							fos.flush();
						} finally {
							fos.close();
							is.close();
						}
						db = SQLiteDatabase.openOrCreateDatabase(path, null);
					}
				} catch (IOException e) {
					e.printStackTrace();
					// A partly copied file is removed, so the next call copies again.
					file.delete();
					return null;
				}
			}
			return db;
		}
		return null;
	}
}
