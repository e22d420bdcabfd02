/*
 * Maps each LinkType to a fixed web or market URL and opens it with an ACTION_VIEW intent on the
 * given context. openLink only picks the URL, and openUrl builds and starts the intent. openUrl
 * swallows any exception, so a URI nothing can handle has no effect and reports no error. Most
 * links are https pages. OTHER_APPS uses a market: URI, which needs an installed app that handles
 * that scheme.
 */
package app.launcher.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class LinkOpener {
    public static final void openLink(Context context, LinkType link) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else if (link != null) {
            // Switching on a null enum throws NullPointerException, so the null check has to come
            // first.
            switch (link) {
                // WEBSITE and PLAYSTORE both open the store page.
                case WEBSITE:
                case PLAYSTORE:
                    openUrl(context, "https://play.google.com/store/apps/details?id=com.example.sampleapp");
                    return;
                case FACEBOOK:
                    openUrl(context, "https://fb.me/sampleapp");
                    return;
                case INSTAGRAM:
                    openUrl(context, "https://www.instagram.com/sampleapp");
                    return;
                case MESSENGER:
                    openUrl(context, "https://m.me/sampleapp");
                    return;
                case TWITTER:
                    openUrl(context, "https://twitter.com/sampleapp");
                    return;
                case TELEGRAM:
                    openUrl(context, "https://t.me/sampleapp");
                    return;
                case YOUTUBE:
                    openUrl(context, "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
                    return;
                case BETA_PAGE:
                    openUrl(context, "https://play.google.com/apps/testing/com.example.sampleapp");
                    return;
                case PRIVACY_POLICY:
                    openUrl(context, "https://github.com/sample-user/privacy-policy/blob/master/SAMPLE_APP.md");
                    return;
                case OTHER_APPS:
                    openUrl(context, "market://search?q=pub:SamplePublisher");
                    return;
                // Unreachable: every LinkType has a case.
                default:
                    return;
            }
        } else {
            Intrinsics.checkNotNullParameter(link, "link");
            throw null;
        }
    }

    /**
     * Any failure is caught and ignored, for example ActivityNotFoundException when nothing
     * handles the URI, or a NullPointerException from a null context.
     */
    public static final void openUrl(Context context, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * openLink dispatches by constant, not by ordinal. A new constant needs its own case there, or
     * it falls to the default and opens nothing.
     */
    public enum LinkType {
        WEBSITE,
        FACEBOOK,
        INSTAGRAM,
        MESSENGER,
        TWITTER,
        TELEGRAM,
        YOUTUBE,
        PLAYSTORE,
        BETA_PAGE,
        PRIVACY_POLICY,
        OTHER_APPS;
    }
}
