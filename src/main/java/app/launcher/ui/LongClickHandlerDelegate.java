/*
 * Long-click listener that passes each long press to the color key handler and consumes it; the
 * other constructor arguments are not stored.
 */
package app.launcher.ui;

import android.view.View;

import com.beltabex.launcher.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LongClickHandlerDelegate implements View.OnLongClickListener {
    public final ColorKeyClickHandler longClickHandler;

    public LongClickHandlerDelegate(MainActivity activity, DigitKeyClickHandler digitHandler, ColorKeyClickHandler longClickHandler) {
        this.longClickHandler = longClickHandler;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullExpressionValue(view, "it");
        this.longClickHandler.handleColorClick(view);
        // Returning true marks the long press as consumed, so Android delivers no click for the
        // same touch.
        return true;
    }
}
