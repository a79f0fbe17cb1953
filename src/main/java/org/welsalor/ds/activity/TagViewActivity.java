/*
 * Activity subclass of ListEmptyViewActivity whose only override, createHelper, returns a new
 * TagSchedulesPage built on this activity.
 */
package org.welsalor.ds.activity;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.dsw.activity.TagSchedulesPage;
import org.welsalor.gdbase.activity.ListEmptyViewActivity;

/**
 * Hosts the TagSchedulesPage (schedules by tag).
 */
public class TagViewActivity extends ListEmptyViewActivity {
    @Override
    protected ActivityMenu createHelper() {
        return new TagSchedulesPage(this);
    }
}
