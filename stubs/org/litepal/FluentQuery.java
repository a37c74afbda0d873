// Stands in for LitePal's query of the same name (see LitePal.java).
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    final String selection;
    final String[] arguments;

    FluentQuery(String[] conditions) {
        selection = conditions.length > 0 ? conditions[0] : null;
        arguments = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = find(modelClass, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    <T> List<T> find(Class<T> modelClass, String limit) {
        List<T> rows = new ArrayList<>();
        List<Field> fields = LitePal.fields(modelClass);
        try (Cursor cursor = LitePal.tableFor(modelClass).query(modelClass.getSimpleName(), null,
                selection, arguments, null, null, "id", limit)) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    // Only long and int columns are read as numbers in this stub; all others come
                    // back as String, unlike LitePal, which also maps boolean, double and other
                    // types.
                    field.set(row, cursor.isNull(column) ? null : type == long.class ? (Object) cursor.getLong(column)
                            : type == int.class ? (Object) cursor.getInt(column) : cursor.getString(column));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
