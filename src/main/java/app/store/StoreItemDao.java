/*
 * Maps StoreItem objects to and from rows of the StoreItem table, using the database handle
 * inherited from DbAccess. Reads turn a cursor into StoreItem objects through readItems and
 * toStoreItem. findById matches only rows whose status is "active". saveItem picks insert or
 * update by calling findById first, so an existing row that is not active counts as absent and
 * leads to an insert attempt. insert and update both set an empty status to "active". insert keeps
 * a given last_modified, while update always stamps the current time.
 */
package app.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.model.StoreItem;

import java.util.ArrayList;
import java.util.List;

public class StoreItemDao extends DbAccess {
	
	public StoreItemDao(Context context) {
		super(context);
	}

	/**
	 * Reads the current cursor row by column name. The "id" column fills the key (not the numeric
	 * id) and "name" fills the title.
	 */
	private StoreItem toStoreItem(final Cursor cursor){
		StoreItem storeItem = new StoreItem();
		storeItem.setKey(cursor.getString(cursor.getColumnIndex("id")));
		storeItem.setLastModified(cursor.getString(cursor.getColumnIndex("last_modified")));
		storeItem.setStatus(cursor.getString(cursor.getColumnIndex("status")));
		storeItem.setTitle(cursor.getString(cursor.getColumnIndex("name")));
		storeItem.setThumbnail(cursor.getString(cursor.getColumnIndex("thumbnail")));
		storeItem.setSelectedThumbnail(cursor.getString(cursor.getColumnIndex("selected_thumbnail")));
		storeItem.setType(cursor.getString(cursor.getColumnIndex("type")));
		storeItem.setUrl(cursor.getString(cursor.getColumnIndex("url")));
		storeItem.setSignature(cursor.getString(cursor.getColumnIndex("signature")));
		return storeItem;
	}

	private List<StoreItem> readItems(final Cursor cursor){
		final List<StoreItem> storeItems = new ArrayList<StoreItem>();
		// On an empty cursor moveToFirst returns false, so an empty list is returned. Otherwise
		// rows are collected until the cursor moves past the last one.
		if (cursor.moveToFirst()) {
			do {
				storeItems.add(toStoreItem(cursor));
				cursor.moveToNext();
			} while (!cursor.isAfterLast());
		}
		return storeItems;		
	}

	public int deleteById(final String key){
		// Matches on the key column whatever the status, and returns the number of rows deleted (0
		// when the key is unknown).
		return getDatabase().delete("StoreItem", "id = ?", new String[] { key });
	}

	public StoreItem findById(final String id) {
		final String whereclause = "status = ? AND id = ?";
		final String[] whereargs = new String[] { "active", id };
		final Cursor cursor = getDatabase().query("StoreItem", null,
				whereclause, whereargs, null, null, null);
		if (cursor == null) {
			return null;
		}
		final List<StoreItem> items = readItems(cursor);
		cursor.close();
		// Only the first matching row is used. The result is null when no active row has this key,
		// so inactive rows look missing to callers such as saveItem.
		return (items.size() > 0) ? items.get(0) : null;
	}

	public boolean exists(final String id, final boolean isActive) {
		final StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("SELECT").append(" ").append("id").append(" ")
				.append("FROM").append(" ").append("StoreItem")
				.append(" ").append("WHERE").append(" ").append("id =?");
		// Optionally restrict the match to active items
		if (isActive) {
			queryBuilder.append(" ").append("AND").append(" ")
					.append("status").append(" =?");
		}
		final Cursor cursor = isActive ? getDatabase().rawQuery(queryBuilder
				.toString(), new String[] { id, "active" }) : getDatabase()
				.rawQuery(queryBuilder.toString(), new String[] { id });
		boolean isExist = false;
		if (cursor != null) {
			// moveToFirst is true exactly when at least one row matched, which is all that
			// existence needs.
			isExist = cursor.moveToFirst();
			cursor.close();
		}
		return isExist;
	}
	
	public long insert(final StoreItem store) {
		final ContentValues values = new ContentValues();
		values.put("id", store.getKey());
		values.put("name", store.getTitle());
		values.put("thumbnail", store.getThumbnail());
		values.put("selected_thumbnail", store.getSelectedThumbnail());
		values.put("type", store.getType());
		values.put("url", store.getUrl());
		values.put("signature", store.getSignature());
		// A null or empty timestamp is replaced by currentTimestamp() on the passed object itself,
		// so the caller sees the value that was stored.
		if (store.getLastModified() == null
				|| store.getLastModified().length() < 1)
			store.setLastModified(currentTimestamp());
		values.put("last_modified", store.getLastModified());
		if (store.getStatus() == null || store.getStatus().length() < 1)
			store.setStatus("active");
		values.put("status", store.getStatus());
		// SQLiteDatabase.insert returns the new row id, or -1 on error. That value is also written
		// into the item's id, which is separate from its key.
		final long id = getDatabase().insert("StoreItem", null, values);
		store.setId(id);
		return id;
	}

	/**
	 * The return value means different things: a row id from insert, or a count of updated rows
	 * from update.
	 */
	public long saveItem(final StoreItem storeItem) {
		if (findById(storeItem.getKey()) == null) {
			return insert(storeItem);
		}
		return update(storeItem);
	}
	
	public int update(final StoreItem storeItem) {
		final ContentValues values = new ContentValues();
		values.put("id", storeItem.getKey());
		values.put("name", storeItem.getTitle());
		values.put("thumbnail", storeItem.getThumbnail());
		values.put("selected_thumbnail", storeItem.getSelectedThumbnail());
		values.put("type", storeItem.getType());
		// Any last_modified already on the item is ignored here; every update refreshes it to the
		// current time.
		values.put("last_modified", currentTimestamp());
		values.put("url", storeItem.getUrl());
		values.put("signature", storeItem.getSignature());
		// As in insert, an empty status is set to "active" on the object before it is written, so
		// an update can reactivate a row.
		if (storeItem.getStatus() == null || storeItem.getStatus().length() < 1)
			storeItem.setStatus("active");
		values.put("status", storeItem.getStatus());
		final String whereclause = "id = ?";
		final String[] whereargs = new String[] { storeItem
				.getKey() };
		return getDatabase().update("StoreItem", values, whereclause,
				whereargs);
	}
	
}
