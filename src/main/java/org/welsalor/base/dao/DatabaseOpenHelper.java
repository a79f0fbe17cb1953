package org.welsalor.base.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/** SQLiteOpenHelper whose file, with addToPath, lives in the app's external files dir instead of the default database dir. */
public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {
	public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, boolean addToPath) {
		super(context, addToPath && context.getExternalFilesDir(null) != null
				? new File(context.getExternalFilesDir(null), name).getPath() : name, factory, version);
	}
}
