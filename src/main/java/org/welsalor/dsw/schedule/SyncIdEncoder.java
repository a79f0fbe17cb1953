/*
 * Turns a local row id into its sync id string through ScheduleDao.getSyncId; ScheduleDao uses it
 * when writing parentId.
 */
package org.welsalor.dsw.schedule;

import org.welsalor.base.dao.BaseDao;

class SyncIdEncoder implements BaseDao.ColumnEncoder {
    final ScheduleDao dao;

    SyncIdEncoder(ScheduleDao dao) {
        this.dao = dao;
    }

    @Override
    public String encode(long id) {
        return String.valueOf(dao.getSyncId(id));
    }}
