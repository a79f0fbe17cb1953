/*
 * Finishes the detail page with animation whenever its DialogPlus popup is dismissed.
 */
package org.welsalor.base.activity.list;

class PopupShowListener implements com.orhanobut.dialogplus.OnDismissListener {
    final DetailPage page;

    PopupShowListener(DetailPage page) {
        this.page = page;
    }

    @Override
    public void onDismiss(com.orhanobut.dialogplus.DialogPlus dialog) {
        this.page.finishWithAnimation();
    }
}
