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
        ColorKeyClickHandler colorKeyClickHandler = this.longClickHandler;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        colorKeyClickHandler.handleColorClick(view);
        return true;
    }
}
