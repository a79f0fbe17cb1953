/*
 * Creates, packages, uploads, downloads and restores app backups on external storage. backup
 * exports the database to JSON, copies the app's preferences XML and writes a JSON meta file. It
 * records the backup through BackupDao, then zips those files (plus photo.zip for premium users)
 * into one archive and returns its path. uploadBackup runs backup on a fresh helper and sends that
 * archive. Restoring has two routes: restoreFromDir imports the JSON data and preferences from an
 * unpacked backup folder, while restoreDatabase copies raw database and XML files named in a
 * comma-separated path list over the app's own.
 */
package org.welsalor.backup;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.BackupDao;
import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.dao.DBDatabaseInfo;
import org.welsalor.base.http.HttpManager;
import org.welsalor.base.http.result.User;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.util.FileUriHelper;
import org.welsalor.base.util.JsonUtil;

public class BackupHelper {
	/**
	 * Lazily creates the shared instance on the first call and returns that same object on every
	 * later call.
	 */
	public static BackupHelper getInstance() {
		if (instance == null) {
			instance = new BackupHelper();
		}
		return instance;
	}

	/**
	 * Parses a meta file written by backup into a BackupMeta. A missing file, a null parse result
	 * or any read error leaves the defaults: null comment, date -1 and auto false. Lines are
	 * joined without separators and blank lines are dropped, which keeps the single-line JSON that
	 * writeFile produces intact.
	 */
	public static BackupMeta readBackupMeta(Context context, File meta) {
		BackupMeta backupMeta = new BackupMeta();
		if (meta.exists()) {
			try {
				FileReader reader = new FileReader(meta);
				BufferedReader r = new BufferedReader(reader);
				StringBuilder builder = new StringBuilder();
				String str = null;
				while ((str = r.readLine()) != null) {
					if (!TextUtils.isEmpty(str))
						builder.append(str);
				}
				reader.close();
				r.close();
				@SuppressWarnings("unchecked")
				Map<String, String> map = JsonUtil.fromJson(builder.toString(), Map.class);
				if (map == null)
					return backupMeta;
				backupMeta.comment = map.get("comment");
				String dateStr = map.get("date");
				if (!TextUtils.isEmpty(dateStr)) {
					try {
						// A date that is not a whole number is ignored, so date stays -1.
						backupMeta.date = Long.valueOf(dateStr);
					} catch (Exception e) {
					}
				}
				// Besides "1", a value such as "true" also counts as auto, since Boolean.valueOf
				// ignores case; "0" gives false.
				String autoStr = map.get("auto");
				if (!TextUtils.isEmpty(autoStr)) {
					try {
						// The meta file stores the flag as "1" or "0"
						backupMeta.auto = "1".equals(autoStr) || Boolean.valueOf(autoStr);
					} catch (Exception e) {

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return backupMeta;
	}

	/**
	 * Folder of the latest backup made by this instance. It is set by backup and holds photo.zip
	 * and the final archive.
	 */
	protected File backupDir;

	protected BackupHelper() {

	}

	public void addToZip(File dirOrFile, ZipOutputStream zos, String path)
			throws IOException {
		// Entry name is path joined to the file name. For example, path "" and file data.json give
		// "data.json", while path "photos" gives "photos/data.json" with Android's '/' separator.
		String zipPath = path
				+ ((path.trim().length() == 0) ? "" : File.separator)
				+ dirOrFile.getName();
		// Plain files are streamed into their own entry. A directory gets an entry ending in "/"
		// and then recurses, with its own zip path as the children's prefix. The caller owns zos
		// and closes it.
		if (!dirOrFile.isDirectory()) {
			byte[] buffer = new byte[1024 * 50];
			int readLen = 0;
			BufferedInputStream bis = new BufferedInputStream(
					new FileInputStream(dirOrFile), 1024 * 50);
			try {
				zos.putNextEntry(new ZipEntry(zipPath));
				while ((readLen = bis.read(buffer)) != -1) {
					zos.write(buffer, 0, readLen);
				}
			} finally {
				bis.close();
			}
			zos.flush();
			zos.closeEntry();
		} else {
			File[] subDirOrFiles = dirOrFile.listFiles();
			zos.putNextEntry(new ZipEntry(zipPath + "/"));
			for (File subFile : subDirOrFiles) {
				addToZip(subFile, zos, zipPath);
			}
		}

	}

	/**
	 * Builds a backup folder under external storage at MC_Backup/<package>. Automatic backups
	 * always use "AutoBackup", so each one overwrites the last. Manual ones are named by the
	 * current minute, so two manual backups in the same minute share a folder. Returns the archive
	 * path, or null after recording a stat if any step fails.
	 */
	public String backup(Context context, String comment, boolean autoBackup) {
		File externalDir = Environment.getExternalStorageDirectory();
		File backupHome = new File(externalDir, "MC_Backup");
		if (!backupHome.exists()) {
			backupHome.mkdirs();
		}

		File appBackupdir = new File(backupHome, context.getPackageName());
		if (!appBackupdir.exists()) {
			appBackupdir.mkdirs();
		}

		String dirName = null;
		if (autoBackup)
			dirName = "AutoBackup";
		else
			dirName = DateUtil.formatDate(System.currentTimeMillis(),
					"yyyy-MM-dd-HH-mm");
		backupDir = new File(appBackupdir, dirName);
		if (!backupDir.exists())
			backupDir.mkdirs();

		File metaFile = new File(backupDir, AppConfig.getInstance()
				.getBackupMetaName(context));
		File dataFile = new File(backupDir, AppConfig.getInstance()
				.getBackupDataName(context));
		File prefFile = new File(backupDir, AppConfig.getInstance()
				.getPrefsXmlName(context));

		try {
			// The whole database is exported as one DBDatabaseInfo and serialised to JSON; that
			// JSON is the entire content of the data file.
			DBDatabaseInfo info = BaseDao.me().exportDatabase();
			String contentStr = JsonUtil.toJson(info);

			try {
				if (dataFile.exists())
					dataFile.delete();
				dataFile.createNewFile();
				FileWriter fw = new FileWriter(dataFile);
				BufferedWriter bw = new BufferedWriter(fw);
				try {
					bw.write(contentStr);
					bw.flush();
				} finally {
					bw.close();
				}
				if (debug)
					CommonUtils.logDebug(this, "Backup data success!");
			} catch (Exception e) {
				e.printStackTrace();
				AppBase.getInstance().recordStat(
						"backup_failed_write_file");
				return null;
			}
			// Comma-separated paths saved with the record and later passed to restoreDatabase: the
			// data file, then the copied preferences file if the app has one, then the meta file.
			StringBuilder builder = new StringBuilder();
			builder.append(dataFile.getAbsolutePath());
			// Points at the app's live preferences XML in shared_prefs. It is copied into the
			// backup only when it exists, so prefFile can be absent later on.
			File dataDir = new File(context.getApplicationInfo().dataDir
					+ "/shared_prefs/"
					+ AppConfig.getInstance().getPrefsXmlName(context));
			if (dataDir.exists()) {
				prefFile.createNewFile();
				copyFile(dataDir, prefFile);
				builder.append(",");
				builder.append(prefFile.getAbsolutePath());
				if (debug)
					CommonUtils.logDebug(this, "Backup preference success!");
			}
			builder.append(",");
			builder.append(metaFile.getAbsolutePath());
			// LinkedHashMap keeps insertion order, so the meta JSON lists auto, date and comment
			// in that order.
			Map<String, String> metaDatas = new LinkedHashMap<>();
			if (autoBackup) {
				metaDatas.put("auto", "1");
			} else {
				metaDatas.put("auto", "0");
			}
			metaDatas.put("date", String.valueOf(System.currentTimeMillis()));
			// Automatic backups replace the caller's comment with a fixed localized one and keep a
			// single record. An existing auto record is updated rather than a second one being
			// added.
			if (autoBackup) {
				comment = context.getString(R.string.auto_backup_comment);
				if (BackupDao.me().hasAutoBackup()) {
					BackupDao.me().updateAutoBackupState(comment);
				} else {
					BackupDao.me().add(backupDir.getAbsolutePath(),
							builder.toString(), comment, autoBackup);
				}
			} else {
				BackupDao.me().add(backupDir.getAbsolutePath(),
						builder.toString(), comment, false);
			}
			// The comment is put in after the record is saved, so the meta file carries the same
			// text that is stored with the record.
			metaDatas.put("comment", comment);
			contentStr = JsonUtil.toJson(metaDatas);
			if (debug)
				CommonUtils.logDebug(BackupHelper.class,
						"backup:" + builder.toString());
			// writeFile prints and swallows its own errors, so a failed meta write does not abort
			// the backup.
			writeFile(contentStr, metaFile);
			if (debug)
				CommonUtils.logDebug(this, "Backup meta success!");
		} catch (Exception e) {
			e.printStackTrace();
			AppBase.getInstance().recordStat("backup_failed_other");
			return null;
		}

		// Passes the current time to AppConfig.scheduleBackupTime before packaging. A failure from
		// here on returns null but leaves the written files and the saved record in place.
		try {
			AppConfig.getInstance().scheduleBackupTime(
					System.currentTimeMillis());
			List<File> files = new ArrayList<File>();
			files.add(dataFile);
			files.add(metaFile);
			if (prefFile.exists()) {
				files.add(prefFile);
			}
			// Each file in the photo directory is zipped into photo.zip, which then goes into the
			// main archive as a single entry.
			if (AppBase.getInstance().isPremium()) {
				File photoDir = new File(AppConfig.getInstance().getPhotoDir(
						context));
				if (photoDir.exists()) {
					File photoFiles[] = photoDir.listFiles();
					List<File> photos = new ArrayList<File>();
					for (File file : photoFiles) {
						photos.add(file);
					}
					File zipPhotoFile = new File(backupDir, "photo.zip");
					zipFiles(photos, zipPhotoFile);
					files.add(zipPhotoFile);
				}
			}
			File backupZipFile = new File(backupDir, AppConfig.getInstance()
					.getBackupZipName(context));
			// The archive sits in the same folder as its inputs; zipFiles skips any input whose
			// path equals the archive's own.
			zipFiles(files, backupZipFile);
			return backupZipFile.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			AppBase.getInstance().recordStat("backup_failed_other");
		}
		return null;
	}

	/**
	 * Whole-file channel copy. An IOException during the transfer is printed and rethrown. A
	 * failure opening either file propagates.
	 */
	protected void copyFile(File source, File dest) throws IOException {
		FileInputStream fis = new FileInputStream(source);
		FileChannel inChannel = fis.getChannel();
		FileOutputStream fos = new FileOutputStream(dest);
		FileChannel outChannel = fos.getChannel();
		try {
			// Copies from position 0 for the source's full size into dest, which FileOutputStream
			// has already created or truncated.
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			inChannel.close();
			fis.close();
			outChannel.close();
			fos.close();
		}
	}

	/**
	 * Deletes any previous archive at the configured backup directory, then asks HttpManager to
	 * download record recordId into that file. BackupDownloadListener is given this helper, the
	 * file, its path, the context and the handler to act on completion.
	 */
	public void downloadBackup(long recordId, Context context, Handler handler) {
		String path = AppConfig.getInstance().getBackupDir() + "/"
				+ AppConfig.getInstance().getBackupZipName(context);
		File backup = new File(path);
		if (backup.exists())
			backup.delete();
		HttpManager.me().sendBackupFileDownloadRequest(recordId, backup,
				new BackupDownloadListener(this, backup, path, context, handler));
	}

	/**
	 * Runs an automatic backup on a new helper, so this instance's backupDir is not changed. The
	 * handler gets 1 at once when backup returns null. Otherwise BackupUploadListener later sends
	 * 0 or 1. A null handler receives nothing.
	 */
	public void uploadBackup(Context context, final Handler handler) {
		String path = newHelper().backup(context, null, true);
		if (path != null) {
			HttpManager.me().sendBackupFileUploadRequest(path,
					new BackupUploadListener(this, handler));
		} else if (handler != null) {
			handler.sendEmptyMessage(1);
		}
	}

	private static int length;

	/**
	 * Creates or overwrites file as a zip that holds each listed file at the archive root; listed
	 * directories keep their subtree. Closing zos also closes the buffered and file streams
	 * beneath it.
	 */
	private void zipFiles(List<File> files, File file) throws IOException {
		ZipOutputStream zos = null;
		BufferedOutputStream output = new BufferedOutputStream(
				new FileOutputStream(file), 1024 * 50);
		zos = new ZipOutputStream(output);
		length = 0;
		try {
			for (File subFile : files) {
				if (!subFile.getAbsolutePath().equals(file.getAbsolutePath()))
					addToZip(subFile, zos, "");
			}
		} finally {
			zos.close();
		}
	}

	/**
	 * Extracts a zip into the folder that contains it and overwrites files of the same name.
	 * Errors are printed and logged but not thrown, so a caller cannot tell a partial extraction
	 * from a full one.
	 */
	public void unzip(String zipFilePath) {
		ZipInputStream zin = null;
		try {
			if (debug)
				CommonUtils.logDebug(this, "Unzip file " + zipFilePath);
			File zipFile = new File(zipFilePath);
			File dir = new File(zipFile.getParent());
			FileInputStream bufferedInput = new FileInputStream(zipFilePath);
			zin = new ZipInputStream(bufferedInput);
			ZipEntry zipEntry = zin.getNextEntry();
			if (zipEntry == null)
				return;
			while (zipEntry != null) {
				String entryName = dir.getAbsolutePath() + "/"
						+ zipEntry.getName();
				// An entry that would land on the archive being read is skipped, so extraction
				// never overwrites its own source.
				if (entryName.equals(zipFilePath)) {
					zipEntry = zin.getNextEntry();
					continue;
				}
				// Skip entries that would escape the target directory
				if (zipEntry.getName().contains("..")) {
					zipEntry = zin.getNextEntry();
					continue;
				}
				File file = new File(entryName);
				// A directory entry whose folder already exists needs no further work.
				if (file.exists()) {
					if (zipEntry.isDirectory() && file.isDirectory()) {
						zipEntry = zin.getNextEntry();
						continue;
					}
				}
				if (!zipEntry.isDirectory()) {
					// The parent is created here because an entry's file may come before its
					// directory entry, or with no directory entry at all.
					File parent = file.getParentFile();
					if (!parent.exists())
						parent.mkdirs();
					FileOutputStream fout = new FileOutputStream(file);
					byte[] buffer = new byte[1024 * 50];
					int byteRead = 0;
					try {
						// ZipInputStream.read returns -1 at the end of the current entry, so this
						// loop copies exactly one entry.
						while ((byteRead = zin.read(buffer)) > 0) {
							fout.write(buffer, 0, byteRead);
						}
					} finally {
						fout.close();
					}
				} else {
					file.mkdir();
				}
				zipEntry = zin.getNextEntry();
			}
			zin.closeEntry();
		} catch (Exception e) {
			e.printStackTrace();
			if (debug)
				CommonUtils.logDebug(this, "Unzip file failed " + e);
		} finally {
			if (zin != null) {
				try {
					zin.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Replaces dataFile with contentStr, written in the platform default charset. Failures are
	 * printed and swallowed, so the caller cannot detect them.
	 */
	protected void writeFile(String contentStr, File dataFile) {
		try {
			if (dataFile.exists())
				dataFile.delete();
			dataFile.createNewFile();
			FileWriter fw = new FileWriter(dataFile);
			BufferedWriter bw = new BufferedWriter(fw);
			try {
				bw.write(contentStr);
				bw.flush();
			} finally {
				bw.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Values read from a meta file. date is -1 when the file gave none or gave one that could not
	 * be parsed.
	 */
	public static class BackupMeta {
		public String comment;
		public long date = -1;
		public boolean auto;
	}

	/**
	 * Restores from an unpacked backup folder: it imports the JSON data file into the database,
	 * then replaces the app's preferences with the backed-up XML. Returns false only when the
	 * folder or data file is missing. A failed import, or an IOException in the preferences step,
	 * is printed and true is still returned.
	 */
	public boolean restoreFromDir(Context context, String dirPath) {
		File backupDir = new File(dirPath);
		if (!backupDir.exists()) {
			if (debug)
				CommonUtils.logDebug(this, "No backup dir!");
			return false;
		}

		File dataFile = new File(backupDir, AppConfig.getInstance()
				.getBackupDataName(context));
		if (!dataFile.exists()) {
			if (debug)
				CommonUtils.logDebug(this, "No backup data file!");
			return false;
		}
		StringBuilder builder = new StringBuilder();
		try {
			FileReader reader = new FileReader(dataFile);
			BufferedReader r = new BufferedReader(reader);
			String str = null;
			while ((str = r.readLine()) != null) {
				if (!TextUtils.isEmpty(str))
					builder.append(str);
			}
			reader.close();
			r.close();
			DBDatabaseInfo info = JSON.parseObject(builder.toString(),
					DBDatabaseInfo.class);
			BaseDao.me().importDatabase(info);
			if (debug)
				CommonUtils.logDebug(this, "Import data success!");
		} catch (Exception e) {
			e.printStackTrace();
		}

		File prefFile = new File(backupDir, AppConfig.getInstance()
				.getPrefsXmlName(context));
		if (prefFile.exists()) {
			File prefDir = new File(context.getApplicationInfo().dataDir
					+ "/shared_prefs");
			try {
				// The current user is saved before the preferences are wiped and is written back
				// after they are reloaded, so a signed-in user survives the restore. When none is
				// set, the backup's user stays.
				User user = AppConfig.getInstance().getUser();
				File destFile = new File(prefDir, AppConfig.getInstance()
						.getPrefsXmlName(context));
				// Every preferences file is emptied and deleted before the copy, so no stale
				// values outlive the restore.
				BackupHelper.clearSharedPreferences(context);
				FileUriHelper.copyFile(prefFile
						, destFile);
				if (debug)
					CommonUtils.logDebug(this, "Import preference success!");
				// Reloads AppConfig from the newly copied XML before any setting is written back.
				AppConfig.getInstance().initPrefs(context);
				if (user != null)
					AppConfig.getInstance().setUser(user);
				AppConfig.getInstance().saveBooleanSetting("setting_restored_before", true);
			} catch (IOException e) {
				e.printStackTrace();
				if (debug)
					CommonUtils.logDebug(this, "Error on handle pref file "
							+ e.getLocalizedMessage());
			}
		} else {
			if (debug)
				CommonUtils.logDebug(this, "No backup preference file!");
		}
		return true;
	}

	/**
	 * Empties every preferences file in shared_prefs through the SharedPreferences API, waits one
	 * second, then deletes the files. Clearing through commit first leaves any instances already
	 * loaded in memory empty too.
	 */
	public static void clearSharedPreferences(Context context) {
		File dir = new File(context.getFilesDir().getParent()
				+ "/shared_prefs/");
		String[] children = dir.list();
		for (int i = 0; i < children.length; i++) {
			// Names are opened without ".xml"; for example, settings.xml opens the preferences
			// named "settings".
			context.getSharedPreferences(children[i].replace(".xml", ""),
					Context.MODE_PRIVATE).edit().clear().commit();
		}
		try {
			Thread.sleep(1000l);
		} catch (InterruptedException e) {
		}
		for (int i = 0; i < children.length; i++) {
			File file = new File(dir, children[i]);
			file.delete();
		}
	}

	/**
	 * Overwrites the app's database files with copies named in restorePaths, a comma-separated
	 * list like the one backup stores. It deletes every file in the database folder whose name
	 * starts with the database name. Each listed directory is then copied file by file, or each
	 * listed file with that name prefix is copied. If nothing was copied, restorePaths is taken as
	 * one directory or file and copied onto the main database. Any ".xml" in the list also swaps
	 * the preference files. Returns false on any exception.
	 */
	public boolean restoreDatabase(Context context, String backupDir,
			String restorePaths) {
		File defaultDB;
		// Apps with legacy data keep the database in the files directory; all others use the
		// standard databases directory.
		if (AppBase.getInstance().hasLegacyData())
			defaultDB = context.getFileStreamPath(BaseDao.me().getDbName());
		else
			defaultDB = context.getDatabasePath(BaseDao.me().getDbName());

		if (debug)
			CommonUtils.logDebug(this,
					"File to restore:" + defaultDB.getAbsolutePath());
		File parent = defaultDB.getParentFile();
		try {
			boolean hasRestored = false;
			if (parent.isDirectory()) {
				// The database is closed before its files are deleted and replaced.
				BaseDao.me().close();
				String children[] = parent.list(new DbFilenameFilter(this));
				if (debug)
					CommonUtils.logDebug(this, children.length
							+ " db files to delete");
				if (children != null && children.length > 0) {
					for (String child : children) {
						File childFile = new File(parent, child);
						if (debug)
							CommonUtils.logDebug(this, "prepare to delete "
									+ childFile.getAbsolutePath());
						if (childFile.exists()) {
							boolean result = childFile.delete();
							CommonUtils.logDebug(
									this,
									"Delete "
											+ child
											+ (result ? " success" : " failed"));
						} else {
							if (debug)
								CommonUtils.logDebug(this,
										childFile.getAbsolutePath()
												+ " not exists");
						}
					}
				}

				String[] paths = restorePaths.split(",");
				if (debug)
					CommonUtils.logDebug(this, "Restore Length:" + paths.length);
				if (paths.length > 0) {
					for (String path : paths) {
						File sourceFile = new File(path);
						if (sourceFile.isDirectory()) {
							// Copies from this folder each name deleted above, so the folder must
							// hold every such name; a missing one makes copyFile throw and the
							// method return false. Only the first directory in the list is used,
							// because of the break.
							for (String child : children) {
								File idb = new File(sourceFile, child);
								File destFile = new File(parent, child);
								destFile.createNewFile();
								copyFile(idb, destFile);
								if (debug)
									CommonUtils.logDebug(this,
											idb.getAbsolutePath() + " to "
													+ destFile.getAbsolutePath());
								hasRestored = true;
							}
							break;
						} else if (sourceFile.getName().startsWith(
								BaseDao.me().getDbName())) {
							File idb = new File(path);
							File destFile = new File(parent, idb.getName());
							// copyFile's FileOutputStream creates destFile when it is missing, so
							// the copy does not rely on this createNewFile, which runs only inside
							// the debug log.
							if (!destFile.exists())
								if (debug)
									CommonUtils
											.logDebug(this,
													destFile.getAbsolutePath()
															+ " not exits,createIt it "
															+ destFile
																	.createNewFile());
							copyFile(idb, destFile);
							if (debug)
								CommonUtils
										.logDebug(this, idb.getAbsolutePath()
												+ " to "
												+ destFile.getAbsolutePath());
							hasRestored = true;
						}
					}
				}
			}

			// Fallback for a plain path: a directory supplies the file named after the database,
			// and anything else is copied as is onto the main database file.
			if (!hasRestored) {
				File sourceFile = new File(restorePaths);
				if (sourceFile.isDirectory()) {
					sourceFile = new File(sourceFile, BaseDao.me().getDbName());
					defaultDB.createNewFile();
					copyFile(sourceFile, defaultDB);
					if (debug) {
						CommonUtils.logDebug(
								this,
								sourceFile + " to "
										+ defaultDB.getAbsolutePath());
					}
				} else {
					defaultDB.createNewFile();
					copyFile(new File(restorePaths), defaultDB);
					if (debug) {
						CommonUtils.logDebug(
								this,
								restorePaths + " to "
										+ defaultDB.getAbsolutePath());
					}
				}
			}

			// Any path text that contains ".xml" after its first character triggers the
			// preferences swap. All existing XML files in shared_prefs are deleted before the
			// listed ones are copied in.
			if (restorePaths.indexOf(".xml") > 0) {
				File sharedPrefDir = new File(context.getApplicationInfo().dataDir
						+ "/shared_prefs");
				String sharedPrefChildren[] = sharedPrefDir
						.list(new XmlFilenameFilter(this));
				if (sharedPrefChildren != null && sharedPrefChildren.length > 0) {
					for (String child : sharedPrefChildren) {
						File childFile = new File(sharedPrefDir, child);
						childFile.delete();
						if (debug)
							CommonUtils.logDebug(this, "Delete "
									+ childFile.getAbsolutePath() + " success");
					}
				}
				String[] sharedPrefPath = restorePaths.split(",");
				if (sharedPrefPath != null && sharedPrefPath.length > 0) {
					for (String path : sharedPrefPath) {
						if (!path.endsWith(".xml"))
							continue;
						File idb = new File(path);
						File destFile = new File(sharedPrefDir, idb.getName());
						if (destFile.exists())
							destFile.delete();
						destFile.createNewFile();
						copyFile(idb, destFile);
						if (debug)
							CommonUtils.logDebug(this, idb.getAbsolutePath()
									+ " to " + destFile.getAbsolutePath());
					}
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns a separate helper, so a backup run through it does not change the shared instance's
	 * backupDir.
	 */
	public BackupHelper newHelper() {
		BackupHelper helper = new BackupHelper();
		return helper;
	}

	private static BackupHelper instance;
	/**
	 * Gates most debug logging here and in the listeners; the delete results in restoreDatabase
	 * are logged whatever its value.
	 */
	public static boolean debug = true;
}
