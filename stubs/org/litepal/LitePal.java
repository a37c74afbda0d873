// Stands in for LitePal, which the registry here does not serve: only the members this app calls.
// Rows are kept in SQLite, one table per model class, named after it, with a column per field.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static SQLiteDatabase database;

    static void initialize(Context context) {
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /**
     * The instance fields of a model class, each a column of its table.
     */
    public static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    /**
     * The database, once the model class's table is in it.
     */
    public static SQLiteDatabase tableFor(Class<?> modelClass) {
        StringBuilder columns = new StringBuilder("id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            if (field.getName().equals("id")) continue;
            Class<?> type = field.getType();
            columns.append(", ").append(field.getName()).append(type == long.class || type == int.class ? " INTEGER" : " TEXT");
        }
        database.execSQL("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (" + columns + ")");
        return database;
    }

    /**
     * conditions[0] is the where clause, the rest its arguments.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery(new String[0]).find(modelClass, null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        FluentQuery query = where(conditions);
        return tableFor(modelClass).delete(modelClass.getSimpleName(), query.selection, query.arguments);
    }
}
