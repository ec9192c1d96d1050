package toast

import android.content.Context
import android.widget.Toast

/** Shows the app's toasts. */
object ToastFactory {

    /** Shows [text] for [duration] (Toast.LENGTH_SHORT or LENGTH_LONG); null text shows nothing. */
    fun makeText(context: Context, text: String?, duration: Int): Toast? =
        text?.let { Toast.makeText(context, it, duration).apply { show() } }

    /** Shows the string [resId] for [duration]. */
    fun show(context: Context, resId: Int, duration: Int): Toast = Toast.makeText(context, resId, duration).apply { show() }
}
