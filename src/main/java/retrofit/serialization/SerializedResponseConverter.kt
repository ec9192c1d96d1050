/*
 * Decodes a Retrofit response body into T with the given strategy through the shared Serializer;
 * one instance serves one declared type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package retrofit.serialization

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.Serializer

internal class SerializedResponseConverter<T>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: Serializer
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody) =
        serializer.fromResponseBody(loader, value)
}
