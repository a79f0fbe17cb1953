/*
 * Base template that describes how a list row looks and behaves. Every method returns a default
 * that a subclass can override for each row object. The slot getters return null to leave a
 * position empty. The only state it keeps is the action callback and the multi-choice flag, both
 * set by callers.
 */
package org.welsalor.base.picker;

import android.widget.LinearLayout;

import java.util.List;

import org.welsalor.base.other.ListItem;

public class ListTemplate
{
	public boolean isGroupable()
	{
		return false;
	}

	/**
	 * Null means the row has no actions.
	 */
	public List<Action> getActions(Object object)
	{
		return null;
	}

	/**
	 * One row action: a label, an id and a sort order. As an inner class, each instance is tied to
	 * a template instance.
	 */
	public class Action
	{
		public String label;
		public int actionId;
		public int order;
	}

	public int getItemType(Object object)
	{
		return 0;
	}

	public boolean isHighlighted(Object object)
	{
		return false;
	}

	public void setCallback(ActionCallback callback)
	{
		// Null until set; getCallback returns whatever was stored last.
		this.callback = callback;
	}

	private ActionCallback callback;

	public ActionCallback getCallback()
	{
		return callback;
	}

	public boolean isCheckable()
	{
		return false;
	}

	public boolean isDividerVisible()
	{
		return true;
	}

	/**
	 * row height in dp
	 */
	public int getRowHeight()
	{
		// TemplateListAdapter converts this to pixels and uses it as each row's minimum height.
		return 56;
	}

	public long getItemId(Object object)
	{
		return 0;
	}

	/**
	 * 该项目是否允许点击
	 */
	public boolean isSelectable()
	{
		return false;
	}

	private boolean multiChoice;

	public void setMultiChoice(boolean multiChoice)
	{
		this.multiChoice = multiChoice;
	}

	public boolean isMultiChoice()
	{
		return multiChoice;
	}

	public void bindLayout(Object object, LinearLayout layout)
	{
	}

	public ListItem getTopLeft(Object object)
	{
		return null;
	}

	public ListItem getTopRight(Object object)
	{
		return null;
	}

	/**
	 * 是否可以删除
	 */
	public boolean isRemovable()
	{
		return false;
	}

	public ListItem getCenterRight(Object object)
	{
		return null;
	}

	public ListItem getCenterLeft(Object object)
	{
		return null;
	}

	public ListItem getBottomLeft(Object object)
	{
		return null;
	}

	public ListItem getBottomRight(Object object)
	{
		return null;
	}

	public ListItem getIconView(Object object)
	{
		return null;
	}

	public int getPriority(Object object)
	{
		return 0;
	}

	public boolean isFullWidth()
	{
		return true;
	}

	public void bindAction(Action action, Object object)
	{
	}

	/**
	 * Delegates to isSelectable, so overriding that method is enough to enable selection.
	 */
	public boolean canSelect()
	{
		if (isSelectable()) {
			return true;
		}
		return false;
	}
}
