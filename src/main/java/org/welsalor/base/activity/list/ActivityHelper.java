/*
 * Wraps an Activity to build form screens, show one progress dialog and start background tasks.
 * Each add* factory constructs an editor item bound to the wrapped activity, passes it to the
 * onItemAdded hook, then returns it so the caller can configure it further. showProgress,
 * updateProgressMessage and hideProgress share the progressDialog field, which holds at most one
 * dialog at a time. runTask and runTaskAsync hand a Task, with this helper, to a new
 * AsyncTaskRunner. The remaining methods look up views by id or build scroll views, padded
 * sections and buttons on the wrapped activity.
 */
package org.welsalor.base.activity.list;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.welsalor.base.editor.ArrayPicker;
import org.welsalor.base.editor.CheckBoxFormItem;
import org.welsalor.base.editor.ClickableRowItem;
import org.welsalor.base.editor.ColorPickerItem;
import org.welsalor.base.editor.ConditionalItem;
import org.welsalor.base.editor.CountPickerItem;
import org.welsalor.base.editor.DatetimeItem;
import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.ButtonFormItem;
import org.welsalor.base.editor.PaddedLinearLayout;
import org.welsalor.base.editor.PasswordToggleItem;
import org.welsalor.base.editor.PlainItem;
import org.welsalor.base.editor.RepeatEndItem;
import org.welsalor.base.editor.RightAlignedItem;
import org.welsalor.base.editor.RingtoneItem;
import org.welsalor.base.editor.SwitchItem;
import org.welsalor.base.editor.TagSelectItem;
import org.welsalor.base.editor.TextItem;
import org.welsalor.base.editor.WeekPicker;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.view2.ImageViewBuilder;
import org.welsalor.base.view2.TextViewBuilder;
import org.welsalor.base.view2.ViewBuilder;
import org.welsalor.base.view2.ViewFactory;

public class ActivityHelper {
	/**
	 * Every factory, view lookup and dialog here is built on this activity, read through
	 * getActivity.
	 */
	public Activity activity;
	/**
	 * Null until the first showProgress, and set back to null by hideProgress after a successful
	 * dismiss.
	 */
	private ProgressDialog progressDialog;

	public ActivityHelper(Activity act) {
		this.activity = act;
	}

	public Activity getActivity() {
		return activity;
	}
	
	public FragmentManager getFragmentManager() {
		// The cast requires the wrapped activity to be a FragmentActivity; any other Activity
		// fails here with a ClassCastException.
		return ((FragmentActivity)activity).getSupportFragmentManager();
	}

	public ArrayPicker addSpinnerItem(int name, int list) {
		ArrayPicker item = new ArrayPicker(getActivity(), name, list);
		onItemAdded(item);
		return item;
	}

	public RightAlignedItem addHintItem(int name) {
		RightAlignedItem item = new RightAlignedItem(getActivity(), name);
		onItemAdded(item);
		return item;
	}

	public PlainItem addLabelItem(int name) {
		PlainItem item = new PlainItem(getActivity(), name);
		onItemAdded(item);
		return item;
	}

	public PlainItem addLabelItemText(String name) {
		PlainItem item = new PlainItem(getActivity(), name);
		this.onItemAdded(item);
		return item;
	}

	public ConditionalItem addConditionalItem() {
		ConditionalItem item = new ConditionalItem(getActivity());
		onItemAdded(item);
		return item;
	}

	public RingtoneItem addRingtoneItem(int name) {
		RingtoneItem item = new RingtoneItem(getActivity(), name);
		onItemAdded(item);
		return item;
	}

	public TextItem addCheckedTextItem(String name) {
		// Builds the same item as addTextInput(int), with true as the third argument, but takes a
		// String name instead of an int.
		TextItem item = new TextItem(getActivity(), name, true);
		onItemAdded(item);
		return item;
	}

	public RepeatEndItem addRepeatItem(int name) {
		RepeatEndItem item = new RepeatEndItem(getActivity(), name);
		onItemAdded(item);
		return item;
	}

	public CheckBoxFormItem addLinkItem(String name) {
		CheckBoxFormItem item = new CheckBoxFormItem(getActivity(), name);
		this.onItemAdded(item);
		return item;
	}

	public TagSelectItem addTagItem(int name) {
		TagSelectItem item = new TagSelectItem(getActivity(), name);
		onItemAdded(item);
		return item;
	}

	public ColorPickerItem addColorItem(int name) {
		ColorPickerItem item = new ColorPickerItem(getActivity(), name);
		onItemAdded(item);
		return item;
	}

	public TextItem addTextInput(int name) {
		TextItem item = new TextItem(getActivity(), name, true);
		onItemAdded(item);
		return item;
	}

	public CheckBoxFormItem addCheckBoxItem(int name) {
		CheckBoxFormItem item = new CheckBoxFormItem(getActivity(), name);
		onItemAdded(item);
		return item;
	}

	public SwitchItem addSwitchItem(int name) {
		SwitchItem item = new SwitchItem(getActivity(), name);
		onItemAdded(item);
		return item;
	}

	public PasswordToggleItem addPasswordInput(int name) {
		PasswordToggleItem item = new PasswordToggleItem(getActivity(), name);
		onItemAdded(item);
		return item;
	}

	/**
	 * The flag goes to TextItem unchanged; addTextInput(int) is this call with true.
	 */
	public TextItem addTextInput(int name, boolean bl) {
		TextItem item = new TextItem(getActivity(), name, bl);
		onItemAdded(item);
		return item;
	}

	/**
	 * Builds a DatetimeItem from a String name, the counterpart of addDatetimeItem, which takes an
	 * int name.
	 */
	public DatetimeItem addTextItem(String name, int number) {
		DatetimeItem item = new DatetimeItem(getActivity(), name, number);
		onItemAdded(item);
		return item;
	}

	// Hook for subclasses, called for every form item created here
	protected void onItemAdded(FormItem item){

	}

	public ButtonFormItem addClickItem(int name, boolean b, View.OnClickListener listener) {
		ButtonFormItem item = new ButtonFormItem(getActivity(), name, b, listener);
		onItemAdded(item);
		return item;
	}

	public ButtonFormItem addItem(int name, View.OnClickListener listener) {
		ButtonFormItem item = new ButtonFormItem(getActivity(), name, listener);
		onItemAdded(item);
		return item;
	}

	public DatetimeItem addDatetimeItem(int name, int number) {
		DatetimeItem item = new DatetimeItem(getActivity(), name, number);
		onItemAdded(item);
		return item;
	}

	public ClickableRowItem addClickableItem(int name, View.OnClickListener listener) {
		ClickableRowItem item = new ClickableRowItem(getActivity(), name, listener);
		this.onItemAdded(item);
		return item;
	}

	public ArrayPicker addListItem(String name,
			String[] list) {
		ArrayPicker item = new ArrayPicker(getActivity(), name, list);
		onItemAdded(item);
		return item;
	}

	public CountPickerItem addGridItem(int name, int maxWidth) {
		// Passes -1 as the last argument, where the three-int overload passes its caller's index
		// instead.
		CountPickerItem item = new CountPickerItem(getActivity(), name, maxWidth, -1);
		onItemAdded(item);
		return item;
	}

	public CountPickerItem addGridItem(int image, int name, int index) {
		CountPickerItem item = new CountPickerItem(getActivity(), image, name, index);
		onItemAdded(item);
		return item;
	}

	public CountPickerItem addGridItemWide(int name, int count, int length,
			int image, int name1) {
		CountPickerItem item = new CountPickerItem(getActivity(), name, count, length, image, name1);
		onItemAdded(item);
		return item;
	}

	public WeekPicker addDividerItem() {
		// Takes no name and passes -1 to WeekPicker, then goes through onItemAdded like every
		// other factory.
		WeekPicker item = new WeekPicker(getActivity(), -1);
		onItemAdded(item);
		return item;
	}
	/**
	 * Unit of work for runTask and runTaskAsync: run must be supplied, and onDone is an empty
	 * default, so overriding it is optional.
	 */
	public static abstract class Task{
		protected abstract void run();

		protected void onDone() {
		}
	}
	
	protected void onInit() {
	}

	/**
	 * Subclasses return true to have showProgress build its dialog on getActivity().getParent()
	 * instead of the wrapped activity.
	 */
	public boolean shouldUseParentDialog() {
		return false;
	}

	public ImageViewBuilder getLayoutHelper(int id) {
		return ViewFactory.findImageView(this.getActivity(), id);
	}

	public TextViewBuilder findViewHelper(int id) {
		return ViewFactory.findTextView(this.getActivity(), id);
	}
	
	public ViewBuilder getTitleBar(int id) {
		return ViewFactory.findView(this.getActivity(), id);
	}

	public void runTask(final Task task) {
		// Same as runTaskAsync with lock set to false.
		this.runTaskAsync(false, task);
	}

	public void runTaskAsync(boolean lock, final Task task) {
		// Builds a new runner on each call, because an AsyncTask instance can be executed only
		// once.
		new AsyncTaskRunner(this, lock, task).execute();
	}
	
	public void showProgress(String message) {
		// While a dialog is showing, only its message changes, so repeated calls never stack a
		// second dialog.
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			updateProgressMessage(message);
		}
		else {
			// Also reached when a dialog exists but is no longer showing; the old reference is
			// simply replaced by the new dialog.
			this.progressDialog = new ProgressDialog(
					this.shouldUseParentDialog() ? this.getActivity().getParent() : this.getActivity());
			this.progressDialog.setMessage(message);
			// Back may cancel the dialog but an outside tap may not. A cancel goes to
			// CancelDialogListener.
			this.progressDialog.setCanceledOnTouchOutside(false);
			this.progressDialog.setCancelable(true);
			this.progressDialog.setOnCancelListener(new CancelDialogListener(this));
			this.progressDialog.show();
		}
	}
	
	public void updateProgressMessage(String message){
		// Does nothing before the first showProgress, and it also updates a dialog that exists but
		// is no longer showing.
		if (this.progressDialog != null) {
			this.progressDialog.setMessage(message);
		}
	}
	
	public void hideProgress(){
		// Any exception from the check or from dismiss is caught and dropped, so callers can hide
		// at any point; a dialog that is not showing keeps its reference.
		try {
			if (this.progressDialog != null && this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
				this.progressDialog = null;
			}
		} catch(Exception e) {
		}
	}
	
	protected Button addButton(String text, View.OnClickListener listener, PaddedLinearLayout section) {
		// The button is created by CommonUtils, wired to the listener, then appended to the
		// section through addPaddedView.
		Button btn = CommonUtils.createButton(this.getActivity(), text);
		btn.setOnClickListener(listener);
		section.addPaddedView(btn);
		return btn;
	}

	protected ScrollView createScrollView() {
		ScrollView scroller = new ScrollView(this.getActivity());
		// Full width, zero height and weight 1, so inside a vertical LinearLayout the scroll view
		// fills whatever height the other children leave.
		scroller.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				0, 1));
		scroller.setBackgroundColor(Color.parseColor("#E3E3E3"));
		return scroller;
	}

	public PaddedLinearLayout addSectionView(ViewGroup item) {
		PaddedLinearLayout layout = new PaddedLinearLayout(getActivity());
		// The new section is appended last to the given group, at full width and only as tall as
		// its content.
		item.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Bottom padding of 10 is applied after the layout is added, which keeps sections stacked
		// one after another visually apart.
		ViewFactory.wrapView(layout).setPaddingBottom(10);
		return layout;
	}

}
