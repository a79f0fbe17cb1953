/*
 * Form row that shows the displayed tags from TagDao in a TagView and tracks which of them are
 * selected for one item, whose id is the inherited longValue. The list is fetched twice: tags
 * holds the working selection and originalTags the loaded one. updateValueState marks the item's
 * saved tags in both lists, and tag clicks edit only tags. saveTagItems writes the selection back
 * through TagItemsDao.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.dao.TagDao;
import org.welsalor.base.dao.TagInfo;
import org.welsalor.base.dao.TagItemsDao;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.base.view.TagView;

public class TagSelectItem extends LabeledFormItem implements TagView.OnTagClickListener {
	private TagView tagView;
	private List<TagInfo> tags;
	private List<TagInfo> originalTags;

	public TagSelectItem(Context context, int label) {
		super(context, label);
		getTagInfo();
	}

	@Override
	protected boolean isValueModified() {
		for (TagInfo tag : tags) {
			for (TagInfo tag2 : originalTags) {
				if (tag.id == tag2.id) {
					if (tag.selected != tag2.selected) {
						return true;
					}
					break;
				}
			}
		}
		return false;
	}

	@Override
	public void buildView() {
		setBackgroundResource(R.drawable.list_item_background);
		createContentLayout();
		setLabelText(getLabel());
		attachLabelToContent();
		ViewFactory.wrapView(labelView).setMarginLeft(10);

		tagView = new TagView(getContext());
		tagView.setOnTagClickListener(this);
		contentLayout.addView(tagView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		initLayout(8, 8);

		if (canExpand()) {
			onPrepare();
		}

		tagView.setTags(tags);
	}

	@Override
	public void onTagClick(long id, boolean selected) {
		notifyClicked();
		for (TagInfo ti : tags) {
			if (ti.id == id) {
				ti.selected = selected;
				refreshDisplayValue();
				break;
			}
		}
	}

	public void reloadTags() {
		tags = TagDao.me().getShowed();
		tagView.setTags(tags);
	}


	public void saveTagItems(long item) {
		TagItemsDao tiDao = TagItemsDao.me();
		for (TagInfo info : tags) {
			if (info.selected) {
				// Links are added only when missing, so saving twice creates no duplicates.
				// Unselected tags are deleted whether or not a link exists.
				if (!tiDao.isExisted(info.id, item)) {
					tiDao.add(info.id, item, AppBase.getInstance().getPageType());
				}
			} else {
				tiDao.delete(info.id, item);
			}
		}
	}

	@Override
	public void updateValueState() {
		// The index i addresses both lists, so tags and originalTags are expected in the same
		// order. Tags not linked to the item are left as they are.
		final List<Long> itemTags = TagItemsDao.me().getItemTags(longValue);
		for (int i = 0; i < tags.size(); i++) {
			TagInfo info = tags.get(i);
			if (itemTags.indexOf(info.id) >= 0) {
				info.selected = true;
				originalTags.get(i).selected = true;
			}
		}
		tagView.setTags(tags);
	}

	public List<Long> getSelectedTagIds() {
		List<Long> ret = new ArrayList<Long>();
		for (TagInfo ti : tags) {
			if (ti.selected) {
				ret.add(ti.id);
			}
		}
		return ret;
	}

	public String getSelectedTagIdsStr() {
		// Ids are joined by single spaces: 3 and 7 give "3 7". With nothing selected the result is
		// null.
		String ret = null;
		List<Long> ids = getSelectedTagIds();
		for (Long id : ids) {
			if (ret == null) {
				ret = String.valueOf(id);
			} else {
				ret += " " + id;
			}
		}
		return ret;
	}

	public void getTagInfo() {
		tags = TagDao.me().getShowed();
		originalTags = TagDao.me().getShowed();
	}

	@Override
	protected int getValueType() {
		return 4;
	}

	public void setSelectedTagIds(String ids) {
		List<Long> idList = new ArrayList<Long>();
		// This is the inverse of getSelectedTagIdsStr: "3 7" gives [3, 7]. A null or empty string
		// gives an empty list, and a non-numeric token makes Long.valueOf throw
		// NumberFormatException.
		if (!TextUtils.isEmpty(ids)) {
			String tidArr[] = ids.split(" ");
			for (int i = 0; i < tidArr.length; i++) {
				idList.add(Long.valueOf(tidArr[i]));
			}
		}
		setSelectedTagIds(idList);
	}
	
	public void setSelectedTagIds(List<Long> idList){
		// This only sets flags to true, so already selected tags stay selected. tagView must
		// exist, so call this after buildView.
		for (int i = 0; i < tags.size(); i++) {
			TagInfo info = tags.get(i);
			if (idList.indexOf(info.id) >= 0) {
				info.selected = true;
			}
		}
		tagView.setTags(tags);
	}
}
