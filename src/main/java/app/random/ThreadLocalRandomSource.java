package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kb.l0_2;

import rb.a_2;

import ve.l_2;

/**
 * Each call asks for the calling thread's generator, so one instance can serve many threads.
 */
public final class ThreadLocalRandomSource extends a_2 {
   @Override
   public double i(double until) {
      return ThreadLocalRandom.current().nextDouble(until);
   }

   @Override
   public int n(int from, int until) {
      // Throws IllegalArgumentException unless from is less than until.
      return ThreadLocalRandom.current().nextInt(from, until);
   }

   @Override
   public long q(long from, long until) {
      return ThreadLocalRandom.current().nextLong(from, until);
   }

   @Override
   public long p(long until) {
      return ThreadLocalRandom.current().nextLong(until);
   }

   @Override
   @l_2
   public Random r() {
      ThreadLocalRandom random = ThreadLocalRandom.current();
      l0_2.o(random, "current()");
      return random;
   }
}
