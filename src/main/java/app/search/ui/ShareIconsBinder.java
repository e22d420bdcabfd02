/*
 * Wires the buttons of the app menu's custom row after its layout is bound, giving each one an
 * AppActionListener. The integers 0, 1 and 2 pair with the Play Store, home screen and share link
 * buttons in that order. Each listener receives this binder, whose item chain leads to the app and
 * the view.
 */
package app.search.ui;

import android.view.View;

import com.beltabex.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import listeners.AppActionListener;

public final class ShareIconsBinder extends Lambda implements Function1 {
    public final AppMenuItemConfigurator item;

    @Override
    public final Object invoke(Object receiver) {
        View view = (View) receiver;
        view.findViewById(R.id.menu_show_in_play_store).setOnClickListener(new AppActionListener(0, this));
        view.findViewById(R.id.menu_add_to_home_screen).setOnClickListener(new AppActionListener(1, this));
        view.findViewById(R.id.menu_share_link).setOnClickListener(new AppActionListener(2, this));
        return Unit.INSTANCE;
    }

    public ShareIconsBinder(AppMenuItemConfigurator item) {
        super(1);
        this.item = item;
    }

}
