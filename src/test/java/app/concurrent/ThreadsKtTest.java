/*
 * Checks two helpers called from Java through ThreadsKt: getOrSet, which fills an empty
 * ThreadLocal from a supplier, and thread$default, whose bit mask picks which passed arguments
 * give way to defaults.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;

public class ThreadsKtTest {

    @Test
    public void getOrSetMakesTheDefaultOnceAndKeepsIt() {
        ThreadLocal<Integer> local = new ThreadLocal<>();
        AtomicInteger made = new AtomicInteger();
        // The local starts empty, so the supplier runs once and its 1 is stored.
        assertEquals(1, (int) ThreadsKt.getOrSet(local, made::incrementAndGet));
        // The value is set now, so the supplier is not called again; a second run would have given
        // 2.
        assertEquals(1, (int) ThreadsKt.getOrSet(local, made::incrementAndGet));
    }

    @Test
    public void threadBuilderAppliesItsSettingsOrTheMaskedDefaults() throws InterruptedException {
        AtomicInteger runs = new AtomicInteger();
        Function0<Unit> block = () -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        };
        ClassLoader loader = new URLClassLoader(new URL[0]);
        // Mask 0 keeps every argument: start false leaves the thread NEW, and daemon, loader, name
        // "gps" and priority 3 are applied as given.
        Thread given = ThreadsKt.thread$default(false, true, loader, "gps", 3, block, 0, null);
        assertEquals("NEW true gps 3", given.getState() + " " + given.isDaemon() + " " + given.getName() + " " + given.getPriority());
        assertSame(loader, given.getContextClassLoader());

        // Every bit set: started, not a daemon, no loader, name or priority of its own.
        Thread defaults = ThreadsKt.thread$default(false, true, loader, "gps", 3, block, 31, null);
        // Waiting for the started thread makes its run visible; runs is 1 because the first thread
        // never started.
        defaults.join();
        assertEquals(1, runs.get());
        // Default names come from Thread's own numbering, hence the prefix check, and the priority
        // is inherited from the creating thread.
        assertEquals("false true " + Thread.currentThread().getPriority(),
                defaults.isDaemon() + " " + defaults.getName().startsWith("Thread-") + " " + defaults.getPriority());
        // The context loader is also inherited from the creating thread, not taken from the passed
        // one.
        assertSame(Thread.currentThread().getContextClassLoader(), defaults.getContextClassLoader());
    }
}
