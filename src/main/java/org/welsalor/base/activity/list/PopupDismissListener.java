/*
 * Finishes the detail page with animation when its DialogPlus popup is cancelled.
 */
package org.welsalor.base.activity.list;

class PopupDismissListener implements com.orhanobut.dialogplus.OnCancelListener {
    final DetailPage page;

    PopupDismissListener(DetailPage page) {
        this.page = page;
    }

    @Override
    public void onCancel(com.orhanobut.dialogplus.DialogPlus dialog) {
        this.page.finishWithAnimation();
    }
}
