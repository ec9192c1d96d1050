/*
 * Hides the soft keyboard for this view's window, doing nothing if the service is not an
 * InputMethodManager.
 */
package pl.norravia.mapchooser

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.hideKeyboard() {
    val imm = context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as? InputMethodManager

    imm?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}
