/*
 * Builds the second section of an app's popup menu, which holds one custom item configured by
 * AppMenuItemConfigurator. It keeps the PopupMenuConfigurator so that objects further down the
 * chain can reach the app item and the anchor view.
 */
package app.search.ui;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppMenuSectionConfigurator extends Lambda implements Function1 {
    public final PopupMenuConfigurator item;

    @Override
    public final Object invoke(Object receiver) {
        MaterialPopupMenuBuilder.SectionHolder section = (MaterialPopupMenuBuilder.SectionHolder) receiver;
        section.customItem(new AppMenuItemConfigurator(this));
        return Unit.INSTANCE;
    }

    public AppMenuSectionConfigurator(PopupMenuConfigurator item) {
        super(1);
        this.item = item;
    }

}
