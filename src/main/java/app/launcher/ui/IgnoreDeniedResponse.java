/*
 * A Kotlin one-argument function object, used where a denied-permission callback is expected; it
 * accepts the response and returns Unit without acting on it.
 */
package app.launcher.ui;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Callback for a denied permission; does nothing with the response.
public final class IgnoreDeniedResponse extends Lambda implements Function1 {
   /**
    * One shared instance serves every call, since the lambda holds no state.
    */
   public static final IgnoreDeniedResponse INSTANCE = new IgnoreDeniedResponse();

   public IgnoreDeniedResponse() {
      // super(1) records the lambda's arity as one parameter for Kotlin's function support.
      super(1);
   }

   @Override
   public Object invoke(Object response) {
      // The cast runs first, so an argument of another type throws ClassCastException. A null
      // argument throws Kotlin's parameter-null exception naming "it". Any other argument returns
      // Unit.
      if ((PermissionDeniedResponse) response != null) {
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(response, "it");
         throw null;
      }
   }
}
