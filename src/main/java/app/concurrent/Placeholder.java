/*
 * Declares only a public empty constructor and a static method that does nothing.
 */
package app.concurrent;

import kotlin.SinceKotlin;
import kotlin.ExperimentalStdlibApi;

public final class Placeholder {
   public Placeholder() {
   }

   @SinceKotlin(
      version = "1.9"
   )
   @ExperimentalStdlibApi
   public static void noop() {
   }
}
