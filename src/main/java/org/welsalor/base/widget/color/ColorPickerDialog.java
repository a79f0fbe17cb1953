/*
 * Builds an AlertDialog for choosing a color. The user can drag on a hue strip, a
 * saturation/brightness square and an optional alpha strip, or tap a saved favorite. The current
 * choice lives in the shared hsv array and the alpha field. The package's touch and click
 * listeners write those fields, then call the update methods here to move cursors and repaint the
 * preview. Favorites are kept in one preference string of newline-separated decimal ints:
 * loadColors reads it, and saveColor and removeColor write it. The selected tab index is also kept
 * in preferences and restored on construction.
 */
package org.welsalor.base.widget.color;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import android.app.AlertDialog;

public class ColorPickerDialog {

	/**
	 * Replaced by initColorList on every reload. ColorItemClickListener reads its items to find
	 * the tapped color.
	 */
	ArrayAdapter<String> colorAdapter;
	
	/**
	 * Callback that receives the chosen color as an ARGB int from getColor2. It is invoked on OK,
	 * and on tapping a favorite while the listener is non-null.
	 */
	public interface OnColorSelectedListener {
		void onColorSelected(ColorPickerDialog dialog, int color);

		void onColorPickerOpened(ColorPickerDialog dialog);
	}

	private RelativeLayout selectColorContainer;
	private TextView selectColorText;
	private View selectColorBottomLine;
	private RelativeLayout favoriteColorContainer;
	private TextView favoriteColorText;
	private View favoriteColorBottomLine;
	private ListView colorList;
	private TextView colorListEmpty;
	private TextView addToList;
	private final View stateView;

	/** Creates a new instance of the {@link ColorPickerDialog}. */
	public ColorPickerDialog(Context context, int color,
			boolean supportsAlpha, OnColorSelectedListener listener) {
		this.alphaEnabled = supportsAlpha;
		this.listener = listener;
		// Without alpha support the starting color is forced fully opaque, so 0x00336699 becomes
		// 0xFF336699. This keeps the preview in line with what the user can edit.
		if (!supportsAlpha) { // remove alpha if not supported
			color = color | 0xff000000;
		}

		// Splits the start color into hue, saturation and value in hsv, plus a separate 0..255
		// alpha; getColor2 recombines them.
		Color.colorToHSV(color, hsv);
		alpha = Color.alpha(color);

		View view = LayoutInflater.from(context).inflate(R.layout.ambilwarna_dialog,
				null);
		selectColorContainer = (RelativeLayout) view.findViewById(R.id.selectColorContainer);
		selectColorText = (TextView) view.findViewById(R.id.selectColorText);
		selectColorBottomLine = view.findViewById(R.id.selectColorBottomLine);
		selectColorContainer.setOnClickListener(new SelectTabListener(this));
		favoriteColorContainer = (RelativeLayout)view.findViewById(R.id.favoriteColorContainer);
		favoriteColorText = (TextView) view.findViewById(R.id.favoriteColorText);
		favoriteColorBottomLine = view.findViewById(R.id.favoriteColorBottomLine);
		favoriteColorContainer.setOnClickListener(new FavoriteTabListener(this));
		colorList = (ListView) view.findViewById(R.id.color_list);
		colorList.setDividerHeight(0);
		colorListEmpty = (TextView) view.findViewById(R.id.color_list_empty);
		addToList = (TextView) view.findViewById(R.id.add_to_list);
		
		stateView = view.findViewById(R.id.ambilwarna_state);
		addToList.setOnClickListener(new AddColorListener(this, context));
		hueView = view.findViewById(R.id.ambilwarna_viewHue);
		satBriView = (AmbilWarnaSquare) view
				.findViewById(R.id.ambilwarna_viewSatBri);
		cursorView = (ImageView) view.findViewById(R.id.ambilwarna_cursor);
		oldColorView = view.findViewById(R.id.ambilwarna_oldColor);
		newColorView = view.findViewById(R.id.ambilwarna_newColor);
		targetView = (ImageView) view.findViewById(R.id.ambilwarna_target);
		viewContainer = (ViewGroup) view
				.findViewById(R.id.ambilwarna_viewContainer);
		overlayView = view.findViewById(R.id.ambilwarna_overlay);
		alphaCursorView = (ImageView) view
				.findViewById(R.id.ambilwarna_alphaCursor);
		alphaCheckeredView = (ImageView) view
				.findViewById(R.id.ambilwarna_alphaCheckered);

		if (supportsAlpha) { // show alpha if supported
			overlayView.setVisibility(View.VISIBLE);
			alphaCursorView.setVisibility(View.VISIBLE);
			alphaCheckeredView.setVisibility(View.VISIBLE);
		} else { // hide alpha if not supported
			overlayView.setVisibility(View.GONE);
			alphaCursorView.setVisibility(View.GONE);
			alphaCheckeredView.setVisibility(View.GONE);
		}
		// The square is given the starting hue before it draws. The old and new swatches both
		// start on the initial color.
		satBriView.setHue(getHue());
		oldColorView.setBackgroundColor(color);
		newColorView.setBackgroundColor(color);
		
		
		// Loads the favorites before the empty check below, which reads the colors field that is
		// filled here.
		initColorList(context);
		colorList.setOnItemClickListener(new ColorItemClickListener(this, supportsAlpha));
		if (colors == null || colors.length == 0) {
			colorList.setVisibility(View.GONE);
			colorListEmpty.setVisibility(View.VISIBLE);
		}

		hueView.setOnTouchListener(new HueTouchListener(this));

		// The alpha strip gets a touch listener only when alpha is on, because it is hidden
		// otherwise.
		if (alphaEnabled) {
			alphaCheckeredView.setOnTouchListener(new AlphaTouchListener(this));
		}

		satBriView.setOnTouchListener(new SatBriTouchListener(this));

		// Cancel has no listener, so only OK reports the current color, through OkClickListener.
		dialog = new AlertDialog.Builder(context)
				.setPositiveButton(android.R.string.ok, new OkClickListener(this))
				.setNegativeButton(android.R.string.cancel,
						null)
				.create();
		dialog.setView(view, 0, 0, 0, 0);
		view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, view));
		// Restores the last tab the user chose, defaulting to 0 (the picker tab), and applies it
		// to the views.
		selectedTab = AppConfig.getInstance().getIntPref("setting_color_select_tab", 0);
		updateTabs();
	}
	final boolean alphaEnabled;
	final OnColorSelectedListener listener;
	/**
	 * Current hue (0 to below 360), saturation and value (each 0 to 1). Shared with, and written
	 * by, the touch listeners.
	 */
	final float[] hsv = new float[3];
	/**
	 * Alpha of the current color, from 0 (transparent) to 255 (opaque). It is kept apart from hsv
	 * because HSV has no alpha.
	 */
	int alpha;
	final View hueView;
	final AmbilWarnaSquare satBriView;
	final ImageView cursorView;
	final View oldColorView;
	final View newColorView;
	final ImageView targetView;
	final ViewGroup viewContainer;
	final View overlayView;
	final ImageView alphaCursorView;
	final ImageView alphaCheckeredView;
	final AlertDialog dialog;
	/**
	 * 0 shows the picker tab and any other value shows the favorites list. The tab listeners set
	 * it before they call updateTabs.
	 */
	int selectedTab;

	void setHue(float hue) {
		hsv[0] = hue;
	}

	// 保存颜色
	void saveColor(int color) {
		// Favorites are stored as one string of decimal ARGB ints separated by newlines, for
		// example "-1\n-16777216" for white then black.
		String	colorStr = AppConfig.getInstance().getStringPref("SETTING_AMBIL_COLORS", null);
		// Wrapping both the list and the value in newlines makes the test match whole entries
		// only. With "-123" stored, "-12" does not count as present, so true duplicates are
		// skipped but prefixes are still saved.
		if (!(colorStr != null && ("\n" + colorStr + "\n").indexOf("\n" + color + "\n") >= 0)){
			// The first entry gets no leading newline and later ones follow a newline, so the
			// newest color always ends up last.
			colorStr = colorStr != null ? (colorStr + "\n") : "";
			colorStr += color;
			AppConfig.getInstance().putStringPref("SETTING_AMBIL_COLORS", colorStr);
		}
	}
	
	/**
	 * Rereads the stored favorites and replaces the adapter. Callers run it after each save or
	 * remove to refresh the list.
	 */
	void initColorList(Context context) {
		colors = loadColors();
		
		colorAdapter = new ColorListAdapter(context, R.layout.color_list_item, colors); 
		colorList.setAdapter(colorAdapter);
	}
	
	void setSaturation(float sat) {
		hsv[1] = sat;
	}

	// 移除颜色
	void removeColor(int color) {
		String	colorStr = AppConfig.getInstance().getStringPref("SETTING_AMBIL_COLORS", null);
		// Rebuilds the list without any entry equal to color, keeping the rest in their order.
		String[] colors = colorStr.split("\n");
		if (colors != null && colors.length > 0) {
			String result = null;
			for (int i = 0; i < colors.length; i++) {
				String c = colors[i];
				Integer cc = Integer.valueOf(c);
				if (cc.intValue() == color) {
					continue;
				}
				// A newline goes before each kept entry except the first, which matches the format
				// saveColor writes.
				result = result == null ? "" : result + "\n";
				result += c;
			}
			colorStr = result;
			AppConfig.getInstance().putStringPref("SETTING_AMBIL_COLORS", colorStr);
		}
	}
	
	void setValue(float val) {
		hsv[2] = val;
	}
	
	void setAlpha(int newAlpha) {
		alpha = newAlpha;
	}
	
	/**
	 * Draws each favorite as a swatch row with its own delete button; the items are the stored
	 * decimal strings.
	 */
	class ColorListAdapter extends ArrayAdapter<String> {
		final ColorPickerDialog picker = ColorPickerDialog.this;
		
		public ColorListAdapter(Context context, int resource, String[] objects) {
			super(context, resource, objects);
		}
		
		@Override
        public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = 
			 LayoutInflater.from(getContext());    
			convertView = inflater.inflate(R.layout.color_list_item, null);
			
			TextView colorView = (TextView) convertView.findViewById(R.id.colorView);
			// Entries are parsed back from decimal text, so "-1" gives 0xFFFFFFFF, which is white.
			final Integer color = Integer.valueOf(getItem(position));
			colorView.setBackgroundColor(color);
			ImageView delView = (ImageView) convertView.findViewById(R.id.delete);
			// Each row's delete listener captures this adapter and the row's color, so a deletion
			// refreshes through the dialog that owns the list.
			delView.setOnClickListener(new DeleteColorListener(this, color));
			return convertView;
		}
		
	}	
	
	/**
	 * Switches the visible tab. The active tab's label and underline take the highlight color and
	 * the other tab's take gray. It reads colors, so initColorList must have run first.
	 */
	void updateTabs() {
		int hotColor = dialog.getContext().getResources().getColor(R.color.action_bar_backgroud_color);
		int coldColor = dialog.getContext().getResources().getColor(R.color.mygray);
		
		boolean focus = selectedTab == 0;
		selectColorText.setTextColor(focus ? hotColor : coldColor);
		selectColorBottomLine.setBackgroundColor(focus ? hotColor : coldColor);
		// The picker views become INVISIBLE rather than GONE, so they keep their space while the
		// list is shown.
		viewContainer.setVisibility(focus ? View.VISIBLE : View.INVISIBLE);
		stateView.setVisibility(focus ? View.VISIBLE : View.GONE);
		
		boolean focus2 = selectedTab != 0;
		favoriteColorText.setTextColor(focus2 ? hotColor : coldColor);
		favoriteColorBottomLine.setBackgroundColor(focus ? coldColor : hotColor);
		// On the favorites tab, the list shows when it has entries and the empty notice shows when
		// it has none. Off that tab, both are hidden.
		colorList.setVisibility(focus2 && colors.length > 0 ? View.VISIBLE : View.INVISIBLE);
		colorListEmpty.setVisibility(focus2 && colors.length == 0 ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * Returns the favorites newest first. If no list is stored and the colors_init flag is unset,
	 * six default colors are saved and the flag is set. Because the flag stays set, the defaults
	 * are added at most once.
	 */
	private String[] loadColors() {
		String colorStr = AppConfig.getInstance().getStringPref("SETTING_AMBIL_COLORS", null);
		if (colorStr == null && !AppConfig.getInstance().getBooleanPrefDefaultFalse("colors_init")) {
			saveColor(Color.parseColor("#9ACD32"));
			saveColor(Color.parseColor("#DDA0DD"));
			saveColor(Color.parseColor("#87CEFA"));
			saveColor(Color.parseColor("#DB7093"));
			saveColor(Color.parseColor("#FFA500"));
			saveColor(Color.parseColor("#C0C0C0"));
			colorStr = AppConfig.getInstance().getStringPref("SETTING_AMBIL_COLORS", null);
			AppConfig.getInstance().putBooleanPref("colors_init", true);
		}
		if(colorStr != null) {
			String[] colors = colorStr.split("\n");
			if (colors != null && colors.length > 0) {
				String[] result = new String[colors.length];
				for (int i = 0; i < colors.length; i++) {
					// The order is reversed because saveColor appends, so a stored "a\nb\nc" comes
					// back as c, b, a.
					String c = colors[colors.length - i - 1];
					result[i] = c;
				}
				return result;
			}
			else 
				return new String[0];
		}
		return new String[0];
	}
	/**
	 * Favorites as loaded by loadColors, newest first. Read by updateTabs and by the constructor's
	 * empty check.
	 */
	private String[] colors;

	
	public void show() {
		dialog.show();
	}

	/**
	 * HSVToColor yields an opaque color, so its alpha byte is masked off and replaced by the
	 * stored alpha. For example, alpha 128 with pure red gives 0x80FF0000.
	 */
	final int getColor2() {
		int color = Color.HSVToColor(hsv) & 0x00ffffff;
		return alpha << 24 | color;
	}

	final float getHue() {
		return hsv[0];
	}

	private float getAlpha() {
		return alpha;
	}

	private float getSaturation() {
		return hsv[1];
	}

	private float getValue() {
		return hsv[2];
	}

	final void updateAlphaGradient() {
		// The overlay fades from the current opaque color at the top to transparent at the bottom.
		// This matches the alpha strip, where the top means 255.
		int[] colors = { Color.HSVToColor(hsv), 0x00000000 };
		GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				colors);
		overlayView.setBackgroundDrawable(gradient);
	}

	/**
	 * Places the hue cursor so hue 0 sits at the top and hue rises upward. On a 360 px strip, hue
	 * 90 gives h = 270.
	 */
	protected void updateHueCursor() {
		float h = hueView.getMeasuredHeight() - (getHue() * hueView.getMeasuredHeight() / 360);
		// Hue 0 would land at the very bottom; setting h to 0 puts it at the top, where
		// HueTouchListener maps 360 to 0.
		if (h == hueView.getMeasuredHeight())
			h = 0;
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();
		// The cursor is centered on the strip's left edge by offsetting half its own width, in the
		// container's padded coordinates.
		p.leftMargin = (int) (hueView.getLeft() - Math.floor(cursorView.getMeasuredWidth() / 2)) - viewContainer.getPaddingLeft();
		p.topMargin = (int) (hueView.getTop() + h - Math.floor(cursorView.getMeasuredHeight() / 2) - viewContainer.getPaddingTop());
		cursorView.setLayoutParams(p);
	}

	protected void updateSatBriCursor() {
		RelativeLayout.LayoutParams paramsTarget = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
		// Saturation grows left to right and value grows upward. In a 200 by 100 square,
		// saturation 0.5 and value 0.25 give x = 100 and y = 75.
		float x = getSaturation() * satBriView.getMeasuredWidth();
		float y = (1 - getValue()) * satBriView.getMeasuredHeight();
		paramsTarget.leftMargin = (int) (satBriView.getLeft() + x - Math.floor(targetView.getMeasuredWidth() / 2) - viewContainer.getPaddingLeft());
		paramsTarget.topMargin = (int) (satBriView.getTop() + y - Math.floor(targetView.getMeasuredHeight() / 2) - viewContainer.getPaddingTop());
		targetView.setLayoutParams(paramsTarget);
	}

	protected void updateAlphaCursor() {
		float alpha = getAlpha();
		// Alpha 255 puts the cursor at the top and 0 at the bottom. With a 200 px strip, alpha 51
		// gives h = 200 - 40 = 160.
		float h = alphaCheckeredView.getMeasuredHeight() - (alpha * alphaCheckeredView.getMeasuredHeight() / 255);
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) alphaCursorView.getLayoutParams();
		p.leftMargin = (int) (alphaCheckeredView.getLeft() - Math.floor(alphaCursorView.getMeasuredWidth() / 2)) - viewContainer.getPaddingLeft();
		p.topMargin = (int) (alphaCheckeredView.getTop() + h - Math.floor(alphaCursorView.getMeasuredHeight() / 2) - viewContainer.getPaddingTop());
		alphaCursorView.setLayoutParams(p);
	}
}
