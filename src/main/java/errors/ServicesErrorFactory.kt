package errors

import java.io.IOException

/** The failure of a services call that didn't complete. */
object ServicesErrorFactory {
    fun <T> createError(): Result<T> = Result.failure(IOException("services call failed"))
}
