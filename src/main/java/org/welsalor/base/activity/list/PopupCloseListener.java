package org.welsalor.base.activity.list;

/**
 * Finishes the page with animation when this callback fires.
 */
class PopupCloseListener implements com.c.a.r {
    final DetailPage page;

    PopupCloseListener(DetailPage page) {
        this.page = page;
    }

    @Override
    public void a(com.c.a.a_2 dialog) {
        this.page.finishWithAnimation();
    }
}
