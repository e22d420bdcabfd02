/*
 * Styles the bound view of the contact details entry. It disables the row so it acts as a label
 * rather than an action, and it lets the label wrap. One shared INSTANCE serves every menu because
 * it holds no state.
 */
package app.search.ui;

import android.view.View;
import android.widget.TextView;

import com.beltabex.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MenuLabelStyler extends Lambda implements Function1 {
    public static final MenuLabelStyler INSTANCE = new MenuLabelStyler();

    @Override
    public final Object invoke(Object receiver) {
        View view = (View) receiver;
        view.setEnabled(false);
        TextView label = view.findViewById(R.id.mpm_popup_menu_item_label);
        label.setSingleLine(false);
        // Two lines fit the name and the number, which SubtitleFormatter joins with a line break.
        label.setMaxLines(2);
        return Unit.INSTANCE;
    }

    public MenuLabelStyler() {
        super(1);
    }

}
