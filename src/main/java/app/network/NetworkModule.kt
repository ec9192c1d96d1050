package app.network

import android.content.Context
import android.location.Geocoder
import android.os.Build
import app.listing.api.AdsApi
import com.norravia.listing.shops.StringResources
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.x_2
import retrofit2.d0_2
import retrofit2.h_2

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
        client: x_2,
        host: String,
        converterFactory: h_2.a_2,
        isDebug: Boolean
    ): AdsApi {
        val clientBuilder = client.A()
        if (isDebug) {
            // Logging is added only when isDebug is true. BODY level writes full request and
            // response bodies to the log, so it must stay off outside debug builds.
            clientBuilder.N().add(
                HttpLoggingInterceptor().apply {
                    b(HttpLoggingInterceptor.Level.BODY)
                }
            )
        }
        // The host string must be a valid base URL for the service built below. A malformed value
        // fails here when the service is created, not later.
        val builder = d0_2.b_2()
            .c(host)
            .b(converterFactory)
            .g(clientBuilder.d())
        return builder.e().b(AdsApi::class.java)
    }
}
