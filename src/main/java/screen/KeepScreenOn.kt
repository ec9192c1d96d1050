package screen

import android.app.Activity
import android.view.WindowManager

/** Keeps the screen on while true (the window's FLAG_KEEP_SCREEN_ON). */
var Activity.keepScreenOn: Boolean
    get() = window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
    set(value) {
        if (value) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
