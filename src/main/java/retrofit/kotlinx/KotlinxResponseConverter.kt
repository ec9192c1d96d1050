/*
 * Decodes an OkHttp response body into an object using the deserialization strategy chosen for the
 * response type and the shared Serializer. KotlinxConverterFactory creates one per response body
 * type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package retrofit.kotlinx

import com.jakewharton.retrofit2.converter.kotlinx.serialization.Serializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import okhttp3.ResponseBody
import retrofit2.Converter

@OptIn(ExperimentalSerializationApi::class)
internal class KotlinxResponseConverter(
    private val loader: DeserializationStrategy<Any>,
    private val serializer: Serializer,
) : Converter<ResponseBody, Any> {
    override fun convert(value: ResponseBody): Any {
        return serializer.fromResponseBody(loader, value)
    }
}
