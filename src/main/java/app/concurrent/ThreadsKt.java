/*
 * Offers thread helpers over java.lang.Thread. getOrSet fills a ThreadLocal lazily, and thread
 * builds a Thread whose run invokes the given block, applying optional settings before an optional
 * start. thread$default fills in defaults for the parameters chosen by a bit mask and then
 * forwards to thread.
 */
package app.concurrent;

import kotlin.internal.InlineOnly;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nThread.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Thread.kt\nkotlin/concurrent/ThreadsKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,61:1\n1#2:62\n*E\n")
public final class ThreadsKt {
   @InlineOnly
   public static final <T> T getOrSet(ThreadLocal<T> local, Function0<? extends T> defaultValue) {
      Intrinsics.checkNotNullParameter(local, "<this>");
      Intrinsics.checkNotNullParameter(defaultValue, "default");
      T value = local.get();
      // A stored null counts as unset, so the default is computed and stored. If defaultValue
      // itself returns null, the next call invokes it again.
      if (value == null) {
         value = defaultValue.invoke();
         local.set(value);
      }

      return value;
   }

   @NotNull
   public static final Thread thread(boolean start, boolean isDaemon, @Nullable ClassLoader contextClassLoader, @Nullable String name, int priority, @NotNull final Function0<Unit> block) {
      Intrinsics.checkNotNullParameter(block, "block");
      Thread thread = new Thread() {
         @Override
         public void run() {
            block.invoke();
         }
      };
      if (isDaemon) {
         thread.setDaemon(true);
      }

      // Only positive priorities are applied, so the default of -1 leaves the priority inherited
      // from the creating thread.
      if (priority > 0) {
         thread.setPriority(priority);
      }

      if (name != null) {
         thread.setName(name);
      }

      if (contextClassLoader != null) {
         thread.setContextClassLoader(contextClassLoader);
      }

      // All settings are applied before start, because setDaemon throws
      // IllegalThreadStateException on a thread that is already running.
      if (start) {
         thread.start();
      }

      return thread;
   }

   // Each set bit of the mask selects the default value of the matching parameter.
   public static Thread thread$default(boolean start, boolean isDaemon, ClassLoader contextClassLoader, String name, int priority, Function0 block, int mask, Object marker) {
      // For example, mask 31 sets all five defaults: start is true, the thread is not a daemon,
      // and it has no loader, no name and priority -1.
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

      return thread(start, isDaemon, contextClassLoader, name, priority, block);
   }
}
