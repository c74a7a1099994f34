/*
 * Sends form-encoded UTF-8 data by POST and returns the reply body as one string, unpacking it
 * when the server marks it as gzip. Connection and HTTP error failures reach the caller as
 * exceptions. A failure while reading the body gives an empty string instead.
 */
package com.talrarel.talrarel.tool;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

/**
 * 
 * 远程http请求
 * 
 */
public final class HttpUtil {

	private static String postMethod = "POST";

	private static String getMethod = "GET";

	private static int timeoutMillis = 5000;

	/**
	 * 以POST方式发送数据并读取返回内容
	 * 
	 * @param urlpath
	 *            url地址
	 * @param putdata
	 *            要发送的数据
	 * @param getreturn
	 *            未使用
	 * @return 返回结果，读取出错时为空字符串
	 * @exception IOException
	 * 
	 */
	public static String request(final String urlpath, final String putdata,
			final boolean getreturn) throws IOException, Exception {
		URL url = new URL(urlpath);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestProperty("Content-type",
				"application/x-www-form-urlencoded");
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setRequestMethod(postMethod);
		if (putdata != null && putdata.length() > 0) {
			conn.setRequestProperty("Content-Length",
					Integer.toString(putdata.length()));
		}
		// The connection may take up to 10 seconds to open, and each read may wait up to 30
		// seconds.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(30000);
		conn.setUseCaches(false);
		conn.connect();
		// A null or empty putdata sends a POST with no body.
		if (putdata != null && putdata.length() > 0) {
			OutputStreamWriter writer = new OutputStreamWriter(
					conn.getOutputStream(), "utf-8");
			writer.write(putdata);
			writer.flush();
			writer.close();
		}
		// For an error status, getInputStream throws IOException; the connection is disconnected
		// and that exception reaches the caller.
		InputStream is;
		try {
			is = conn.getInputStream();
		} catch (IOException e) {
			conn.disconnect();
			throw e;
		}
		// The encoding match ignores case and looks for a substring, so a value such as "x-gzip"
		// also counts as gzip.
		if (conn.getContentEncoding() != null
				&& conn.getContentEncoding().toLowerCase(Locale.CHINA)
						.indexOf("gzip") >= 0) {
			is = new GZIPInputStream(is);
		}
		StringBuilder strb = new StringBuilder();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(is,
					"utf-8"));
			String inputline;
			// readLine drops line endings, so lines are joined directly: a body of "a\nb" comes
			// back as "ab".
			while ((inputline = in.readLine()) != null) {
				strb.append(inputline);
			}
		} catch (Exception ex) {
			Log.e("HttpClient", "HTTPCLIENT EXCEPTION", ex);
			// Any partial text is dropped, so a read error returns "" rather than a truncated
			// body.
			strb = new StringBuilder();
		} finally {
			// The stream is closed in finally, so it is closed even when reading fails.
			is.close();
		}
		conn.disconnect();
		return strb.toString();
	}
}
