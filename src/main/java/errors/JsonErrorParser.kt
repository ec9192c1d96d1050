package errors

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import retrofit2.HttpException

/** Reads an error response's JSON body as the given type; null when there is none or it can't be read. */
object JsonErrorParser {
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    fun <T> parseErrorBody(exception: HttpException, serializer: KSerializer<T>): T? =
        runCatching { exception.response()?.errorBody()?.string()?.let { json.decodeFromString(serializer, it) } }.getOrNull()
}
