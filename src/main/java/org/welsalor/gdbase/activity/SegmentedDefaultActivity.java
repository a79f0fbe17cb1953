/*
 * A base activity variant whose helper is an ItemListPage, built by createHelper in onCreate in
 * place of the default SlidingMenuActivity.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.editor.ItemListPage;
import org.welsalor.base.activity.list.SlidingMenuActivity;

public class SegmentedDefaultActivity extends GdBaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new ItemListPage(this);
    }
}
