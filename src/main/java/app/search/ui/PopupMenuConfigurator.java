/*
 * Serves as the root builder for an app's long-press popup menu and holds the app item and the
 * pressed view. When invoked with the menu builder, it adds a titled section with uninstall and
 * app info entries, then a section with the store, home screen and share buttons.
 */
package app.search.ui;

import android.view.View;

import app.model.AppItem;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PopupMenuConfigurator extends Lambda implements Function1 {
    public final AppItem appItem;
    public final View view;

    @Override
    public final Object invoke(Object receiver) {
        MaterialPopupMenuBuilder builder = (MaterialPopupMenuBuilder) receiver;
        builder.section(new MenuTitleConfigurator(this));
        builder.section(new AppMenuSectionConfigurator(this));
        return Unit.INSTANCE;
    }

    public PopupMenuConfigurator(AppItem appItem, View view) {
        super(1);
        this.appItem = appItem;
        this.view = view;
    }

}
