/*
 * View helpers: a refresh throttle based on elapsed realtime, and extensions that show or hide the
 * soft keyboard through InputMethodManager.
 */
package app.ui

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager

fun refreshTimestampIfExpired(lastRefreshElapsed: Long, maxDuration: Int, block: (() -> Unit)? = null): Long {
    val currentElapsedTime = SystemClock.elapsedRealtime()
    // Runs block and returns the current time when more than maxDuration ms have passed since
    // lastRefreshElapsed, or when uptime is below maxDuration. For example, with last 10000 and
    // max 5000, a call at 16000 runs the block and returns 16000, while a call at 14000 returns
    // 10000.
    return if (currentElapsedTime < maxDuration || currentElapsedTime > maxDuration + lastRefreshElapsed) {
        block?.invoke()
        currentElapsedTime
    } else {
        lastRefreshElapsed
    }
}
fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(this, 0)
}
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
}
