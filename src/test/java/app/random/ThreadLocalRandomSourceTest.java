/*
 * Draws many values from ThreadLocalRandomSource and checks that every bound is half-open and that
 * the source wraps the calling thread's ThreadLocalRandom.
 */
package app.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.TreeSet;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// kotlin.random.Random looks up android.os.Build as it loads: that must happen in the sandbox.
@RunWith(RobolectricTestRunner.class)
public class ThreadLocalRandomSourceTest {

    @Test
    public void drawsFromTheRequestedRanges() {
        ThreadLocalRandomSource random = new ThreadLocalRandomSource();
        TreeSet<Object> drawn = new TreeSet<>();
        for (int i = 0; i < 300; i++) {
            drawn.add("int " + random.nextInt(5, 8));
            drawn.add("long " + random.nextLong(-2L, 0L));
            drawn.add("below " + random.nextLong(2L));
            double d = random.nextDouble(0.5);
            assertTrue(d >= 0 && d < 0.5);
        }
        // The TreeSet sorts and deduplicates the labels: nextInt(5, 8) gives 5 to 7, nextLong(-2,
        // 0) gives -2 and -1, nextLong(2) gives 0 and 1, so an upper bound never appears.
        assertEquals("[below 0, below 1, int 5, int 6, int 7, long -1, long -2]", drawn.toString());
        // A range whose lower bound equals its upper bound is empty and is rejected.
        assertThrows(IllegalArgumentException.class, () -> random.nextInt(8, 8));
        assertSame(ThreadLocalRandom.current(), random.getImpl());
    }
}
