/*
 * Quick entry handler that builds a floating panel of single-select tags on the first click, one
 * tag per stored schema, and reuses it afterwards. Each click places the panel below the quick
 * entry button, shows it and hides the button. It also schedules message 3004, which
 * MessageHandler uses two seconds later to hide the panel and restore the entry.
 */
package org.welsalor.base.activity.list;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.dao.SchemaDao;
import org.welsalor.base.dao.SchemaInfo;
import org.welsalor.base.dao.TagInfo;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.base.view.FloatingView;

class TagsClickListener implements FloatingView.ClickListener {
    final SlidingMenuActivity owner;

    TagsClickListener(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void onClick(View v) {
        // Schemas are read only when the panel is built, so the tags reflect the stored schemas at
        // the first click.
        if (owner.floatingEntry == null) {
            owner.floatingEntry = new FloatingView(owner.getActivity());
            org.welsalor.base.view.TagView tagView = new org.welsalor.base.view.TagView(owner.getAppContext());
            ViewFactory.wrapView(tagView);
            tagView.setSingleSelect(true);
            tagView.setOnTagClickListener(new TagClickListener(this));
            List<SchemaInfo> schemas = SchemaDao.me().getAll();
            List<TagInfo> tags = new ArrayList<>();
            for (SchemaInfo schema : schemas) {
                TagInfo tag = new TagInfo();
                tag.id = schema.id;
                tag.name = schema.name;
                tags.add(tag);
            }
            tagView.setTagBorderHor(5);
            tagView.setTags(tags);
            owner.floatingEntry.setView(tagView);
        }
        // The panel sits 100 pixels below the quick entry button's position.
        owner.floatingEntry.setPosition(owner.quickEntry.getX(), owner.quickEntry.getY() + 100);
        owner.floatingEntry.show();
        owner.handler.sendEmptyMessageDelayed(3004, 2000L);
        owner.quickEntry.hide();
    }
}
