/*
 * Composes the label of the contact details entry. The contact's name and phone number are joined
 * by a line break, and the number part is shrunk and drawn in the theme's secondary text color.
 * The row's bound view is then styled by the shared MenuLabelStyler.
 */
package app.search.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.beltabex.launcher.Extensions;
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SubtitleFormatter extends Lambda implements Function1 {
    public final DetailsMenuConfigurator parent;

    @Override
    public final Object invoke(Object receiver) {
        MaterialPopupMenuBuilder.ItemHolder item = (MaterialPopupMenuBuilder.ItemHolder) receiver;
        String detailsLine = parent.contact.contact.name + "\n" + parent.contact.contact.phoneNumber;
        Context context = this.parent.contact.context;
        int secondaryColor = Extensions.getThemeColor(context, android.R.attr.textColorSecondary);
        SpannableString label = new SpannableString(detailsLine);
        // The first break decides where the smaller text starts, so a name that itself contains a
        // break shrinks from that point. For "ab\n123" the break is at 2 and the spans cover
        // indexes 2 to 6, break included.
        int lineStart = StringsKt.indexOf(detailsLine, "\n", 0, false);
        // Second line smaller and in the secondary text color
        if (lineStart != -1) {
            // 0.75 draws the second part at three quarters of normal size.
            label.setSpan(new RelativeSizeSpan(0.75F), lineStart, detailsLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            label.setSpan(new ForegroundColorSpan(secondaryColor), lineStart, detailsLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        item.label = label;
        // The styler disables the row and allows two lines, so both parts stay visible.
        item.viewBoundCallback = MenuLabelStyler.INSTANCE;
        return Unit.INSTANCE;
    }

    public SubtitleFormatter(DetailsMenuConfigurator parent) {
        super(1);
        this.parent = parent;
    }

}
