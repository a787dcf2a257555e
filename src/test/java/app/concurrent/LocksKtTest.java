/*
 * Tests the LocksKt helpers, which run an action while holding a lock and return the action's
 * result. Each helper must release its lock even when the action throws. withWriteLock must also
 * drop the caller's read holds before taking the write lock and restore them afterwards.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.junit.Test;

public class LocksKtTest {
    private final ReentrantReadWriteLock rw = new ReentrantReadWriteLock();

    /**
     * Has a return type so it can be passed as an action that yields a value, yet it always
     * throws.
     */
    private static Object fail() {
        throw new IllegalStateException();
    }

    @Test
    public void readAndPlainLocksAreHeldOnlyWhileTheActionRuns() {
        assertEquals(1, (int) LocksKt.withReadLock(rw, rw::getReadHoldCount));
        assertThrows(IllegalStateException.class, () -> LocksKt.withReadLock(rw, LocksKtTest::fail));
        assertEquals(0, rw.getReadHoldCount());

        ReentrantLock lock = new ReentrantLock();
        assertEquals(true, LocksKt.withLock(lock, lock::isHeldByCurrentThread));
        assertThrows(IllegalStateException.class, () -> LocksKt.withLock(lock, LocksKtTest::fail));
        assertFalse(lock.isLocked());
    }

    @Test
    public void writeLockGivesUpReadHoldsAndTakesThemBack() {
        rw.readLock().lock();
        rw.readLock().lock();
        assertEquals("0 true", LocksKt.withWriteLock(rw, () -> rw.getReadHoldCount() + " " + rw.isWriteLockedByCurrentThread()));
        assertThrows(IllegalStateException.class, () -> LocksKt.withWriteLock(rw, LocksKtTest::fail));
        assertEquals("2 false", rw.getReadHoldCount() + " " + rw.isWriteLocked());
        rw.readLock().unlock();
        rw.readLock().unlock();

        // A writer keeps the read hold it took under its write lock.
        rw.writeLock().lock();
        // The lock is reentrant, so both the outer write lock and this read hold survive the call,
        // as the counts 1 and 1 show.
        rw.readLock().lock();
        assertEquals(1, (int) LocksKt.withWriteLock(rw, rw::getReadHoldCount));
        assertEquals("1 1", rw.getReadHoldCount() + " " + rw.getWriteHoldCount());
    }
}
