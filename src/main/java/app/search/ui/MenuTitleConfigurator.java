/*
 * Builds the first section of an app's popup menu. Its title is the app label in the accent color,
 * followed by uninstall and app info entries. The item field holds the app and the anchor view,
 * which both entries' actions reach back through when tapped.
 */
package app.search.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.beltabex.launcher.Extensions;
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MenuTitleConfigurator extends Lambda implements Function1 {
    public final PopupMenuConfigurator item;

    @Override
    public final Object invoke(Object receiver) {
        MaterialPopupMenuBuilder.SectionHolder section = (MaterialPopupMenuBuilder.SectionHolder) receiver;
        String label = this.item.appItem.label;
        Context context = this.item.view.getContext();
        // The accent color is resolved from the anchor view's context each time the menu is built.
        int color = Extensions.getAccentColor(context);
        // Section title: the app label, colored
        SpannableStringBuilder title = new SpannableStringBuilder(label);
        // The span covers the whole label, for example 0 to 5 for a five-character label.
        title.setSpan(new ForegroundColorSpan(color), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        section.title = title;
        // Entries appear in the order they are added, so uninstall is listed above app info.
        section.item(new UninstallMenuConfigurator(this));
        section.item(new AppInfoMenuConfigurator(this));
        return Unit.INSTANCE;
    }

    public MenuTitleConfigurator(PopupMenuConfigurator item) {
        super(1);
        this.item = item;
    }

}
