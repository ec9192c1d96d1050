/*
 * Adapts Retrofit service methods that return a plain type rather than Call. It executes the
 * request on the calling thread and returns the body directly. A non-2xx response becomes an
 * AdapterError carrying status, maintenance flag, error body, URL and headers. IO and
 * serialization failures go through CallExceptionReporter and are then wrapped in an AdapterError
 * with the original as cause. A body implementing RequestIdAware receives a lookup into the
 * response headers before it is returned.
 */
package com.norravia.common.network.adapter

import app.network.errors.getRequestUrl
import app.network.errors.hasMaintenanceHeader
import com.norravia.common.network.RequestIdAware
import com.norravia.common.network.error.AdapterError
import com.norravia.common.util.BugTracker
import kotlinx.serialization.SerializationException
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.Type

/**
 * Retrofit adapter factory which throws any exception/response for non-successful calls.
 */
class SynchronousCallAdapterFactory(
    private val bugTracker: BugTracker
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit) =
            if (getRawType(returnType) != Call::class.java) {
                object : CallAdapter<Any, Any> {
                    override fun responseType(): Type = returnType

                    override fun adapt(call: Call<Any>): Any? {
                        try {
                            val response = call.execute()

                            if (!response.isSuccessful) {
                                // The error body stream can be read only once, so it is read here
                                // and handed to createError. The resulting AdapterError is a
                                // RuntimeException, so neither catch below intercepts it.
                                throw createError(response, response.errorBody()?.string())
                            }

                            // A RequestIdAware body gets the header getter and is returned. Any
                            // other body, including null, falls to the elvis operator and
                            // response.body() is returned as is.
                            return (response.body() as? RequestIdAware)?.apply {
                                setHeaderProvider(response.headers()::get)
                            } ?: response.body()
                        } catch (e: IOException) {
                            CallExceptionReporter(e, call, bugTracker).report()
                            throw AdapterError(maintenance = false, throwable = e)
                        } catch (e: SerializationException) {
                            CallExceptionReporter(e, call, bugTracker).report()
                            throw AdapterError(maintenance = false, throwable = e)
                        }
                    }

                    private fun createError(response: Response<Any>, errBody: String?): Exception {
                        return AdapterError(
                            status = response.code(),
                            maintenance = response.hasMaintenanceHeader(),
                            errorBody = errBody,
                            url = response.getRequestUrl(),
                            headers = response.headers().toString()
                        ).also {
                            // Only errors without a usable body are sent to the bug tracker.
                            // Errors with a body are left for callers to decode.
                            if (errBody.isNullOrEmpty()) {
                                bugTracker.report(it)
                            }
                        }
                    }
                }
            } else {
                null
            }
}
