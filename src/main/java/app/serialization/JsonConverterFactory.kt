/*
 * Hands request and response bodies to the kotlinx.serialization converter for application/json.
 * Non-body values such as query, path and header parameters are turned into strings with the same
 * Json instance.
 */
package app.serialization

import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class JsonConverterFactory(private val json: Json) : Converter.Factory() {

  private val delegate = json.asConverterFactory("application/json".toMediaType())

  /**
   * Strings pass through untouched. Other values are JSON-encoded and lose one pair of surrounding
   * quotes, so an enum encoded as "NEW" becomes NEW while 5 stays 5. Lookup throws when the type
   * has no serializer.
   */
  private fun Any.toStringValue(type: Type): String = if (this is String) this else json.encodeToString(json.serializersModule.serializer(type), this).removeSurrounding("\"")

  override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation?>, methodAnnotations: Array<Annotation?>, retrofit: Retrofit) =
      delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

  override fun responseBodyConverter(type: Type, annotations: Array<out Annotation?>, retrofit: Retrofit) =
      delegate.responseBodyConverter(type, annotations, retrofit)

  override fun stringConverter(type: Type, annotations: Array<out Annotation?>, retrofit: Retrofit): Converter<*, String> =
      Converter<Any, String> { any -> any.toStringValue(type) }

  class Creator {
    fun create(json: Json): JsonConverterFactory = JsonConverterFactory(json)
  }
}
