/*
 * Lets the user set the app background from a pager of preset images, a gallery image or a solid
 * color. Swiping calls selectPage through PageChangeListener. Saving applies the selected preset
 * at once, unless its variant is positive; then AppBase is asked for offers first, and
 * ConfirmOffersAction applies the preset afterwards. Gallery and color choices write AppConfig
 * themselves and restart the app.
 */
package org.welsalor.base.activity.misc;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppBase.PageItem;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.editor.SavablePage;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.base.event.BackgroundChangedEvent;
import org.welsalor.base.view.page.PageAdapter;
import org.welsalor.base.view.page.PageIndicator;
import org.welsalor.base.view.page.PagedView;

public class BackgroundPickerActivity extends SavablePage {
	private PageIndicator dotIndicator;
	private PagedView pagedView;
	private BackgroundPagerAdapter pagerAdapter;
	private ImageView offersImage;
	/**
	 * This field is package-private so ConfirmOffersAction can read it. It stays -1 until onInit
	 * picks a page.
	 */
	int currentPage = -1;
	private PageItem selectedItem;
	private PagedView.OnPageChangeListener pageListener = new PageChangeListener(this);

	public BackgroundPickerActivity(Activity activity) {
		super(activity);
	}

	/**
	 * saveQuickEntryPosition decides by the badge visibility set here, so this must run on every
	 * page change to keep the badge, currentPage and selectedItem in step.
	 */
	final void selectPage(int page) {
		dotIndicator.setActiveDot(page);
		this.currentPage = page;
		selectedItem = (PageItem) this.pagerAdapter.getItem(page);
		offersImage.setVisibility(selectedItem.variant > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Clears the gallery path and stores 123 as the color, which is the value
	 * ColorButtonClickListener treats as having no stored color. The event is posted after
	 * restartApp returns.
	 */
	protected void applyBackground(int res) {
		AppConfig.getInstance().setBkImage(res);
		AppConfig.getInstance().setBkImageFromGallery(null);
		AppConfig.getInstance().setBkColor(123);
		restartApp();
		AppBase.getInstance().postEvent(new BackgroundChangedEvent());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK)
			return;
		switch (requestCode) {
		case 100:
			// Resolves the picked content URI to a file path through the MediaStore DATA column.
			// When the cursor is null or has no row, the URI string itself is stored instead.
			String ret = null;
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = this.activity.managedQuery(data.getData(), filePathColumn, null, null, null);
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				if (cursor.moveToFirst()) {
					ret = cursor.getString(columnIndex);
				}
			}
			if(ret == null)
				ret = data.getData().toString();
			// Mirrors applyBackground, except that the image resource is set to -1 and the gallery
			// path is stored.
			AppConfig.getInstance().setBkImage(-1);
			AppConfig.getInstance().setBkImageFromGallery(ret);
			AppConfig.getInstance().setBkColor(123);
			restartApp();
			break;
		}
	}

	/**
	 * Reads count and items straight from AppBase's shared page list. Each getView call ignores
	 * convertView and builds a new full-size FrameLayout holding a center-cropped icon.
	 */
	class BackgroundPagerAdapter extends PageAdapter {
		@Override
		public int getCount() {
			return AppBase.getInstance().getPageItems().size();
		}

		@Override
		public Object getItem(int position) {
			return AppBase.getInstance().getPageItems().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PageItem item = (PageItem) getItem(position);
			FrameLayout layout = new FrameLayout(getAppContext());
			layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			View image = ViewFactory.newImageView(getActivity()).setImageResource2(item.iconRes).setScaleType2(ImageView.ScaleType.CENTER_CROP).addTo(layout).getView();
			return layout;
		}
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		offersImage = (ImageView) findViewById2(R.id.need_offers_img);
		dotIndicator = (PageIndicator) findViewById2(R.id.pageIndicator);
		dotIndicator.setDotSpacing(10);
		// paged view
		this.pagedView = (PagedView) findViewById2(R.id.pagedView);
		this.pagedView.setOnPageChangeListener(this.pageListener);
		
		// Starts on the first item with a positive variant, or on page 0 when no item has one.
		int currentPage = 0;
		for(int i = 0; i < AppBase.getInstance().getPageItems().size(); i ++){
			PageItem pi = (PageItem) AppBase.getInstance().getPageItems().get(i);
			if(pi.variant > 0){
				currentPage = i;
				break;
			}
		}
		
		this.pagerAdapter = new BackgroundPagerAdapter();
		this.dotIndicator.setDotCount(this.pagerAdapter.getCount());
		this.pagedView.setAdapter(this.pagerAdapter, currentPage);
		this.currentPage = currentPage;
		// The page is clamped to the last one. With an empty item list this leaves currentPage at
		// -1.
		if (currentPage >= this.pagerAdapter.getCount()) {
			this.currentPage = this.pagerAdapter.getCount() - 1;
		}
		// Moves the pager only when setAdapter did not already land on the chosen page.
		if (this.currentPage != this.pagedView.getCurrentPage()) {
			this.pagedView.setCurrentPage(this.currentPage);
		}
		selectPage(currentPage);

		setGestureEnabled(false);
		this.findViewById2(R.id.galleyBtn).setOnClickListener(new GalleryClickListener(this));
		this.getTitleBar(R.id.colorBtn).setOnClickListener(new ColorButtonClickListener(this));
		
	}

	@Override
	public int getSaveButtonText() {
		return R.string.ok;
	}

	@Override
	protected void saveQuickEntryPosition() {
		// GONE means the selected item's variant is 0 or less, so no offers step is needed.
		if(offersImage.getVisibility() == View.GONE){
			applyBackground(this.currentPage);
		}
		else{
			// need offers confirm
			AppBase.getInstance().createResultHandler(R.string.bk_img_need_offers_title, null, true, true)
					.requestOffers(getActivity(), selectedItem.variant, new ConfirmOffersAction(this));
		}
		// The stat is recorded on every save, before any offers confirmation completes.
		AppBase.getInstance().recordStat("change_backround");
	}
}
