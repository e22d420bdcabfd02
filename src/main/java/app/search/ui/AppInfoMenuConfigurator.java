/*
 * Fills in the app info entry of an app's popup menu with its label, its info icon and a click
 * callback that opens the app's system details. The callback keeps this configurator so it can
 * reach the app through the parent section.
 */
package app.search.ui;

import com.beltabex.launcher.R;
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppInfoMenuConfigurator extends Lambda implements Function1 {
    public final MenuTitleConfigurator parent;

    @Override
    public final Object invoke(Object receiver) {
        MaterialPopupMenuBuilder.ItemHolder item = (MaterialPopupMenuBuilder.ItemHolder) receiver;
        item.labelRes = R.string.menu_app_info;
        item.icon = R.drawable.ic_outline_info;
        item.callback = new AppInfoAction(this);
        return Unit.INSTANCE;
    }

    public AppInfoMenuConfigurator(MenuTitleConfigurator parent) {
        super(1);
        this.parent = parent;
    }

}
