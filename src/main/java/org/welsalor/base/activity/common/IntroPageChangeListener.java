/*
 * Passes each PagedView page change to IntroPage.showPage with the new index, so title, summary
 * and indicator follow the swipe; scroll start and end are ignored.
 */
package org.welsalor.base.activity.common;

import org.welsalor.base.view.page.PagedView;

final class IntroPageChangeListener implements PagedView.OnPageChangeListener {

    private final IntroPage owner;

    IntroPageChangeListener(IntroPage owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollFinished(PagedView view) {
    }

    @Override
    public void onPageScrollStarted(PagedView view) {
    }

    @Override
    public void onPageChanged(PagedView view, int oldPage, int newPage) {
        owner.showPage(newPage);
    }
}
