package org.welsalor.base.activity.list;

/**
 * Finishes the page with animation when this callback fires.
 */
class PopupShowListener implements com.c.a.u {
    final DetailPage page;

    PopupShowListener(DetailPage page) {
        this.page = page;
    }

    @Override
    public void a(com.c.a.a_2 dialog) {
        this.page.finishWithAnimation();
    }
}
