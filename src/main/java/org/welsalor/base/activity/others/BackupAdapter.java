/*
 * Row template for the backup list: each Backup shows its user name as a title, and its user id
 * becomes the row's item id. BackupListHttpListener feeds it the list of Backup objects.
 */
package org.welsalor.base.activity.others;

import org.welsalor.base.http.result.Backup;
import org.welsalor.base.other.ListItem;
import org.welsalor.base.picker.ListTemplate;

class BackupAdapter extends ListTemplate {
    final BackupListPage page;

    BackupAdapter(BackupListPage page) {
        this.page = page;
    }

    @Override
    public ListItem getTopLeft(Object item) {
        Backup backup = (Backup) item;
        return ListItem.createTitle(backup.getUserName());
    }

    @Override
    public long getItemId(Object item) {
        Backup backup = (Backup) item;
        return backup.getUserId();
    }
}
