/*
 * Two-argument function object that checks a permission request and its PermissionToken are
 * non-null, tells the token to continue the request, and returns Unit.
 */
package app.launcher.ui;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Rationale callback that simply continues the permission request.
public final class PermissionContinueAction extends Lambda implements Function2 {
   /**
    * Holds no state, so one shared instance can serve every caller.
    */
   public static final PermissionContinueAction INSTANCE = new PermissionContinueAction();

   public PermissionContinueAction() {
      super(2);
   }

   @Override
   public Object invoke(Object requestObject, Object tokenObject) {
      PermissionRequest request = (PermissionRequest) requestObject;
      PermissionToken token = (PermissionToken) tokenObject;
      // A null argument makes checkNotNullParameter throw NullPointerException, so the throw null
      // lines are not reached; the request itself is only checked.
      if (request == null) {
         Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
         throw null;
      } else if (token != null) {
         token.continuePermissionRequest();
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(token, "token");
         throw null;
      }
   }
}
