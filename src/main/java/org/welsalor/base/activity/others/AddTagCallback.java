/*
 * Handles the add-tag text dialog. It saves a new TagInfo with the entered name through TagDao,
 * posts a TagChangedEvent and then has the tag list page reload. No check on the text happens
 * here.
 */
package org.welsalor.base.activity.others;

import org.welsalor.base.AppBase;
import org.welsalor.base.dao.TagDao;
import org.welsalor.base.dao.TagInfo;
import org.welsalor.base.event.TagChangedEvent;

class AddTagCallback implements AppBase.TextInputCallback {
    final TagListPage page;

    AddTagCallback(TagListPage page) {
        this.page = page;
    }

    @Override
    public void onTextEntered(String text) {
        TagInfo info = new TagInfo();
        info.name = text;
        TagDao.me().save(info);
        AppBase.getInstance().postEvent(new TagChangedEvent());
        page.clearPending();
    }
}
