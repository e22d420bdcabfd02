/*
 * Holds the three Kotlin callbacks for a permission request: granted, denied and rationale. The
 * constructor follows Kotlin default-argument bits. Each set bit in flags replaces the matching
 * argument with a default action before the null checks run. The no-argument constructor passes 7,
 * so it uses all three defaults.
 */
package app.launcher.ui;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionCallbacks {

  public Function1<? super PermissionGrantedResponse, Unit> grantedListener;

  public Function1<? super PermissionDeniedResponse, Unit> deniedListener;

  public Function2<? super PermissionRequest, ? super PermissionToken, Unit> rationaleListener;

  public PermissionCallbacks(Function1 grantedListener, Function1 deniedListener, Function2 rationaleListener, int flags) {
    // Bit 1 selects the default granted action, bit 2 the denied one and bit 4 the rationale one;
    // for example, flags 5 keeps only the denied listener that was passed in.
    if ((flags & 1) != 0) {
      grantedListener = PermissionGrantedAction.INSTANCE;
    }
    if ((flags & 2) != 0) {
      deniedListener = PermissionDeniedAction.INSTANCE;
    }
    if ((flags & 4) != 0) {
      rationaleListener = PermissionContinueAction.INSTANCE;
    }

    // Any listener that is still null after defaults are applied throws here, so the fields
    // assigned below are never null.
    if (grantedListener == null) {
      Intrinsics.checkNotNullParameter(grantedListener, "granted");
      throw null;
    }

    if (deniedListener == null) {
      Intrinsics.checkNotNullParameter(deniedListener, "denied");
      throw null;
    }

    if (rationaleListener == null) {
      Intrinsics.checkNotNullParameter(rationaleListener, "rationaleShouldBeShown");
      throw null;
    }

    this.grantedListener = grantedListener;
    this.deniedListener = deniedListener;
    this.rationaleListener = rationaleListener;
  }

  public PermissionCallbacks() {
    // 7 is 1, 2 and 4 together, so each null argument is replaced by its default.
    this(null, null, null, 7);
  }
}
