package app.launcher.ui;

import android.view.View;

import com.beltabex.launcher.MainActivity;

public final class LongClickHandlerDelegate implements View.OnLongClickListener {
    public final ColorKeyClickHandler longClickHandler;

    public LongClickHandlerDelegate(MainActivity activity, DigitKeyClickHandler digitHandler, ColorKeyClickHandler longClickHandler) {
        this.longClickHandler = longClickHandler;
    }

    @Override
    public final boolean onLongClick(View view) {
        ColorKeyClickHandler colorKeyClickHandler = this.longClickHandler;
        p.o.c.h.a(view, "it");
        colorKeyClickHandler.handleColorClick(view);
        return true;
    }
}
