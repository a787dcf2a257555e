/*
 * Reads one column of the cursor's current row as a boxed value, string or byte array, mapping SQL
 * NULL to Java null. Every getter checks cursor.isNull(index) first and only then calls the
 * matching Cursor getter, so a NULL cell never reaches the primitive getters.
 */
package cursor;

import android.database.Cursor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CursorValues {

    /**
     * index is a zero-based column index, and the cursor must sit on a valid row as for any Cursor
     * getter; a NULL cell gives null, a cell holding 2.5 gives 2.5.
     */
    @Nullable
    public static final Double getDouble(@NotNull Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        return Double.valueOf(cursor.getDouble(index));
    }

    @Nullable
    public static final Float getFloat(@NotNull Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        return Float.valueOf(cursor.getFloat(index));
    }

    @Nullable
    public static final Integer getInt(@NotNull Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        return Integer.valueOf(cursor.getInt(index));
    }

    @Nullable
    public static final Long getLong(@NotNull Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(index));
    }

    /**
     * The value comes from Cursor.getShort and is boxed with Short.valueOf; no range check is made
     * here.
     */
    @Nullable
    public static final Short getShort(@NotNull Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        return Short.valueOf(cursor.getShort(index));
    }

    @Nullable
    public static final String getString(@NotNull Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        return cursor.getString(index);
    }

    /**
     * A NULL cell gives null, so callers can tell it apart from a zero-length blob.
     */
    @Nullable
    public static final byte[] getBytes(@NotNull Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        return cursor.getBlob(index);
    }

}
