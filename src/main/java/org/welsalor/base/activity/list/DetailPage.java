/*
 * Builds a detail screen shown in a popup. onCreate2 inflates details_main and finds a data column
 * and a button column. The add* methods append rows and buttons to those columns, and
 * saveQuickEntryPosition wraps the inflated root in a centred DialogPlus and shows it. Rows go
 * through addDetailItem, which reads a DetailItem and applies only the fields that are set. The
 * add methods need onCreate2 to have run first, because the containers are null before it.
 * setupMenuItems empties both columns so the content can be rebuilt, and a dismiss, cancel or Back
 * on the popup finishes the page with animation.
 */
package org.welsalor.base.activity.list;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.view2.ViewFactory;

public class DetailPage extends SlidingMenuActivity {

	protected LinearLayout dataContainer;
	protected LinearLayout buttonContainer;

	protected View rootView;

	/**
	 * Read only when the popup is first built, so changing it later has no effect on a popup that
	 * already exists.
	 */
	protected boolean cancelable = true;

	/**
	 * Created lazily on the first saveQuickEntryPosition call and reused after that.
	 */
	protected com.orhanobut.dialogplus.DialogPlus popup;

	public DetailPage(Activity host) {
		super(host);
	}

	/**
	 * Adds a row with no label. For example, addItem("", true) shows R.string.none in gray and
	 * centred, with text style 14, a top margin of 10 and side margins of 20.
	 */
	protected View addItem(String value, boolean showEmptyHint) {
		DetailItem i = new DetailItem();
		i.value = value;
		i.topMargin = 10;
		i.leftMargin = 20;
		i.rightMargin = 20;
		i.showEmptyHint = showEmptyHint;
		i.labelSize = 14;
		return addDetailItem(i);
	}

	/**
	 * Returns the inflated row after adding it to dataContainer. A null or empty value shows
	 * R.string.none and is always gray, because valueColor is applied only when the value is
	 * non-empty.
	 */
	protected View addDetailItem(DetailItem i) {
		View itemView = getInflater().inflate(R.layout.details_item, null);
		TextView title = (TextView) itemView.findViewById(R.id.label);
		title.setText(i.label);

		TextView value = (TextView) itemView.findViewById(R.id.value);
		if (!TextUtils.isEmpty(i.value))
			value.setText(i.value);
		else {
			value.setText(R.string.none);
		}
		ViewFactory.wrapView(itemView).addTo((ViewGroup) dataContainer)
				.wrapLinear(dataContainer);

		// With a label, the title width is fixed at setupSlidingMenu(), which is 80 unless
		// overridden. Without a label, showEmptyHint centres the value text whether or not a value
		// is set.
		if (!TextUtils.isEmpty(i.label)) { // label & value
			ViewFactory.wrapView(title).setWidth(setupSlidingMenu());
		} else {
			if (i.showEmptyHint) {
				ViewFactory.wrapTextView(value).centerText();
			}
		}
		// labelSize sets the text style of the value view, not of the title.
		if (i.labelSize != null) {
			ViewFactory.wrapTextView(value).setTextStyle(i.labelSize);
		}
		if (TextUtils.isEmpty(i.value)) {
			ViewFactory.wrapTextView(value).setTextColorRes(R.color.common_color_gray);
		} else {
			if (i.valueColor != null) {
				ViewFactory.wrapTextView(value).setTextColor2(i.valueColor);
			}
		}
		if (i.topMargin != null) {
			ViewFactory.wrapTextView(value).setMarginTop(i.topMargin);
		}
		// valueSize is applied as the value's bottom margin.
		if (i.valueSize != null) {
			ViewFactory.wrapTextView(value).setMarginBottom(i.valueSize);
		}
		if (i.leftMargin != null) {
			ViewFactory.wrapTextView(value).setMarginLeft(i.leftMargin);
		}
		if (i.rightMargin != null) {
			ViewFactory.wrapTextView(value).setMarginRight(i.rightMargin);
		}
		return itemView;
	}

	protected View addDetailRow(String value) {
		return addItem(value, true);
	}

	protected void addColoredButton(int text, View.OnClickListener callback) {
		addButton(
				text,
				getResources2().getColor(
						R.color.blue_deep), callback);
	}

	/**
	 * text is a string resource id and color is a resolved colour int. Each call appends a
	 * full-width, bold, centred button with a vertical margin of 8.
	 */
	protected void addButton(int text, int color,
			View.OnClickListener callback) {
		ViewFactory
				.newTextView(getActivity())
				.setTextRes(text).setTextColor2(color).centerText().setBold().setBackgroundResource(R.drawable.round_body_bg)
				.addTo((ViewGroup) buttonContainer).matchWidth().setMarginVertical(8)
				.setOnClickListener(callback);
	}

	/**
	 * Adds a row with no label, centred because showEmptyHint defaults to true. It uses text style
	 * 15, a top margin of 10, a bottom margin of 20 and side margins of 15.
	 */
	protected void addTextItem(String value) {
		DetailItem i = new DetailItem();
		i.value = value;
		i.topMargin = 10;
		i.leftMargin = 15;
		i.rightMargin = 15;
		i.valueSize = 20;
		i.labelSize = 15;
		addDetailItem(i);
	}

	/**
	 * Appends an underlined blue text line to dataContainer. Clicking it only runs callback.
	 */
	protected void showDialog2(String value, View.OnClickListener callback) {
		ViewFactory.newTextView(getActivity()).setText2(value).underline()
				.setTextBlue().addTo((ViewGroup) dataContainer).setMarginHorizontal(20).setMarginTop(15)
				.setMarginBottom(8).setOnClickListener(callback);
	}

	/**
	 * Width given to row titles in addDetailItem; subclasses override this to change it.
	 */
	protected int setupSlidingMenu() {
		return 80;
	}

	protected void setupMenuItems() {
		dataContainer.removeAllViews();
		buttonContainer.removeAllViews();
	}

	protected void addItemFromRes(int titleRes, String value) {
		addLabeledItem(getString2(titleRes), value);
	}

	/**
	 * Only leftMargin (25) is set, so no top or right margin and no text style is applied to the
	 * value.
	 */
	protected void addLabeledItem(String title, String value) {
		DetailItem i = new DetailItem();
		i.label = title;
		i.value = value;
		i.leftMargin = 25;
		addDetailItem(i);
	}

	/**
	 * A null Integer field leaves the layout's own value for that property unchanged.
	 */
	public static class DetailItem {
		public String label;
		public String value;
		public Integer valueColor;
		public boolean showEmptyHint = true;
		public Integer topMargin;
		public Integer leftMargin;
		public Integer rightMargin;
		public Integer valueSize;
		public Integer labelSize;
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
		// The screen size is written to AppConfig each time the page is created.
		AppConfig.getInstance().setScreenHeight(
				getActivity().getWindowManager().getDefaultDisplay().getHeight());
		AppConfig.getInstance().setScreenWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth());
		rootView = getInflater().inflate(R.layout.details_main, null);
		dataContainer = (LinearLayout) rootView
				.findViewById(R.id.data_container);
		buttonContainer = (LinearLayout) rootView.findViewById(R.id.btn_container);
	}

	protected void saveQuickEntryPosition() {
		// Leaves a 20dp margin on each side of the popup.
		int margin = CommonUtils.dpToPx(getAppContext(), 20);
		// Built only on the first call. rootView stays as its content, so later calls show the
		// same views again, including any rows added since.
		if (popup == null) {
			popup = com.orhanobut.dialogplus.DialogPlus.newDialog(getActivity())
					.setContentHolder(new com.orhanobut.dialogplus.ViewHolder(rootView))
					.setGravity(Gravity.CENTER)
					.setCancelable(cancelable)
					.setMargin(margin, 0, margin, 0)
					.setContentWidth(AppConfig.getInstance().getDialogWidth()).setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
					.setOnDismissListener(new PopupShowListener(this))
					.setOnCancelListener(new PopupDismissListener(this))
					.setOnBackPressListener(new PopupCloseListener(this))
					.create();
		}
		popup.show();
	}
}
