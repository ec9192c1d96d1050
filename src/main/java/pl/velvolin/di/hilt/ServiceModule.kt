package pl.velvolin.di.hilt

import ads.CurrentAdsController
import android.content.Context
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import com.norravia.common.util.CameraOutputHelper
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.NotificationUtils
import com.norravia.common.util.Tracker
import com.norravia.fcm.UpdateFcmTokenUseCase
import com.norravia.fcm.handler.FcmTokenHandler
import com.norravia.fcm.handler.FcmTokenHandlerImpl
import com.syletia.olx.monetization.domain.provider.DeepLinkConfig
import interceptors.AcceptLanguageInterceptor
import interceptors.ApiHeadersInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import pl.velvolin.tracker2.TrackingHelperImpl
import prefs.PrefsAccessor
import retrofit2.Converter
import retrofit2.Retrofit
import time.TimeProvider

/**
 * The app's service helpers that its providers build (CommonManagerProvider: the notification
 * helper on the application context; TrackingServiceProvider: the current ads;
 * FcmTokenHandlerProvider; the listing, search and REST APIs; DeliveryTrackerProvider;
 * CommonUtilProvider; ContextStringProvider; MonetizationProvider).
 */
interface ServiceModule {
    companion object {
        fun notificationUtils(context: Context): NotificationUtils = NotificationUtils(context)

        fun currentAdsController(): CurrentAdsController = CurrentAdsController()

        /** The app's package, which the payment deep links return to (ContextStringProvider). */
        fun contextString(context: Context): String = context.packageName

        /**
         * The payment pages' way back into the app (MonetizationProvider): the host given, the
         * "payment" callback and the "marketplaceapp" scheme, the way back of the pay and take-rate screens.
         */
        fun monetization(context: Context, configString: String): DeepLinkConfig =
            DeepLinkConfig(configString, "payment", context.packageName, "marketplaceapp")

        /** The delivery screens' tracking on the app's tracker (DeliveryTrackerProvider; as AppComponent.deliveryTracker()). */
        fun deliveryTracker(tracker: Tracker): DeliveryTracker = TrackingHelperImpl(tracker)

        /** The posting photo screen's camera helper (CommonUtilProvider). */
        fun cameraOutputHelper(context: Context): CameraOutputHelper = CameraOutputHelper(context)

        /** Binds the device's push token to the signed-in user (FcmTokenHandlerProvider; as AppComponent.fcmTokenHandler()). */
        fun fcmTokenHandler(
            prefsAccessor: PrefsAccessor,
            updateFcmTokenUseCase: UpdateFcmTokenUseCase,
            timeProvider: TimeProvider
        ): FcmTokenHandler = FcmTokenHandlerImpl(prefsAccessor, updateFcmTokenUseCase, timeProvider)

        fun listingApi(
            baseUrl: String, client: OkHttpClient, callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory, loggingInterceptor: Interceptor
        ): listings.ListingApi = service(baseUrl, client, callAdapterFactory, converterFactory, loggingInterceptor)

        fun searchApi(
            baseUrl: String, client: OkHttpClient, callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory, loggingInterceptor: Interceptor
        ): search.SearchApi = service(baseUrl, client, callAdapterFactory, converterFactory, loggingInterceptor)

        fun searchFilterApi(
            baseUrl: String, client: OkHttpClient, callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory, loggingInterceptor: Interceptor
        ): search.SearchFilterApi = service(baseUrl, client, callAdapterFactory, converterFactory, loggingInterceptor)

        /** The REST API, whose calls also carry the user's language (RestApiProvider's sixth input). */
        fun restApi(
            baseUrl: String, client: OkHttpClient, callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory, loggingInterceptor: Interceptor,
            acceptLanguageInterceptor: AcceptLanguageInterceptor
        ): pl.velvolin.logic.connection.services.restapi.RestApi =
            service(baseUrl, client, callAdapterFactory, converterFactory, loggingInterceptor, acceptLanguageInterceptor)

        /**
         * A Retrofit service as NetworkModule's API providers compose it: the injected client with
         * the logger, the API headers and any extra interceptors as network interceptors.
         */
        internal inline fun <reified T : Any> service(
            baseUrl: String, client: OkHttpClient, callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory, loggingInterceptor: Interceptor, vararg extra: Interceptor
        ): T {
            val delegateClient = client.newBuilder()
            delegateClient.networkInterceptors().add(loggingInterceptor)
            delegateClient.networkInterceptors().add(ApiHeadersInterceptor)
            delegateClient.networkInterceptors().addAll(extra)
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(delegateClient.build())
                .build()
                .create(T::class.java)
        }
    }
}
