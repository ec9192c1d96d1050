package errors

import kotlin.coroutines.cancellation.CancellationException

/** An error that ends work on purpose (a cancelled call), which no message reports. */
fun isSilentError(throwable: Throwable): Boolean = throwable is CancellationException
