package app.injection.parts

import app.common.util.EnvironmentSettings
import app.injection.AppComponent
import com.norravia.common.network.UserAgentProvider
import app.serialization.JsonConverterFactory
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import interceptors.ApiHeadersInterceptor
import json.JsonCodec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import pl.velvolin.di.hilt.AppModule
import pl.velvolin.di.hilt.NetworkModule
import retrofit2.Converter
import retrofit2.Retrofit
import tracking.TrackerSession

/* What this file provides for the app's shell: environment, network and navigation providers. */

/** The developer and environment switches, read once from the shared preferences. */
fun AppComponent.environmentSettings(): EnvironmentSettings = single("EnvironmentSettings") {
    EnvironmentSettings(application, isDebuggable)
}

/** The app's name and version as the REST services see it. */
fun AppComponent.userAgentProvider(): UserAgentProvider = single("UserAgentProvider") {
    network.interceptors.UserAgentProvider(AppModule.getVersionName(), isDebuggable)
}

/**
 * The host of the app's REST services: the developer's host when developer settings are on,
 * else default_host (the stand-in server).
 */
fun AppComponent.baseHost(): String = single("BaseHost") {
    NetworkModule.provideBaseHost(application, environmentSettings())
}

/** The language the REST services answer in, read on each call. */
fun AppComponent.languageProvider(): TrackerSession<String> =
    TrackerSession { application.resources.configuration.locales[0].language }

/**
 * The HTTP client of the app's REST services: every call asks for JSON and names the app and the
 * user's language. The API headers are not added here: each service adds them as a network
 * interceptor (apiClient()), as NetworkModule's API providers do.
 */
fun AppComponent.okHttpClient(): OkHttpClient = single("OkHttpClient") {
    NetworkModule.provideBaseHttpClient(userAgentProvider(), languageProvider())
}

/** Logs the calls' bodies in debug builds; passes them through otherwise. */
fun AppComponent.loggingInterceptor(): Interceptor = single("LoggingInterceptor") {
    NetworkModule.provideLoggingInterceptor(isDebuggable)
}

/**
 * okHttpClient() as NetworkModule's API providers compose it for each service: the logger, then
 * the API headers, as network interceptors; with the user's token and its 401 retry, as
 * NetworkModule.provideHttpRestApi authorizes the REST client.
 */
fun AppComponent.apiClient(): OkHttpClient = single("ApiClient") {
    okHttpClient().newBuilder().apply {
        addInterceptor(authorizationInterceptor())
        authenticator(exchangeAuthorization())
        networkInterceptors().add(loggingInterceptor())
        networkInterceptors().add(ApiHeadersInterceptor)
    }.build()
}

/** The app's JSON codec as the REST services read and write it. */
fun AppComponent.jsonConverterFactory(): Converter.Factory = single("JsonConverterFactory") {
    NetworkModule.provideJsonConverterFactory(JsonConverterFactory.Creator(), JsonCodec)
}

/** The relaxed codec that writes nulls out, for the services whose requests send them. */
fun AppComponent.defaultConverterFactory(): Converter.Factory = single("DefaultConverterFactory") {
    NetworkModule.provideDefaultConverterFactory(JsonConverterFactory.Creator())
}

/** Lets a service's members that are not suspend functions return their body directly. */
fun AppComponent.synchronousCallAdapterFactory(): SynchronousCallAdapterFactory = single("SynchronousCallAdapterFactory") {
    SynchronousCallAdapterFactory(bugTracker())
}

/** The app's REST services on baseHost(), with the app's JSON codec. */
fun AppComponent.retrofit(): Retrofit = single("Retrofit") {
    Retrofit.Builder()
        .baseUrl(baseHost())
        .client(apiClient())
        .addConverterFactory(jsonConverterFactory())
        .build()
}
