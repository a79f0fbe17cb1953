/*
 * ActivityHelper task holding one SQL string from the debug input dialog; run passes the text
 * unchanged to BaseDao.sqlExecute.
 */
package org.welsalor.base.activity.settings;

import org.welsalor.base.activity.list.ActivityHelper;
import org.welsalor.base.dao.BaseDao;

class SqlExecuteTask extends ActivityHelper.Task {
    final SqlInputCallback host;
    final String sql;

    SqlExecuteTask(SqlInputCallback sqlInputCallback, String str) {
        this.host = sqlInputCallback;
        this.sql = str;
    }

    @Override
    protected void run() {
        BaseDao.me().sqlExecute(this.sql);
    }
}
