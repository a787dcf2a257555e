/*
 * Supplies random numbers by handing each call to ThreadLocalRandom.current(), the generator of
 * the calling thread, so no generator state is shared between threads and no locking is needed.
 * Ranged calls follow ThreadLocalRandom's rules and throw IllegalArgumentException when from is
 * not below until or a bound is not positive.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.AbstractPlatformRandom;

import org.jetbrains.annotations.NotNull;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
   @Override
   public double nextDouble(double until) {
      return ThreadLocalRandom.current().nextDouble(until);
   }

   @Override
   public int nextInt(int from, int until) {
      return ThreadLocalRandom.current().nextInt(from, until);
   }

   @Override
   public long nextLong(long from, long until) {
      return ThreadLocalRandom.current().nextLong(from, until);
   }

   @Override
   public long nextLong(long until) {
      return ThreadLocalRandom.current().nextLong(until);
   }

   @Override
   @NotNull
   public Random getImpl() {
      ThreadLocalRandom random = ThreadLocalRandom.current();
      Intrinsics.checkNotNullExpressionValue(random, "current()");
      return random;
   }
}
