/*
 * Keeps one shared object that pulls server parameters and the server clock, and polls for
 * feedback replies, through listener classes that hold it as owner. syncWithServer sends the
 * param-list and system-info requests. The param listener then fills appParams, which getParam and
 * getParamNames read in insertion order. requestFeedbackReplies sends the highest stored feedback
 * server id with its request. The static openUri helpers launch a VIEW intent for a link.
 */
package org.welsalor.base.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.FeedbackDao;
import org.welsalor.base.http.HttpManager;
import org.welsalor.base.http.NewHttpManager;

public class AppServerSync
{
	private static AppServerSync instance;
	/**
	 * Written by AppParamsListener when a param response arrives, so it holds nothing before that.
	 * LinkedHashMap keeps the order in which the names arrived.
	 */
	Map<String, String> appParams = new LinkedHashMap<String, String>();
	
	private AppServerSync()
	{
		
	}
	
	public static AppServerSync getInstance()
	{
		// Built on the first call; every later call returns that same object.
		if (instance == null)
			instance = new AppServerSync();
		return instance;
	}
	
	public static void openUri(Context context, String uri)
	{
		openUriWithOptions(context, uri, null, false, 0);
	}
	
	/**
	 * The link is opened by whichever installed app can view it.
	 */
	public static void openUriWithOptions(Context context, String uri, final Bundle options, boolean makeMarketUri, final int favorType)
	{
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		// Starting an activity from a context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK, or Android throws.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public String getParam(String name)
	{
		// Returns null for a name that no response has supplied.
		return appParams.get(name);
	}
	
	public void checkFeedback(final Activity activity, boolean checkFeedback)
	{
		// Polls only when asked, in the free version, and while setting_check_feedback is on.
		// FeedbackListener turns that pref off once a reply arrives.
		if (checkFeedback && !AppBase.getInstance().isPaidVersion() && AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_check_feedback"))
			requestFeedbackReplies(true);
	}
	
	public void requestFeedbackReplies(boolean toast)
	{
		HttpManager.me().sendFeedbackGetReplysRequest(
				FeedbackDao.me().getMaxServerId(), toast,  new FeedbackListener(this));
	}
	
	public String[] getParamNames()
	{
		int i = 0;
		Collection<String> ks = appParams.keySet();
		String[] ns = new String[ks.size()];
		// Copies the keys in insertion order into an array sized to the map.
		for (String k : ks)
		{
			ns[i] = k;
			i++;
		}
		return ns;
	}
	
	public void syncWithServer()
	{
		if (AppBase.getInstance().isPaidVersion())
			return;
		if (AppBase.getInstance().isDebugMode() && AppConfig.getInstance().getBooleanPrefDefaultFalse("dev_disable_fetch_server"))
			return;
		// Unless dev_always_fetch_server is set, the requests go out only when AppConfig reports a
		// check is due.
		if (!AppConfig.getInstance().getBooleanPrefDefaultFalse("dev_always_fetch_server") && !AppConfig.getInstance().isCheckDue())
			return;
		
		HttpManager.me().sendAppParamListRequest(true, new AppParamsListener(this));
		NewHttpManager.me().sendGetSystemInfoRequest(new ServerTimeListener(this));
		// The time is stamped as soon as the requests are sent, before either reply arrives.
		AppConfig.getInstance().putLongPref("setting_last_check_date",
				System.currentTimeMillis());
	}
	
}
