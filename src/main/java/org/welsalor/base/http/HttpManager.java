/*
 * Sends requests to the app server through one shared thread pool and reports back on the main
 * thread. Each public send method fixes a path, a result class and key/value pairs, then calls
 * request. request builds the parameter map and URL on the caller's thread and hands the network
 * work to EXECUTOR. That work calls send, turns the answer or any exception into a BaseHttpResult,
 * and posts the listener call through onMain. NewHttpManager reuses EXECUTOR, onMain and send, so
 * changes to them affect both clients.
 */
package org.welsalor.base.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.http.core.BaseHttpResult;
import org.welsalor.base.http.core.HttpListener;
import org.welsalor.base.http.result.AppParamListHttpResult;
import org.welsalor.base.http.result.BackupListHttpResult;
import org.welsalor.base.http.result.FeedbackHttpResult;
import org.welsalor.base.http.result.FeedbackListHttpResult;
import org.welsalor.base.util.FileUriHelper;

/**
 * Client of the app server (AppConfig.getServerUrl()). Each request is a form POST to
 * server/path carrying the app's product and device id, sent off the main thread; the JSON answer
 * is parsed into a BaseHttpResult subclass and handed to the listener on the main thread.
 */
public class HttpManager {
	/**
	 * Created lazily by me, which is synchronized so that two threads cannot build two instances.
	 */
	private static HttpManager instance;
	/**
	 * A cached pool reuses idle threads and starts new ones when all are busy, so requests run in
	 * parallel with no fixed thread limit.
	 */
	static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	/**
	 * Built on the first onMain call rather than at class load, under onMain's class lock.
	 */
	static Handler mainHandler;

	public static synchronized HttpManager me() {
		if (instance == null)
			instance = new HttpManager();
		return instance;
	}

	public void sendStatAddRequest(String event, HttpListener l) {
		request("stat/add", BaseHttpResult.class, null, null, false, l, "event", event);
	}

	public void sendDeviceCheckAccountRequest(String account, HttpListener l) {
		request("device/checkAccount", BaseHttpResult.class, null, null, false, l, "account", account);
	}

	public void sendUserCheckAccountRequest(long userId, String account, HttpListener l) {
		request("user/checkAccount", BaseHttpResult.class, null, null, false, l, "userId", userId, "account", account);
	}

	public void sendUserIsAdminRequest(String password, HttpListener l) {
		request("user/isAdmin", BaseHttpResult.class, null, null, false, l, "password", password);
	}

	public void sendBackupAppListRequest(HttpListener l) {
		request("backup/list", BackupListHttpResult.class, null, null, false, l);
	}

	public void sendBackupFileInfoRequest(long userId, HttpListener l) {
		request("backup/info", BaseHttpResult.class, null, null, false, l, "userId", userId);
	}

	/** Saves the backup file of record id to target. */
	public void sendBackupFileDownloadRequest(long id, File target, HttpListener l) {
		request("backup/download", BaseHttpResult.class, null, target, false, l, "id", id);
	}

	public void sendBackupFileUploadRequest(String path, HttpListener l) {
		File file = new File(path);
		// Only the file name travels as a parameter; send writes the file's bytes as the body.
		request("backup/upload", BaseHttpResult.class, file, null, false, l, "name", file.getName());
	}

	public void sendFeedbackAddRequest(long appId, String deviceId, String message, boolean isReply, HttpListener l) {
		// isReply becomes 1 or 0 here, whereas sendAppParamListRequest passes its boolean as is,
		// which send writes as true or false.
		request("feedback/add", FeedbackHttpResult.class, null, null, false, l, "appId", appId, "deviceId", deviceId,
				"message", message, "isReply", isReply ? 1 : 0);
	}

	/** Feedback newer than maxServerId; with toast a failure is shown to the user. */
	public void sendFeedbackGetReplysRequest(long maxServerId, boolean toast, HttpListener l) {
		request("feedback/replies", FeedbackListHttpResult.class, null, null, toast, l, "maxServerId", maxServerId);
	}

	public void sendAppParamListRequest(boolean all, HttpListener l) {
		request("appParam/list", AppParamListHttpResult.class, null, null, false, l, "all", all);
	}

	private void request(final String path, final Class<? extends BaseHttpResult> type, final File upload,
			final File download, final boolean toast, final HttpListener listener, Object... keyValues) {
		// LinkedHashMap keeps insertion order, so the form always starts with product and
		// deviceId. A later pair with the same key replaces the value in place, as
		// sendFeedbackAddRequest does with deviceId.
		final Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("product", AppBase.getInstance().getProductId());
		params.put("deviceId", AppConfig.getInstance().getDeviceId());
		// keyValues alternates keys and values. Keys must be Strings and the length must be even,
		// or the cast or the index fails on the caller's thread before anything is sent.
		for (int i = 0; i < keyValues.length; i += 2)
			params.put((String) keyValues[i], keyValues[i + 1]);
		final String url = AppConfig.getInstance().getServerUrl() + "/" + path;
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				BaseHttpResult result;
				try {
					String body = send(url, params, upload, download);
					// send returns null only after saving to a download file, and that counts as
					// success with code 0.
					result = body == null ? BaseHttpResult.of(0, null) : JSON.parseObject(body, type);
					// A parse that yields null, such as from an empty answer, still gives the
					// listener a failed result.
					if (result == null)
						result = BaseHttpResult.of(-1, "Empty response from " + url);
				} catch (Exception e) {
					// Any network, HTTP status or parse error becomes code -1 with the exception
					// text. onFailed then runs, and the exception does not escape the pool thread.
					result = BaseHttpResult.of(-1, e.toString());
				}
				final BaseHttpResult r = result;
				// Listener calls are posted to the main thread so that callers can touch views;
				// listener must not be null.
				onMain(new Runnable() {
					@Override
					public void run() {
						if (r.isSuccess()) {
							listener.onSuccess(r);
						} else {
							// With toast set, the failure message is shown before onFailed runs.
							if (toast)
								AppBase.getInstance().showShortToastText(r.getMessage());
							listener.onFailed(r);
						}
					}
				});
			}
		});
	}

	static synchronized void onMain(Runnable r) {
		if (mainHandler == null)
			mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(r);
	}

	/**
	 * POSTs params to url, form-encoded (values that are not plain become JSON), or with upload the
	 * file's bytes with params in the query. Returns the answer text, or null once it was saved to
	 * download. The session token goes along as the "token" header.
	 */
	public static String send(String url, Map<String, ?> params, File upload, File download) throws IOException {
		// For example, product p, deviceId d and id 7 give product=p&deviceId=d&id=7, with each
		// key and value URL-encoded as UTF-8.
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, ?> e : params.entrySet()) {
			Object v = e.getValue();
			// Null values are left out entirely rather than sent as empty.
			if (v == null)
				continue;
			// Strings, numbers and booleans go as their toString text, so long 42 becomes 42 and
			// true becomes true. Anything else, such as a list of tables, is sent as its JSON
			// text.
			String text = v instanceof String || v instanceof Number || v instanceof Boolean ? v.toString()
					: JSON.toJSONString(v);
			form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(text, "UTF-8"));
		}
		// For uploads the body holds the file, so the form moves into the query. For example,
		// server/backup/upload becomes server/backup/upload?product=p&deviceId=d&name=a.zip, with
		// & instead of ? if the URL already has a query.
		if (upload != null)
			url += (url.contains("?") ? "&" : "?") + form;
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Connecting may take up to 15 seconds and each read up to 60; a timeout throws, and
			// request turns it into code -1.
			c.setConnectTimeout(15000);
			c.setReadTimeout(60000);
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", upload != null ? "application/octet-stream"
					: "application/x-www-form-urlencoded; charset=UTF-8");
			// The null check lets send run even when AppBase has no instance; with no token the
			// header is left out.
			String token = AppBase.getInstance() == null ? null : AppBase.getInstance().getSessionToken();
			if (!TextUtils.isEmpty(token))
				c.setRequestProperty("token", token);
			OutputStream out = c.getOutputStream();
			try {
				if (upload != null) {
					InputStream in = new FileInputStream(upload);
					try {
						FileUriHelper.copy(in, out);
					} finally {
						in.close();
					}
				} else {
					out.write(form.toString().getBytes("UTF-8"));
				}
			} finally {
				out.close();
			}
			// Any 2xx status passes: 204 / 100 is 2, while 404 / 100 is 4 and throws before the
			// body is read.
			if (c.getResponseCode() / 100 != 2)
				throw new IOException("HTTP " + c.getResponseCode() + " from " + url);
			InputStream in = c.getInputStream();
			try {
				// With a download target the body is streamed to the file and no text is returned.
				if (download != null) {
					OutputStream file = new FileOutputStream(download);
					try {
						FileUriHelper.copy(in, file);
					} finally {
						file.close();
					}
					return null;
				}
				ByteArrayOutputStream text = new ByteArrayOutputStream();
				FileUriHelper.copy(in, text);
				return text.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			// disconnect runs even when writing or reading throws.
			c.disconnect();
		}
	}
}
