package app.concurrent;

import la.g1_2;
import la.r_2;

public final class Placeholder {
   public Placeholder() {
   }

   @g1_2(
      version = "1.9"
   )
   @r_2
   public static void noop() {
   }
}
