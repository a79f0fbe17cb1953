package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.dsw.activity.TagListActivity2;
import org.welsalor.gdbase.activity.ListEmptyViewActivity;

/**
 * Hosts the TagListActivity2 page (schedules by tag).
 */
public class TagViewActivity extends ListEmptyViewActivity {
    @Override
    protected ActivityMenu createHelper() {
        return new TagListActivity2(this);
    }
}
