package errormapping

import com.norravia.common.network.BaseErrorResponse
import com.norravia.common.network.ErrorModel
import com.norravia.common.network.ErrorModelMapper.toErrorModel
import com.norravia.common.network.error.AdapterError
import retrofit2.HttpException

/** Turns a failed request into the error model the screens show: HTTP status and message. */
object ErrorMapper {

    fun map(throwable: Throwable): ErrorModel = when (throwable) {
        is HttpException -> ErrorModel(status = throwable.code(), title = throwable.message())
        is AdapterError -> throwable.deserializeBody(BaseErrorResponse.serializer())?.toErrorModel() ?: ErrorModel(status = throwable.status)
        else -> ErrorModel(title = throwable.message)
    }
}
