/*
 * Maps a throwable to an Error variant and chooses what its button does. The composable overload
 * takes the context from LocalContext and calls the plain overload, which uses the context only to
 * close the app on server errors.
 */
package com.norravia.chat.design.components.error

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.system.exitProcess
import retrofit2.HttpException

private val serverErrorRange = 500..599

@Composable
fun Throwable?.toError(onRetry: () -> Unit): Error {
    val context = LocalContext.current
    return toError(context = context, onRetry = onRetry)
}

fun Throwable?.toError(context: Context, onRetry: () -> Unit): Error {
    // A cancellation yields null, so the elvis below turns it into the generic error, the same
    // result as a null receiver.
    return when (this) {
        is CancellationException -> null

        is UnknownHostException -> Error.OlxErrorNetwork(
            onButtonClick = onRetry
        )

        is HttpException -> {
            // A code of 503 lies in 500..599 and closes the app, while 404 falls to the generic
            // retry error.
            when (this.code()) {
                in serverErrorRange -> Error.OlxErrorServer(
                    onButtonClick = {
                        context.closeApp()
                    }
                )

                else -> Error.OlxErrorGeneric(
                    onButtonClick = onRetry
                )
            }
        }

        else -> Error.OlxErrorGeneric(
            onButtonClick = onRetry
        )
    } ?: Error.OlxErrorGeneric(
        onButtonClick = onRetry
    )
}

private fun Context.closeApp() {
    // Exits with status 0 whether finishing the activities succeeded or threw.
    runCatching {
        (this as? Activity)?.finishAffinity()
    }.onSuccess {
        exitProcess(0)
    }.onFailure {
        exitProcess(0)
    }
}
