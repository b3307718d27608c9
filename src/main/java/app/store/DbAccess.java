/*
 * Opens a SQLite database file named store.db at schema version 1 and builds one StoreItem table
 * of text columns the first time the file is created. Subclasses get the open database from
 * getDatabase() and a formatted local time from currentTimestamp().
 */
package app.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DbAccess {
	private final SQLiteOpenHelper helper;

	public DbAccess(Context context) {
		helper = new SQLiteOpenHelper(context, "store.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE StoreItem (id TEXT, name TEXT, thumbnail TEXT, selected_thumbnail TEXT, type TEXT, url TEXT, signature TEXT, last_modified TEXT, status TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	protected SQLiteDatabase getDatabase() {
		// The first call opens or creates the file and may run onCreate, so it can touch the disk.
		return helper.getWritableDatabase();
	}

	protected String currentTimestamp() {
		// Locale.US keeps the digits in ASCII on every device, giving local time to the second in
		// the pattern shown.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}
}
