/*
 * Creates a CursorWindow, passing a size only where the platform constructor accepts one.
 */
package cursor;

import android.database.CursorWindow;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

public final class CursorWindows {

    @RequiresApi(28)
    public static class Api28Impl {
        @DoNotInline
        public static CursorWindow create(String name, long windowSize) {
            return new CursorWindow(name, windowSize);
        }
    }

    /**
     * On API 28 and up the window is created with windowSize bytes; below 28 the one-argument
     * constructor is used and windowSize is ignored. A null name is passed through.
     */
    @NonNull
    public static CursorWindow create(@Nullable String name, long windowSize) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Api28Impl.create(name, windowSize);
        }
        return new CursorWindow(name);
    }

}
