/*
 * Stores search terms in a single SQLite table and reads them back. insert deletes any row with
 * the same name before adding a new one, and query orders by the autoincrement _id descending, so
 * the newest term comes first. clearSearchContext empties the table.
 */
package com.ixbevan.student.util.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixbevan.student.entity.response.Name;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history of the invitation screen, newest first; a term searched again moves to the
 * top instead of standing twice.
 */
public class DbHelp extends SQLiteOpenHelper {

    private static final String DB_NAME = "search_history.db";
    private static final String TABLE = "search_history";

    public DbHelp(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes _id grow with each insert and never reuse a deleted id, so ordering
        // by _id follows insertion order.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String name) {
        SQLiteDatabase db = getWritableDatabase();
        // Example: with rows a(1) and b(2), inserting a again deletes row 1 and adds a(3), so
        // query returns a, then b.
        db.delete(TABLE, "name = ?", new String[]{name});
        ContentValues values = new ContentValues();
        values.put("name", name);
        db.insert(TABLE, null, values);
    }

    public List<Name> query() {
        List<Name> names = new ArrayList<>();
        // try-with-resources closes the cursor even if reading throws; an empty table yields an
        // empty list.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"name"}, null, null, null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                Name name = new Name();
                name.setName(cursor.getString(0));
                names.add(name);
            }
        }
        return names;
    }

    public void clearSearchContext() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
