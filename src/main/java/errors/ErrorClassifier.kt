package errors

import app.network.errors.isMaintenance
import com.norravia.common.network.error.AdapterError
import kotlinx.serialization.SerializationException
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Sorts an error into the codes ErrorMessageMapper turns into messages: 1 no internet,
 * 2 an answer that could not be parsed, 3 maintenance, 0 anything else (null included).
 */
object ErrorClassifier {

    fun classify(error: Throwable?): Int = when {
        error is AdapterError -> if (error.maintenance) 3 else classify(error.cause)
        error is HttpException && error.isMaintenance() -> 3
        // Unknown host counts one cause level deep; a socket timeout only at the top level.
        error is UnknownHostException || error?.cause is UnknownHostException || error is SocketTimeoutException -> 1
        error is SerializationException -> 2
        else -> 0
    }
}
