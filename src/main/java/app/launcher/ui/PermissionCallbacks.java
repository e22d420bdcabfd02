package app.launcher.ui;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;

public final class PermissionCallbacks {

  public p.o.b.b<? super PermissionGrantedResponse, p.k> grantedListener;

  public p.o.b.b<? super PermissionDeniedResponse, p.k> deniedListener;

  public p.o.b.c<? super PermissionRequest, ? super PermissionToken, p.k> rationaleListener;

  /**
   * Bits 1, 2 and 4 of flags replace the granted, denied and rationale listeners with default
   * instances.
   */
  public PermissionCallbacks(p.o.b.b grantedListener, p.o.b.b deniedListener, p.o.b.c rationaleListener, int flags) {
    if ((flags & 1) != 0) {
      grantedListener = PermissionGrantedAction.INSTANCE;
    }
    if ((flags & 2) != 0) {
      deniedListener = PermissionDeniedAction2.INSTANCE;
    }
    if ((flags & 4) != 0) {
      rationaleListener = PermissionContinueAction.INSTANCE;
    }

    // A listener that is still null after defaults throws a NullPointerException.
    if (grantedListener == null) {
      p.o.c.h.a("granted");
      throw null;
    }

    if (deniedListener == null) {
      p.o.c.h.a("denied");
      throw null;
    }

    if (rationaleListener == null) {
      p.o.c.h.a("rationaleShouldBeShown");
      throw null;
    }

    this.grantedListener = grantedListener;
    this.deniedListener = deniedListener;
    this.rationaleListener = rationaleListener;
  }

  public PermissionCallbacks() {
    // Flags 7 select all three defaults.
    this(null, null, null, 7);
  }
}
