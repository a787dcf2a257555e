package app.concurrent;

import ab.f_2;

import jb.a_2;
import kb.l0_2;
import kb.r1_2;

import la.s2_2;

import ve.l_2;
import ve.m_2;

@r1_2("SMAP\nThread.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Thread.kt\nkotlin/concurrent/ThreadsKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,61:1\n1#2:62\n*E\n")
public final class ThreadsKt {
   @f_2
   public static final <T> T getOrSet(ThreadLocal<T> local, a_2<? extends T> defaultValue) {
      l0_2.p(local, "<this>");
      l0_2.p(defaultValue, "default");
      T value = local.get();
      if (value == null) {
         value = defaultValue.l();
         local.set(value);
      }

      return (T)value;
   }

   @l_2
   public static final Thread b(boolean start, boolean isDaemon, @m_2 ClassLoader contextClassLoader, @m_2 String name, int priority, @l_2 final a_2<s2_2> block) {
      l0_2.p(block, "block");
      Thread thread = new Thread() {
         @Override
         public void run() {
            block.l();
         }
      };
      if (isDaemon) {
         thread.setDaemon(true);
      }

      if (priority > 0) {
         thread.setPriority(priority);
      }

      if (name != null) {
         thread.setName(name);
      }

      if (contextClassLoader != null) {
         thread.setContextClassLoader(contextClassLoader);
      }

      // Starting comes last because the daemon flag can't be changed once the thread is running.
      if (start) {
         thread.start();
      }

      return thread;
   }

   // Each set bit of the mask selects the default value of the matching parameter.
   public static Thread c(boolean start, boolean isDaemon, ClassLoader contextClassLoader, String name, int priority, a_2 block, int mask, Object marker) {
      if ((mask & 1) != 0) {
         start = true;
      }

      if ((mask & 2) != 0) {
         isDaemon = false;
      }

      if ((mask & 4) != 0) {
         contextClassLoader = null;
      }

      if ((mask & 8) != 0) {
         name = null;
      }

      if ((mask & 16) != 0) {
         priority = -1;
      }

      return b(start, isDaemon, contextClassLoader, name, priority, block);
   }
}
