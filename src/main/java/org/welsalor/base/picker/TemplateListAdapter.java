/*
 * Renders a list of arbitrary objects with the template row layout and leaves each row's content
 * to ItemBinder and the ListTemplate. getView inflates a row once and caches its child views,
 * including the action separator and container, in an ItemHolder tag; on reuse it only rebinds.
 * After binding, it sets the row's minimum height from the template's row height in dp. Rows of a
 * non-full-width template get fill-width, wrap-height params.
 */
package org.welsalor.base.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.welsalor.base.R;
import org.welsalor.base.other.ItemBinder;
import org.welsalor.base.other.ItemBinder.ItemHolder;
import org.welsalor.base.util.CommonUtils;

public class TemplateListAdapter extends ListPickerAdapter
{
	private ListTemplate template;

	/**
	 * The argument order differs from the superclass constructor: list first, then template, then
	 * context.
	 */
	public TemplateListAdapter(List ls, ListTemplate template, Context context)
	{
		super(context, ls);
		this.template = template;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ItemHolder holder;
		if(convertView == null)
		{
			// Inflated without a parent, so the layout params of the XML root are not applied.
			convertView = inflater.inflate(R.layout.template_list_item, null);
			holder = new ItemHolder();
			holder.topLeft = (TextView) convertView.findViewById(R.id.topLeft);
			holder.topRight= (TextView) convertView.findViewById(R.id.topRight);
			holder.topRoot= (LinearLayout) convertView.findViewById(R.id.topRoot);

			holder.centerLeft = (TextView) convertView.findViewById(R.id.centerLeft);
			holder.centerRight= (TextView) convertView.findViewById(R.id.centerRight);
			holder.centerRoot= (LinearLayout) convertView.findViewById(R.id.centerRoot);

			holder.bottomLeft = (TextView) convertView.findViewById(R.id.bottomLeft);
			holder.bottomRight= (TextView) convertView.findViewById(R.id.bottomRight);
			holder.bottomRoot= (LinearLayout) convertView.findViewById(R.id.bottomRoot);
			holder.grabber = (ImageView) convertView.findViewById(R.id.grabber);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.intoIcon = (ImageView) convertView.findViewById(R.id.into_icon);
			holder.delete = (ImageView) convertView.findViewById(R.id.delete);
			holder.checker = (CheckBox) convertView.findViewById(R.id.checker);
			holder.leftColor = convertView.findViewById(R.id.leftColor);
			holder.rightColor = convertView.findViewById(R.id.rightColor);

			holder.actionSep = convertView.findViewById(R.id.action_sep);
			holder.actionContainer = (LinearLayout) convertView.findViewById(R.id.action_container);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ItemHolder) convertView.getTag();
		}
		// The object at this position is bound again on every call, whether the view is new or
		// recycled.
		ItemBinder.bind(holder, getItem(position), template);
		// The template's height is in dp and is converted to pixels for the current screen.
		convertView.setMinimumHeight(CommonUtils.dpToPx(context, template.getRowHeight()));
		if(!template.isFullWidth())
			convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return convertView;
	}
}
