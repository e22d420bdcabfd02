/*
 * Stand-in for the material-shades colour library used by AppSearchAdapter, which no registry
 * here serves: a colour, taken as its palette's 500 shade, and its lighter and darker shades.
 */
package io.github.materialshades

import android.graphics.Color

/** The shades the app uses. [mix] moves the 500 colour towards white (above 0) or black (below 0). */
enum class Shade(internal val mix: Float) {
  Shade200(0.5f),
  Shade300(0.3f),
  Shade800(-0.35f)
}

class ShadedColor(val value: Int) {
  fun get(shade: Shade): ShadedColor {
    val target = if (shade.mix > 0) 255 else 0
    val amount = Math.abs(shade.mix)
    fun channel(c: Int) = Math.round(c + (target - c) * amount)
    return ShadedColor(Color.argb(Color.alpha(value), channel(Color.red(value)),
        channel(Color.green(value)), channel(Color.blue(value))))
  }
}
