package errors

import android.view.ViewGroup
import com.fixeads.olxportugal.R
import com.google.android.material.snackbar.Snackbar
import errordata.ErrorInfo

/**
 * Shows an error over a screen's root view with a retry action, until retried or cleared. Written
 * from its caller (FeedbackActivity: an error in sending the feedback, retried by sending again).
 */
class ErrorController(private val rootView: ViewGroup) {

    private var snackbar: Snackbar? = null

    fun showError(errorInfo: ErrorInfo, onRetry: () -> Unit) {
        clear()
        snackbar = Snackbar.make(rootView, R.string.feedback_error, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.feedback_retry) { onRetry() }
            .also { it.show() }
    }

    fun clear() {
        snackbar?.dismiss()
        snackbar = null
    }
}
