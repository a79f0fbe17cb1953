/*
 * Receives the backup-list response. On success it wraps the returned backups in a new
 * TemplateListAdapter with the page's row template, stores it on the page and installs it on the
 * list, replacing any earlier adapter. Only the success callback is overridden here.
 */
package org.welsalor.base.activity.others;

import org.welsalor.base.http.core.AbstractHttpListener;
import org.welsalor.base.http.result.BackupListHttpResult;
import org.welsalor.base.picker.TemplateListAdapter;

class BackupListHttpListener extends AbstractHttpListener {
    final BackupListPage page;

    BackupListHttpListener(BackupListPage page) {
        this.page = page;
    }

    @Override
    public void onSuccess(Object result) {
        BackupListHttpResult r = (BackupListHttpResult) result;
        page.adapter = new TemplateListAdapter(r.getBackups(), page.listTemplate, page.getAppContext());
        page.setListAdapter2(page.adapter);
    }
}
