/*
 * Implements NotificationHubRepository over the Retrofit API, wrapping each call in runCatching so
 * that network, parsing and HTTP status errors come back as a failed Result instead of being
 * thrown. Entities are mapped to model types before they are returned. The API object is built
 * lazily on first use: api needs retrofit, which needs the base URL, the OkHttp client and the
 * JSON converter, and the client creates the authenticator and interceptors. Nothing is
 * constructed until a repository method runs.
 */
package com.syletia.comms.notificationhub.core.network

import com.syletia.comms.notificationhub.core.AuthorizationHeaderProvider
import com.syletia.comms.notificationhub.core.domain.NotificationHubRepository
import com.syletia.comms.notificationhub.core.network.request.UpdateNotificationRequest
import com.syletia.comms.notificationhub.core.network.authenticator.NotificationHubAuthenticator
import app.network.interceptors.AuthorizationInterceptor
import app.network.interceptors.EmptyBodyInterceptor
import app.network.interceptors.SiteCodeInterceptor
import kotlinx.serialization.json.Json
import model.HubNotification
import model.NotificationsFilter
import notifications.mapping.EmptyStateMapper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class NotificationHubServiceImpl(
    private val isStaging: Boolean,
    private val siteCodeHeader: String,
    private val authorizationHeaderProvider: AuthorizationHeaderProvider,
    private val onAuthorizationHeaderError: (error: Throwable) -> Unit,
    private val onAuthenticationError: (error: Throwable) -> Unit,
) : NotificationHubRepository {

    /** An empty lsid asks for the first page; the service's own filter applies when none is chosen. */
    override suspend fun fetchNotifications(limit: Int, cursor: String?, filter: NotificationsFilter?): Result<List<HubNotification>> =
        runCatching {
            api.getNotifications(limit, cursor.orEmpty(), filter?.tag.orEmpty()).map {
                // Read state is true only when status equals "read" exactly; any other status
                // counts as unread, including one that differs only by case.
                HubNotification(it.id, it.title, it.body, it.date, it.type.value, it.status == "read", it.createdAt, url = it.url)
            }
        }

    /**
     * Fetches the filter list and maps each entity. emptyState is mapped through EmptyStateMapper
     * only when present; otherwise it stays null.
     */
    override suspend fun loadUnreadCount(): Result<List<NotificationsFilter>> = runCatching {
        api.getFilters().map {
            NotificationsFilter(it.type, it.label, it.isDefault, it.icon, it.emptyState?.let(EmptyStateMapper::toEmptyState))
        }
    }

    /** The count as text; zero is no count (blank), which the badge treats as nothing to show. */
    override suspend fun clearNotifications(): Result<String> = runCatching {
        // For example, 3 becomes "3", while 0 or a negative count becomes blank.
        api.getNewNotificationCount().let { if (it > 0) it.toString() else "" }
    }

    override suspend fun markNotificationRead(id: String, read: Boolean): Result<Unit> = runCatching {
        // Sends the read flag for this id in the request body; success yields Unit.
        api.updateAttribute(id, UpdateNotificationRequest(read))
    }

    private val api: NotificationHubApi by lazy {
        retrofit.create(NotificationHubApi::class.java)
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(converterFactory)
            .build()
    }

    private val notificationHubAuthenticator: NotificationHubAuthenticator by lazy {
        NotificationHubAuthenticator(authorizationHeaderProvider, onAuthenticationError)
    }

    private val authorizationInterceptor: AuthorizationInterceptor by lazy {
        AuthorizationInterceptor(authorizationHeaderProvider, onAuthorizationHeaderError)
    }

    private val siteCodeInterceptor: SiteCodeInterceptor by lazy {
        SiteCodeInterceptor(siteCodeHeader)
    }

    /**
     * Interceptors run in the order they are added: authorization header, then site code, then
     * empty-body handling. The authenticator is consulted only when a response carries an
     * authentication challenge.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .authenticator(notificationHubAuthenticator)
            .addInterceptor(authorizationInterceptor)
            .addInterceptor(siteCodeInterceptor)
            .addInterceptor(EmptyBodyInterceptor.interceptor)
            .build()
    }

    private val url: String by lazy {
        if (isStaging) STG_URL else PROD_URL
    }

    private val converterFactory: Converter.Factory by lazy {
        json.asConverterFactory(contentType = "application/json".toMediaType())
    }

    private val json: Json by lazy {
        // ignoreUnknownKeys lets extra response fields pass without error. coerceInputValues
        // replaces a null or unknown enum value with the property's default, where one exists.
        Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
    }

    /**
     * Staging and production share one base URL, so isStaging does not change the server that is
     * called. The port comes from the stubserver.port system property, or 18080 when it is unset.
     */
    companion object {
        /** Both point at the stand-in server on this device. */
        private val PROD_URL = "http://127.0.0.1:" + System.getProperty("stubserver.port", "18080") + "/"
        private val STG_URL = PROD_URL
    }
}
