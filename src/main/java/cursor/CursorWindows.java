package cursor;

import android.database.CursorWindow;
import android.os.Build;

import h.o0_2;
import h.q0_2;
import h.u_2;
import h.w0_2;

public final class CursorWindows {

    @w0_2(28)
    public static class Api28Impl {
        @u_2
        public static CursorWindow create(String name, long windowSize) {
            return new CursorWindow(name, windowSize);
        }
    }

    /**
     * From API 28 the window gets windowSize bytes. Older releases ignore windowSize and use the
     * platform default size.
     */
    @o0_2
    public static CursorWindow create(@q0_2 String name, long windowSize) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Api28Impl.create(name, windowSize);
        }
        return new CursorWindow(name);
    }

}
