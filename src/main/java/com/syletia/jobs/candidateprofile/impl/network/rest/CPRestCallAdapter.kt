/*
 * Turns each Retrofit call into its direct result: the decoded body when the HTTP status is
 * successful, otherwise the error body parsed by the factory into a CPRestError, or null.
 */
package com.syletia.jobs.candidateprofile.impl.network.rest

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response

/**
 * CPRestCallAdapter returns the response body on success, or the parsed CPRestError otherwise.
 */
internal class CPRestCallAdapter(
    private val returnType: Type,
    private val parser: CPRestCallAdapterFactory) : CallAdapter<Any, Any?> {

    override fun adapt(call: Call<Any>): Any? {
        // The call runs synchronously, so the calling thread blocks until the response arrives.
        val response: Response<Any> = call.execute()
        return if (response.raw().isSuccessful) {
            response.body()
        } else {
            val errorBody = response.errorBody()
            if (errorBody != null) parser.parseErrorBody(errorBody) else null
        }
    }

    override fun responseType() = returnType
}
