/*
 * Shows feedback messages as a two-sided chat list, choosing the bubble layout, name and avatar
 * for each message. getItemViewType picks the side from whether the message is a reply and whether
 * the user's own thread is shown. getView uses that type both to choose the layout when inflating
 * and to label the row. Because the adapter reports two view types, the list only hands getView a
 * recycled view of the same type, so its bubble layout matches the row.
 */
package org.welsalor.base.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.welsalor.base.R;
import org.welsalor.base.dao.FeedbackInfo;

public class FeedbackAdapter extends ListPickerAdapter
{
	
	/**
	 * True when the user's own thread is shown; it flips which side replies appear on and which
	 * names and avatars are used.
	 */
	private boolean mine;
	/**
	 * Compared case-insensitively against the known app names to choose an avatar icon.
	 */
	private String appName;

	public FeedbackAdapter(Context context, List<FeedbackInfo> list, boolean mine, String appName)
	{
		super(context, list);
		this.mine = mine;
		this.appName = appName;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Type 0 is the left bubble and type 1 the right. With mine true, a reply gives 1 (right)
		// and a non-reply gives 0 (left); with mine false it is the other way round.
		FeedbackInfo info = (FeedbackInfo)items.get(position);
		if(info.isReply)
			return mine ? 1 : 0;
		else
			return mine ? 0 : 1;
	}
	
	@Override
	public int getViewTypeCount()
	{
		// Must match the two values that getItemViewType can return.
		return 2;
	}

	private int getAppIconRes()
	{
        // Falls back to the generic avatar when appName matches none of the names, and also when
        // appName is null, since equalsIgnoreCase returns false for null.
        int appIconRes = R.drawable.mini_avatar_shadow;
        if(context.getString(R.string.app_name_mm).equalsIgnoreCase(appName)){
            appIconRes = R.drawable.app_icon_mm;
        }else if(context.getString(R.string.app_name_aa).equalsIgnoreCase(appName)){
            appIconRes = R.drawable.app_icon_aa;
        }else if(context.getString(R.string.app_name_tl).equalsIgnoreCase(appName)){
            appIconRes = R.drawable.app_icon_tl;
        }else if(context.getString(R.string.app_name_tt).equalsIgnoreCase(appName)){
            appIconRes = R.drawable.app_icon_tt;
        }else if(context.getString(R.string.app_name_ds).equalsIgnoreCase(appName)){
            appIconRes = R.drawable.app_icon_ds;
        }else if(context.getString(R.string.app_name_rss).equalsIgnoreCase(appName)){
            appIconRes = R.drawable.app_icon_rss;
        }else if(context.getString(R.string.app_name_fm).equalsIgnoreCase(appName)){
            appIconRes = R.drawable.app_icon_fm;
        }else if(context.getString(R.string.app_name_pb).equalsIgnoreCase(appName)){
            appIconRes = R.drawable.app_icon_pb;
        }
        return appIconRes;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		FeedbackInfo item = (FeedbackInfo) items.get(position);
		
		// from is true for left-side (type 0) rows.
		boolean from = getItemViewType(position) == 0;
		
		
		if (convertView == null)
		{
			// Inflated without a parent, so the layout params of the XML root are not applied.
			convertView = inflater.inflate(from ? R.layout.chatting_item_msg_text_left :  R.layout.chatting_item_msg_text_right, null);
			holder = new ViewHolder();
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_sendtime);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_username);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_userhead);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.dateView.setText(item.date);

		String version = String.valueOf(item.version);
		String me = context.getString(R.string.me);
		String developer = context.getString(R.string.developer);
		// With mine true, left rows show the message's version and right rows the "me" label; with
		// mine false, left rows show the developer label and right rows "me".
		holder.nameView.setText(mine ? (from ? version : me) : (from ? developer : me));

		// The avatar follows the same mapping. In the user's own thread, left rows get the
		// matching app icon and right rows the developer avatar; otherwise left rows get the
		// developer avatar and right rows the icon drawable.
		holder.avatarView.setImageResource( mine ? (from  ? getAppIconRes() : R.drawable.developer) : (from ? R.drawable.developer : R.drawable.icon) );

		holder.contentView.setText(item.message);
		return convertView;
	}
	
	/**
	 * Caches a row's child views so findViewById runs only when a row is first inflated.
	 */
	static class ViewHolder
	{
		public TextView dateView;
		public TextView nameView;
		public TextView contentView;
		public ImageView avatarView;
	}

}
