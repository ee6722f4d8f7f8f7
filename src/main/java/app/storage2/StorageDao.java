/*
 * Keeps a set of string ids in one SQLite table through the shared DatabaseHelper. The constructor
 * opens the database at once. add inserts an id only if it is non-empty and not yet present,
 * remove deletes rows by id, and getAll reads the id column of every row in cursor order. The
 * table, column and where clause are decoded from a short table by XOR with a per-slice key.
 */
package app.storage2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

public class StorageDao {
    private static short[] encodedStrings = {171, 186, 186, 166, 165, 188, 175, 185, 7360, 7377, 7379, 7387, 7377, 7383, 7381, 7390, 7377, 7389, 7381, 7309, 7311, 927, 910, 908, 900, 910, 904, 906, 897, 910, 898, 906, 7986, 7971, 7971, 7999, 7996, 7973, 7990, 7968, 1463, 1409, 1420, 2957, 2972, 2972, 2944, 2947, 2970, 2953, 2975, 2926, 2943, 2941, 2933, 2943, 2937, 2939, 2928, 2943, 2931, 2939, 2851, 2849, 7851, 7866, 7866, 7846, 7845, 7868, 7855, 7865, 7222, 7207, 7205, 7213, 7207, 7201, 7203, 7208, 7207, 7211, 7203};
    private DatabaseHelper dbHelper;
    private SQLiteDatabase db;
    private Context context;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public StorageDao(Context context) {
        this.context = context;
        openDatabase();
    }

    /**
     * Falls back to a read-only database if the writable one cannot be opened, and keeps the
     * result in db.
     */
    public void openDatabase() {
        this.dbHelper = DatabaseHelper.getInstance(this.context);
        try {
            this.db = this.dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            this.db = this.dbHelper.getReadableDatabase();
        }
    }

    private boolean exists(String id) {
        // An empty id counts as absent and is not queried; otherwise any matching row makes the
        // result true.
        if (!"".equals(id)) {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();
            Cursor cursor = db.query(decode(0, 8, 202), null, decode(8, 21, 7344), new String[]{id}, null, null, null);
            boolean found = cursor.moveToNext();
            cursor.close();
            if (found) {
                return true;
            }
        }
        return false;
    }

    public void add(String id) {
        if (!"".equals(id) && !exists(id)) {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(decode(21, 32, 1007), id);
            // The second argument is insert's null-column hack. Closing here also closes the
            // handle the helper caches, which its next get call opens again.
            db.insert(decode(32, 40, 8019), decode(40, 43, 1512), values);
            db.close();
        }
    }

    public void remove(String id) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // Unlike add, this does not skip an empty id; it is passed to the where clause as is.
        db.delete(decode(43, 51, 3052), decode(51, 64, 2846), new String[]{id});
        db.close();
    }

    public List<String> getAll() {
        List<String> result = new ArrayList<>();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.query(decode(64, 72, 7882), null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            result.add(cursor.getString(cursor.getColumnIndex(decode(72, 83, 7238))));
        }
        cursor.close();
        db.close();
        return result;
    }
}
