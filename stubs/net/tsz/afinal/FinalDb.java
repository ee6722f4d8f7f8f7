// Stand-in for afinal's ORM net.tsz.afinal.FinalDb (no reachable registry serves afinal): a small
// working replacement on Android's SQLite. Each entity class gets a table named after it, with one
// column per field (int as INTEGER, the rest as TEXT) and "id" as its generated key.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {
    private static final String ID = "id";

    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    public static FinalDb create(Context context, String dbName) {
        return new FinalDb(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public void save(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(entity.getClass())) {
                if (field.getName().equals(ID)) {
                    continue;
                }
                Object value = field.get(entity);
                if (field.getType() == int.class) {
                    values.put(field.getName(), (Integer) value);
                } else {
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        db.insertOrThrow(table(entity.getClass()), null, values);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(clazz);
        // Unlike afinal, WHERE is always added, so an empty or null strWhere fails.
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + table(clazz) + " WHERE " + strWhere, null)) {
            while (cursor.moveToNext()) {
                T entity = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    if (field.getType() == int.class) {
                        field.setInt(entity, cursor.getInt(column));
                    } else {
                        field.set(entity, cursor.getString(column));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        db.execSQL("DELETE FROM " + table(clazz) + " WHERE " + strWhere);
    }

    /** The entity's table, made on first use. */
    private String table(Class<?> clazz) {
        // Unlike afinal, which names the table by the full class name with dots as underscores,
        // this uses the simple name.
        String name = clazz.getSimpleName();
        if (tables.add(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            String separator = "";
            for (Field field : fields(clazz)) {
                sql.append(separator).append(field.getName()).append(field.getName().equals(ID)
                        ? " INTEGER PRIMARY KEY AUTOINCREMENT" : field.getType() == int.class ? " INTEGER" : " TEXT");
                separator = ", ";
            }
            db.execSQL(sql.append(")").toString());
        }
        return name;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
