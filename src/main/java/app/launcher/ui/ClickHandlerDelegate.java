/*
 * Click listener that passes each view click to the digit key handler; the activity and color key
 * handler given to the constructor are not stored.
 */
package app.launcher.ui;

import android.view.View;

import com.beltabex.launcher.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandlerDelegate implements View.OnClickListener {
    public final DigitKeyClickHandler clickHandler;

    public ClickHandlerDelegate(MainActivity activity, DigitKeyClickHandler digitHandler, ColorKeyClickHandler longClickHandler) {
        this.clickHandler = digitHandler;
    }

    @Override
    public final void onClick(View view) {
        // A null view throws the Kotlin null-check exception before the handler is reached.
        Intrinsics.checkNotNullExpressionValue(view, "it");
        this.clickHandler.handleDigitClick(view);
    }
}
