/*
 * Supplier, called lazily, of the private SharedPreferences file behind TooltipPreferences, opened
 * through the owner's stored context.
 */
package app.launcher.ui;

import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrefsProvider extends Lambda implements Function0 {
    public final TooltipPreferences owner;

    public PrefsProvider(TooltipPreferences tooltipPreferences) {
        super(0);
        this.owner = tooltipPreferences;
    }

    /**
     * The application context avoids holding an activity.
     */
    @Override
    public Object invoke() {
        // MODE_PRIVATE limits the file to this app. Each call asks the context again, which is why
        // TooltipPreferences wraps this supplier in a lazy to fetch it once.
        return owner.context.getApplicationContext().getSharedPreferences("drut_settings", Context.MODE_PRIVATE);
    }
}
