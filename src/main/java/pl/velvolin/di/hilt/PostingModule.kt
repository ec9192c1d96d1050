/*
 * Builds the Retrofit services used by ad posting and the PostingService that combines them, all
 * as application-wide singletons. Each public provider forwards its injected base URL, shared
 * posting OkHttpClient, call adapter, converter and logging interceptor to a private builder that
 * copies the client, appends the logging interceptor and ApiHeadersInterceptor, and creates one
 * Retrofit interface. The temp-file service takes its base URL from the country code instead of
 * the posting base URL, and the same country-based host is passed again to the data provider. The
 * module also exposes resource-backed values for the photo limit and phone users, an empty
 * location pick, and a fresh map fragment per request.
 */
package pl.velvolin.di.hilt

import android.content.Context
import androidx.fragment.app.Fragment
import com.norravia.common.location.LocationPickData
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import com.syletia.olx.posting.PostingDataProviderImpl
import com.syletia.olx.posting.PostingIntegerIds
import com.syletia.olx.posting.PostingService
import com.syletia.posting.CatalogueApi
import com.syletia.posting.CategoryApi
import com.syletia.posting.PostingApi
import com.syletia.posting.PredictionApi
import com.syletia.posting.TempFileApi
import config.ConfigurationPreference
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import interceptors.ApiHeadersInterceptor
import app.intent.removeLaquesisInterceptor
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import pl.velvolin.fragments.postad.map.GoogleMapFragment
import posting.PostingResourceIds
import retrofit2.Converter
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
interface PostingModule {

    companion object {

        /**
         * Returns the PostingApi binding; the named qualifiers decide which base URL string,
         * OkHttpClient and Interceptor Hilt injects when several of those types are bound.
         */
        @Provides
        @Singleton
        fun providePostingService(
            @Named(NetworkModule.BASE_URL_POST) baseUrl: String,
            @Named(BaseDsModule.POSTING_CLIENT) client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            @Named(BaseDsModule.LOGGING_INTERCEPTOR_TYPE_BODY) loggingInterceptor: Interceptor
        ): PostingApi {
            return providePostingApi(
                baseUrl = baseUrl,
                okHttpClient = client,
                synchronousCallAdapterFactory = callAdapterFactory,
                converterFactory = converterFactory,
                loggingInterceptor = loggingInterceptor
            )
        }

        /**
         * Same inputs as providePostingService, but the client is prepared by provideAdPostingApi,
         * which differs in what it starts from.
         */
        @Provides
        @Singleton
        fun provideAdPostingService(
            @Named(NetworkModule.BASE_URL_POST) baseUrl: String,
            @Named(BaseDsModule.POSTING_CLIENT) client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            @Named(BaseDsModule.LOGGING_INTERCEPTOR_TYPE_BODY) loggingInterceptor: Interceptor
        ): CategoryApi {
            return provideAdPostingApi(
                baseUrl = baseUrl,
                okHttpClient = client,
                synchronousCallAdapterFactory = callAdapterFactory,
                converterFactory = converterFactory,
                loggingInterceptor = loggingInterceptor
            )
        }

        /**
         * Catalogue endpoints share the posting base URL and client setup with PostingApi.
         */
        @Provides
        @Singleton
        fun provideCatalogsService(
            @Named(NetworkModule.BASE_URL_POST) baseUrl: String,
            @Named(BaseDsModule.POSTING_CLIENT) client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            @Named(BaseDsModule.LOGGING_INTERCEPTOR_TYPE_BODY) loggingInterceptor: Interceptor
        ): CatalogueApi {
            return provideCatalogService(
                baseUrl = baseUrl,
                okHttpClient = client,
                synchronousCallAdapterFactory = callAdapterFactory,
                converterFactory = converterFactory,
                loggingInterceptor = loggingInterceptor
            )
        }

        /**
         * Prediction endpoints likewise use the posting base URL and the standard client setup.
         */
        @Provides
        @Singleton
        fun provideAiService(
            @Named(NetworkModule.BASE_URL_POST) baseUrl: String,
            @Named(BaseDsModule.POSTING_CLIENT) client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            @Named(BaseDsModule.LOGGING_INTERCEPTOR_TYPE_BODY) loggingInterceptor: Interceptor
        ): PredictionApi {
            return provideAiApi(
                baseUrl = baseUrl,
                okHttpClient = client,
                synchronousCallAdapterFactory = callAdapterFactory,
                converterFactory = converterFactory,
                loggingInterceptor = loggingInterceptor
            )
        }

        @Provides
        @Singleton
        fun provideApolloService(
            @Named("host") countryCode: String,
            @Named(BaseDsModule.POSTING_CLIENT) client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            @Named(BaseDsModule.LOGGING_INTERCEPTOR_TYPE_BODY) loggingInterceptor: Interceptor
        ): TempFileApi {
            return provideApolloApi(
                baseUrl = getApolloBaseUrl(countryCode),
                okHttpClient = client,
                synchronousCallAdapterFactory = callAdapterFactory,
                converterFactory = converterFactory,
                loggingInterceptor = loggingInterceptor
            )
        }

        /**
         * Takes each Retrofit service as an injected singleton, so the data provider shares the
         * same instances other injectors receive rather than building its own.
         */
        @Provides
        @Singleton
        fun providePostingDataProvider(
            @ApplicationContext context: Context,
            postingService: PostingApi,
            adPostingService: CategoryApi,
            catalogsService: CatalogueApi,
            aiService: PredictionApi,
            apolloService: TempFileApi,
            @Named("host") countryCode: String,
            maxPhotos: Int,
        ): PostingService = runBlocking {
            // runBlocking runs the block on the calling thread and returns its value, so this
            // provider returns only once the implementation is constructed. isPremium is the
            // inverse of the post_ad_phone_prefilled resource boolean: a resource value of false
            // yields true.
            PostingDataProviderImpl(
                isPremium = !context.resources.getBoolean(PostingIntegerIds.post_ad_phone_prefilled),
                catalogsService = catalogsService,
                postingService = postingService,
                adPostingService = adPostingService,
                apolloService = apolloService,
                apolloHostUrl = getApolloBaseUrl(countryCode),
                appVersion = maxPhotos,
            )
        }

        @Provides
        @Singleton
        fun isPhoneUsersEnabled(
            @ApplicationContext context: Context,
            configurationPreference: ConfigurationPreference
        ): Boolean =
            configurationPreference.postAdPhoneUsers() ?: context.resources.getBoolean(PostingIntegerIds.post_ad_phone_users)

        @Provides
        @Singleton
        fun getMaxPhotos(@ApplicationContext context: Context) =
            context.resources.getInteger(PostingResourceIds.post_ad_max_photos)

        /**
         * One shared default LocationPickData for the whole app, so any state it holds is seen by
         * every class that injects it.
         */
        @Provides
        @Singleton
        fun createEmptyLocationPickData(): LocationPickData {
            return LocationPickData()
        }

        /**
         * Unscoped Fragment: every requester gets a new instance.
         */
        @Provides
        fun provideGoogleMapFragment(): Fragment {
            return GoogleMapFragment()
        }


        //region Helper providers
        private fun getApolloBaseUrl(countryCode: String) =
            when (countryCode) {
                "pl", "pt" ->  "https://images-west.example"
                "ua" -> "https://images-west.example"
                else -> "https://images-central.example"
            }

        /**
         * These private builders are called directly from the providers, not by Hilt.
         * extraInterceptors defaults to empty, in which case the new client gets exactly the
         * logging and header interceptors on top of those already on the shared client.
         */
        private fun providePostingApi(
            baseUrl: String,
            okHttpClient: OkHttpClient,
            synchronousCallAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
            extraInterceptors: List<Interceptor> = emptyList()
        ): PostingApi {
            // newBuilder copies the shared client's settings and interceptor list, so adding here
            // changes only the new client, while it still shares the connection pool and
            // dispatcher with the original.
            val clientBuilder = okHttpClient.newBuilder()
            val interceptors = clientBuilder.interceptors()
            // Application interceptors run in insertion order, so logging sees each request before
            // ApiHeadersInterceptor handles it and sees the response after that interceptor
            // returns.
            interceptors.add(loggingInterceptor)
            interceptors.add(ApiHeadersInterceptor)
            // Extra interceptors go last, in list order, innermost of the added ones.
            extraInterceptors.forEach { interceptors.add(it) }
            val client = clientBuilder.build()

            // The injected call adapter factory decides how the interface's return types are
            // adapted and the converter factory handles request and response bodies; create then
            // returns an implementation backed by the built client.
            return Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(synchronousCallAdapterFactory)
                .client(client)
                .build()
                .create(PostingApi::class.java)
        }

        /**
         * Same construction as providePostingApi, except the copied client starts from the result
         * of removeLaquesisInterceptor() on the shared client.
         */
        private fun provideAdPostingApi(
            baseUrl: String,
            okHttpClient: OkHttpClient,
            synchronousCallAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
            extraInterceptors: List<Interceptor> = emptyList()
        ): CategoryApi {
            // Every later step works on this returned client, so whatever it holds is the base
            // that the logging and header interceptors are added to.
            val clientWithoutLaquesis = okHttpClient.removeLaquesisInterceptor()
            val clientBuilder = clientWithoutLaquesis.newBuilder()
            val interceptors = clientBuilder.interceptors()
            interceptors.add(loggingInterceptor)
            interceptors.add(ApiHeadersInterceptor)
            extraInterceptors.forEach { interceptors.add(it) }
            val client = clientBuilder.build()
            return Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(synchronousCallAdapterFactory)
                .client(client)
                .build()
                .create(CategoryApi::class.java)

        }

        /**
         * Identical setup to providePostingApi, producing the CatalogueApi implementation.
         */
        private fun provideCatalogService(
            baseUrl: String,
            okHttpClient: OkHttpClient,
            synchronousCallAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
            extraInterceptors: List<Interceptor> = emptyList()
        ): CatalogueApi {
            val clientBuilder = okHttpClient.newBuilder()
            val interceptors = clientBuilder.interceptors()
            interceptors.add(loggingInterceptor)
            interceptors.add(ApiHeadersInterceptor)
            extraInterceptors.forEach { interceptors.add(it) }
            val client = clientBuilder.build()
            return Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(synchronousCallAdapterFactory)
                .client(client)
                .build()
                .create(CatalogueApi::class.java)

        }

        /**
         * Identical setup again; only the created interface differs.
         */
        private fun provideAiApi(
            baseUrl: String,
            okHttpClient: OkHttpClient,
            synchronousCallAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
            extraInterceptors: List<Interceptor> = emptyList()
        ): PredictionApi {
            val clientBuilder = okHttpClient.newBuilder()
            val interceptors = clientBuilder.interceptors()
            interceptors.add(loggingInterceptor)
            interceptors.add(ApiHeadersInterceptor)
            extraInterceptors.forEach { interceptors.add(it) }
            val client = clientBuilder.build()
            return Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(synchronousCallAdapterFactory)
                .client(client)
                .build()
                .create(PredictionApi::class.java)
        }

        /**
         * Same builder steps; the baseUrl here is the country-based host from getApolloBaseUrl
         * rather than the posting base URL.
         */
        private fun provideApolloApi(
            baseUrl: String,
            okHttpClient: OkHttpClient,
            synchronousCallAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor,
            extraInterceptors: List<Interceptor> = emptyList()
        ): TempFileApi {
            val clientBuilder = okHttpClient.newBuilder()
            val interceptors = clientBuilder.interceptors()
            interceptors.add(loggingInterceptor)
            interceptors.add(ApiHeadersInterceptor)
            extraInterceptors.forEach { interceptors.add(it) }
            val client = clientBuilder.build()
            return Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(synchronousCallAdapterFactory)
                .client(client)
                .build()
                .create(TempFileApi::class.java)
        }
        //endregion
    }
}
