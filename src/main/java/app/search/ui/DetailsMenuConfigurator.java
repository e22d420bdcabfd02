/*
 * Builds the first section of a contact's popup menu, which holds a single item whose two-line
 * label SubtitleFormatter composes from the contact's name and phone number.
 */
package app.search.ui;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DetailsMenuConfigurator extends Lambda implements Function1 {
    public final ContactMenuConfigurator contact;

    @Override
    public final Object invoke(Object receiver) {
        MaterialPopupMenuBuilder.SectionHolder section = (MaterialPopupMenuBuilder.SectionHolder) receiver;
        section.item(new SubtitleFormatter(this));
        return Unit.INSTANCE;
    }

    public DetailsMenuConfigurator(ContactMenuConfigurator contact) {
        super(1);
        this.contact = contact;
    }

}
