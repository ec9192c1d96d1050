/*
 * Routes one incoming deep link to an in-app destination by trying a fixed chain of handlers in
 * order, where the first one that claims the link wins. A handler may build the result locally,
 * resolve it through network services, or fall back to the remote decoding query in queryDeeplink.
 * Results reach the UI through three streams: redirections, browser links and login requests. When
 * a destination needs a login the user lacks, the result is parked in pendingRedirection and a
 * login request is sent. The UI must later call launchPendingRedirection to emit the parked
 * result.
 */
package pl.velvolin.activities.deeplinking

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.deeplink.model.DeepLinkingDataResponse
import com.norravia.common.deeplink.response.DeepLinkingResponse
import com.norravia.common.util.Tracker2
import com.norravia.common.util.BugTracker
import com.norravia.useraccounts.dac7.Dac7DataSource
import deeplink.DeepLinkBuilder
import deeplink2.DeepLinkAction
import deeplinktracking.DeepLinkTracker
import dispatchers.AppCoroutineDispatchers
import json.JsonCodec
import core.util.UserSession
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import pl.velvolin.abtests.laquesis.LaquesisHelper
import pl.velvolin.data.deeplinking.RedirectionMapper
import pl.velvolin.data.deeplinking.data.DeepLinkingDataUserAd
import pl.velvolin.data.net.responses.openapi.UserProfileMapper
import pl.velvolin.logic.connection.services.restapi.UserApi
import pl.velvolin.tracker2.client.NinjaDelegate
import resources.R
import app.listing.api.AdsApi
import tracking.logEvent

class DeepLinkingViewModel(
    private val context: Context,
    private val userSession: UserSession,
    private val tracker: Tracker2,
    private val ninjaDelegate: NinjaDelegate,
    private val dispatchers: AppCoroutineDispatchers,
    private val deepLinkTracker: DeepLinkTracker,
    private val shopsService: AdsApi,
    private val restApiService: UserApi,
    private val deepLinkUrlUtils: DeepLinkParser,
    private val deepLinkingUseCase: DeepLinkingUseCase,
    private val belneVexDeepLinkUseCase: DeepLinkBuilder,
    private val bugTrackerInterface: BugTracker,
    private val redirectionMapper: RedirectionMapper,
    private val adjustSchema: String,
    private val getDac7StatusUseCase: Dac7DataSource,
    private val laquesisHelper: LaquesisHelper,
) : ViewModel() {
    /**
     * With a replay of one, a collector that subscribes late, for example after the screen is
     * recreated, still receives the most recent redirection.
     */
    private val redirectionFlow: MutableSharedFlow<DeepLinkAction> = MutableSharedFlow(1)
    val redirectionsState = redirectionFlow.asSharedFlow()

    /**
     * The channel is a rendezvous channel, so send suspends until a collector takes the request.
     * Each request goes to exactly one collector, and none is replayed.
     */
    private val loginChannel = Channel<Unit>()
    val loginRequests: Flow<Unit> = loginChannel.receiveAsFlow()

    private val browserLinkFlow: MutableSharedFlow<BrowserLinkEvent> = MutableSharedFlow(1)
    val browserLinksState = browserLinkFlow.asSharedFlow()

    // Redirection held back until the user has logged in
    private var pendingRedirection: PendingRedirection? = null

    /**
     * The mapper turns the URL plus the optional response into an action. Tracking runs only after
     * the emit returns, so the tracked action is the one that was delivered.
     */
    private suspend fun emitRedirection(url: String, data: DeepLinkingResponse? = null) {
        val result = redirectionMapper.map(url, data)
        redirectionFlow.emit(result)
        deepLinkTracker.track(url, result)
    }

    fun attachActivity(activity: Activity) {
        ninjaDelegate.trackDeepLink(activity)
    }

    /**
     * Order matters: the browser check sees the raw Uri before normalization, while the later
     * handlers see the normalized string. A null Uri becomes an empty string. Each handler returns
     * true as soon as it claims the link, even though its coroutine may still be working.
     */
    fun openDeepLink(uri: Uri?) {
        uri?.let { ninjaDelegate.addSuperProperties(deepLinkUrlUtils.getQueryParams(it)) }
        val link = deepLinkUrlUtils.normalizeUrl(uri?.toString().orEmpty())

        bugTrackerInterface.log("Opening deeplink: $uri, normalized: $link")

        if (handleBrowserLink(uri)) return
        if (handleHelpPageLink(link)) return
        if (handleSubdomainLink(link)) return
        if (handleBelneVexLink(link)) return
        if (handleBuyOptionsLink(link)) return
        if (handleMyAccountAnswer(link)) return
        if (handleAdjustLink(link)) return
        if (handleDac7Link(link)) return

        queryDeeplink(link)
    }

    /**
     * For the path /x/buy-options/12/buy-options/34, the pairs (buy-options,12) and
     * (buy-options,34) both match, and lastOrNull picks 34. A buy-options segment followed by a
     * non-numeric segment is skipped.
     */
    private fun handleBuyOptionsLink(url: String): Boolean {
        val buyOptionsMarker = "buy-options"
        val segments = Uri.parse(url).pathSegments
        val numericRegex = "^\\d+$".toRegex()

        // The ad id is the numeric segment right after the last "buy-options" segment
        val adId = segments.windowed(size = 2, step = 1, partialWindows = false)
            .lastOrNull { pair ->
                pair[0] == buyOptionsMarker && numericRegex.matches(pair[1])
            }
            ?.last()

        // If no pair matches, the link falls through to the next handler in openDeepLink.
        if (adId == null) return false

        viewModelScope.launch {
            val JsonCodecCompat = JsonCodec
            JsonCodecCompat.serializersModule
            // The ad id is sent as JSON inside extra, where the mapper can read it back as a
            // DeepLinkingDataResponse.
            val data = JsonCodecCompat.encodeToString(
                DeepLinkingDataResponse.serializer(),
                DeepLinkingDataResponse(featuresBuyAdId = adId)
            )
            emitRedirection(
                url,
                DeepLinkingResponse(
                    target = "ad:buyoptions",
                    extra = data,
                    requiresLogin = false
                )
            )
        }
        return true
    }

    private fun handleAdjustLink(url: String): Boolean {
        // This is a plain substring test, so the schema may appear anywhere in the URL. Any match
        // is sent to the index screen with extra set to "[]", which is what an empty list's
        // toString yields.
        if (url.contains(adjustSchema)) {
            viewModelScope.launch {
                emitRedirection(
                    url,
                    DeepLinkingResponse(
                        target = "index:index",
                        extra = emptyList<String>().toString(),
                        requiresLogin = false
                    )
                )
            }
            return true
        }
        return false
    }

    /**
     * This check uses the raw Uri. Matching links are sent as a BrowserLinkEvent with the default
     * external=false and a null source, instead of as a redirection.
     */
    private fun handleBrowserLink(uri: Uri?): Boolean {
        if (uri != null && isSupportedUri(uri)) {
            viewModelScope.launch {
                browserLinkFlow.emit(BrowserLinkEvent(uri))
            }
            return true
        }
        return false
    }

    /**
     * containsAll ignores order and position. /myaccount/answer/<uuid> takes the first branch.
     * /myaccount/answers takes the second, because "answer" alone is not one of its segments.
     * /myaccount/answer with no uuid returns false.
     */
    private fun handleMyAccountAnswer(url: String): Boolean {
        val answerPath = "myaccount:answer".split(":")
        val answersPath = "myaccount:answers".split(":")
        val parsedUrl = Uri.parse(url)
        val segments = parsedUrl.pathSegments
        // The last segment that matches the parser's uuid pattern is used, so a trailing uuid wins
        // over an earlier one.
        val uuid = segments.lastOrNull { deepLinkUrlUtils.uuidRegex.matches(it) }

        return when {
            segments.containsAll(answerPath) && uuid != null -> {
                val JsonCodecCompat = JsonCodec
                JsonCodecCompat.serializersModule
                val data = JsonCodecCompat.encodeToString(
                    DeepLinkingDataResponse.serializer(),
                    DeepLinkingDataResponse(uuid = uuid)
                )
                redirectWithLogin(
                    url,
                    DeepLinkingResponse(
                        target = "myaccount:answer",
                        extra = data,
                        requiresLogin = true
                    )
                )
                true
            }

            segments.containsAll(answersPath) -> {
                redirectWithLogin(
                    url,
                    DeepLinkingResponse(
                        target = "myaccount:answers",
                        extra = "",
                        requiresLogin = true
                    )
                )
                true
            }

            else -> false
        }
    }

    private fun handleDac7Link(link: String): Boolean {
        val path = "dac7:form".split(":")
        val uri = Uri.parse(link)
        val segments = uri.pathSegments

        return when {
            segments.containsAll(path) -> {
                viewModelScope.launch {
                    // Without a ready LaquesisHelper the link goes through the regular query
                    runCatching {
                        // If waiting throws, the link goes through queryDeeplink, and the status
                        // fetch below never runs.
                        laquesisHelper.waitUntilReadyOrTimeout()
                    }.getOrElse {
                        queryDeeplink(link)
                        return@launch
                    }

                    runCatching {
                        val data = getDac7StatusUseCase.fetch()
                        // If the flag is false or the data is null, check throws
                        // IllegalStateException, which sends the flow to onFailure just as a
                        // failed fetch does.
                        check(data.flag() && data.dac7Data() != null)
                        data
                    }.onSuccess { data ->
                        val JsonCodecCompat = JsonCodec
                        JsonCodecCompat.serializersModule
                        val extra = JsonCodecCompat.encodeToString(
                            serializer = DeepLinkingDataResponse.serializer(),
                            value = DeepLinkingDataResponse(dac7 = data.dac7Data())
                        )
                        redirectWithLogin(
                            link,
                            DeepLinkingResponse(
                                target = "dac7:form",
                                extra = extra,
                                requiresLogin = true
                            )
                        )
                    }.onFailure {
                        // Any failure, whether from the fetch or the check, sends the user to the
                        // DAC7 profile target instead of the form. Both paths still require a
                        // login.
                        redirectWithLogin(
                            link,
                            DeepLinkingResponse(
                                target = "dac7:profile",
                                extra = "",
                                requiresLogin = true
                            )
                        )
                    }
                }
                // The link counts as handled as soon as its path matches, even though the
                // coroutine above may still hand it to queryDeeplink.
                return true
            }

            else -> false
        }
    }

    private fun handleBelneVexLink(link: String): Boolean {
        // A non-null response from the builder claims the link, and its result goes through the
        // login gate.
        val response = belneVexDeepLinkUseCase.resolveDeepLink(link)
        if (response != null) {
            redirectWithLogin(link, response)
            return true
        }
        return false
    }

    private fun handleHelpPageLink(link: String): Boolean {
        // The host must equal the help-page host resource exactly. The redirection carries no
        // response, so the mapper works from the URL alone.
        val isHelpPage = Uri.parse(link).host == context.getString(R.string.host_help_page)
        if (isHelpPage) {
            viewModelScope.launch {
                emitRedirection(link)
            }
        }
        return isHelpPage
    }

    private fun handleSubdomainLink(link: String): Boolean {
        val host = Uri.parse(link).host
        // A null or empty subdomain means the link is not claimed, and no network calls are made.
        val subdomain = deepLinkUrlUtils.extractSubdomain(host)
        val canHandle = !subdomain.isNullOrEmpty()
        if (canHandle) {
            viewModelScope.launch {
                runCatching {
                    val shopProfile = shopsService.getShopBySubdomain(subdomain.orEmpty()).data
                    val userProfile = restApiService.getUserProfile(shopProfile.userId).data
                    val isCompleteProfile = UserProfileMapper.toUserProfile(userProfile).isValid()
                    // The shop's owner profile must be complete. A failed lookup or an incomplete
                    // profile sends the flow to onFailure.
                    check(isCompleteProfile)
                    shopProfile.userId
                }.onSuccess { userId ->
                    val JsonCodecCompat = JsonCodec
                    JsonCodecCompat.serializersModule
                    val data = JsonCodecCompat.encodeToString(
                        serializer = DeepLinkingDataUserAd.serializer(),
                        value = DeepLinkingDataUserAd(
                            userId = userId,
                        )
                    )
                    emitRedirection(
                        url = link,
                        data = DeepLinkingResponse(
                            target = "ads:user",
                            extra = data,
                            requiresLogin = false
                        )
                    )
                }.onFailure {
                    // When the shop cannot be resolved, the link is decoded remotely instead of
                    // being dropped.
                    queryDeeplink(link)
                }
            }
        }
        return canHandle
    }

    fun isLoggedIn(): Boolean {
        return userSession.isLoggedIn()
    }

    /**
     * A parked result is emitted only if the user is now logged in or the result never required a
     * login. Otherwise it stays parked for a later call. The field is cleared right away, before
     * the launched emit runs.
     */
    fun launchPendingRedirection() {
        pendingRedirection?.takeIf { isLoggedIn() || !it.data.requiresLogin }?.let {
            viewModelScope.launch {
                emitRedirection(it.url, it.data)
            }
            pendingRedirection = null
        }
    }

    private fun queryDeeplink(url: String) {
        // This runs on the IO dispatcher, so the pendingRedirection write and the emit both happen
        // off the main thread.
        viewModelScope.launch(dispatchers.io) {
            val response = deepLinkingUseCase.execute(url)

            response.onSuccess { data ->
                if (data.requiresLogin && !isLoggedIn()) {
                    pendingRedirection = PendingRedirection(url, data)
                    loginChannel.send(Unit)
                } else {
                    emitRedirection(url, data)
                }
            }.onFailure { error ->
                trackError(error, url)
                bugTrackerInterface.report(
                    error.mapDeepLinkError(url, "error_response_from_url_decoding_service")
                )
                emitRedirection(url)
            }
        }
    }

    /**
     * This gate checks only the session, not data.requiresLogin, so every result routed through it
     * is parked while the user is logged out.
     */
    private fun redirectWithLogin(url: String, data: DeepLinkingResponse) {
        viewModelScope.launch {
            if (!isLoggedIn()) {
                pendingRedirection = PendingRedirection(url, data)
                loginChannel.send(Unit)
            } else {
                emitRedirection(url, data)
            }
        }
    }

    /**
     * A Uri counts as supported if it passes any one of the three parser checks.
     */
    fun isSupportedUri(uri: Uri) = with(deepLinkUrlUtils) {
        isLpLink(uri) || isLpsLink(uri) || isPaymentLink(uri)
    }

    /**
     * SerializationException is kept out of analytics, but queryDeeplink still reports it to the
     * bug tracker.
     */
    private fun trackError(e: Throwable, url: String) {
        when (e) {
            is SerializationException -> Unit
            else -> tracker.track("deeplink_error") {
                logEvent(
                    "deeplink_url" to url,
                    "deeplink_error_type" to "error_response_from_url_decoding_service",
                )
            }
        }
    }

    /**
     * This pairs the original URL with its decoded response so the pair can be emitted unchanged
     * once the user has logged in.
     */
    class PendingRedirection(
        val url: String,
        val data: DeepLinkingResponse,
    )

    /**
     * Within this class, only uri is ever set. external and source keep their defaults.
     */
    class BrowserLinkEvent(val uri: Uri, val external: Boolean = false, val source: String? = null)

    companion object

}
