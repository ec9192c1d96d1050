package app.network

import android.content.Context
import android.location.Geocoder
import android.os.Build
import app.listing.api.AdsApi
import com.norravia.listing.shops.StringResources
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.Converter

object NetworkModule {
    /**
     * Получить системный геокодер Android.
     */
    fun createGeocoder(context: Context): Geocoder {
        return Geocoder(context)
    }

    /**
     * Получить версию SDK платформы.
     */
    fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    /**
     * Получить имя хоста из ресурсов приложения.
     */
    fun getHostFromResources(context: Context): String {
        // The host is read from resources, so each resource set can point the app at a different
        // server.
        return context.getString(StringResources.host)
    }

    /**
     * Создать API-сервис на основе переданного клиента и хоста.
     * При включённом флаге добавляется логирование тел запросов.
     */
    fun createApiService(
        client: OkHttpClient,
        host: String,
        converterFactory: Converter.Factory,
        isDebug: Boolean
    ): AdsApi {
        val clientBuilder = client.newBuilder()
        if (isDebug) {
            // Logging is added only when isDebug is true. BODY level writes full request and
            // response bodies to the log, so it must stay off outside debug builds.
            clientBuilder.interceptors().add(
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )
        }
        // The host string must be a valid base URL for the service built below. A malformed value
        // fails here when the service is created, not later.
        val builder = Retrofit.Builder()
            .baseUrl(host)
            .addConverterFactory(converterFactory)
            .client(clientBuilder.build())
        return builder.build().create(AdsApi::class.java)
    }
}
