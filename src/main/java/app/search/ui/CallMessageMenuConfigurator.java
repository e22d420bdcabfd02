package app.search.ui;

import com.beltabex.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets the custom row of the contact popup to menu_person_item_1, with CallMessageDetailsBinder to
 * wire its buttons.
 */
public final class CallMessageMenuConfigurator extends Lambda implements Function1 {
    public final MenuItemsConfigurator menuItems;

    @Override
    public final Object invoke(Object receiver) {
        o.c.b.a.b.b_2 customItem = (o.c.b.a.b.b_2) receiver;
        customItem.d = R.layout.menu_person_item_1;
        customItem.c_3 = new CallMessageDetailsBinder(this);
        return Unit.INSTANCE;
    }

    public CallMessageMenuConfigurator(MenuItemsConfigurator menuItems) {
        super(1);
        this.menuItems = menuItems;
    }

}
