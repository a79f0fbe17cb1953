/*
 * Reads named uri entries from t_schema as SchemaInfo, either all of them ordered by position or a
 * single one by id. Each read first creates the table when it is missing, then maps the cursor
 * through toList, which closes it.
 */
package org.welsalor.base.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Named link targets (name and uri) in t_schema; the table is created on first use.
 */
public class SchemaDao extends BaseDao {
	private static final String[] COLUMNS = { "id", "name", "uri" };
	private static SchemaDao me;

	private SchemaDao() {
	}

	public static SchemaDao me() {
		if (me == null) {
			me = new SchemaDao();
		}
		return me;
	}

	@Override
	protected String getTableName() {
		return "t_schema";
	}

	@Override
	protected String getSyncTableName() {
		return "core_schema";
	}

	private void ensureTable() {
		// This check runs on every read, so reads work on a database that does not yet have the
		// table.
		if (!isTableExist(getTableName())) {
			createSchemaTable(getDbForUpdate());
		}
	}

	public List<SchemaInfo> getAll() {
		ensureTable();
		return toList(query(COLUMNS, null, null, "position asc"));
	}

	public SchemaInfo getById(long id) {
		ensureTable();
		List<SchemaInfo> list = toList(query(COLUMNS, "id=?", new String[] { String.valueOf(id) }));
		// An unknown id gives an empty list and therefore null.
		return list.isEmpty() ? null : list.get(0);
	}

	private List<SchemaInfo> toList(Cursor c) {
		List<SchemaInfo> list = new ArrayList<SchemaInfo>();
		while (c != null && c.moveToNext()) {
			SchemaInfo si = new SchemaInfo();
			si.id = c.getLong(0);
			si.name = c.getString(1);
			si.url = c.getString(2);
			list.add(si);
		}
		if (c != null) {
			c.close();
		}
		return list;
	}
}
