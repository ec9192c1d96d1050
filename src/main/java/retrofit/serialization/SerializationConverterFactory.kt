/*
 * Plugs kotlinx serialization into Retrofit through the library's Serializer, which the file-level
 * suppressions let this code reference despite its restricted visibility. For each declared body
 * type it looks up a strategy and wraps it in the matching converter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package retrofit.serialization

import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.Serializer

class SerializationConverterFactory(
    private val contentType: MediaType,
    private val serializer: Serializer
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Returns a converter rather than null, so Retrofit never reaches factories registered
        // after this one.
        val saver = serializer.serializer(type)
        return SerializedRequestConverter(contentType, saver, serializer)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val loader = serializer.serializer(type)
        return SerializedResponseConverter<Any>(loader, serializer)
    }
}
