/*
 * Wires the three buttons of a contact menu row once its layout is bound, giving each one a
 * ContactActionListener. The integer passed to each listener pairs with its button: 0 with call, 1
 * with message and 2 with details. Each listener also receives this binder.
 */
package app.search.ui;

import android.view.View;

import app.launcher.ui.ResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import listeners.ContactActionListener;

public final class CallMessageDetailsBinder extends Lambda implements Function1 {
    public final CallMessageMenuConfigurator menuItem;

    @Override
    public final Object invoke(Object receiver) {
        View view = (View) receiver;
        view.findViewById(ResourceIds.menu_call).setOnClickListener(new ContactActionListener(0, this));
        view.findViewById(ResourceIds.menu_message).setOnClickListener(new ContactActionListener(1, this));
        view.findViewById(ResourceIds.menu_details).setOnClickListener(new ContactActionListener(2, this));
        return Unit.INSTANCE;
    }

    public CallMessageDetailsBinder(CallMessageMenuConfigurator menuItem) {
        super(1);
        this.menuItem = menuItem;
    }

}
