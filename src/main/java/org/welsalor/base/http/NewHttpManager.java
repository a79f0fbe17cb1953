/*
 * Sends account and sync requests to a second server, sharing HttpManager's thread pool, send and
 * main-thread posting. Each public method names a path, a data type and key/value pairs. On a pool
 * thread, request parses the answer into a Result of that type. Then, on the main thread, it
 * stores any token from a successful answer before calling the listener. Unlike HttpManager, it
 * adds no product or deviceId to the parameters and shows no toast.
 */
package org.welsalor.base.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.welsalor.base.AppConfig;
import org.welsalor.base.http.core.NewHttpListener;
import org.welsalor.base.http.core.Result;
import org.welsalor.base.http.result.ServerInfo;
import org.welsalor.base.http.result.SyncVersion;
import org.welsalor.base.http.result.TableData;
import org.welsalor.base.http.result.User;

/**
 * Client of the account and sync server (AppConfig.getNewServerUrl()): form POSTs to server/path
 * answered by a JSON Result whose data is parsed to the type each request names. A token in a
 * successful answer is kept as the session (AppConfig.setSessionToken) and sent with later requests.
 */
public class NewHttpManager {
	/**
	 * Created lazily by the synchronized me, so there is only one instance.
	 */
	private static NewHttpManager instance;

	public static synchronized NewHttpManager me() {
		if (instance == null)
			instance = new NewHttpManager();
		return instance;
	}

	public void sendUserRegisterRequest(String email, String phone, String passwordHash, NewHttpListener<User> l) {
		request("user/register", User.class, l, "email", email, "phone", phone, "password", passwordHash);
	}

	public void sendUserLoginRequest(String name, String passwordHash, NewHttpListener<User> l) {
		request("user/login", User.class, l, "name", name, "password", passwordHash);
	}

	public void sendUserLogoutRequest(NewHttpListener<User> l) {
		request("user/logout", User.class, l);
	}

	public void sendUserInfoRequest(NewHttpListener<User> l) {
		request("user/info", User.class, l);
	}

	public void sendUserChangePasswordRequest(String oldHash, String newHash, NewHttpListener<Object> l) {
		request("user/changePassword", Object.class, l, "oldPassword", oldHash, "newPassword", newHash);
	}

	public void sendUpgradeAccountRequest(int months, NewHttpListener<Result> l) {
		request("user/upgrade", Result.class, l, "months", months);
	}

	public void sendSyncVersionGetRequest(NewHttpListener<SyncVersion> l) {
		request("sync/version", SyncVersion.class, l);
	}

	public void sendSyncDataGetRequest(long lastUpdateTime, NewHttpListener<List<TableData>> l) {
		// The element type is spelled out so that fastjson builds TableData objects in data
		// instead of generic JSON maps.
		request("sync/data", new ParameterizedTypeImpl(new Type[] {TableData.class}, null, List.class), l,
				"lastUpdateTime", lastUpdateTime);
	}

	public void sendSyncDataUpdateRequest(List<TableData> tables, String deviceId, NewHttpListener<SyncVersion> l) {
		// tables is not a plain value, so send posts it as JSON text.
		request("sync/update", SyncVersion.class, l, "tables", tables, "deviceId", deviceId);
	}

	public void sendGetSystemInfoRequest(NewHttpListener<ServerInfo> l) {
		request("system/info", ServerInfo.class, l);
	}

	private <T> void request(String path, final Type dataType, final NewHttpListener<T> listener, Object... keyValues) {
		final Map<String, Object> params = new LinkedHashMap<String, Object>();
		// Pairs work as in HttpManager: the length must be even, keys must be Strings, and a later
		// duplicate key replaces the earlier value.
		for (int i = 0; i < keyValues.length; i += 2)
			params.put((String) keyValues[i], keyValues[i + 1]);
		final String url = AppConfig.getInstance().getNewServerUrl() + "/" + path;
		HttpManager.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Result<T> result;
				try {
					// No download file is given, so send returns the answer text, which is parsed
					// as a Result whose data has dataType.
					result = JSON.parseObject(HttpManager.send(url, params, null, null),
							new ParameterizedTypeImpl(new Type[] {dataType}, null, Result.class));
					if (result == null)
						result = Result.failure("Empty answer from " + url);
				} catch (Exception e) {
					// Network, status and parse errors all reach the listener as a failed Result,
					// with the default code -1 and the exception text.
					result = Result.failure(e.toString());
				}
				final Result<T> r = result;
				HttpManager.onMain(new Runnable() {
					@Override
					public void run() {
						if (r.isSuccess()) {
							// The token is stored before onSuccess, so any request the listener
							// starts already carries it. Failed answers, and answers without a
							// token, leave the stored session as it was.
							if (r.token != null)
								AppConfig.getInstance().setSessionToken(r.token);
							listener.onSuccess(r);
						} else {
							listener.onFailed(r);
						}
					}
				});
			}
		});
	}
}
