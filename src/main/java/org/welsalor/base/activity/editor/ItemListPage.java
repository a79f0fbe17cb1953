/*
 * Hosts a scrolling list of FormItem inputs. getHeaderView builds a vertical layout that holds the
 * scroll view with groupAdapter, a 60 dp ad strip and the first input group. onItemAdded puts each
 * item into items and the current inputGroup. onInit then lets subclasses add items, links their
 * click listeners and builds each view. It also restores saved state and applies preferred or
 * default values, after which loaded is true.
 */
package org.welsalor.base.activity.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.FormItem.ClickListener;
import org.welsalor.base.editor.FormItem.ValueChangeListener;
import org.welsalor.base.editor.ItemGroup;
import org.welsalor.base.editor.PaddedLinearLayout;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.view2.ViewFactory;

public class ItemListPage extends SlidingMenuActivity implements ValueChangeListener {
	protected PaddedLinearLayout groupAdapter;
	protected boolean loaded;
	protected ScrollView scrollView;

	private boolean readOnly;
	protected ItemGroup inputGroup;
	protected List<FormItem> items = new ArrayList<>();
	protected List<ClickListener> groupHeaders = new ArrayList<>();

	protected boolean useDefaultGroup() {
		return true;
	}

	public ItemListPage(Activity act) {
		super(act);
	}

	protected ItemGroup createInputGroup() {
		return new ItemGroup(getActivity());
	}

	/**
	 * Each call replaces inputGroup with a fresh group, so items added later go into the new one.
	 * It differs from createReadOnlyGroup only in the last argument.
	 */
	protected ItemGroup ensureInputGroup() {
		inputGroup = createInputGroup();
		groupAdapter.addItemGroup(inputGroup, useDefaultGroup(), false);
		return inputGroup;
	}

	protected ItemGroup createReadOnlyGroup() {
		inputGroup = createInputGroup();
		groupAdapter.addItemGroup(inputGroup, useDefaultGroup(), true);
		return inputGroup;
	}

	protected void loadExtras() {
		readOnly = intentExtras.getBoolean("_read_only_",
				false);
	}

	protected boolean shouldApplyDefaultValue() {
		return true;
	}
	
	protected boolean shouldForceReadPreferred() {
		return true;
	}
	
	/**
	 * Every item that is a ClickListener is registered on each other item. Example: with A as a
	 * listener and B, C plain, B and C each get A.
	 */
	protected void linkGroupItems() {
		for (FormItem i : items) {
			if (i instanceof ClickListener) {
				ClickListener cl = (ClickListener) i;
				for (FormItem ii : items) {
					if (i != ii) {
						ii.addClickListener(cl);
					}
				}
			}
		}
	}

	protected void onPrepareItems() {
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	@Override
	protected void onItemAdded(FormItem item) {
		// Creates a group lazily when none exists yet; this needs groupAdapter, which
		// getHeaderView sets.
		if (inputGroup == null) {
			ensureInputGroup();
		}
		items.add(item);
		inputGroup.addItem(item);
		item.setInputGroup(inputGroup);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Item state is written into intentExtras, not outState, and onInit restores it from
		// intentExtras when a saved instance exists.
		dispatchSave(getActivity(), intentExtras);
		super.onSaveInstanceState(outState);
	}

	@Override
	public View getHeaderView() {
		LinearLayout llHead = ViewFactory.newLinearLayout(getActivity())
				.setVertical()
				.asLinearLayout();
		llHead.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		scrollView = createScrollView();
		groupAdapter = addSectionView(scrollView);
		ensureInputGroup();
		
		llHead.addView(scrollView);
		
		LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT, CommonUtils.dpToPx(getAppContext(), 60));
		View view = getInflater().inflate(R.layout.ads_layout, null);
		llHead.addView(view, param);
		
		return llHead;
	}
	
	protected void setupSlidingMenu() {
	}
	
	@Override
	public boolean shouldShowQuickEntry() {
		return false;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (FormItem i : items) {
			if (i.isSelectable()) {
				i.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	@Override
	public void onValueChanged(FormItem item, Object oldVal, Object newVal) {
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
	}
	
	@Override
	public void onStopped() {
		super.onStopped();
		for (FormItem item : items) {
			if (item.canExpand()) {
				item.onPrepare();
			}
		}
	}
	
	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		loadExtras();
		onPrepareItems();

		linkGroupItems();
		// On top of linkGroupItems, a ClickListener item is passed to addClickListener of every
		// item, itself included, and kept as a group header. Each later plain item also gets every
		// header seen so far. Example: with A, B, C, A is added again to all three.
		for (int i = 0; i < items.size(); ++i) {
			FormItem item = items.get(i);
			if (item instanceof ClickListener) {
				for (FormItem ii : items) {
					ii.addClickListener((ClickListener) item);
				}
				groupHeaders.add((ClickListener) item);
			} else {
				for (ClickListener l : groupHeaders) {
					item.addClickListener(l);
				}
			}
			
			// The index is the item's position in items and is set before buildView.
			item.setIndex(i);
			item.addValueChangeListener(this);
			item.setApplyDefaultValue(shouldApplyDefaultValue());
			item.setForceReadPreferedValue(shouldForceReadPreferred());
			item.buildView();
			item.addToInputGroup();
		}
		setupSlidingMenu();
		
        // The restore runs only after every item view is built and added.
        if (savedInstanceState != null) {
			dispatchRestore(getActivity(), intentExtras);
        }
        
		removeBackgroundListener();
	}
	
    private void dispatchRestore(Activity activity, Bundle state) {
        for (FormItem item : items) {
        	item.restoreState(getActivity(), state);
        }
    }

    private void dispatchSave(Activity activity, Bundle state) {
    	for (FormItem item : items) {
    		item.saveState(getActivity(), state);
    	}
    }

	/**
	 * Applies each item's preferred or default value, the read-only flag and an update, then marks
	 * the page loaded.
	 */
	protected void removeBackgroundListener() {
		for (FormItem item : items) {
			item.applyPreferedOrDefault();
			item.setReadOnly(isReadOnly());
			item.onUpdate();
		}
		loaded = true;
	}
	
	@Override
	protected boolean isLockedPage() {
		return true;
	}
}
