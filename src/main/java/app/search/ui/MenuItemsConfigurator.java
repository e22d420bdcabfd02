/*
 * Builds the second section of a contact's popup menu, which holds a single custom row of call,
 * message and details buttons configured by CallMessageMenuConfigurator.
 */
package app.search.ui;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MenuItemsConfigurator extends Lambda implements Function1 {
    public final ContactMenuConfigurator contact;

    @Override
    public final Object invoke(Object receiver) {
        MaterialPopupMenuBuilder.SectionHolder section = (MaterialPopupMenuBuilder.SectionHolder) receiver;
        section.customItem(new CallMessageMenuConfigurator(this));
        return Unit.INSTANCE;
    }

    public MenuItemsConfigurator(ContactMenuConfigurator contact) {
        super(1);
        this.contact = contact;
    }

}
