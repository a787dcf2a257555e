package app.concurrent;

import ab.f_2;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jb.a_2;
import kb.i0_2;
import kb.l0_2;
import kb.r1_2;

@r1_2("SMAP\nLocks.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Locks.kt\nkotlin/concurrent/LocksKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,74:1\n1#2:75\n*E\n")
public final class LocksKt {
   @f_2
   public static final <T> T withReadLock(ReentrantReadWriteLock lock, a_2<? extends T> action) {
      // Runs action while holding the read lock, which is always released afterwards, even if
      // action throws.
      l0_2.p(lock, "<this>");
      l0_2.p(action, "action");
      ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
      // The lock is taken before the try, so the finally only unlocks a lock this thread actually
      // holds.
      readLock.lock();

      Object result;
      try {
         result = action.l();
      } finally {
         i0_2.d(1);
         readLock.unlock();
         i0_2.c(1);
      }

      return (T)result;
   }

   @f_2
   public static final <T> T withWriteLock(ReentrantReadWriteLock lock, a_2<? extends T> action) {
      l0_2.p(lock, "<this>");
      l0_2.p(action, "action");
      ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
      int readCount = 0;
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

      // For example, a thread with 2 read holds unlocks twice here and locks twice again before
      // giving up the write lock.
      int relockCount = readCount;
      Lock writeLock = lock.writeLock();
      writeLock.lock();

      Object result;
      try {
         result = action.l();
      } finally {
         i0_2.d(1);
         int relocked = 0;

         // Read holds are taken back while the write lock is still held, so no other writer can
         // get in between.
         for(int count = relockCount; relocked < count; ++relocked) {
            readLock.lock();
         }

         writeLock.unlock();
         i0_2.c(1);
      }

      return (T)result;
   }

   @f_2
   public static final <T> T withLock(Lock lock, a_2<? extends T> action) {
      l0_2.p(lock, "<this>");
      l0_2.p(action, "action");
      lock.lock();

      Object result;
      try {
         result = action.l();
      } finally {
         i0_2.d(1);
         lock.unlock();
         i0_2.c(1);
      }

      return (T)result;
   }
}
