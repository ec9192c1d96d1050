package errors

import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/** False for cancellations and unresolved hosts, true for any other error. */
internal fun Throwable.isRecoverable() = when(this) {
    is CancellationException -> false
    is UnknownHostException -> false
    else -> true
}
