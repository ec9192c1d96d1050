package errorview

import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import errormodel.ListingError
import pl.norravia.cee.R

/**
 * Shows a list's failed load over its container with a retry action, until hidden (written from
 * SearchResultFragment, its caller).
 */
class ErrorController(private val container: ViewGroup) {

    private var snackbar: Snackbar? = null

    fun show(error: ListingError, onRetry: () -> Unit) {
        hide()
        val text = error.message?.takeIf { it.isNotEmpty() } ?: container.context.getString(R.string.error_default)
        snackbar = Snackbar.make(container, text, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry) { onRetry() }
            .also { it.show() }
    }

    fun hide() {
        snackbar?.dismiss()
        snackbar = null
    }
}
