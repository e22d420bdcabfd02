/*
 * Configures the custom row of the contact popup menu by inflating the person item layout and
 * passing the bound view to CallMessageDetailsBinder. The menuItems field keeps the chain up to
 * ContactMenuConfigurator, which holds the contact and the context.
 */
package app.search.ui;

import com.beltabex.launcher.R;
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CallMessageMenuConfigurator extends Lambda implements Function1 {
    public final MenuItemsConfigurator menuItems;

    @Override
    public final Object invoke(Object receiver) {
        MaterialPopupMenuBuilder.CustomItemHolder customItem = (MaterialPopupMenuBuilder.CustomItemHolder) receiver;
        customItem.layoutResId = R.layout.menu_person_item_1;
        customItem.viewBoundCallback = new CallMessageDetailsBinder(this);
        return Unit.INSTANCE;
    }

    public CallMessageMenuConfigurator(MenuItemsConfigurator menuItems) {
        super(1);
        this.menuItems = menuItems;
    }

}
