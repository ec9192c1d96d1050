/*
 * Turns an outgoing value into an OkHttp request body by handing it, with its serialization
 * strategy and the configured content type, to the shared Serializer. KotlinxConverterFactory
 * creates one per request body type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package retrofit.kotlinx

import com.jakewharton.retrofit2.converter.kotlinx.serialization.Serializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

@OptIn(ExperimentalSerializationApi::class)
internal class KotlinxRequestConverter<T : Any>(
    private val contentType: MediaType,
    private val saver: SerializationStrategy<T>,
    private val serializer: Serializer
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        return serializer.toRequestBody(contentType, saver, value)
    }
}
