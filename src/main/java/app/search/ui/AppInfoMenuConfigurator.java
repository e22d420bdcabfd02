package app.search.ui;

import com.beltabex.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Fills one menu item with the app-info string, the info drawable and an AppInfoAction bound to
 * parent.
 */
public final class AppInfoMenuConfigurator extends Lambda implements Function1 {
    public final MenuTitleConfigurator parent;

    @Override
    public final Object invoke(Object receiver) {
        o.c.b.a.b.c item = (o.c.b.a.b.c) receiver;
        item.e = R.string.menu_app_info;
        item.f = R.drawable.ic_outline_info;
        item.a_3 = new AppInfoAction(this);
        return Unit.INSTANCE;
    }

    public AppInfoMenuConfigurator(MenuTitleConfigurator parent) {
        super(1);
        this.parent = parent;
    }

}
