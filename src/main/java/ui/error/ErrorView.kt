/*
 * Shows errors in a given container by inflating an error layout, adding it to the container and
 * drawing an OlxError in its compose view. showException and showAppError inflate a new view on
 * every call and then render the mapped error. hideError only hides the current view and drops the
 * reference, so the view stays in the container.
 */
package ui.error

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import apperror.AppError
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.ui.view.OlxError
import app.ui.OlxError
import errorres.R

class ErrorView(private val container: ViewGroup) {
    private var errorView: View? = null

    fun hideError() {
        errorView?.visibility = View.GONE
        errorView = null
    }

    fun inflateErrorView() {
        val inflater = LayoutInflater.from(container.context)
        errorView = inflater.inflate(R.layout.layout_error, container, false)
        container.addView(errorView)
    }

    /**
     * Does nothing until a view has been inflated; the composition is disposed when the view
     * tree's lifecycle is destroyed.
     */
    fun showError(error: OlxError) =
        errorView?.findViewById<ComposeView>(R.id.error_compose_view)?.run {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            withOlxTheme {
                OlxError(modifier = Modifier.verticalScroll(rememberScrollState()), error = error)
            }
            visibility = View.VISIBLE
        }

    fun showException(exception: Exception?, onButtonClick: () -> Unit) {
        inflateErrorView()
        showError(throwableToOlx(exception, container.context, onButtonClick))
    }

    fun showAppError(appError: AppError, onButtonClick: () -> Unit) {
        showException(appError.toException(), onButtonClick)
    }
}
