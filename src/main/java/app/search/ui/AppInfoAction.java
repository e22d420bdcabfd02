/*
 * Opens the system app details screen for the app whose popup menu was opened, or shows a
 * not-installed toast when the package is gone. It runs as the click callback of the entry built
 * by AppInfoMenuConfigurator and reaches the app and anchor view through that entry's parent
 * chain.
 */
package app.search.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.beltabex.launcher.Extensions;
import com.beltabex.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppInfoAction extends Lambda implements Function0 {
    public final AppInfoMenuConfigurator menuItem;

    @Override
    public final Object invoke() {
        MenuTitleConfigurator parent = this.menuItem.parent;
        Context context = parent.item.view.getContext();
        String packageName = parent.item.appItem.packageName;
        // The check runs at tap time, so an app removed after the menu opened gets the toast
        // instead.
        if (!Extensions.isPackageInstalled(context, packageName)) {
            Extensions.toast(context, R.string.message_app_not_installed);
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI selects which app's details screen opens.
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(intent);
        }

        return Unit.INSTANCE;
    }

    public AppInfoAction(AppInfoMenuConfigurator menuItem) {
        super(0);
        this.menuItem = menuItem;
    }

}
