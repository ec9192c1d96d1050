package app.injection.parts

import app.common.util.EnvironmentSettings
import app.injection.AppComponent
import com.norravia.common.network.UserAgentProvider
import core.R
import interceptors.ApiHeadersInterceptor
import interceptors.UserAgentInterceptor
import json.JsonCodec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import pl.velvolin.di.hilt.AppModule
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/* What part 03 provides for the app's shell: environment, network and navigation providers. */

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
    val settings = environmentSettings()
    if (settings.isDevEnabled()) settings.getHostUrl() else application.getString(R.string.default_host)
}

/** The HTTP client of the app's REST services: every call names the app and asks for JSON. */
fun AppComponent.okHttpClient(): OkHttpClient = single("OkHttpClient") {
    OkHttpClient.Builder()
        .addInterceptor(UserAgentInterceptor(userAgentProvider()))
        .addInterceptor(ApiHeadersInterceptor)
        .build()
}

/** The app's JSON codec as the REST services read and write it. */
fun AppComponent.jsonConverterFactory(): Converter.Factory = single("JsonConverterFactory") {
    JsonCodec.json.asConverterFactory("application/json".toMediaType())
}

/** The app's REST services on baseHost(), with the app's JSON codec. */
fun AppComponent.retrofit(): Retrofit = single("Retrofit") {
    Retrofit.Builder()
        .baseUrl(baseHost())
        .client(okHttpClient())
        .addConverterFactory(jsonConverterFactory())
        .build()
}
