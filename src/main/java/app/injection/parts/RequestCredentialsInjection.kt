package app.injection.parts

import app.auth.anonymous.AnonymousAuthApi
import app.auth.anonymous.AnonymousAuthRepository
import app.auth.credentials.TokenRefreshingCredentialsProvider
import app.auth2.CredentialsInterceptor
import app.injection.AppComponent
import auth.DeviceIdProvider
import com.norravia.auth.authenticator.OAuthController
import com.norravia.auth.usecase.RefreshTokenUseCase
import com.norravia.auth.utils.OAuthErrorUtils
import com.norravia.common.auth.AuthInfoProvider
import com.norravia.common.auth.CredentialsExchange
import interceptors.AcceptAuthorizationInterceptor
import interceptors.ApiHeadersInterceptor
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import pl.velvolin.di.hilt.NetworkModule
import retrofit2.Retrofit
import tracking.TrackerSession

/*
 * What is provided for the user's credentials on the app's requests: the token refresher
 * (CredentialsExchange) over OAuthController, which refreshes a signed-in user's tokens at the
 * accounts service's token endpoint (RefreshTokenUseCase) and an anonymous user's through
 * AnonymousAuthRepository; the REST client's authorizing interceptor and its 401 authenticator.
 */

/**
 * The accounts service's client: okHttpClient() with the API headers, as apiClient() is, but
 * without the user's credentials (the token calls authorize themselves, and a refresh must not
 * wait on itself).
 */
private fun AppComponent.authClient(): OkHttpClient = single("AuthClient") {
    okHttpClient().newBuilder().apply {
        networkInterceptors().add(loggingInterceptor())
        networkInterceptors().add(ApiHeadersInterceptor)
    }.build()
}

/** The accounts service's OAuth2 endpoints (oauth2/...) on the app's REST host. */
fun AppComponent.authRetrofit(): Retrofit = single("AuthRetrofit") {
    Retrofit.Builder().baseUrl(baseHost()).client(authClient()).addConverterFactory(jsonConverterFactory()).build()
}

/** The device id and its signature that the anonymous token request sends. */
fun AppComponent.deviceIdProvider(): AuthInfoProvider = single("DeviceIdProvider") { DeviceIdProvider(application) }

/**
 * The anonymous user's tokens. The code gives the service's path only as `token`; it is taken as
 * the accounts service's one OAuth2 token endpoint (oauth2/token), told apart by grant_type.
 */
fun AppComponent.anonymousAuthRepository(): AnonymousAuthRepository = single("AnonymousAuthRepository") {
    val api = authRetrofit().newBuilder().baseUrl(baseHost().trimEnd('/') + "/oauth2/").build().create(AnonymousAuthApi::class.java)
    AnonymousAuthRepository(deviceIdProvider(), api)
}

fun AppComponent.refreshTokenUseCase(): RefreshTokenUseCase = single("RefreshTokenUseCase") {
    RefreshTokenUseCase(application, authApi(), "android") { sessionData() }
}

/** Whether requests may go as an anonymous user: remote config's anonymous_user_enabled. */
fun AppComponent.anonymousUserEnabled(): Boolean = userConfigStore().isAnonymousUserEnabled()

fun AppComponent.oAuthController(): OAuthController = single("OAuthController") {
    OAuthController(
        application,
        credentialsManager(),
        anonymousAuthRepository(),
        anonymousUserEnabled(),
        sessionStore(),
        userSession(),
        OAuthErrorUtils(bugTracker()),
        { refreshTokenUseCase() },
        bugTracker(),
        appCoroutineDispatchers(),
    )
}

/** The user's credentials, refreshed first when they have expired (the API clients' CredentialsExchange). */
fun AppComponent.credentialsExchange(): CredentialsExchange = single("CredentialsExchange") {
    TokenRefreshingCredentialsProvider(credentialsManager(), oAuthController())
}

/**
 * The REST client's authorization, as NetworkModule.provideHttpRestApi gives it: the interceptor
 * that adds the user's token to the app's own hosts' requests (CredentialsInterceptor).
 */
fun AppComponent.authorizationInterceptor(): Interceptor = single("AcceptAuthorizationInterceptor") {
    AcceptAuthorizationInterceptor(
        CredentialsInterceptor(
            credentialsExchange(),
            authenticatedHosts(),
            TrackerSession { anonymousUserEnabled() },
            TrackerSession { endpointWhitelist().createConfig() },
            bugTracker(),
        )
    )
}

/** A refused (401) call to the app's own hosts is sent again with the current (refreshed) token. */
fun AppComponent.exchangeAuthorization(): Authenticator = single("ExchangeAuthorization") {
    NetworkModule.provideAuthenticator(credentialsExchange(), bugTracker(), isDebuggable, authenticatedHosts(), languageProvider())
}
