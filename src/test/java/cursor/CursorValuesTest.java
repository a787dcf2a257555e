/*
 * Reads a row of SQL nulls and a row of values through each typed getter: null comes back for a
 * null cell, the stored value otherwise.
 */
package cursor;

import static org.junit.Assert.assertArrayEquals;

import android.database.MatrixCursor;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CursorValuesTest {

    private static Object[] read(MatrixCursor c) {
        return new Object[] {CursorValues.getDouble(c, 0), CursorValues.getFloat(c, 1), CursorValues.getInt(c, 2),
                CursorValues.getLong(c, 3), CursorValues.getShort(c, 4), CursorValues.getString(c, 5),
                Arrays.toString(CursorValues.getBytes(c, 6))};
    }

    @Test
    public void nullForSqlNullAndTheStoredValueOtherwise() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"d", "f", "i", "l", "s", "t", "b"});
        cursor.addRow(new Object[7]);
        // The long is above the int range and the int cell holds 0, so neither a narrowing read
        // nor a zero taken for null would pass.
        cursor.addRow(new Object[] {2.5, 1.25f, 0, 14_600_000_000L, (short) 7, "Paldi", new byte[] {1, 2}});
        cursor.moveToFirst();
        // Arrays.toString gives "null" for a null array, so getBytes also returned null.
        assertArrayEquals(new Object[] {null, null, null, null, null, null, "null"}, read(cursor));
        cursor.moveToNext();
        assertArrayEquals(new Object[] {2.5, 1.25f, 0, 14_600_000_000L, (short) 7, "Paldi", "[1, 2]"}, read(cursor));
    }
}
