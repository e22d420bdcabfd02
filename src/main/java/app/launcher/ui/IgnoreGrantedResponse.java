/*
 * Kotlin lambda that takes a permission granted response, checks it for null only, and returns
 * Unit.
 */
package app.launcher.ui;

import com.karumi.dexter.listener.PermissionGrantedResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreGrantedResponse extends Lambda implements Function1 {
    public static final IgnoreGrantedResponse INSTANCE = new IgnoreGrantedResponse();

    @Override
    public Object invoke(Object obj) {
        // A null argument throws from the Kotlin null check; any non-null response is accepted and
        // ignored.
        if ((PermissionGrantedResponse) obj == null) {
            Intrinsics.checkNotNullParameter(obj, "it");
            throw null;
        }
        return Unit.INSTANCE;
    }

    public IgnoreGrantedResponse() {
        // Arity 1, for the single response argument.
        super(1);
    }
}
