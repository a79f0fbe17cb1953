/*
 * Runs after a sync has updated data: merges tags that share a name, then real-deletes schedules
 * marked for deletion after sync.
 */
package org.welsalor.dsw.core;

import android.database.Cursor;

import org.welsalor.base.dao.TagDao;
import org.welsalor.base.dao.TagItemInfo;
import org.welsalor.base.dao.TagItemsDao;
import org.welsalor.base.http.sync.SyncHandler;
import org.welsalor.dsw.schedule.ScheduleDao;

class DuplicateTagCleaner implements SyncHandler {
    final ScheduleManager manager;

    DuplicateTagCleaner( ScheduleManager scheduleManager ) {
        this.manager = scheduleManager;
    }

    @Override
    public void afterUpdateData() {
        Cursor cursor = TagDao.me().getDuplicateNames();
        while ( cursor != null && cursor.moveToNext() ) {
            String name = cursor.getString( 0 );
            long tagId = -1;
            // keep the first tag of each name and move the items of the others onto it
            for ( TagItemInfo tagItem : TagItemsDao.me().getByTagName( name ) ) {
                // -1 means no kept tag yet: for tags 4, 7 and 9 with one item each, tag 4 is kept
                // and the items of 7 and 9 move onto it before those tags are deleted.
                if ( tagId == -1 ) {
                    tagId = tagItem.tagId;
                    continue;
                }
                TagItemsDao.me().transferTagId( tagItem.tagId, tagItem.itemId, tagId );
                TagDao.me().realDeleteById( tagItem.tagId );
            }
        }
        // Closed after the loop; a null cursor skips both.
        if ( cursor != null ) {
            cursor.close();
        }
        ScheduleDao.getInstance3().realDeleteAfterSyncToBeDeletedItems();
    }
}
