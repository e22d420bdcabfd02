/*
 * Scales a 0-255 color channel down or up by a factor. It also tests whether lightening a color by
 * a factor keeps every channel under 255.
 */
package app.view;

import android.graphics.Color;

public final class ColorUtilsKt {
    public static final int darken(int value, float factor) {
        float channel = (float) value;
        // For example, darken(200, 0.25f) gives 150. Results are clamped at 0 and truncated toward
        // zero.
        float darkened = channel - (factor * channel);
        if (darkened < 0.0f) {
            darkened = 0.0f;
        }
        return (int) darkened;
    }

    public static final int lighten(int value, float factor) {
        float channel = (float) value;
        // For example, lighten(200, 0.5f) computes 300, which is clamped to 255.
        float lightened = (factor * channel) + channel;
        if (lightened > 255.0f) {
            lightened = 255.0f;
        }
        return (int) lightened;
    }

    public static final boolean isDark(int color, float factor) {
        float red = (float) Color.red(color);
        float green = (float) Color.green(color);
        float blue = (float) Color.blue(color);
        // True only when red, green and blue each stay below 255 after multiplying by (1 +
        // factor).
        return red + (red * factor) < 255.0f && green + (factor * green) < 255.0f && blue + (factor * blue) < 255.0f;
    }
}
