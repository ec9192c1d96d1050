/*
 * Plugs kotlinx serialization into Retrofit. For each request or response body type, the factory
 * asks the shared Serializer for a serializer matching that Java type and wraps it in a request or
 * response converter. The file-level suppressions let this code use Serializer members that the
 * compiler would otherwise treat as invisible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package retrofit.kotlinx

import com.jakewharton.retrofit2.converter.kotlinx.serialization.Serializer
import kotlinx.serialization.ExperimentalSerializationApi
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

@OptIn(ExperimentalSerializationApi::class)
class KotlinxConverterFactory(
    private val contentType: MediaType,
    private val serializer: Serializer
) : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // This never returns null, so Retrofit, which uses the first factory that answers, sends
        // every body type here before any factory registered later.
        return KotlinxRequestConverter<Any>(contentType, serializer.serializer(type), serializer)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        return KotlinxResponseConverter(serializer.serializer(type), serializer)
    }
}
