/*
 * Turns an outgoing Retrofit body value into a RequestBody of the configured content type,
 * encoding it with the given strategy through the shared Serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package retrofit.serialization

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.Serializer

internal class SerializedRequestConverter<T>(
    private val contentType: MediaType,
    private val saver: SerializationStrategy<T>,
    private val serializer: Serializer
) : Converter<T, RequestBody> {

    override fun convert(value: T) =
        serializer.toRequestBody(contentType, saver, value)
}
