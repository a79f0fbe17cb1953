/*
 * Tag tap handler for the floating tag panel. It looks up the schema by the tag id and opens its
 * url; an unknown id opens nothing and the checked flag is ignored. In both cases the quick entry
 * button comes back and the panel hides.
 */
package org.welsalor.base.activity.list;

import org.welsalor.base.dao.SchemaDao;
import org.welsalor.base.dao.SchemaInfo;
import org.welsalor.base.other.AppServerSync;

class TagClickListener implements org.welsalor.base.view.TagView.OnTagClickListener {
    final TagsClickListener owner;

    TagClickListener(TagsClickListener tagsClickListener) {
        this.owner = tagsClickListener;
    }

    @Override
    public void onTagClick(long id, boolean checked) {
        SchemaInfo schema = SchemaDao.me().getById(id);
        if (schema != null) {
            AppServerSync.getInstance().openUri(owner.owner.getAppContext(), schema.url);
        }
        owner.owner.quickEntry.show();
        owner.owner.floatingEntry.hide();
    }
}
