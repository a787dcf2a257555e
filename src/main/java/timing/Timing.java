/*
 * Runs a block once and returns how long it took, in nanoseconds from the monotonic clock or in
 * milliseconds from the wall clock.
 */
package timing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class Timing {
    public static final long measureNanos(@NotNull Function0<Unit> block) {

        long startTime = System.nanoTime();

        block.invoke();
        return System.nanoTime() - startTime;
    }
    public static final long measureMillis(@NotNull Function0<Unit> block) {
        // Wall-clock readings can jump if the system time changes.
        long startTime = System.currentTimeMillis();
        block.invoke();
        return System.currentTimeMillis() - startTime;
    }
}
