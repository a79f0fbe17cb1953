/*
 * Row template for the tag list. The tag name appears as a header on the left, and a hint on the
 * right shows the hide or show label chosen by the tag's hide flag. TagInfo.id is the item id, and
 * rows are selectable and groupable.
 */
package org.welsalor.base.activity.others;

import org.welsalor.base.R;
import org.welsalor.base.dao.TagInfo;
import org.welsalor.base.other.ListItem;
import org.welsalor.base.picker.ListTemplate;

class TagAdapter extends ListTemplate {
    final TagListPage page;

    TagAdapter(TagListPage page) {
        this.page = page;
    }

    @Override
    public ListItem getTopLeft(Object item) {
        TagInfo tag = (TagInfo) item;
        return ListItem.createHeader(tag.name);
    }

    @Override
    public boolean canSelect() {
        return true;
    }

    @Override
    public boolean isGroupable() {
        return true;
    }

    @Override
    public long getItemId(Object item) {
        return ((TagInfo) item).id;
    }

    @Override
    public ListItem getCenterRight(Object item) {
        TagInfo info = (TagInfo) item;
        // A hidden tag shows hide_text_label; a visible one shows show_text_label.
        return ListItem.createHint(page.getString2(
                info.hide ? R.string.hide_text_label : R.string.show_text_label));
    }
}
