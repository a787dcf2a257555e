package cursor;

import android.database.Cursor;

import ve.l_2;
import ve.m_2;

/**
 * Cursor readers that return null for an SQL NULL column, so a NULL is never confused with a
 * stored 0.
 */
public final class CursorValues {

    @m_2
    public static final Double getDouble(@l_2 Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        return Double.valueOf(cursor.getDouble(index));
    }

    @m_2
    public static final Float getFloat(@l_2 Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        return Float.valueOf(cursor.getFloat(index));
    }

    @m_2
    public static final Integer getInt(@l_2 Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        return Integer.valueOf(cursor.getInt(index));
    }

    @m_2
    public static final Long getLong(@l_2 Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(index));
    }

    @m_2
    public static final Short getShort(@l_2 Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        return Short.valueOf(cursor.getShort(index));
    }

    @m_2
    public static final String getString(@l_2 Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        return cursor.getString(index);
    }

    /**
     * A NULL blob gives null, not an empty array.
     */
    @m_2
    public static final byte[] getBytes(@l_2 Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        return cursor.getBlob(index);
    }

}
