/*
 * Stores action records in the t_action table, keyed by module and parent id (pid), using
 * BaseDao's query, insert and delete helpers. A single lazily created instance is reached through
 * me(). Cursor results become ActionInfo objects through fromCursor, and both cursor helpers close
 * the cursor they are given once they have read it.
 */
package org.welsalor.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.AdsConfig;

public class ActionDao extends BaseDao {
	private ActionDao(){
	}
	
	private static ActionDao me;
	
	private ActionInfo cursorToObject( Cursor c){
		ActionInfo ai = null;
		// Only the first row is read; a null or empty cursor yields null.
		if ( c != null && c.moveToNext() ){
			ai = fromCursor(c);
		}
		if ( c != null ){
			c.close();
		}
		return ai;
	}
	
	private List<ActionInfo> cursorToObjects( Cursor c){
		List<ActionInfo> ais = new ArrayList<ActionInfo>();
		while ( c != null && c.moveToNext() ){
			ActionInfo ai = fromCursor(c);
			ais.add( ai );
		}
		if ( c != null ){
			c.close();
		}
		return ais;
	}
	
	/**
	 * Reads by column position: type at 0, param at 1, module at 2, pid at 3. Both queries here
	 * use AdsConfig.ACTION_COLUMNS, so that array must keep this order or the fields get mixed up.
	 */
	private ActionInfo fromCursor( Cursor c ){
		ActionInfo ai = new ActionInfo();
		ai.pid = c.getLong(3);
		ai.param = c.getString(1);
		ai.type = c.getInt(0);
		ai.module = c.getInt(2);
		return ai;
	}
	public static ActionDao me(){
		if( me == null ){
			me = new ActionDao();
		}
		return me;
	}
	
	public List<ActionInfo> getAll(){
		Cursor c = query( AdsConfig.ACTION_COLUMNS , null, null, null);
		return cursorToObjects(c);
	}
	public void save( ActionInfo ai){
		ContentValues cv = new ContentValues();
		cv.put( "type", ai.type );
		cv.put( "module", ai.module );
		cv.put( "pid", ai.pid );
		cv.put( "param", ai.param );
		// Any row with the same module and pid is removed before the insert, so saving again for
		// the same pair replaces the earlier action.
		delete( "module=? and pid=?", new String[]{ "" + ai.module, "" + ai.pid });
		insert( cv );
	}

	public ActionInfo getByModuleAndParent(int module, long pid) {
		return cursorToObject( query(AdsConfig.ACTION_COLUMNS, "module=? and pid=?", new String[]{"" + module, "" + pid }, null));
	}
	@Override
	protected String getSyncTableName() {
		return "common_action";
	}
	@Override
	protected String getTableName() {
		return "t_action";
	}
}
