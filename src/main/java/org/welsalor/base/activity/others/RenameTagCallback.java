/*
 * Handles the rename dialog for one tag. It writes the entered text into the TagInfo captured when
 * the dialog opened and saves that object through TagDao. It then posts a TagChangedEvent and
 * reloads the tag list.
 */
package org.welsalor.base.activity.others;

import org.welsalor.base.AppBase;
import org.welsalor.base.dao.TagDao;
import org.welsalor.base.dao.TagInfo;
import org.welsalor.base.event.TagChangedEvent;

class RenameTagCallback implements AppBase.TextInputCallback {
    final TagListPage page;
    final TagInfo info;

    RenameTagCallback(TagListPage page, TagInfo info) {
        this.page = page;
        this.info = info;
    }

    @Override
    public void onTextEntered(String text) {
        info.name = text;
        TagDao.me().save(this.info);
        AppBase.getInstance().postEvent(new TagChangedEvent());
        this.page.clearPending();
    }
}
