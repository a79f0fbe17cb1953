package org.welsalor.base.activity.list;

/**
 * Finishes the page with animation when this callback fires.
 */
class PopupDismissListener implements com.c.a.s {
    final DetailPage page;

    PopupDismissListener(DetailPage page) {
        this.page = page;
    }

    @Override
    public void a(com.c.a.a_2 dialog) {
        this.page.finishWithAnimation();
    }
}
