/*
 * Starts the system uninstall flow for the app whose popup menu was opened, acting as the click
 * callback of the uninstall entry. It finds the package and a context through
 * UninstallMenuConfigurator and its parent title section. A package that is no longer installed
 * gets a toast instead.
 */
package app.search.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beltabex.launcher.Extensions;
import com.beltabex.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UninstallAction extends Lambda implements Function0 {
    public final UninstallMenuConfigurator menuItem;

    @Override
    public final Object invoke() {
        MenuTitleConfigurator parent = this.menuItem.parent;
        Context context = parent.item.view.getContext();
        String packageName = parent.item.appItem.packageName;
        // Installation is checked at tap time, so an app removed while the menu was open gets the
        // toast rather than an uninstall prompt.
        if (!Extensions.isPackageInstalled(context, packageName)) {
            Extensions.toast(context, R.string.message_app_not_installed);
            return Unit.INSTANCE;
        } else {
            // A "package:" URI opens the system uninstall prompt for that package.
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(intent);
        }

        return Unit.INSTANCE;
    }

    public UninstallAction(UninstallMenuConfigurator menuItem) {
        super(0);
        this.menuItem = menuItem;
    }

}
