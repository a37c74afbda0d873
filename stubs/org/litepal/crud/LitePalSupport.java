// Stands in for LitePal's model base class (see ../LitePal.java).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /**
     * Inserts a row of this model's fields, or replaces its row once it has an id, and stores the
     * row's id in an "id" field.
     */
    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : LitePal.fields(getClass())) {
                Object value = field.get(this);
                if (field.getName().equals("id")) {
                    idField = field;
                    if (((Number) value).longValue() == 0) continue;
                }
                if (value == null) values.putNull(field.getName());
                else values.put(field.getName(), value.toString());
            }
            long id = LitePal.tableFor(getClass()).insertWithOnConflict(getClass().getSimpleName(), null,
                    values, SQLiteDatabase.CONFLICT_REPLACE);
            if (idField != null && id != -1) idField.set(this, id);
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
