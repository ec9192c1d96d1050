/*
 * Provides a remembered theme instance for composition and maps a Throwable to the error model
 * that the theme's error components display.
 */
package notificationhub.design

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.norravia.ui.view.OlxError
import com.norravia.ui.view.OlxErrorGeneric
import com.norravia.ui.view.OlxErrorNetwork
import com.norravia.ui.view.OlxErrorServer
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * remember keeps one theme instance across recompositions at this call site.
 */
@Composable
fun rememberOlxNotificationHubDesignSystem(): OlxNotificationHubDesignSystem =
    remember { OlxNotificationHubDesignSystem() }

// HTTP status codes that are reported as a server error.
private val serverErrorRange = 400..599

/**
 * Checks run in order, for example a 503 HttpException gives a server error whose button calls
 * onCloseApp, a 302 gives a generic error with retry, and a cancellation gives null.
 */
fun Throwable.toOlxError(onRetry: () -> Unit, onCloseApp: () -> Unit): OlxError? {
    return when {
        // Checked first so a cancelled load shows no error at all.
        this is CancellationException -> null
        this is UnknownHostException -> OlxErrorNetwork(onButtonClick = onRetry)
        this is HttpException && code() in serverErrorRange -> OlxErrorServer(
            onButtonClick = onCloseApp
        )

        else -> OlxErrorGeneric(onButtonClick = onRetry)
    }
}
