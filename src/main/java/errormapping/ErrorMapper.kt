package errormapping

import com.norravia.common.network.ErrorModel
import retrofit2.HttpException

/** Turns a failed request into the error model the screens show: HTTP status and message. */
object ErrorMapper {

    fun map(throwable: Throwable): ErrorModel = when (throwable) {
        is HttpException -> ErrorModel(status = throwable.code(), title = throwable.message())
        else -> ErrorModel(title = throwable.message)
    }
}
