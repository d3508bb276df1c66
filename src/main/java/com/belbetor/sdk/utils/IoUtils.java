package com.belbetor.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public class IoUtils {

	private static final int BUFFER_SIZE = 8 * 1024;

	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 */
	public static String readString(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[BUFFER_SIZE];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toString("UTF-8");
		} finally {
			closeSilently(in);
		}
	}

	/**
	 * Reads the stream to its end, ignoring the data and any error, then closes it. null is
	 * ignored.
	 */
	public static void readAndCloseStream(InputStream in) {
		if (in == null) {
			return;
		}
		byte[] buffer = new byte[BUFFER_SIZE];
		try {
			while (in.read(buffer) != -1) {
				// drain
			}
		} catch (IOException ignored) {
		} finally {
			closeSilently(in);
		}
	}

	/**
	 * Closes without throwing; null is ignored.
	 */
	public static void closeSilently(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (Exception ignored) {
		}
	}
}
