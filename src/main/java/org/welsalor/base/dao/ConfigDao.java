/*
 * Stores named settings in the t_config table as name, type and value rows. save calls isExist
 * first: it updates the row with that name if there is one, or inserts a new row if not, so each
 * name keeps a single row. getValue reads a value back by name, and getAll lists every setting
 * sorted by name.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import org.welsalor.base.AdsConfig;

public class ConfigDao extends BaseDao{
    private static ConfigDao me;
    private ConfigDao() {

    }
    public static ConfigDao me() {
        if ( me == null ){
            me = new ConfigDao();
        }
        return me;
    }
    @Override
    protected String getTableName() {
        return "t_config";
    }
    @Override
    protected String getSyncTableName() {
        return "core_config";
    }

    public String getValue( String name ) {
        return queryString(getDbForQuery(), "select value from " + getTableName() + " where name=?", new String[]{ name });
    }
    public void save( String name, int type, String value ) {
        ContentValues cv = new ContentValues();
        cv.put( "name", name );
        cv.put( "type", type );
        cv.put( "value", value );

        if ( isExist( name ) ) {
            update( cv, "name=?", new String[]{ name } );
        } else {
            insert( cv );
        }

    }

    public boolean isExist( String name ) {
        return queryLong(getDbForQuery(), "select count(*) from " + getTableName() + " where name=?", new String[]{ name }) > 0;
    }

    public Cursor getAll() {
        // Sorted by name, with no limit on the number of rows.
        return query( AdsConfig.CONFIG_COLUMNS, null, null, "name asc " , null );
    }

    @Override
    protected boolean ignoreDataModfied() {
        return true;
    }
}
