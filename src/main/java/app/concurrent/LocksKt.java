/*
 * Runs a caller's action while holding a lock and always releases that lock afterwards, even when
 * the action throws, then returns the action's result. withReadLock and withLock simply lock,
 * invoke and unlock in a finally block. withWriteLock also handles a thread that already holds
 * read locks on the same ReentrantReadWriteLock.
 */
package app.concurrent;

import kotlin.internal.InlineOnly;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.InlineMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nLocks.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Locks.kt\nkotlin/concurrent/LocksKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,74:1\n1#2:75\n*E\n")
public final class LocksKt {
   @InlineOnly
   public static final <T> T withReadLock(ReentrantReadWriteLock lock, Function0<? extends T> action) {
      Intrinsics.checkNotNullParameter(lock, "<this>");
      Intrinsics.checkNotNullParameter(action, "action");
      ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
      readLock.lock();

      T result;
      try {
         result = action.invoke();
      } finally {
         InlineMarker.finallyStart(1);
         readLock.unlock();
         InlineMarker.finallyEnd(1);
      }

      return result;
   }

   @InlineOnly
   public static final <T> T withWriteLock(ReentrantReadWriteLock lock, Function0<? extends T> action) {
      Intrinsics.checkNotNullParameter(lock, "<this>");
      Intrinsics.checkNotNullParameter(action, "action");
      ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
      int readCount = 0;
      // A nonzero write hold count means this thread already owns the write lock, so its read
      // holds are left in place and readCount stays 0.
      int holdCount = lock.getWriteHoldCount();
      // A read lock cannot be upgraded, so the read holds of this thread are released first
      // and taken again once the write lock is given back.
      if (holdCount == 0) {
         holdCount = lock.getReadHoldCount();

         for(int i = 0; i < holdCount; ++i) {
            readLock.unlock();
         }

         readCount = holdCount;
      }

      int relockCount = readCount;
      Lock writeLock = lock.writeLock();
      writeLock.lock();

      T result;
      try {
         result = action.invoke();
      } finally {
         InlineMarker.finallyStart(1);
         int relocked = 0;

         // Read holds are taken back before the write lock is released, which is an allowed
         // downgrade, so no other writer can get in between. For example, a thread entering with 2
         // read holds and no write hold drops both, runs the action under the write lock, takes 2
         // read holds again and then releases the write lock.
         for(int count = relockCount; relocked < count; ++relocked) {
            readLock.lock();
         }

         writeLock.unlock();
         InlineMarker.finallyEnd(1);
      }

      return result;
   }

   @InlineOnly
   public static final <T> T withLock(Lock lock, Function0<? extends T> action) {
      Intrinsics.checkNotNullParameter(lock, "<this>");
      Intrinsics.checkNotNullParameter(action, "action");
      lock.lock();

      T result;
      try {
         result = action.invoke();
      } finally {
         InlineMarker.finallyStart(1);
         lock.unlock();
         InlineMarker.finallyEnd(1);
      }

      return result;
   }
}
