/*
 * Builds the networking pieces the app's services use: base URLs chosen among developer, staging
 * and resource-defined hosts, OkHttp interceptors and authenticators, OkHttp clients and Retrofit
 * service proxies. Every function sits in the companion object and none keeps state between calls,
 * so call order matters only where one result feeds another, such as a host from provideBaseHost
 * passed as the domain to the path builders, or provideLoggingInterceptor's result handed to each
 * per-service builder. Most service builders derive a client from a shared OkHttpClient with
 * newBuilder, add the logging and API-header network interceptors, then wrap it in Retrofit with a
 * converter and usually the synchronous call adapter. Debug flags switch several hosts to staging
 * or developer ones and turn on full HTTP logging.
 */
package pl.velvolin.di.hilt

import android.content.Context
import apollo.ApolloClientFactory
import app.auth2.CredentialsInterceptor
import app.category.suggestion.CategorySuggestionApi
import com.norravia.adverification.AdVerificationService
import com.norravia.auth.authenticator.ExchangeAuthorization
import com.norravia.common.auth.AuthInfoProvider
import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.network.UserAgentProvider
import com.norravia.common.network.adapter.SynchronousCallAdapterFactory
import com.norravia.common.util.BugTracker
import com.norravia.location.LocationChooserService
import app.config.endpoints.PublicEndpointsConfig
import deeplink2.DeepLinkApi
import network.endpoints.EndpointWhitelist
import network.endpoints.hostsFor
import app.common.util.EnvironmentSettings
import network.interceptors.AuthInterceptor
import network.interceptors.AuthorizableHeaderInterceptor
import app.homescreen.HomefeedApiClient
import network.http.HttpClientProvider
import interceptors.AcceptAuthorizationInterceptor
import interceptors.AcceptLanguageInterceptor
import interceptors.ApiHeadersInterceptor
import interceptors.UserAgentInterceptor
import kotlinx.serialization.json.Json
import json.JsonCodec
import logging.AppLog
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import lanvomex.api.PromoConfigApi
import lanvomex.api.UaPayApi
import pl.velvolin.logic.connection.services.restapi.DeeplinksOkHttpClientFactory
import pl.velvolin.logic.connection.services.restapi.DefaultOkHttpClientFactory
import app.push.api.PushTokenApi
import resources.StringRes
import retrofit2.Converter
import retrofit2.Retrofit
import lanvomex.api.LanvoMexApi
import app.serialization.JsonConverterFactory
import tracking.TrackerSession
import uapay.UaPayConfig
import app.url.UrlPath
import app.users.api.UserApi
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The interface declares no members of its own; everything is reached through the companion, as in
 * NetworkModule.provideBaseHost(...).
 */
interface NetworkModule {
    /**
     * Plain functions with no shared fields, so each call depends only on its arguments and what
     * they return.
     */
    companion object {
        /** The qualifier of the posting services' base URL (PostingModule). */
        const val BASE_URL_POST = "BASE_URL_POST"

        /**
         * The developer-settings switch alone decides the host; debugMode plays no part here,
         * unlike the other URL functions below.
         */
        fun provideBaseHost(context: Context, devUtils: EnvironmentSettings): String {
            // When developer mode is on, the host typed into the developer settings wins over the
            // bundled default string resource.
            val host = if (devUtils.isDevEnabled()) {
                devUtils.getHostUrl()
            } else {
                context.getString(StringRes.default_host)
            }
            return host
        }

        /**
         * Each path builder appends a fixed suffix ending in a slash, which Retrofit requires of a
         * base URL's path; the domain is usually a host from provideBaseHost.
         */
        fun provideBaseHostApiGateway(domain: String): String =
            UrlPath(domain, "apigateway/").fullPath

        /**
         * In debug mode the developer host resource replaces the help URL resource, so help pages
         * load from the developer host.
         */
        fun provideBaseHelpUrl(context: Context, debugMode: Boolean): String {
            val host = context.getString(if (debugMode) StringRes.devhost else StringRes.base_help_url)
            return host
        }

        /**
         * Same pattern as the gateway path, with the internal v1 API suffix appended to the given
         * domain.
         */
        fun provideBaseHostInternalApi(domain: String): String =
            UrlPath(domain, "api/internal/v1/").fullPath

        /**
         * Builds the public v1 API base on the given domain; provideBaseHostApiV2 differs only in
         * its version segment.
         */
        fun provideBaseHostApiV1(domain: String): String =
            UrlPath(domain, "api/v1/").fullPath

        /**
         * Kept as a separate function so v1 and v2 services can be given different bases from the
         * same domain.
         */
        fun provideBaseHostApiV2(domain: String): String =
            UrlPath(domain, "api/v2/").fullPath

        /**
         * The four key functions each read one value from the same UaPayConfig and return it
         * unchanged, so each key can be supplied as its own string.
         */
        fun provideUaPayPrimaryKey(uaPayConfig: UaPayConfig): String {
            return uaPayConfig.primaryKey()
        }

        fun provideUaPaySecondaryKey(uaPayConfig: UaPayConfig): String {
            return uaPayConfig.secondaryKey()
        }

        fun provideUaPayTertiaryKey(uaPayConfig: UaPayConfig): String {
            return uaPayConfig.tertiaryKey()
        }

        fun provideUaPayQuaternaryKey(uaPayConfig: UaPayConfig): String {
            return uaPayConfig.quaternaryKey()
        }

        /**
         * orderId captures exactly one path segment; for example, "/lanvomex/order/123/attachment"
         * yields orderId = "123". The pattern has no anchors, so it also matches inside a longer
         * path.
         */
        fun provideLanvoMexAttachmentPatterns(): List<Regex> =
            listOf(
                Regex("\\/safedeal\\/order\\/(?<orderId>[^\\/]+)\\/attachment"),
            )

        /**
         * Only debugMode picks the staging content CDN; the developer settings are not consulted,
         * so a release build always reads the resource.
         */
        fun provideContentUrl(context: Context, debugMode: Boolean): String {
            return if (debugMode)
                "https://content-stg.marketplace-cdn.example"
            else
                context.getString(StringRes.content_base_url)
        }

        /**
         * All three conditions must hold for the staging categories host: for example, debugMode
         * true and developer mode on but isCmtStaging false still yields the resource URL.
         */
        fun provideCategoriesUrl(context: Context, devUtils: EnvironmentSettings, debugMode: Boolean): String {
            return if (debugMode && devUtils.isDevEnabled() && devUtils.isCmtStaging()) {
                "https://categories-stg.marketplace-cdn.example"
            } else {
                context.getString(StringRes.categories_base_url)
            }
        }

        /**
         * As with content, debugMode alone switches posting services to the fixed staging host.
         */
        fun providePostingServicesUrl(context: Context, debugMode: Boolean): String {
            return if (debugMode) {
                "https://posting-services.stg.01.eu-west-1.eu.marketplace.example"
            } else {
                context.getString(StringRes.posting_services_base_url)
            }
        }

        // Country specific host on the staging or production environment
        fun provideCountryHostUrl(debugMode: Boolean, countryCode: String): String {
            // Pure string concatenation with no check on countryCode: a code "de" with debugMode
            // true gives the subdomain "de", then "ps", then "stg", then the fixed domain; an
            // empty code leaves the host starting with a dot.
            return "https://" + countryCode + ".ps." + (if (debugMode) "stg" else "prd") + ".eu.marketplace.example"
        }

        /**
         * Returns an OkHttp Authenticator, which OkHttp consults when a response asks for
         * authentication; the language is passed as a bound reference to get, so it is read each
         * time it is needed rather than fixed at construction.
         */
        fun provideAuthenticator(
            credentialsExchange: CredentialsExchange,
            bugTracker: BugTracker,
            debugMode: Boolean,
            authenticatedHosts: List<String>,
            languageProvider: TrackerSession<String>,
        ): Authenticator = ExchangeAuthorization(
            credentialsExchange,
            bugTracker,
            debugMode,
            authenticatedHosts,
            languageProvider::get,
        )

        /**
         * Regex.fromLiteral escapes each excluded URL, so characters like "." or "?" match
         * themselves and not as pattern syntax.
         */
        fun provideAuthHeaderInterceptor(
            requestAuthorizer: CredentialsInterceptor,
            exceptionUrlsWhereHeadersAreNotNeeded: List<String>,
            userAgentProvider: UserAgentProvider,
            languageProvider: TrackerSession<String>
        ): Interceptor = AuthInterceptor(
            requestAuthorizer,
            exceptionUrlsWhereHeadersAreNotNeeded.map(Regex::fromLiteral),
            userAgentProvider,
            languageProvider::get,
        )

        /**
         * Takes no arguments, so each call gets a new AuthorizableHeaderInterceptor instance.
         */
        fun provideDefaultInterceptor(): Interceptor = AuthorizableHeaderInterceptor()

        /**
         * The excluded URLs depend only on the country code, via hostsFor.
         */
        fun provideExceptionUrls(countryCode: String): List<String> =
            hostsFor(countryCode)

        /**
         * Returns the very instance it receives, letting a caller expose the header interceptor
         * under a second name.
         */
        fun provideAuthInterceptor(
            authHeaderInterceptor: Interceptor
        ): Interceptor = authHeaderInterceptor

        /**
         * In release the list is empty, so no logging interceptor reaches a client built from it.
         */
        fun provideOptionalInterceptors(
            debugMode: Boolean,
            loggingInterceptor: Interceptor
        ): List<Interceptor> {
            // A one-element list in debug mode holds exactly the interceptor passed in.
            return if (debugMode) listOf(loggingInterceptor) else emptyList()
        }

        /**
         * The interceptor gets a function, not a string, so a language change shows up on the next
         * request.
         */
        fun provideAcceptLanguageInterceptor(
            languageProvider: TrackerSession<String>
        ): AcceptLanguageInterceptor =
            AcceptLanguageInterceptor(languageProvider::get)

        /**
         * Uses the Json instance held by the shared JsonCodec, so these services decode with the
         * app's common serializer settings.
         */
        fun provideJsonConverterFactory(
            factory: JsonConverterFactory.Creator,
            json: JsonCodec
        ): Converter.Factory = factory.create(json.json)

        /**
         * Builds its own Json instead of sharing JsonCodec's, so these flags apply only to
         * services given this factory.
         */
        fun provideDefaultConverterFactory(
            factory: JsonConverterFactory.Creator,
        ): Converter.Factory = factory.create(
            Json {
                // Fields the server sends but the model lacks are skipped instead of failing the
                // decode.
                ignoreUnknownKeys = true
                // Accepts relaxed JSON, such as unquoted strings, that strict mode rejects.
                isLenient = true
                // A null for a non-null property that has a default, or an unknown enum value,
                // becomes that property's default.
                coerceInputValues = true
            }
        )

        /**
         * A standalone client with no authenticator: 60-second connect, read and write timeouts
         * and one application interceptor that stamps headers on each call.
         */
        fun provideBaseHttpClient(
            userAgentProvider: UserAgentProvider,
            languageProvider: TrackerSession<String>
        ): OkHttpClient {
            // A new builder, so nothing is shared with clients built elsewhere in this file.
            return OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val request = chain.request()
                        .newBuilder()
                        .header("Accept", "application/json")
                        .header("Content-Type", "application/json")
                        .header("User-Agent", userAgentProvider.userAgent())
                        .header("Accept-Language", languageProvider.get())
                        .build()
                    // header() replaces any value already set under that name, so these four
                    // headers override what the caller put on the request; the user agent and
                    // language are read fresh on each request.
                    chain.proceed(request)
                }
                .build()
        }

        /**
         * The REST client and the Apollo client below take the same anonymous auth source,
         * user-agent interceptor and host list, so both treat the same hosts as authenticated.
         */
        fun provideHttpRestApi(
            context: Context,
            exchangeAuthorization: Authenticator,
            acceptAndAuthorizationInterceptor: AcceptAuthorizationInterceptor,
            userAgentInterceptor: UserAgentInterceptor,
            anonymousAuthManager: AuthInfoProvider,
            authenticatedHosts: List<String>,
            languageProvider: TrackerSession<String>,
        ): OkHttpClient = DefaultOkHttpClientFactory(
            context = context,
            anonymousAuthManager = anonymousAuthManager,
            exchangeAuthorization = exchangeAuthorization,
            oAuthInterceptor = acceptAndAuthorizationInterceptor,
            userAgentInterceptor = userAgentInterceptor,
            authenticatedHosts = authenticatedHosts,
            languageProvider = languageProvider::get,
        ).create()

        /**
         * Like provideHttpRestApi but for GraphQL: no Authenticator or Accept/Authorization
         * interceptor is passed to this factory.
         */
        fun provideHttpApollo(
            anonymousAuthManager: AuthInfoProvider,
            userAgentInterceptor: UserAgentInterceptor,
            authenticatedHosts: List<String>,
            languageProvider: TrackerSession<String>,
        ): OkHttpClient = ApolloClientFactory(
            authManager = anonymousAuthManager,
            userAgentInterceptor = userAgentInterceptor,
            authenticatedHosts = authenticatedHosts,
            acceptLangProvider = languageProvider::get,
        ).create()

        /**
         * newBuilder copies the shared client's settings and interceptors and shares its
         * connection pool and dispatcher, so additions here never change the shared client.
         */
        fun providePromoConfigApi(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): PromoConfigApi {
            // The builder's interceptor lists are mutable, so adding to networkInterceptors()
            // changes only this derived client.
            val delegateClient = client.newBuilder()
            val networkInterceptors = delegateClient.networkInterceptors()
            // Network interceptors run in list order, so the logger is outermost: it records the
            // request before ApiHeadersInterceptor acts and the response after it.
            networkInterceptors.add(loggingInterceptor)
            networkInterceptors.add(ApiHeadersInterceptor)
            for (interceptor in emptyList<Interceptor>()) {
                networkInterceptors.add(interceptor)
            }

            // Retrofit.create returns a proxy that turns each annotated method of PromoConfigApi
            // into an HTTP call on the derived client.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(delegateClient.build())
                .build()
                .create(PromoConfigApi::class.java)
        }

        /**
         * Same client composition as the promo config API, producing the UaPay service proxy.
         */
        fun provideUaPayApi(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): UaPayApi {
            // The derived client is built per call, so each UaPay proxy gets its own client over
            // the shared pool.
            val delegateClient = client.newBuilder()
            val networkInterceptors = delegateClient.networkInterceptors()
            networkInterceptors.add(loggingInterceptor)
            networkInterceptors.add(ApiHeadersInterceptor)
            for (interceptor in emptyList<Interceptor>()) {
                networkInterceptors.add(interceptor)
            }

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(delegateClient.build())
                .build()
                .create(UaPayApi::class.java)
        }

        /**
         * Same composition again, for the service bound to LanvoMexApi.
         */
        fun provideLanvoMexApi(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): LanvoMexApi {
            // Only baseUrl, the client passed in and the target interface differ from the other
            // service builders.
            val delegateClient = client.newBuilder()
            val networkInterceptors = delegateClient.networkInterceptors()
            networkInterceptors.add(loggingInterceptor)
            networkInterceptors.add(ApiHeadersInterceptor)
            for (interceptor in emptyList<Interceptor>()) {
                networkInterceptors.add(interceptor)
            }

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(delegateClient.build())
                .build()
                .create(LanvoMexApi::class.java)
        }

        /**
         * Returns the same UaPayApi type as provideUaPayApi; only the baseUrl passed in tells the
         * two apart.
         */
        fun provideAlternativeUaPayApi(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): UaPayApi {
            val delegateClient = client.newBuilder()
            val networkInterceptors = delegateClient.networkInterceptors()
            networkInterceptors.add(loggingInterceptor)
            networkInterceptors.add(ApiHeadersInterceptor)
            for (interceptor in emptyList<Interceptor>()) {
                networkInterceptors.add(interceptor)
            }

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(delegateClient.build())
                .build()
                .create(UaPayApi::class.java)
        }

        /**
         * Takes no call adapter, so LocationChooserService methods must use return types Retrofit
         * supports by default.
         */
        fun provideLocationApi(
            baseUrl: String,
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): LocationChooserService {
            val delegateClient = client.newBuilder()
            val networkInterceptors = delegateClient.networkInterceptors()
            networkInterceptors.add(loggingInterceptor)
            networkInterceptors.add(ApiHeadersInterceptor)
            for (interceptor in emptyList<Interceptor>()) {
                networkInterceptors.add(interceptor)
            }

            // No addCallAdapterFactory here, so the synchronous adapter is not available to this
            // service.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .client(delegateClient.build())
                .build()
                .create(LocationChooserService::class.java)
        }

        /**
         * Same composition as the UaPay builders, producing the ad verification service.
         */
        fun provideAdVerificationApi(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): AdVerificationService {
            val delegateClient = client.newBuilder()
            val networkInterceptors = delegateClient.networkInterceptors()
            networkInterceptors.add(loggingInterceptor)
            networkInterceptors.add(ApiHeadersInterceptor)
            for (interceptor in emptyList<Interceptor>()) {
                networkInterceptors.add(interceptor)
            }

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(delegateClient.build())
                .build()
                .create(AdVerificationService::class.java)
        }

        /**
         * Delegates wholly to the whitelist store; the config comes from createConfig on each
         * call.
         */
        fun providePublicEndpointsConfig(
            publicEndpointsConfigStore: EndpointWhitelist
        ): PublicEndpointsConfig = publicEndpointsConfigStore.createConfig()

        /**
         * Always returns an interceptor, so the service builders can add it unconditionally in
         * both debug and release.
         */
        fun provideLoggingInterceptor(debugMode: Boolean): Interceptor {
            return if (debugMode) {
                HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                    override fun log(message: String) {
                        // The lock is the anonymous Logger itself, so concurrent requests through
                        // this interceptor write their log lines one call at a time.
                        synchronized(this) {
                            AppLog.tag().log(message)
                        }
                    }
                }).apply {
                    // BODY logs request and response lines, headers and bodies.
                    level = HttpLoggingInterceptor.Level.BODY
                }
            } else {
                // pass-through when logging is disabled
                Interceptor { chain -> chain.proceed(chain.request()) }
            }
        }

        /**
         * Same composition as the other service builders, producing PushTokenApi.
         */
        fun providePushTokenApi(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): PushTokenApi {
            val delegateClient = client.newBuilder()
            val networkInterceptors = delegateClient.networkInterceptors()
            networkInterceptors.add(loggingInterceptor)
            networkInterceptors.add(ApiHeadersInterceptor)
            for (interceptor in emptyList<Interceptor>()) {
                networkInterceptors.add(interceptor)
            }

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(delegateClient.build())
                .build()
                .create(PushTokenApi::class.java)
        }

        /**
         * Same composition again, producing UserApi on the given base URL.
         */
        fun provideUserApi(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): UserApi {
            val delegateClient = client.newBuilder()
            val networkInterceptors = delegateClient.networkInterceptors()
            networkInterceptors.add(loggingInterceptor)
            networkInterceptors.add(ApiHeadersInterceptor)
            for (interceptor in emptyList<Interceptor>()) {
                networkInterceptors.add(interceptor)
            }

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(delegateClient.build())
                .build()
                .create(UserApi::class.java)
        }

        /**
         * Builds a Retrofit instance, not a service proxy, and adds no call adapter, so callers
         * pick the interface with create.
         */
        fun provideRetrofitWithoutHeaders(
            client: OkHttpClient,
            baseUrl: String,
            converterFactory: Converter.Factory,
            headerRemoverInterceptor: Interceptor
        ): Retrofit {
            // addInterceptor appends after the client's existing application interceptors, so the
            // remover runs after them and sees the headers they set.
            val clientWithoutHeaders = client.newBuilder()
                .addInterceptor(headerRemoverInterceptor)
                .build()

            return Retrofit.Builder()
                .client(clientWithoutHeaders)
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .build()
        }

        /**
         * The cache directory is the "http" subfolder of the app cache dir; HttpClientProvider
         * receives it with the authenticator and header interceptor.
         */
        fun provideCachedHttpClient(
            context: Context,
            exchangeAuthorization: Authenticator,
            headerInterceptor: Interceptor
        ): HttpClientProvider {
            return HttpClientProvider(
                exchangeAuthorization,
                headerInterceptor,
                File(context.cacheDir, "http")
            )
        }

        /**
         * Same composition as the other service builders, producing HomefeedApiClient.
         */
        fun provideHomefeedApiClient(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): HomefeedApiClient {
            val delegateClient = client.newBuilder()
            val networkInterceptors = delegateClient.networkInterceptors()
            networkInterceptors.add(loggingInterceptor)
            networkInterceptors.add(ApiHeadersInterceptor)
            for (interceptor in emptyList<Interceptor>()) {
                networkInterceptors.add(interceptor)
            }

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(delegateClient.build())
                .build()
                .create(HomefeedApiClient::class.java)
        }

        /**
         * Exposes the client held by HttpClientProvider, so callers share one instance without
         * building a new one.
         */
        fun provideHttpClient(
            clientProvider: HttpClientProvider
        ): OkHttpClient {
            return clientProvider.client
        }

        /**
         * Like provideLocationApi, no call adapter is added, so default Retrofit return types
         * apply.
         */
        fun provideCategorySuggestionApi(
            baseUrl: String,
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): CategorySuggestionApi {
            val delegateClient = client.newBuilder()
            val networkInterceptors = delegateClient.networkInterceptors()
            networkInterceptors.add(loggingInterceptor)
            networkInterceptors.add(ApiHeadersInterceptor)
            for (interceptor in emptyList<Interceptor>()) {
                networkInterceptors.add(interceptor)
            }

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .client(delegateClient.build())
                .build()
                .create(CategorySuggestionApi::class.java)
        }

        /**
         * Takes a TrackerSession of the client factory and builds its client only when this
         * function runs, instead of taking a ready OkHttpClient.
         */
        fun provideDeeplinksApi(
            baseUrl: String,
            deeplinksClientFactory: TrackerSession<DeeplinksOkHttpClientFactory>,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): DeepLinkApi {
            // create() is called for each DeepLinkApi built, and the logging and header
            // interceptors are then layered on that client as for the other services.
            val client = deeplinksClientFactory.get().create()
            val delegateClient = client.newBuilder()
            val networkInterceptors = delegateClient.networkInterceptors()
            networkInterceptors.add(loggingInterceptor)
            networkInterceptors.add(ApiHeadersInterceptor)
            for (interceptor in emptyList<Interceptor>()) {
                networkInterceptors.add(interceptor)
            }

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .client(delegateClient.build())
                .build()
                .create(DeepLinkApi::class.java)
        }

        /**
         * Assembles a client from parts: the authenticator answers authentication challenges, the
         * single application interceptor runs once per call, and the network interceptors run for
         * each network request.
         */
        fun buildHttpClient(
            authenticator: Authenticator,
            networkInterceptors: List<Interceptor>,
            interceptor: Interceptor
        ): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .authenticator(authenticator)
                .addInterceptor(interceptor)
            // addAll keeps the given order, so the first interceptor in the list is outermost on
            // the network side.
            builder.networkInterceptors().addAll(networkInterceptors)
            return builder.build()
        }

        // Written from their Dagger factories (ApiKeyProvider, AppVersionProvider, BaseUrlProvider,
        // StringConfigProvider): the injected value passes through.
        fun apiKey(apiKey: String): String = apiKey

        /**
         * Passes the injected version string through unchanged.
         */
        fun appVersion(appVersion: String): String = appVersion

        /**
         * Passes the injected base URL through unchanged.
         */
        fun baseUrl(baseUrl: String): String = baseUrl

        /**
         * Passes the injected config string through unchanged.
         */
        fun stringConfig(value: String): String = value

        /** The app's package name; the build has one id, debug or not. */
        fun applicationId(context: Context, isDebug: Boolean): String = context.packageName

        /**
         * Inside the companion this member takes priority over the standard library function of
         * the same name, so the unqualified emptyList calls in this file resolve here and return
         * the standard empty list.
         */
        fun <T> emptyList(): List<T> = kotlin.collections.emptyList()

        /** The full user agent the REST services see (network.interceptors.UserAgentProvider). */
        fun userAgent(context: Context, environmentSettings: EnvironmentSettings): String =
            network.interceptors.UserAgentProvider(AppModule.getVersionName(), environmentSettings.isDebuggable)
                .fullUserAgent()

        /** The payments API on the app's base host (PaymentApiProvider); the same client composition as providePromoConfigApi. */
        fun paymentApi(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): payment.PaymentApi = ServiceModule.service(baseUrl, client, callAdapterFactory, converterFactory, loggingInterceptor)

        /** The signed-in user's phone number as kept from the profile (PhoneNumberProvider; empty when none). */
        fun phoneNumber(userRepository: app.session.UserNameProvider): String = userRepository.phone

        /** The ads API (AdServiceProvider), composed as paymentApi. */
        fun adApi(
            baseUrl: String,
            client: OkHttpClient,
            callAdapterFactory: SynchronousCallAdapterFactory,
            converterFactory: Converter.Factory,
            loggingInterceptor: Interceptor
        ): adservice.AdService = ServiceModule.service(baseUrl, client, callAdapterFactory, converterFactory, loggingInterceptor)

        // Written from their Dagger factories (CategoryListProvider, FlaggedStringProvider(1-4)); the
        // code names no other source for these values.
        /** The list made from the base URL: that one URL. */
        fun categoryList(baseUrl: String): List<String> = listOf(baseUrl)

        /** The live-bidding URL: the default one while live bidding (v1) is on, none while it is off. */
        fun flaggedString(isLiveBiddingV1Enabled: Boolean, defaultLiveBiddingUrl: String): String =
            if (isLiveBiddingV1Enabled) defaultLiveBiddingUrl else ""

        /** The unit-prices switch as the "true"/"false" text. */
        fun flaggedString2(isUnitPricesInput: Boolean): String = isUnitPricesInput.toString()

        /** The staging host when staging is asked for (or set in the developer settings), else the live one. */
        fun stagingUrl(environmentSettings: EnvironmentSettings, useStaging: Boolean): String =
            if (useStaging || environmentSettings.isStaging) "https://stg.marketplace.example/" else "https://www.marketplace.example/"

        /** The live-bidding (v2) URL while v2 is on, none while it is off. */
        fun flaggedString4(isLiveBiddingV2Enabled: Boolean): String =
            if (isLiveBiddingV2Enabled) "https://live-bidding.marketplace.example/v2/" else ""
    }
}
