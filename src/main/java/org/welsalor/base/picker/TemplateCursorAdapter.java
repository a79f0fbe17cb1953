/*
 * Renders cursor rows with the generic template row layout and leaves their content to ItemBinder
 * and the given ListTemplate. newView only inflates the row. bindView builds an ItemHolder of the
 * row's child views on the first bind and caches it in the view tag, so later binds of a recycled
 * view skip the lookups. When the template is not full width, the row's layout params are replaced
 * after each bind.
 */
package org.welsalor.base.picker;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welsalor.base.R;
import org.welsalor.base.other.ItemBinder;
import org.welsalor.base.other.ItemBinder.ItemHolder;

public class TemplateCursorAdapter extends PickerCursorAdapter
{
	private ListTemplate template;

	public TemplateCursorAdapter(Context context, Cursor c, ListTemplate template)
	{
		super(context, c);
		this.template = template;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		return inflater.inflate(R.layout.template_list_item, null);
	}

	@Override
	public void bindView(View view, Context context, Cursor c)
	{
		ItemHolder tag = (ItemHolder) view.getTag();
		// A fresh view has no tag; a recycled view keeps the holder from its first bind.
		if(tag == null)
		{
			tag = new ItemHolder();
			tag.topLeft = (TextView) view.findViewById(R.id.topLeft);
			tag.topRight= (TextView) view.findViewById(R.id.topRight);
			tag.topRoot= (LinearLayout) view.findViewById(R.id.topRoot);

			tag.centerLeft = (TextView) view.findViewById(R.id.centerLeft);
			tag.centerRight= (TextView) view.findViewById(R.id.centerRight);
			tag.centerRoot= (LinearLayout) view.findViewById(R.id.centerRoot);

			tag.bottomLeft = (TextView) view.findViewById(R.id.bottomLeft);
			tag.bottomRight= (TextView) view.findViewById(R.id.bottomRight);

			tag.bottomRoot= (LinearLayout) view.findViewById(R.id.bottomRoot);
			tag.grabber = (ImageView) view.findViewById(R.id.grabber);
			tag.intoIcon= (ImageView) view.findViewById(R.id.into_icon);
			tag.icon = (ImageView) view.findViewById(R.id.icon);
			tag.delete = (ImageView) view.findViewById(R.id.delete);
			tag.checker = (CheckBox) view.findViewById(R.id.checker);
			tag.leftColor = view.findViewById(R.id.leftColor);
			tag.rightColor = view.findViewById(R.id.rightColor);
			view.setTag(tag);
		}
		// The cursor is already moved to the current row when bindView runs, so ItemBinder reads
		// that row.
		ItemBinder.bind(tag, c,  template);
		if(!template.isFullWidth())
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

}
