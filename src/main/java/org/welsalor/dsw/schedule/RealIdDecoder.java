/*
 * Turns a sync id string back into a local row id by calling ScheduleDao.getRealId; ScheduleDao
 * uses it for parentId.
 */
package org.welsalor.dsw.schedule;

import org.welsalor.base.dao.BaseDao;

class RealIdDecoder implements BaseDao.ColumnDecoder {
    final ScheduleDao dao;

    RealIdDecoder(ScheduleDao dao) {
        this.dao = dao;
    }

    @Override
    public long decode(String syncId) {
        return dao.getRealId(syncId);
    }}
