/*
 * Sets up the custom row in the second section of the app popup menu. It inflates the app item
 * layout and passes the bound view to ShareIconsBinder, which wires the store, home screen and
 * share buttons; the section field leads back to the app.
 */
package app.search.ui;

import com.beltabex.launcher.R;
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppMenuItemConfigurator extends Lambda implements Function1 {
    public final AppMenuSectionConfigurator section;

    @Override
    public final Object invoke(Object receiver) {
        MaterialPopupMenuBuilder.CustomItemHolder customItem = (MaterialPopupMenuBuilder.CustomItemHolder) receiver;
        customItem.layoutResId = R.layout.menu_app_item;
        customItem.viewBoundCallback = new ShareIconsBinder(this);
        return Unit.INSTANCE;
    }

    public AppMenuItemConfigurator(AppMenuSectionConfigurator section) {
        super(1);
        this.section = section;
    }

}
