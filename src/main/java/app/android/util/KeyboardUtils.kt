/*
 * Hides the soft keyboard, either for whichever view has focus in an activity or for a given view.
 * It also detaches a global layout listener without touching a dead tree observer.
 */
package app.android.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    @JvmStatic
    fun hideKeyboardFromActivity(activity: Activity) {
        val inputManager: InputMethodManager? =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        activity.currentFocus?.apply<View> {
            // This runs only when the activity has a focused view; with nothing focused, no hide
            // request is made.
            inputManager?.hideSoftInputFromWindow(this.windowToken, 2)
        }
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        // Only the view's window token is used, so any attached view in the window can close the
        // keyboard.
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun removeLayoutListener(v: View, listener: ViewTreeObserver.OnGlobalLayoutListener?) {
        val vto = v.viewTreeObserver
        // A ViewTreeObserver that is no longer alive throws on removal, so the call is skipped in
        // that case.
        if (vto.isAlive) {
            vto.removeOnGlobalLayoutListener(listener)
        }
    }

}
