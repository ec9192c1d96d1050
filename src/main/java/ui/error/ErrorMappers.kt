/*
 * Maps a throwable to the OlxError the UI should show. An unknown-host failure, whether direct or
 * as the cause, becomes a network error. Adapter and HTTP errors are checked for maintenance, then
 * for a 5xx status, then for an unknown-host cause; anything else, null included, becomes generic.
 * Maintenance and server errors replace the caller's button action with one that closes the app
 * and ends the process.
 */
package ui.error

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.norravia.common.network.error.AdapterError
import com.norravia.ui.view.OlxError
import com.norravia.ui.view.OlxErrorGeneric
import com.norravia.ui.view.OlxErrorMaintenance
import com.norravia.ui.view.OlxErrorNetwork
import com.norravia.ui.view.OlxErrorServer
import app.network.errors.isMaintenance
import java.net.UnknownHostException
import kotlin.system.exitProcess
import retrofit2.HttpException

/**
 * Takes the context from the composition, so it must be called inside a composable.
 */
@Composable
fun Throwable?.toOlxError(onButtonClick: () -> Unit): OlxError {
    val context = LocalContext.current
    return throwableToOlx(this, context, onButtonClick)
}

fun throwableToOlx(
    throwable: Throwable?, context: Context, onButtonClick: () -> Unit
): OlxError = when {
    // Checked first, so a wrapped unknown-host error beats the adapter and HTTP branches.
    throwable is UnknownHostException || throwable?.cause is UnknownHostException -> OlxErrorNetwork(
        onButtonClick = onButtonClick
    )

    throwable is AdapterError -> adapterErrorToOlx(throwable, context, onButtonClick)
    throwable is HttpException -> httpErrorToOlx(throwable, context, onButtonClick)
    else -> OlxErrorGeneric(onButtonClick = onButtonClick)
}

fun httpErrorToOlx(
    throwable: HttpException, context: Context, onButtonClick: () -> Unit
): OlxError = when {
    throwable.isMaintenance() -> OlxErrorMaintenance(onButtonClick = { context.exitAppForMaintenanceHttp() })
    // For example, a code of 503 lands here unless isMaintenance matched first.
    throwable.code() in 500..599 -> OlxErrorServer(onButtonClick = { context.exitAppForServerHttp() })
    throwable.cause is UnknownHostException -> OlxErrorNetwork(onButtonClick = onButtonClick)
    else -> OlxErrorGeneric(onButtonClick = onButtonClick)
}

fun adapterErrorToOlx(
    throwable: AdapterError, context: Context, onButtonClick: () -> Unit
): OlxError = when {
    throwable.maintenance -> OlxErrorMaintenance(onButtonClick = { context.exitAppForMaintenance() })
    throwable.status in 500..599 -> OlxErrorServer(onButtonClick = { context.exitAppForServer() })
    throwable.cause is UnknownHostException -> OlxErrorNetwork(onButtonClick = onButtonClick)
    else -> OlxErrorGeneric(onButtonClick = onButtonClick)
}

private fun Context.exitAppForMaintenance() {
    exitApp()
}

private fun Context.exitAppForServer() {
    exitApp()
}

private fun Context.exitAppForMaintenanceHttp() {
    exitApp()
}

private fun Context.exitAppForServerHttp() {
    exitApp()
}

/**
 * finishAffinity runs only when the context is an Activity; the finally block ends the process
 * with status 0 even if finishing throws.
 */
private fun Context.exitApp() {
    try {
        (this as? Activity)?.finishAffinity()
    } catch (ignored: IllegalStateException) {
        // the process is ended below either way
    } finally {
        exitProcess(0)
    }
}
