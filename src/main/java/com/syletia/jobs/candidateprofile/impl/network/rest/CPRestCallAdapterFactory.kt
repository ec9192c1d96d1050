/*
 * Supplies CPRestCallAdapter for each service method whose raw return type is not Call, and
 * decodes error bodies for those adapters as CPRestError JSON.
 */
package com.syletia.jobs.candidateprofile.impl.network.rest

import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class CPRestCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit look for another factory for Call-typed methods.
        return if (getRawType(returnType) == Call::class.java) {
            null
        } else CPRestCallAdapter(returnType, parser = this)
    }

    internal fun parseErrorBody(body: ResponseBody): CPRestError? {
        // Malformed JSON, a read failure or a non-primitive error value all yield null.
        // body.string() consumes the body, so it can be read only once.
        return runCatching {
            Json {
                configureJson(this)
            }.decodeFromString(CPRestError.serializer(), body.string())
        }.getOrNull()
    }

    companion object {
        fun create(): CallAdapter.Factory = CPRestCallAdapterFactory()

        private fun configureJson(json: JsonBuilder) {
            json.ignoreUnknownKeys = true
        }
    }
}
