/*
 * Finishes the detail page with animation when Back is pressed while its DialogPlus popup is
 * showing.
 */
package org.welsalor.base.activity.list;

class PopupCloseListener implements com.orhanobut.dialogplus.OnBackPressListener {
    final DetailPage page;

    PopupCloseListener(DetailPage page) {
        this.page = page;
    }

    @Override
    public void onBackPressed(com.orhanobut.dialogplus.DialogPlus dialog) {
        this.page.finishWithAnimation();
    }
}
