/*
 * Fills in the uninstall entry of an app's popup menu with its label, its delete icon and a
 * callback that starts the uninstall flow. The callback keeps this configurator so it can reach
 * the app through the parent section.
 */
package app.search.ui;

import com.beltabex.launcher.R;
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UninstallMenuConfigurator extends Lambda implements Function1 {
    public final MenuTitleConfigurator parent;

    @Override
    public final Object invoke(Object receiver) {
        MaterialPopupMenuBuilder.ItemHolder item = (MaterialPopupMenuBuilder.ItemHolder) receiver;
        item.labelRes = R.string.menu_uninstall;
        item.icon = R.drawable.ic_outline_delete;
        item.callback = new UninstallAction(this);
        return Unit.INSTANCE;
    }

    public UninstallMenuConfigurator(MenuTitleConfigurator parent) {
        super(1);
        this.parent = parent;
    }

}
