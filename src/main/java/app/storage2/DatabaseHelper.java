/*
 * Process-wide SQLiteOpenHelper: getInstance builds one helper on the first call, returns it
 * afterwards and keeps the first Context it was given. The database name and the creation
 * statement are decoded from a shared short table by XOR with a per-slice key. On creation, and on
 * upgrade when the versions differ, it clears a SharedPreferences file and then runs the creation
 * statement.
 */
package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;
    private static short[] encodedStrings = {8030, 8026, 8024, 8006, 8031, 8018, 8006, 8029, 8016, 8027, 8022, 8001, 6283, 6298, 6285, 6281, 6300, 6285, 6344, 6300, 6281, 6282, 6276, 6285, 6344, 6273, 6286, 6344, 6278, 6279, 6300, 6344, 6285, 6288, 6273, 6299, 6300, 6299, 6344, 6281, 6296, 6296, 6276, 6279, 6302, 6285, 6299, 6344, 6336, 6327, 6273, 6284, 6344, 6305, 6310, 6332, 6317, 6319, 6317, 6330, 6344, 6328, 6330, 6305, 6309, 6313, 6330, 6321, 6344, 6307, 6317, 6321, 6344, 6313, 6333, 6332, 6311, 6305, 6310, 6315, 6330, 6317, 6309, 6317, 6310, 6332, 6340, 6296, 6281, 6283, 6275, 6281, 6287, 6285, 6278, 6281, 6277, 6285, 6344, 6334, 6313, 6330, 6315, 6304, 6313, 6330, 6336, 6365, 6360, 6337, 6337, 28456, 28428, 28462, 28432, -29005, -29033, -29003, -29045};
    private String createSql = decode(12, 111, 6376);
    private Context context;

    /**
     * Returns end - start chars with end exclusive: decode(0, 12, k) XORs encodedStrings[0]
     * through [11] with k.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private DatabaseHelper(Context context) {
        // Uses version 1 with the default cursor factory; SQLiteOpenHelper calls onCreate on the
        // first open and onUpgrade once this number exceeds the stored one.
        super(context, decode(0, 12, 7987), null, 1);
        this.context = context;
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        DatabaseHelper databaseHelper;
        // The method is already static synchronized on this class, so the inner block takes the
        // same lock again and adds no further exclusion.
        synchronized (DatabaseHelper.class) {
            if (instance == null) {
                instance = new DatabaseHelper(context);
            }
            databaseHelper = instance;
        }
        return databaseHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(decode(111, 115, 28517), Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
        sQLiteDatabase.execSQL(this.createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            SharedPreferences.Editor editor = this.context.getSharedPreferences(decode(115, 119, -28930), Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.apply();
            sQLiteDatabase.execSQL(this.createSql);
        }
    }
}
