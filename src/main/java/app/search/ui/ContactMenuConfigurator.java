/*
 * Serves as the root builder for a contact's long-press popup menu. When invoked with the menu
 * builder, it adds two sections in order: a disabled details entry that shows the name and phone
 * number, then a row of call, message and details buttons. Both sections keep this object so they
 * can reach the contact and the context.
 */
package app.search.ui;

import android.content.Context;

import app.model.PersonItem;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContactMenuConfigurator extends Lambda implements Function1 {
    public final PersonItem contact;
    public final Context context;

    @Override
    public final Object invoke(Object receiver) {
        MaterialPopupMenuBuilder builder = (MaterialPopupMenuBuilder) receiver;
        builder.section(new DetailsMenuConfigurator(this));
        builder.section(new MenuItemsConfigurator(this));
        return Unit.INSTANCE;
    }

    public ContactMenuConfigurator(PersonItem contact, Context context) {
        super(1);
        this.contact = contact;
        this.context = context;
    }

}
