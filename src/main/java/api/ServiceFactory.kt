/*
 * Builds Retrofit clients for five remote services, plus a wall-clock source and one feature-flag
 * check. Each create method derives a new OkHttpClient from the caller's, appends the logging
 * interceptor and then ApiHeadersInterceptor, wires that client into a fresh Retrofit with the
 * given base URL, converter and synchronous call adapter, and returns a proxy for one service
 * interface. Nothing is cached, and the five methods repeat the same setup, so a change to it must
 * be made in each.
 */
package api

import ads.AdService
import ads.BidService
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import core.util.FeatureFlagHelper
import hiddenvisibility.HiddenVisibilityService
import interceptors.ApiHeadersInterceptor
import jobseeker.JobseekerService
import limitedvisibility.LimitedVisibilityService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import time.Clock

/**
 * Declares no members of its own; the companion serves as a namespace called as
 * ServiceFactory.createX, and internal keeps it within this module.
 */
internal interface ServiceFactory {
    companion object {
        fun createJobseekerService(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            loggingInterceptor: Interceptor,
            converterFactory: Converter.Factory
        ): JobseekerService {
            // Order matters: OkHttp runs application interceptors in list order, so the logging
            // interceptor runs first and wraps ApiHeadersInterceptor.
            val applicationInterceptors = listOf(
                loggingInterceptor,
                ApiHeadersInterceptor
            )
            // newBuilder leaves the caller's client untouched and shares its connection pool and
            // dispatcher; interceptors already on the caller's client stay and run ahead of the
            // two added here.
            val httpClient = client.newBuilder()
                .apply {
                    interceptors().addAll(applicationInterceptors)
                }
                .build()
            // Retrofit throws IllegalArgumentException unless the base URL ends with a slash, and
            // it consults the given call adapter factory before its built-in ones.
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(httpClient)
                .build()
            // Returns a dynamic proxy whose interface methods are parsed on first call, so an
            // invalid annotation surfaces then rather than here.
            return retrofit.create(JobseekerService::class.java)
        }

        fun createLimitedVisibilityService(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            loggingInterceptor: Interceptor,
            converterFactory: Converter.Factory
        ): LimitedVisibilityService {
            val applicationInterceptors = listOf(
                loggingInterceptor,
                ApiHeadersInterceptor
            )
            val httpClient = client.newBuilder()
                .apply {
                    interceptors().addAll(applicationInterceptors)
                }
                .build()
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(httpClient)
                .build()
            return retrofit.create(LimitedVisibilityService::class.java)
        }

        fun createHiddenVisibilityService(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            loggingInterceptor: Interceptor,
            converterFactory: Converter.Factory
        ): HiddenVisibilityService {
            val applicationInterceptors = listOf(
                loggingInterceptor,
                ApiHeadersInterceptor
            )
            val httpClient = client.newBuilder()
                .apply {
                    interceptors().addAll(applicationInterceptors)
                }
                .build()
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(httpClient)
                .build()
            return retrofit.create(HiddenVisibilityService::class.java)
        }

        fun createBidService(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            loggingInterceptor: Interceptor,
            converterFactory: Converter.Factory
        ): BidService {
            val applicationInterceptors = listOf(
                loggingInterceptor,
                ApiHeadersInterceptor
            )
            val httpClient = client.newBuilder()
                .apply {
                    interceptors().addAll(applicationInterceptors)
                }
                .build()
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(httpClient)
                .build()
            return retrofit.create(BidService::class.java)
        }

        fun createAdService(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            loggingInterceptor: Interceptor,
            converterFactory: Converter.Factory
        ): AdService {
            val applicationInterceptors = listOf(
                loggingInterceptor,
                ApiHeadersInterceptor
            )
            val httpClient = client.newBuilder()
                .apply {
                    interceptors().addAll(applicationInterceptors)
                }
                .build()
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(httpClient)
                .build()
            return retrofit.create(AdService::class.java)
        }

        /**
         * Reads System.currentTimeMillis on each call, so it follows the device wall clock and can
         * jump backward when that clock is reset; every createClock call returns a new instance.
         */
        fun createClock(): Clock = object : Clock {
            override fun millis(): Long {
                return System.currentTimeMillis()
            }
        }

        /**
         * Asks the helper about one hard-coded flag key, so no caller can check any other flag
         * through this method.
         */
        fun isFeatureEnabled(featureFlagHelper: FeatureFlagHelper) =
            featureFlagHelper.isEnabled("UP-1193")
    }
}
