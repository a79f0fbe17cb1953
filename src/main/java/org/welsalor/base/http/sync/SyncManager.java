/*
 * Two-way sync of local tables with a server. sync() fetches the server's last update time and
 * compares it with the stored setting_sync_time. If the local time is newer, it only uploads.
 * Otherwise it downloads changed tables, applies them with updateData on a background thread, runs
 * the registered handlers and then uploads. uploadData collects local rows changed after a
 * threshold, sends them and stores the server's returned time as the new sync time. Every path
 * ends in onSyncFinished, which clears the syncing flag that blocks overlapping runs.
 */
package org.welsalor.base.http.sync;

import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.http.NewHttpManager;
import org.welsalor.base.http.core.NewHttpListener;
import org.welsalor.base.http.core.Result;
import org.welsalor.base.http.result.Column;
import org.welsalor.base.http.result.SyncVersion;
import org.welsalor.base.http.result.TableData;
import org.welsalor.base.setting.PairOption;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.util.DateUtil;

public class SyncManager {
	/**
	 * Created on the first me() call and shared by all callers.
	 */
	private static SyncManager instance;
	/**
	 * Set by sync(boolean) and reported in the finish event, then reset to false there, so it
	 * lasts for one run.
	 */
	private boolean silent;

	/**
	 * True from sync() until onSyncFinished; any sync() call made while it is set returns at once.
	 */
	private boolean syncing;

	/**
	 * Called in registration order, on the worker thread, only on the download path. A handler
	 * registered twice runs twice.
	 */
	List<SyncHandler> syncHandlers = new ArrayList<SyncHandler>();

	/**
	 * Uses the time AppConfig reports as server time, not the device clock.
	 */
	public static String getLocalNowTime() {
		long localTime = AppConfig.getInstance().getServerTime();
		return DateUtil.formatTimestamp(localTime);
	}

	/**
	 * Case-insensitive, first matching cell wins. It returns null both when the column is absent
	 * and when its value is null.
	 */
	private String getRowDataValue(List<Column> row, String key) {
		for (Column value : row) {
			if (value.getN().equalsIgnoreCase(key)) {
				return value.getV();
			}
		}
		return null;
	}

	/**
	 * Absent or empty text gives null, which updateData treats as local time 0.
	 */
	private Date getRowDataValueDate(List<Column> row, String key)
			throws ParseException {
		String value = getRowDataValue(row, key);
		if (value != null && value.length() > 0) {
			return DateUtil.parseDate(value, "yyyy-MM-dd HH:mm:ss");
		}
		return null;
	}

	/**
	 * Returns -1 for an absent or empty value; non-numeric text throws NumberFormatException to
	 * the caller.
	 */
	private int getRowDataValueInt(List<Column> row, String key) {
		String value = getRowDataValue(row, key);
		if (value != null && value.length() > 0) {
			return Integer.valueOf(value);
		}

		return -1;
	}

	/**
	 * Returns -1 for an absent or empty value, so a server row without id is looked up locally as
	 * id=-1.
	 */
	private long getRowDataValueLong(List<Column> row, String key) {
		String value = getRowDataValue(row, key);
		if (value != null && value.length() > 0) {
			return Long.valueOf(value);
		}

		return -1;
	}

	/**
	 * Unlike getRowDataValue, this reports a matching column even when its value is null.
	 */
	private boolean isColumnExisted(List<Column> row, String key) {
		for (Column value : row) {
			if (value.getN().equalsIgnoreCase(key)) {
				return true;
			}
		}
		return false;
	}

	public static SyncManager me() {
		if (instance == null) {
			instance = new SyncManager();
		}
		return instance;
	}

	/**
	 * syncing is cleared before the event is posted, so listeners can start a new sync. The event
	 * captures silent before it is reset. The first finished run, whether or not it succeeded,
	 * also sets setting_synced_before.
	 */
	final void onSyncFinished(boolean success) {
		syncing = false;
		AppBase.getInstance().postEvent(
				new PairOption(success, silent).build());
		silent = false;
		AppConfig.getInstance().setSyncFlag(false);
		if (!AppConfig.getInstance().getBooleanPrefDefaultFalse(
				"setting_synced_before")) {
			AppConfig.getInstance().putBooleanPref("setting_synced_before",
					true);
		}
	}

	/**
	 * Reads the cursor's current row without moving it. _id is skipped. Product lastUpdateTime is
	 * stored locally as milliseconds, so it is formatted and tagged type 7; wrapValue turns it
	 * back into milliseconds when the row is written.
	 */
	private List<Column> parseDataToColumns(String tableName, Cursor cursor) {
		List<Column> rowDatas = new ArrayList<Column>();
		int count = cursor.getColumnCount();
		for (int i = 0; i < count; i++) {
			String key = cursor.getColumnName(i);

			if (key.equalsIgnoreCase("_id")) {
				continue;
			}

			// Other columns are read as text and take their type code from BaseDao, which later
			// decides how wrapValue quotes them.
			Column rowData = null;
			// product表的lastUpdateTime以毫秒数保存，需格式化为时间字符串
			if (tableName.equalsIgnoreCase("t_pm_product")
					&& key.equalsIgnoreCase("lastUpdateTime")) {
				rowData = new Column();
				rowData.setN(key);
				String value = DateUtil.formatDateTime(cursor.getLong(i));
				rowData.setT(7);
				rowData.setV(value);
			} else {
				rowData = new Column();
				rowData.setN(key);
				String value = cursor.getString(i);
				int columnType = BaseDao.me().getColumnType(tableName, key);
				rowData.setT(columnType);
				rowData.setV(value);
			}
			rowDatas.add(rowData);
		}
		return rowDatas;
	}

	/**
	 * Runs getDataToUpdate for every name from getSyncTableNames off the main thread and keeps
	 * only tables with rows. With nothing to send, the run finishes as a success without a
	 * request.
	 */
	final void uploadData(final long lastUpdateTime) {
		new AsyncTask<Set<String>, Void, List<TableData>>() {
			@SafeVarargs
			@Override
			protected final List<TableData> doInBackground(Set<String>... params) {
				Set<String> tables = params[0];
				List<TableData> updateTables = new ArrayList<>();
				for (String tableName : tables) {
					TableData td = getDataToUpdate(tableName, lastUpdateTime);
					// getDataToUpdate always sets a list, even an empty one, so getR() is never
					// null here.
					if (td.getR().size() > 0) {
						updateTables.add(td);
					}
				}

				return updateTables;
			}

			@Override
			protected void onPostExecute(List<TableData> updateTables) {
				super.onPostExecute(updateTables);
				if (updateTables.size() > 0) {
					NewHttpManager.me().sendSyncDataUpdateRequest(updateTables,
							AppConfig.getInstance().getDeviceId(),
							new NewHttpListener<SyncVersion>() {
								@Override
								public void onFailed(final Result<SyncVersion> result) {
									CommonUtils.logError(this, result.getMessage());
									onSyncFinished(false);
								}

								@Override
								public void onSuccess(
										final Result<SyncVersion> result) {
									// Without data in the reply the stored sync time stays put, so
									// the next run uploads from the same point again.
									if (result != null && result.getData() != null) {
										AppConfig.getInstance().putLongPref("setting_sync_time",
												result.getData()
														.getLastUpdateDate()
														.getTime());
									}
									onSyncFinished(true);
								}
							});
				} else {
					onSyncFinished(true);
				}
			}
		}.execute(AppBase.getInstance().getSyncTableNames());
	}

	/**
	 * Maps the module to its local table and selects rows whose lastUpdateTime is after the
	 * threshold. The debug-label condition is added when present, and a uid filter is added when a
	 * user is logged in. A null cursor yields an empty row list.
	 */
	public TableData getDataToUpdate(String module, long lastUpdateTime) {
		String tableName = AppBase.getInstance().getSyncTableName(module);

		String debugLabel = AppBase.getInstance().getDebugLabel(tableName);
		String moduleSQL = "";
		if (!TextUtils.isEmpty(debugLabel)) {
			moduleSQL += " and " + debugLabel;
		}
		String uidSQL = "";
		// With no logged-in user there is no uid filter, so rows of every uid are selected.
		if (AppConfig.getInstance().getUser() != null) {
			uidSQL = " and uid=" +AppConfig.getInstance().getUser().getId();
		}
		moduleSQL += uidSQL;
		String sql;
		// Product rows keep lastUpdateTime as milliseconds, so the raw number is compared. Other
		// tables compare against the formatted timestamp text.
		if(tableName.equalsIgnoreCase("t_pm_product")){
			sql = "select * from " + tableName + " where "
					+ "lastUpdateTime" + " > '"
					+ lastUpdateTime + "' " + moduleSQL;
		} else {
			sql = "select * from " + tableName + " where "
					+ "lastUpdateTime" + " > '"
					+ DateUtil.formatTimestamp(lastUpdateTime) + "' " + moduleSQL;
		}
		Cursor cursor = BaseDao.me().sqlQuery(sql);
		TableData tableData = new TableData();
		tableData.setN(module);
		List<List<Column>> rows = new ArrayList<>();
		while (cursor != null && cursor.moveToNext()) {
			List<Column> rowDataList = parseDataToColumns(tableName, cursor);
			rows.add(rowDataList);
		}
		tableData.setR(rows);
		if (cursor != null) {
			cursor.close();
		}
		return tableData;
	}

	/**
	 * The value is bound as a parameter. Only the first matching row is returned, or null when
	 * nothing matches, and the cursor is closed on both paths.
	 */
	public List<Column> getTableRowByColumn(String tableName, String column, String value) {
		Cursor cursor = BaseDao.me().sqlQuery("select * from " + tableName + " where " + column + "=?", new String[]{value});
		List<Column> rowData = null;
		if (cursor != null && cursor.moveToNext()) {
			rowData = parseDataToColumns(tableName, cursor);
			cursor.close();
		} else {
			if (cursor != null) {
				cursor.close();
			}
		}
		return rowData;
	}

	/**
	 * Returns the first row with this id, or null. updateData takes null to mean the server row
	 * must be inserted.
	 */
	public List<Column> getTableRowById(String tableName, long id) {
		Cursor cursor = BaseDao.me().sqlQuery("select * from " + tableName + " where id=" + id);
		List<Column> rowData = null;
		if (cursor != null && cursor.moveToNext()) {
			rowData = parseDataToColumns(tableName, cursor);
			cursor.close();
		} else {
			if (cursor != null) {
				cursor.close();
			}
		}
		return rowData;
	}

	public boolean isSilent() {
		return silent;
	}

	public boolean isSyncing() {
		return syncing;
	}

	/**
	 * Handlers are never removed, and duplicates are not filtered.
	 */
	public void registerSyncHandler(SyncHandler handler) {
		syncHandlers.add(handler);
	}

	/**
	 * With stored time T and server time S, the threshold is min(S,T). Example: T=100, S=200
	 * downloads from 100 and then uploads from 100. T=300, S=200 only uploads from 200. With no
	 * server version it downloads from T.
	 */
	public void sync() {
		if (syncing) {
			return;
		}
		syncing = true;
		NewHttpManager.me().sendSyncVersionGetRequest(
				new NewHttpListener<SyncVersion>() {
					@Override
					public void onFailed(Result<SyncVersion> result) {
						CommonUtils.logError(this, result.getMessage());
						onSyncFinished(false);
					}

					@Override
					public void onSuccess(Result<SyncVersion> result) {
						// The default is used until an upload has stored a server time.
						long syncTime = AppConfig.getInstance().getLongPref(
								"setting_sync_time", 946715231000l);
						// 在2000年1月1日作为同步初始时间
						final SyncVersion version = result.getData();
						final long lastUpdateTime;
						if (version == null) {
							lastUpdateTime = syncTime;
						} else {
							lastUpdateTime = Math.min(version
									.getLastUpdateDate().getTime(),
									syncTime);
						}
						// A null version always takes the download path.
						if (version != null
								&& syncTime >= version
										.getLastUpdateDate().getTime()) {
							uploadData(lastUpdateTime);
						} else {
							NewHttpManager.me().sendSyncDataGetRequest(
									lastUpdateTime,
									new NewHttpListener<List<TableData>>() {
										@Override
										public void onFailed(
												final Result<List<TableData>> result) {
											CommonUtils.logError(this,
													result.getMessage());
											onSyncFinished(false);
										}

										@Override
										public void onSuccess(
												final Result<List<TableData>> result) {
											// Rows are written off the main thread, and handlers
											// run only after all tables are applied.
											new AsyncTask<List<TableData>, Void, Void>() {
												@Override
												protected Void doInBackground(
														List<TableData>... params) {
													List<TableData> updateDatas = params[0];
													// Null data still runs the handlers and the upload.
													if (updateDatas != null) {
														for (TableData tableData : updateDatas) {
															updateData(tableData);
														}
													}
													for (SyncHandler handler : syncHandlers) {
														handler.afterUpdateData();
													}

													return null;
												}

												@Override
												protected void onPostExecute(
														Void v) {
													super.onPostExecute(v);
													long newLastUpdateTime;
													// lastUpdateTime is already at most the server time,
													// so this min returns it unchanged. For example,
													// S=200 and lastUpdateTime=100 gives 100.
													if (version == null) {
														newLastUpdateTime = lastUpdateTime;
													} else {
														newLastUpdateTime = Math
																.min(version
																		.getLastUpdateDate()
																		.getTime(),
																		lastUpdateTime);
													}
													uploadData(newLastUpdateTime);
												}
											}.execute(result.getData());
										}
									});
						}
					}
				});
	}

	/**
	 * Setting the flag while a run is active changes what that run's finish event reports.
	 */
	public void sync(boolean silent) {
		this.silent = silent;
		sync();
	}

	/**
	 * Applies server rows one at a time. A row whose local lastUpdateTime is empty or does not
	 * parse counts as unedited, so the server row overwrites it; an unmapped table name throws and
	 * stops the remaining rows.
	 */
	public void updateData(TableData tableData) {
		// This holds a module name; it is mapped to a local table again for each row.
		String communityTableName = tableData.getN();

		List<List<Column>> rows = tableData.getR();
		for (List<Column> rowDatas : rows) {
			try {
				long id = getRowDataValueLong(rowDatas, "id");
				String tableName = AppBase.getInstance().getSyncTableName(communityTableName);
				if (!TextUtils.isEmpty(tableName)) {
					// A null result means the id is new locally, so the row is inserted.
					List<Column> existColumns = getTableRowById(tableName, id);
					if (existColumns == null) {
						// Before inserting, local rows with the same name are deleted, narrowed by
						// module when the server row has one. This way a same-named row with a
						// different id is replaced rather than duplicated.
						String nameColumn = AppBase.getInstance()
								.getSyncNameColumn(tableName);
						if (!TextUtils.isEmpty(nameColumn)) {
							String name = getRowDataValue(rowDatas, nameColumn);
							int module = getRowDataValueInt(rowDatas, "module");
							if (module != -1) {
								BaseDao.me().sqlExecute(
										"delete from " + tableName + " where "
												+ nameColumn + "=? and module=?",
										new String[]{name,
												String.valueOf(module)});
							} else {
								BaseDao.me().sqlExecute(
										"delete from " + tableName + " where "
												+ nameColumn + "=?",
										new String[]{name});
							}
						}

						{
							// Only columns that exist locally are written. A null literal from
							// wrapValue is appended as the text null, which SQL reads as NULL.
							boolean first = true;
							StringBuilder key = new StringBuilder();
							StringBuilder value = new StringBuilder();
							for (Column rowData : rowDatas) {
								// 本地没有的数据列则跳过
								if (!BaseDao.me().isColumnExisted(tableName, rowData.getN())) {
									continue;
								}
								if (!first) {
									key.append(",");
									value.append(",");
								}
								key.append(rowData.getN());
								value.append(rowData.wrapValue(tableName));
								first = false;
							}
							StringBuilder sql = new StringBuilder();
							sql.append("insert into ").append(tableName)
									.append(" (");
							sql.append(key).append(") values(").append(value);
							sql.append(")");
							BaseDao.me().sqlExecute(sql.toString());
						}
					} else {
						// Conflict check: the local row counts as edited after the last sync when
						// its lastUpdateTime is later than the stored sync time.
						Date localLastUpdate = getRowDataValueDate(existColumns, "lastUpdateTime");
						long localLastUpdateDate = localLastUpdate == null ? 0 : localLastUpdate.getTime();
						// -1 means no sync time has been stored yet, so the server row always
						// overwrites the local one.
						long syncTime = AppConfig.getInstance().getLongPref("setting_sync_time", -1);
						// Example: sync time 1000 and local time 1500 keep the local row. The
						// server row is then only inserted, and only for tables with logging
						// enabled.
						if (syncTime > 0 && localLastUpdateDate > syncTime) {
							if (AppBase.getInstance().isLogEnabled(tableName)) {
								{
									boolean first = true;
									StringBuilder key = new StringBuilder();
									StringBuilder value = new StringBuilder();
									for (Column rowData : rowDatas) {
										// 本地没有的数据列则跳过
										if (!BaseDao.me().isColumnExisted(tableName, rowData.getN())) {
											continue;
										}
										String columnValue = rowData.wrapValue(tableName);
										if (!first) {
											key.append(",");
											value.append(",");
										}
										key.append(rowData.getN());
										value.append(columnValue);
										first = false;
									}
									StringBuilder sql = new StringBuilder();
									sql.append("insert into ").append(tableName)
											.append(" (");
									sql.append(key).append(") values(").append(value);
									sql.append(")");
									BaseDao.me().sqlExecute(sql.toString());
								}
							}
						} else {
							// Server values overwrite each local column that exists, matched by
							// id.
							boolean first = true;
							StringBuilder key = new StringBuilder();
							for (Column rowData : rowDatas) {
								// 本地没有的数据列则跳过
								if (!BaseDao.me().isColumnExisted(tableName, rowData.getN())) {
									continue;
								}
								if (!first) {
									key.append(",");
								}
								key.append(rowData.getN()).append("=")
										.append(rowData.wrapValue(tableName));
								first = false;
							}
							StringBuilder sql = new StringBuilder();
							sql.append("update ").append(tableName).append(" set ")
									.append(key);
							sql.append(" where id=").append(id);
							BaseDao.me().sqlExecute(sql.toString());
						}
					}
				} else {
					// The throw ends the loop, so the remaining rows of this table are not
					// applied.
					throw new IllegalArgumentException(communityTableName
							+ " not has real table");
				}
			} catch (ParseException e) {
				// Only ParseException is caught, so the row is skipped and the loop continues; any
				// other exception ends the whole call.
				e.printStackTrace();
			}
		}
	}
}
