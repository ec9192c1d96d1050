package com.norravia.common.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * What a screen releases as it is destroyed (written from its caller, BusinessUserAdsActivity.onDestroy): the soft keyboard
 * its focused view holds, so the input method lets go of the destroyed window.
 */
class ActivityCleanup {
    fun release(activity: Activity) {
        val focused = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(focused.windowToken, 0)
    }
}
