/*
 * Checks Timing.measureNanos and Timing.measureMillis with a block that sleeps 30 ms and counts
 * its runs. Each call must run the block exactly once and report at least the sleep, under a 5 s
 * ceiling.
 */
package timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;

public class TimingTest {

    @Test
    public void measuresOneRunOfTheBlock() {
        AtomicInteger runs = new AtomicInteger();
        Function0<Unit> block = () -> {
            runs.incrementAndGet();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return Unit.INSTANCE;
        };
        long nanos = Timing.measureNanos(block);
        long millis = Timing.measureMillis(block);
        assertTrue(nanos >= 30_000_000L && nanos < 5_000_000_000L);
        assertTrue(millis >= 29 && millis < 5_000);
        assertEquals(2, runs.get());
    }
}
