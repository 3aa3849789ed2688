/*
 * Content provider over a one-table SQLite database holding the logged-in user. insert runs a
 * delete followed by an insert in one transaction, so afterwards the table holds only the new row.
 * query, update and delete pass the selection and its arguments straight to the table and ignore
 * the uri's path. onCreate only builds the helper, and the database is opened on first access.
 */
package com.valrolio.wish.contentprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps the logged-in user in one SQLite row: UID, USER (the user as JSON) and TOKEN. An insert
 * replaces the stored row.
 */
public class UserInfoContentProvider extends ContentProvider {

    private static final String AUTHORITY = "com.valrolio.wish.userinfo";
    private static final String TABLE = "user_info";
    /**
     * The provider never inspects the uri it receives, so any uri routed to this authority reaches
     * the same table.
     */
    public static final Uri userInfoUri = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

    private DbHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new DbHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return dbHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowId;
        db.beginTransaction();
        try {
            // Clearing the table first keeps at most one user row. The delete and the insert
            // commit together or roll back together if either throws.
            db.delete(TABLE, null, null);
            // A failed insert returns -1 without throwing, so the transaction still commits. The
            // table is then left empty and the method returns null.
            rowId = db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return rowId < 0 ? null : ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return dbHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return dbHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // This is database version 1, and onUpgrade is empty, so raising the version would
            // keep the existing table unchanged.
            super(context, "userinfo.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The columns have no key or constraint; the single-row rule comes only from insert.
            db.execSQL("CREATE TABLE " + TABLE + " (UID TEXT, USER TEXT, TOKEN TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
