/*
 * Binds one list row to an item by asking the ListTemplate for each text slot, the icon and which
 * controls apply. bindText fills a TextView and reports whether it is shown, and that decides
 * whether each two-slot line stays visible. show skips null views, so layouts that lack some of
 * these views still bind.
 */
package org.welsalor.base.other;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welsalor.base.AppBase;
import org.welsalor.base.picker.ActionCallback;
import org.welsalor.base.picker.ListTemplate;

/**
 * Fills a template_list_item row from a ListTemplate: the six text slots, the icon and the
 * controls the template asks for.
 */
public class ItemBinder {

	/**
	 * Views of one row; any of them may be null, and a null view is then left alone.
	 */
	public static class ItemHolder {
		public TextView topLeft, topRight, centerLeft, centerRight, bottomLeft, bottomRight;
		public LinearLayout topRoot, centerRoot, bottomRoot, actionContainer;
		public ImageView grabber, intoIcon, icon, delete;
		public CheckBox checker;
		public View leftColor, rightColor, actionSep;
	}

	public static void bind(ItemHolder holder, final Object item, final ListTemplate template) {
		// Bitwise | binds both slots, whereas || would skip the right slot whenever the left one
		// is present. For example, text only on the left gives top true and hides topRight.
		boolean top = bindText(holder.topLeft, template.getTopLeft(item)) | bindText(holder.topRight, template.getTopRight(item));
		boolean center = bindText(holder.centerLeft, template.getCenterLeft(item)) | bindText(holder.centerRight, template.getCenterRight(item));
		boolean bottom = bindText(holder.bottomLeft, template.getBottomLeft(item)) | bindText(holder.bottomRight, template.getBottomRight(item));
		show(holder.topRoot, top);
		show(holder.centerRoot, center);
		show(holder.bottomRoot, bottom);

		ListItem iconItem = template.getIconView(item);
		if (holder.icon != null) {
			// The icon shows only when the template returns an item with a drawable.
			boolean hasIcon = iconItem != null && iconItem.icon != null;
			show(holder.icon, hasIcon);
			if (hasIcon) {
				holder.icon.setImageDrawable(iconItem.icon);
				// iconWidth and iconHeight are in dp and are set as pixels for this screen.
				holder.icon.getLayoutParams().width = AppBase.dpToPx(holder.icon.getResources(), iconItem.iconWidth);
				holder.icon.getLayoutParams().height = AppBase.dpToPx(holder.icon.getResources(), iconItem.iconHeight);
			}
		}

		final ActionCallback callback = template.getCallback();
		// Either mode shows the checkbox. Multi-choice takes the checked state from canDelete;
		// otherwise canSelect decides.
		boolean checkable = template.isMultiChoice() || template.isCheckable();
		show(holder.checker, checkable);
		if (checkable && holder.checker != null && callback != null) {
			holder.checker.setChecked(template.isMultiChoice() ? callback.canDelete(item) : callback.canSelect(item));
		}
		show(holder.grabber, template.isGroupable());
		// The into arrow appears only for selectable rows that have no checkbox.
		show(holder.intoIcon, template.isSelectable() && !checkable);
		show(holder.leftColor, template.isHighlighted(item));
		// This binder always hides these three views.
		show(holder.rightColor, false);
		show(holder.actionSep, false);
		show(holder.actionContainer, false);
		show(holder.delete, template.isRemovable());
		// The click listener is set only when a callback exists. It sends the item id and the
		// top-left text, or null when the row has no top-left text.
		if (holder.delete != null && template.isRemovable() && callback != null) {
			holder.delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ListItem title = template.getTopLeft(item);
					callback.notifyAction(template.getItemId(item), title == null ? null : title.text);
				}
			});
		}
	}

	/**
	 * Returns true only when the view exists and the template gave text for it; a missing view
	 * reports false even if text was given.
	 */
	private static boolean bindText(TextView view, ListItem li) {
		if (view == null)
			return false;
		show(view, li != null);
		if (li == null)
			return false;
		view.setText(li.text);
		// The template's size is taken in sp.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, li.textSize);
		view.setTextColor(li.textColor);
		view.setTypeface(null, li.bold ? Typeface.BOLD : Typeface.NORMAL);
		// A maxLines of 0 or less leaves the view's current limit in place.
		if (li.maxLines > 0)
			view.setMaxLines(li.maxLines);
		// Only left and right padding come from the item; top and bottom keep the view's existing
		// values.
		view.setPadding(li.paddingLeft, view.getPaddingTop(), li.paddingRight, view.getPaddingBottom());
		return true;
	}

	private static void show(View view, boolean visible) {
		if (view != null)
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
