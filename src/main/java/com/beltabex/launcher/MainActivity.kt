/*
 * Runs a floating keypad, pinned to the bottom of the screen, for finding and launching apps, and
 * lists apps loaded through AppsViewModel. onCreate finds the views, builds each key's background
 * from COLOR_RES_IDS by index, hands the activity to the click listeners and starts observing
 * searchResultsParts. onStart loads apps on each start and applies the preferences, and results
 * come back on the main thread through SearchResultsObserver. The listeners call back into the
 * public methods, such as clearKeypad, filterAppsByColor, showTooltips, toggleTheme and launchApp.
 * filterAppsByColor reads mAppItems and mAdapter directly, so both must be set before a color
 * filter runs; appsAdapter and appItems give null until then.
 */
package com.beltabex.launcher

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RoundRectShape
import android.os.AsyncTask
import android.os.Bundle
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.blue
import androidx.core.graphics.green
import androidx.core.graphics.red
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.material.card.MaterialCardView

import app.launcher.ui.ClickHandlerDelegate
import app.launcher.ui.ColorClickListener
import app.launcher.ui.ColorKeyClickHandler
import app.launcher.ui.DigitKeyClickHandler
import app.launcher.ui.FinishClickListener
import app.launcher.ui.LauncherUtils.COLOR_RES_IDS
import app.launcher.ui.LauncherUtils.getIntPreference
import app.launcher.ui.LongClickHandlerDelegate
import app.launcher.ui.NoOpClickListener
import app.launcher.ui.RefreshListener
import app.launcher.ui.SearchResultsObserver
import app.launcher.ui.TooltipPreferences
import app.search.ui.AppSearchAdapter
import app.model.AppItem
import app.view.AnchorPosition
import app.view.ColorUtilsKt.darken
import app.view.ColorUtilsKt.isDark
import app.view.ColorUtilsKt.lighten
import com.beltabex.launcher.viewmodel.AppsViewModel
import com.beltabex.launcher.viewmodel.LoadAppsRunnable

import kotlin.math.roundToInt
import kotlin.math.sqrt

import unnamed.DisplayLongClickListener
import unnamed.MainKeyClickListener
import unnamed.MainLongClickListener
import unnamed.RateCardClickListener

/**
 * Main activity of launcher with a key pad
 */
class MainActivity : AppCompatActivity() {
  /**
   * Built lazily on first use. Holds the "dialer", "setting_action", "call_action", "rows" and
   * "shadow" settings read in onStart, and the "theme" value that toggleTheme flips.
   */
  private val mSharedPreferences: SharedPreferences by lazy {
    PreferenceManager.getDefaultSharedPreferences(this)
  }
  /**
   * Keeps the launch count and the tooltip-shown flags. TooltipDisplayListener sets those flags
   * and showTooltips checks them.
   */
  val mPreferenceStorage: TooltipPreferences by lazy {
    TooltipPreferences.companion.getInstance(this)
  }
  /**
   * The twelve swatches, row by row. Each index is also the view tag and picks
   * COLOR_RES_IDS[index], so COLOR_RES_IDS needs at least twelve entries.
   */
  public lateinit var colorKeys: Array<View>
  /**
   * num0 to num9. Each text color comes from COLOR_RES_IDS at the same index.
   */
  private lateinit var digitKeys: Array<TextView>
  /**
   * key0 to key9. The index is stored as the tag and also picks the key's background color.
   */
  public lateinit var textKeys: Array<View>
  lateinit var mAdapter: AppSearchAdapter
  lateinit var clearKey: LinearLayout
  lateinit var launchKey: LinearLayout
  lateinit var colorsKey: LinearLayout
  lateinit var settingsKey: LinearLayout
  public lateinit var themeKey: LinearLayout
  lateinit var launchIcon: ImageView
  /**
   * Lazy, so it is created on the first touch dispatched, once the activity is fully set up.
   */
  private val mGestureDetector: GestureDetector by lazy {
    GestureDetector(this, FlingGestureListener())
  }

  lateinit var mAppItems: List<AppItem>
  private lateinit var appsViewModel: AppsViewModel
  /**
   * Set to the current time by each loadApps call.
   */
  public var lastRefreshTime: Long = 0
  /**
   * Cleared by clearKeypad.
   */
  @JvmField
  public var typedNumber: String = ""

  /**
   * Dialer support enabled in settings
   */
  @JvmField
  public var dialerEnabled = true

  /** mAdapter, or null until the first results have loaded. */
  val appsAdapter get() = if (::mAdapter.isInitialized) mAdapter else null

  /** mAppItems, or null until the first results have loaded. */
  val appItems get() = if (::mAppItems.isInitialized) mAppItems else null

  /** The names the listeners read mSharedPreferences and mPreferenceStorage by. */
  val appPreferences get() = mSharedPreferences
  val preferenceStorage get() = mPreferenceStorage

  /**
   * appsViewModel is assigned here and used by loadApps in onStart, so onCreate has to finish
   * before the first start.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)

    clearKey = findViewById(R.id.key_clear)
    launchKey = findViewById(R.id.key_launch)
    colorsKey = findViewById(R.id.key_colors)
    settingsKey = findViewById(R.id.key_settings)
    themeKey = findViewById(R.id.key_theme)
    launchIcon = findViewById(R.id.icon_launch)

    // The bundle is null only on a fresh creation, so recreating the activity does not count as
    // another launch. maybeShowRatePrompt reads this count.
    if (savedInstanceState == null) {
      mPreferenceStorage.appLaunchCount = mPreferenceStorage.appLaunchCount + 1
    }

    // Row 1 holds indices 0 to 3, row 2 holds 4 to 7, and row 3 holds 8 to 11.
    colorKeys = arrayOf(
        findViewById(R.id.key_color11),
        findViewById(R.id.key_color12),
        findViewById(R.id.key_color13),
        findViewById(R.id.key_color14),

        findViewById(R.id.key_color21),
        findViewById(R.id.key_color22),
        findViewById(R.id.key_color23),
        findViewById(R.id.key_color24),

        findViewById(R.id.key_color31),
        findViewById(R.id.key_color32),
        findViewById(R.id.key_color33),
        findViewById(R.id.key_color34)
    )

    textKeys = arrayOf(
        findViewById(R.id.key0),
        findViewById(R.id.key1),
        findViewById(R.id.key2),
        findViewById(R.id.key3),
        findViewById(R.id.key4),
        findViewById(R.id.key5),
        findViewById(R.id.key6),
        findViewById(R.id.key7),
        findViewById(R.id.key8),
        findViewById(R.id.key9)
    )

    digitKeys = arrayOf(
        findViewById(R.id.num0),
        findViewById(R.id.num1),
        findViewById(R.id.num2),
        findViewById(R.id.num3),
        findViewById(R.id.num4),
        findViewById(R.id.num5),
        findViewById(R.id.num6),
        findViewById(R.id.num7),
        findViewById(R.id.num8),
        findViewById(R.id.num9)
    )

    // don't show keys in the last column
    findViewById<View>(R.id.key_color15).visibility = View.GONE
    findViewById<View>(R.id.key_color25).visibility = View.GONE
    findViewById<View>(R.id.key_color35).visibility = View.GONE

    // A tap on the outer layout finishes the activity. Giving the keyboard a no-op listener makes
    // it clickable, so taps on its empty area are consumed and do not fall through to the outer
    // layout.
    findViewById<LinearLayout>(R.id.mainLayout).setOnClickListener(FinishClickListener(this))
    findViewById<View>(R.id.keyboard_layout).setOnClickListener(NoOpClickListener.INSTANCE)
    // Touches outside the window bounds also finish the activity.
    setFinishOnTouchOutside(true)

    // initialize digit colors
    digitKeys.forEachIndexed { index, view ->
      view.setTextColor(getColorCompat(COLOR_RES_IDS[index]))
    }

    // initialize color swatch keys
    val colorKeyClickHandler = ColorKeyClickHandler(this)
    // One instance of each handler is shared by all ten keys, and each key's delegates get both
    // handlers.
    val digitKeyClickHandler = DigitKeyClickHandler(this)
    textKeys.forEachIndexed { colorIndex, view ->
      // show enabled colors
      view.visibility = View.VISIBLE
      view.tag = colorIndex
      view.setOnClickListener(ClickHandlerDelegate(this, digitKeyClickHandler, colorKeyClickHandler))
      view.setOnLongClickListener(LongClickHandlerDelegate(this, digitKeyClickHandler, colorKeyClickHandler))
      // initialize background
      val color = getColorCompat(COLOR_RES_IDS[colorIndex])
      // The same 0.2 is both the threshold passed to isDark and the amount passed to lighten and
      // darken.
      val lightness = 0.2f
      // A color counts as dark only if all three channels pass isDark.
      val isDarkColor = isDark(Color.red(color), lightness) &&
          isDark(Color.green(color), lightness) &&
          isDark(Color.blue(color), lightness)
      // Dark colors get a lighter ripple and other colors get a darker one, so the ripple stands
      // out against the key.
      val rippleColor = Color.argb(
          Color.alpha(color),
          lighten(Color.red(color), lightness),
          lighten(Color.green(color), lightness),
          lighten(Color.blue(color), lightness)
      )
      val rippleColorStateList = ColorStateList.valueOf(
          if (isDarkColor) rippleColor
          else Color.argb( // make the ripple slightly darker if the color is light
              Color.alpha(color),
              darken(Color.red(color), lightness),
              darken(Color.green(color), lightness),
              darken(Color.blue(color), lightness)
          )
      )
      // The two shapes are separate drawables with the same rounded corners and color, so the
      // alpha set on the state list below does not affect colorDrawable.
      val colorDrawable = ShapeDrawable(
          createRoundRectShape(resources.getDimension(R.dimen.key_corner_radius))
      )
      colorDrawable.paint.color = color
      val solidDrawable = ShapeDrawable(
          createRoundRectShape(resources.getDimension(R.dimen.key_corner_radius))
      )
      solidDrawable.paint.color = color

      // The state list has an item only for the activated state. Its alpha of 70 out of 255 is
      // about 27% opacity.
      val maskDrawable = StateListDrawable()
      maskDrawable.addState(
          intArrayOf(android.R.attr.state_activated),
          solidDrawable
      )
      maskDrawable.setAlpha(70)
      // RippleDrawable takes its arguments as color, content, mask. Here maskDrawable is the
      // content, painted only while the key is activated, and colorDrawable is the mask that
      // bounds the ripple to the rounded rectangle.
      view.background = RippleDrawable(
          rippleColorStateList,
          maskDrawable,
          colorDrawable
      )
    }

    // initialize color swatch
    colorKeys.forEachIndexed { index, colorView ->
      // init backgrounds
      val color = getColorCompat(COLOR_RES_IDS[index])
      // Not activated shows a gradient oval, and activated shows a ring made of two layered ovals.
      val stateListDrawable = StateListDrawable()
      // unselected
      stateListDrawable.addState(
          intArrayOf(-android.R.attr.state_activated),
          GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
              color, run {
              // Each channel is scaled by 1.3 and capped at 255. For example, red 100 becomes 130
              // and red 200 becomes 255.
              val multiplier = 1.3f
              Color.argb(
                  Color.alpha(color),
                  (Color.red(color) * multiplier).roundToInt().coerceAtMost(255),
                  (Color.green(color) * multiplier).roundToInt().coerceAtMost(255),
                  (Color.blue(color) * multiplier).roundToInt().coerceAtMost(255)
              )
          }
          )).apply {
            shape = GradientDrawable.OVAL
          }
      )
      // selected
      val inset = TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics
      ).toInt()
      // Layer 1, the opaque oval, is inset by 6dp on every side, so the weaker outer oval
      // (withAlpha(0.3f)) shows as a ring around it.
      stateListDrawable.addState(
          intArrayOf(android.R.attr.state_activated),
          LayerDrawable(arrayOf(
              ShapeDrawable(OvalShape()).also { drawable ->
                drawable.paint.color = color.withAlpha(0.3f)
              },
              ShapeDrawable(OvalShape()).also { drawable ->
                drawable.paint.color = color.withAlpha(1f)
              }
          )).apply { setLayerInset(1, inset, inset, inset, inset) }
      )
      // Selection is shown through isActivated, which clearKeypad resets on every swatch.
      colorView.background = stateListDrawable
      // init click listeners
      colorView.tag = index
      // The listener gets its own view along with the activity.
      colorView.setOnClickListener(ColorClickListener(colorView, this))
    }

    // init bottom row buttons
    themeKey.visibility = View.GONE
    // The numbers tell each listener which key it serves. Clicks use 0 for settings, 1 for colors,
    // 2 for theme, 3 for clear and 4 for launch. Long clicks use 0 for launch and 1 for clear.
    themeKey.setOnClickListener(MainKeyClickListener(2, this))
    clearKey.setOnClickListener(MainKeyClickListener(3, this))
    clearKey.setOnLongClickListener(MainLongClickListener(1, this))
    launchKey.setOnClickListener(MainKeyClickListener(4, this))
    settingsKey.setOnClickListener(MainKeyClickListener(0, this))
    launchKey.setOnLongClickListener(MainLongClickListener(0, this))
    colorsKey.setOnClickListener(MainKeyClickListener(1, this))
    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        .setColorSchemeColors(colorPrimary)
    // A pull to refresh is handled by RefreshListener with this activity.
    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        .setOnRefreshListener(RefreshListener(this))

    // The starting state shows only the colors and settings keys.
    showDefaultKeys()
    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE

    // The factory gets the application. ViewModelProvider keeps the same AppsViewModel for this
    // activity across configuration changes.
    appsViewModel = ViewModelProvider(this, AppsViewModel.Factory(application)).get<AppsViewModel>(
        AppsViewModel::class.java)
    // The observer is tied to this activity's lifecycle, so results are delivered only while the
    // activity is started.
    appsViewModel.searchResultsParts
        .observe(this, SearchResultsObserver(this))
  }

  /**
   * Initiates loading of apps.
   */
  override fun onStart() {
    // Loading on every start refreshes the list each time the activity is shown again, and
    // lastRefreshTime records when.
    super.onStart()

    // initiate app load
    loadApps()

    // Read again on each start, so a change made in settings applies on return.
    dialerEnabled = mSharedPreferences.getBoolean("dialer", true)

    // enable long press actions
    if (mSharedPreferences.getBoolean("setting_action", true)) {
      // These listeners are set here on every start, and removed when their preference is off.
      settingsKey.setOnLongClickListener(DisplayLongClickListener(0, this))
    } else settingsKey.setOnLongClickListener(null)
    // Long press on the launch key is wired only when "call_action" is on (default true).
    // Otherwise the listener is removed.
    if (mSharedPreferences.getBoolean("call_action", true)) {
      launchKey.setOnLongClickListener(DisplayLongClickListener(1, this))
    } else launchKey.setOnLongClickListener(null)

    // On tablets the card gets a fixed width of layout_min_width.
    if (resources.getBoolean(R.bool.isTablet)) {
      val cardLayout = findViewById<MaterialCardView>(R.id.cardLayout)
      cardLayout.layoutParams = cardLayout.layoutParams
          .also { params ->
            params.width = cardLayout.resources.getDimension(R.dimen.layout_min_width).toInt()
          }
    }
    // A "rows" value of 2, which is also the default when unset, picks the large height. Any other
    // value, such as 3, picks the normal height.
    findViewById<RelativeLayout>(R.id.appsLayout)
        .let { layout ->
          layout.layoutParams = layout.layoutParams.also { params ->
            params.height = layout.resources.getDimension(
                when (getIntPreference(mSharedPreferences, "rows", 2)) {
                  2 -> R.dimen.apps_layout_large_height
                  else -> R.dimen.apps_layout_normal_height
                }
            ).toInt()
          }
        }
    // The shadow is shown unless "shadow" is false. It defaults to shown.
    findViewById<View>(R.id.shadowView).visibility =
      if (!mSharedPreferences.getBoolean("shadow", true)) View.GONE
      else View.VISIBLE
  }

  /**
   * Setting the decor view's gravity to BOTTOM places the window at the bottom of the screen.
   * updateViewLayout applies the changed params to the window already attached.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    window?.decorView?.let {
      val layoutParams = it.layoutParams as WindowManager.LayoutParams
      layoutParams.gravity = Gravity.BOTTOM
      windowManager.updateViewLayout(it, layoutParams)
    }
  }

  /**
   * Lets mGestureDetector see every touch before the views do, so a fling anywhere is noticed.
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    // The detector's result is ignored, so a fling is noticed without consuming the event and the
    // views still receive every touch.
    mGestureDetector.onTouchEvent(ev)
    return super.dispatchTouchEvent(ev)
  }

  /**
   * Eight radii give an x and a y value for each of the four corners. A null inset means there is
   * no inner hole, so the shape is filled.
   */
  private fun createRoundRectShape(r: Float): RoundRectShape {
    return RoundRectShape(FloatArray(8) { r }, null, null)
  }

  /**
   * The runnable goes to AsyncTask's shared serial executor, off the main thread. Results return
   * only through searchResultsParts.
   */
  fun loadApps() {
    lastRefreshTime = System.currentTimeMillis()
    AsyncTask.execute(LoadAppsRunnable(appsViewModel))
  }


  /**
   * Returns the keypad to its starting state: no number, default bottom row, all ten text keys
   * shown and not activated, and no swatch selected.
   */
  fun clearKeypad() {
    typedNumber = ""
    findViewById<TextView>(R.id.phoneText).text = ""
    showDefaultKeys()
    resetTextKeys()
    colorKeys.forEach { view -> view.isActivated = false }
    findViewById<View>(R.id.colors_layout).visibility = View.GONE
  }

  /**
   * The when picks only the first tooltip whose flag is unset, so at most one shows per call. If
   * that tooltip's anchor is hidden, nothing shows, even when later tooltips are still pending.
   * Flags are set on display, so a tooltip does not repeat. The colors and clear tooltips call
   * this method again when hidden, which moves on to the next pending one. The other three hide on
   * their own after 5000 ms.
   */
  fun showTooltips() {
    when {
      !mPreferenceStorage.colorKeyTooltipShown -> {
        ViewTooltip.on(this, colorsKey).apply {
          clickToHide(true)
          corner(30)
          // noinspection PrivateResource
          color(getThemeColor(R.attr.colorPrimary))
          align(ViewTooltip.ALIGN.START)
          position(ViewTooltip.Position.TOP)
          withShadow(false)
          text(R.string.tooltip_message_show_apps_by_colors)
          onDisplay(TooltipDisplayListener(0, this@MainActivity))
          onHide(TooltipHideListener(0, this@MainActivity))
        }.show()
      }
      !mPreferenceStorage.longPressTooltipShown -> {
        // key5 must be visible, because the tooltip is anchored to it.
        if (findViewById<LinearLayout>(R.id.key5).visibility == View.VISIBLE) {
          ViewTooltip.on(this, findViewById<LinearLayout>(R.id.key5)).apply {
            clickToHide(true)
            autoHide(true, 5000L)
            corner(30)
            // noinspection PrivateResource
            color(getThemeColor(R.attr.colorPrimary))
            align(ViewTooltip.ALIGN.END)
            position(ViewTooltip.Position.TOP)
            withShadow(false)
            text(R.string.tooltip_message_long_press_to_show_apps)
            onDisplay(TooltipDisplayListener(1, this@MainActivity))
          }.show()
        }
      }
      !mPreferenceStorage.clearKeyTooltipShown -> {
        if (clearKey.visibility == View.VISIBLE) {
          ViewTooltip.on(this, clearKey).apply {
            clickToHide(true)
            autoHide(true, 5000L)
            corner(30)
            // noinspection PrivateResource
            color(getThemeColor(R.attr.colorPrimary))
            align(ViewTooltip.ALIGN.END)
            position(ViewTooltip.Position.TOP)
            withShadow(false)
            text(R.string.tooltip_message_tap_to_clear_all)
            onDisplay(TooltipDisplayListener(2, this@MainActivity))
            onHide(TooltipHideListener(1, this@MainActivity))
          }.show()
        }
      }
      !mPreferenceStorage.themeKeyTooltipShown -> {
        if (themeKey.visibility == View.VISIBLE) {
          ViewTooltip.on(this, themeKey).apply {
            clickToHide(true)
            autoHide(true, 5000L)
            corner(30)
            // noinspection PrivateResource
            color(getThemeColor(R.attr.colorPrimary))
            align(ViewTooltip.ALIGN.CENTER)
            position(ViewTooltip.Position.TOP)
            withShadow(false)
            text(R.string.tooltip_message_switch_light_dark)
            onDisplay(TooltipDisplayListener(3, this@MainActivity))
          }.show()
        }
      }
      !mPreferenceStorage.launchKeyTooltipShown -> {
        if (launchKey.visibility == View.VISIBLE) {
          ViewTooltip.on(this, launchKey).apply {
            clickToHide(true)
            autoHide(true, 5000L)
            corner(30)
            // noinspection PrivateResource
            color(getThemeColor(R.attr.colorPrimary))
            align(ViewTooltip.ALIGN.START)
            position(ViewTooltip.Position.TOP)
            withShadow(false)
            text(R.string.tooltip_message_launch_first_app)
            onDisplay(TooltipDisplayListener(4, this@MainActivity))
          }.show()
        }
      }
    }
  }

  /**
   * Shows the colors and settings keys, hides clear, launch and theme, and collapses the swatch
   * panel.
   */
  fun showDefaultKeys() {
    clearKey.visibility = View.GONE
    launchKey.visibility = View.GONE
    themeKey.visibility = View.GONE
    colorsKey.visibility = View.VISIBLE
    settingsKey.visibility = View.VISIBLE
    findViewById<View>(R.id.colors_layout).visibility = View.GONE
  }

  /**
   * Shows the keys panel and key0 again, and resets every text key's activated state.
   */
  fun resetTextKeys() {
    textKeys.forEach { view -> view.isActivated = false }
    findViewById<View>(R.id.keys_layout).visibility = View.VISIBLE
    findViewById<LinearLayout>(R.id.key0).visibility = View.VISIBLE
  }

  fun openSettings() {
    startActivity(Intent(this, SettingsActivity::class.java))
  }

  /**
   * After clearKeypad, the adapter's query is reset and its full list restored, but only if the
   * adapter is set.
   */
  fun clearSearch() {
    clearKeypad()
    if (::mAdapter.isInitialized) {
      mAdapter.query = String()
      mAdapter.setItems(mAdapter.allItems)
    }
  }

  /**
   * The card appears only when it is not already visible, the launch count is a multiple of 5 (5,
   * 10, 15…), and the popup has not been shown before. For example, a count of 7 shows nothing.
   */
  fun maybeShowRatePrompt() {
    val isShown = findViewById<MaterialCardView>(R.id.rateLayout)
        .visibility == View.VISIBLE
    if (!isShown && mPreferenceStorage.appLaunchCount % 5 == 0) {
      if (!mPreferenceStorage.rateAppPopupShown) {
        findViewById<Button>(R.id.laterButton).setOnClickListener(
            RateCardClickListener(0, this))
        findViewById<Button>(R.id.rateButton).setOnClickListener(
            RateCardClickListener(1, this))
        findViewById<MaterialCardView>(R.id.rateLayout).show(AnchorPosition.CENTER_BOTTOM)
      }
    }
  }

  /**
   * A stored "light" switches to dark. Any other stored value, or none, switches to light. The
   * night mode is applied first, then the new name is saved.
   */
  fun toggleTheme() {
    val mode: Int
    val newTheme: String
    when (mSharedPreferences.getString("theme", "")) {
      "light" -> {
        mode = AppCompatDelegate.MODE_NIGHT_YES
        newTheme = "dark"
      }
      else -> {
        mode = AppCompatDelegate.MODE_NIGHT_NO
        newTheme = "light"
      }
    }
    AppCompatDelegate.setDefaultNightMode(mode)
    mSharedPreferences.edit {
      putString("theme", newTheme)
    }
  }

  /**
   * An app that is not installed gets a different message from one that fails to start.
   */
  fun launchApp(it: AppItem) {
    // Any exception from starting the launch intent is caught, and a failed launch shows a message.
    if (isPackageInstalled(it.packageName)) {
      try {
        startActivity(packageManager.getLaunchIntentForPackage(it.packageName))
      } catch (e: Exception) {
        toast(R.string.message_app_not_launched)
      }
    } else {
      toast(R.string.message_app_not_installed)
    }
  }

  /**
   * The bottom row switches to launch and clear. Apps are kept when their color lies within a
   * Euclidean distance of 25 from the chosen color in CIE Lab space, as computed by
   * ColorUtils.RGBToLAB. Both mAppItems and mAdapter must be set beforehand.
   */
  fun filterAppsByColor(colorRes: Int) {
    launchKey.visibility = View.VISIBLE
    clearKey.visibility = View.VISIBLE
    settingsKey.visibility = View.GONE
    colorsKey.visibility = View.GONE
    val color = getColorCompat(colorRes)
    val maxDiff = 25
    // keep the apps whose color is close to the selected one
    mAppItems.filter { app ->
      val appColor = app.color
      val appComponents = DoubleArray(3)
      ColorUtils.RGBToLAB(appColor.red, appColor.green, appColor.blue, appComponents)
      val components = DoubleArray(3)
      ColorUtils.RGBToLAB(color.red, color.green, color.blue, components)
      val diff0 = components[0] - appComponents[0]
      val diff1 = components[1] - appComponents[1]
      val diff2 = components[2] - appComponents[2]
      // For example, Lab differences of 20, 15 and 0 give sqrt(400 + 225) = 25, which is not below
      // 25, so that app is dropped. An exact match gives 0 and is kept.
      val diff = sqrt((diff0 * diff0 + diff1 * diff1 + diff2 * diff2).toFloat())
      diff < maxDiff
    }.let { mAdapter.setItems(it) }
    // Tooltips are offered only when at least one app matched.
    if (mAdapter.itemCount > 0) showTooltips()
  }

  /**
   * A fling in any direction, at any speed, filters by the first color.
   */
  inner class FlingGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?, velocityX: Float, velocityY: Float
    ): Boolean {
      filterAppsByColor(COLOR_RES_IDS[0])
      return true
    }
  }
}
