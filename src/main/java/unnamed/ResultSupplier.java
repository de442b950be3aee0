/*
 * Kotlin zero-argument function that returns its stored value cast to f0; modes 0 and 1 return the
 * same value, and any other mode throws a NullPointerException.
 */
package unnamed;

import j.a.a.a.w0.b.f0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultSupplier extends Lambda implements Function0 {
   public final int mode;
   public final Object value;

   public ResultSupplier(int mode, Object value) {
      // Passing 0 to Lambda records an arity of zero, matching Function0.
      super(0);
      this.mode = mode;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      int currentMode = this.mode;
      if(currentMode != 0) {
         if(currentMode == 1) {
            return (f0)this.value;
         } else {
            throw null;
         }
      } else {
         return (f0)this.value;
      }
   }
}
