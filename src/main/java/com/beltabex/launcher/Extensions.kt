/*
 * Small helpers shared across the launcher. They compile into a Java class named Extensions, so
 * Java code calls them as static methods that take the receiver first. show and hide both take the
 * reveal centre from anchorOf and the full radius from revealRadius. A view hidden towards the
 * anchor it was shown from therefore shrinks back along the same circle it grew from.
 */
@file:JvmName("Extensions")

package com.beltabex.launcher

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.view.AnchorPosition
import app.view.HideOnAnimationEnd
import kotlin.math.hypot
import kotlin.math.roundToInt

fun Context.getColorCompat(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

/**
 * The colour a theme attribute resolves to. An attribute that names a colour state list gives its
 * default colour.
 */
fun Context.getThemeColor(@AttrRes attr: Int): Int {
    // Only one attribute is requested, so it sits at index 0; the default 0, which is transparent,
    // is returned when the theme does not define it.
    val attributes = obtainStyledAttributes(intArrayOf(attr))
    val color = attributes.getColor(0, 0)
    // Recycling returns the TypedArray to its pool, so it must come after the read.
    attributes.recycle()
    return color
}

val Context.colorPrimary: Int
    get() = getThemeColor(R.attr.colorPrimary)

fun Context.getAccentColor(): Int = getThemeColor(R.attr.colorAccent)

/**
 * Scales the colour's own alpha by [alpha], from 0 (transparent) to 1 (unchanged).
 */
fun Int.withAlpha(alpha: Float): Int =
    ColorUtils.setAlphaComponent(this, (Color.alpha(this) * alpha).roundToInt())

/**
 * JvmOverloads also generates a Java overload without duration, which uses LENGTH_SHORT.
 */
@JvmOverloads
fun Context.toast(@StringRes res: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, res, duration).show()
}

/**
 * True when the package is installed, whether or not it has a launcher entry.
 */
fun Context.isPackageInstalled(packageName: String): Boolean = try {
    packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/**
 * Makes the view visible with a circular reveal that grows from [position]. A reveal cannot run
 * on a view that is not attached to a window, so such a view just turns visible.
 */
fun View.show(position: AnchorPosition) {
    // The view is made visible before the reveal starts, and the reveal grows from radius 0.
    visibility = View.VISIBLE
    if (isAttachedToWindow) {
        val (x, y) = anchorOf(position)
        ViewAnimationUtils.createCircularReveal(this, x, y, 0f, revealRadius()).start()
    }
}

/**
 * Hides the view with a circular reveal that shrinks towards [position]. The view turns
 * invisible when the animation ends, or at once when it is not attached to a window.
 */
fun View.hide(position: AnchorPosition) {
    if (isAttachedToWindow) {
        val (x, y) = anchorOf(position)
        ViewAnimationUtils.createCircularReveal(this, x, y, revealRadius(), 0f).apply {
            addListener(HideOnAnimationEnd(this@hide))
        }.start()
    } else {
        visibility = View.INVISIBLE
    }
}

/**
 * This is the view's diagonal: a 300 by 400 view gives 500, which covers the whole view even from
 * a corner anchor.
 */
private fun View.revealRadius() = hypot(width.toFloat(), height.toFloat())

private fun View.anchorOf(position: AnchorPosition): Pair<Int, Int> = when (position) {
    // Coordinates are in the view's own space and use integer division, so a width of 301 gives an
    // x of 150.
    AnchorPosition.CENTER -> width / 2 to height / 2
    AnchorPosition.CENTER_RIGHT -> width to height / 2
    AnchorPosition.CENTER_LEFT -> 0 to height / 2
    AnchorPosition.CENTER_TOP -> width / 2 to 0
    AnchorPosition.CENTER_BOTTOM -> width / 2 to height
    AnchorPosition.LEFT_TOP -> 0 to 0
    AnchorPosition.LEFT_BOTTOM -> 0 to height
    AnchorPosition.RIGHT_TOP -> width to 0
    AnchorPosition.RIGHT_BOTTOM -> width to height
}

fun View.keyFeedback() {
    performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
}

fun ViewGroup.inflate(@LayoutRes layout: Int): View =
    LayoutInflater.from(context).inflate(layout, this, false)

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * The drawable tinted with [tint]. It is mutated first, so other users of the same resource keep
 * their own tint.
 */
fun Context.getDrawableCompat(@DrawableRes res: Int, @ColorInt tint: Int): Drawable? =
    ContextCompat.getDrawable(this, res)?.mutate()?.apply { setTint(tint) }

/** The first chunk of n items: what fits on the grid. */
fun <T> List<T>.chunkItems(n: Int): List<T> = take(n)

/**
 * A column the cursor lacks gives index -1, which is passed on as it is.
 */
fun Cursor.getString(column: String): String? = getString(getColumnIndex(column))
