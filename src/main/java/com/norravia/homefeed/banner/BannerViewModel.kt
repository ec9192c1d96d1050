package com.norravia.homefeed.banner

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.util.Tracker
import com.norravia.homefeed.banner.model.BannerStored
import com.norravia.homefeed.banner.model.HomescreenBanner
import datetime.isExpiredAt
import dispatchers.AppCoroutineDispatchers
import core.util.ExperimentHelper
import app.homescreen.HomefeedApiClient
import java.time.Instant
import java.time.OffsetDateTime
import json.JsonCodec
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.SetSerializer
import banner.toStored

/**
 * Holds the homefeed banner state. The loading job fetches banners once and publishes the first
 * one into uiState. User actions track an event and record the banner in storedBannersSet, which
 * storeBanner saves as JSON in SharedPreferences under "list_banners_stored".
 */
class BannerViewModel(
    val client: HomefeedApiClient,
    private val countryCode: String,
    private val languageCode: String,
    private val sharedPreferences: SharedPreferences,
    private val json: JsonCodec,
    private val tracker: Tracker,
    private val experimentHelper: ExperimentHelper,
    private val dispatchers: AppCoroutineDispatchers,
) : ViewModel() {

    /**
     * Records of banners the user has dismissed or viewed. Every access holds this set's monitor,
     * and storedBanners is a read-only view of the same set.
     */
    private val storedBannersSet = HashSet<BannerStored>()
    private val storedBanners: Set<BannerStored> = storedBannersSet

    private val mutableUiState = MutableStateFlow(BannerViewModel.UIState())

    /**
     * Read once at construction. Loading may overwrite it through setExperimentEnabled, so
     * isExperimentEnabledNow reports the latest value, not the flag itself.
     */
    private var experimentEnabled = experimentHelper.isEnabled("MART-1016")
    /**
     * Lazy, so the flag is only queried when loading first builds the feedback state.
     */
    private val mart989Enabled = lazy { experimentHelper.isEnabled("MART-989") }
    val uiState: StateFlow<BannerViewModel.UIState> = mutableUiState.asStateFlow()
    /**
     * The Job is created with CoroutineStart.LAZY, so the body runs only after startLoading calls
     * start. Every access returns the same Job, so the work runs at most once per ViewModel.
     */
    val loading: Job by lazy {
        viewModelScope.launch(start = CoroutineStart.LAZY) {
            // Any exception from decoding, fetching or building the state is swallowed here and
            // leaves uiState as it was.
            runCatching {
                // The persisted set replaces memory before the fetch, so the excluded ids reflect
                // what was saved earlier.
                synchronized(storedBannersSet) {
                    storedBannersSet.clear()
                    storedBannersSet.addAll(loadStoredBanners())
                }
                val banners = client.fetchBanners(
                    country = countryCode,
                    language = languageCode,
                    excludedContentIds = getVisibleBannerIds(),
                )
                val image = banners.first().imageUrl
                // The experiment stays enabled only for a banner without an image
                val isImageMissing = image.isNullOrBlank()
                // Example: a flag of true and an imageUrl of "" gives true, while true with a real
                // URL gives false. Once false, it stays false for this instance.
                setExperimentEnabled(isExperimentEnabledNow() && isImageMissing)
                mutableUiState.value = BannerViewModel.UIState(
                    banner = banners.first(),
                    isVisible = banners.isNotEmpty(),
                    ctaRedirection = null,
                    feedbackVisible = isMart989Enabled() && shouldShowBanner(banners.first()),
                )
                trackEvent("olx_homepage_banner_viewed")
            }
        }
    }

    /**
     * Drops the record with the same id, so the caller's add replaces it. It also drops any record
     * whose epoch-millisecond timestamp, placed at the current offset, isExpiredAt now. Callers
     * must hold the set's lock.
     */
    private fun removeExpiredBanners(bannerId: String?) {
        val now = OffsetDateTime.now()
        storedBannersSet.removeIf {
            (it.bannerId == bannerId || Instant.ofEpochMilli(it.timestamp).atOffset(now.offset).isExpiredAt(now))
        }
    }

    /**
     * A banner with no stored record counts as showable.
     */
    private fun shouldShowBanner(bannerEntity: HomescreenBanner): Boolean {
        val bannerStored = synchronized(storedBannersSet) { storedBanners.firstOrNull { it.bannerId == bannerEntity.id } }
        return bannerStored == null || bannerStored.isClosed.not()
    }

    /**
     * Starting a Job that has already started or finished does nothing, so repeated calls are
     * harmless.
     */
    fun startLoading(): Job {
        return loading.apply { start() }
    }

    private fun isMart989Enabled(): Boolean = mart989Enabled.value

    private fun getVisibleBannerIds(): List<String> = synchronized(storedBannersSet) {
        storedBanners
            .filter { it.isVisible }
            .map { it.bannerId ?: "" }
    }

    /**
     * A missing or blank preference yields an empty set.
     */
    private fun loadStoredBanners(): Set<BannerStored> {
        val json = sharedPreferences.getString("list_banners_stored", "")

        if (json.isNullOrBlank()) return emptySet()

        return this.json.decodeFromString(
            SetSerializer(BannerStored.serializer()),
            json,
        )
    }

    /**
     * Hides the banner but leaves ctaRedirection and feedbackVisible unchanged.
     */
    fun clearCtaAndFeedback() {
        mutableUiState.update { state ->
            state.copy(
                banner = null,
                isVisible = false,
            )
        }
    }

    fun isExperimentEnabledNow(): Boolean = experimentEnabled

    /**
     * The redirection is set only when both a banner and its ctaUrl exist.
     */
    fun onCtaClicked() {
        trackEvent("olx_homepage_banner_cta_clicked")
        mutableUiState.value.banner?.let {
            it.ctaUrl?.let { url ->
                mutableUiState.update {
                    it.copy(ctaRedirection = url)
                }
            }
        }
        // With this flag on, a CTA click also stores the banner as dismissed and hides it, just
        // like closing it.
        if (experimentHelper.isEnabled("MART-887")) {
            val banner = mutableUiState.value.banner
            storeBanner(banner?.let { it.toStored(isDismissed = true) })
            clearCtaAndFeedback()
        }
    }

    fun hideBanner() {
        mutableUiState.update {
            it.copy(
                ctaRedirection = null,
            )
        }
    }

    fun onBannerClosed() {
        // Tracking runs first so the event still carries the banner's id and name before
        // clearCtaAndFeedback nulls the banner.
        trackEvent("olx_homepage_banner_closed")
        val banner = mutableUiState.value.banner
        storeBanner(banner?.let { it.toStored(isDismissed = true) })
        clearCtaAndFeedback()
    }

    /**
     * Stores the banner as viewed rather than dismissed, then hides the feedback prompt.
     */
    fun onBannerActionTracked(trackingCode: String) {
        trackEvent(trackingCode)
        val banner = mutableUiState.value.banner
        storeBanner(
            banner?.let {
                it.toStored(
                    isViewed = true
                )
            }
        )
        mutableUiState.update { state ->
            state.copy(feedbackVisible = false)
        }
    }

    fun setExperimentEnabled(enabled: Boolean) {
        experimentEnabled = enabled
    }

    /**
     * A null argument, as when no banner is shown, is ignored.
     */
    fun storeBanner(bannerStored: BannerStored?) {
        if (bannerStored == null) return
        // The set is mutated on the IO dispatcher while loading reads it from the main scope, so
        // both sides access it while holding the set's lock.
        viewModelScope.launch(dispatchers.io) {
            runCatching {
                synchronized(storedBannersSet) {
                    removeExpiredBanners(bannerStored.bannerId)
                    storedBannersSet.add(bannerStored)
                    // The whole set is re-encoded on each call and written asynchronously by
                    // apply().
                    sharedPreferences.edit().apply {
                        putString(
                            "list_banners_stored",
                            json.encodeToString(SetSerializer(BannerStored.serializer()), storedBannersSet)
                        )
                        apply()
                    }
                }
            }
        }
    }

    /**
     * Reads the banner from uiState at call time, so callers that clear the state must track
     * first.
     */
    private fun trackEvent(event: String) {
        tracker.trackEvent(
            event,
            mapOf(
                "banner_cta_content_id" to uiState.value.banner?.id,
                "banner_cta_content_name" to uiState.value.banner?.name,
            ) as Map<String, Any>,
        )
    }

    /**
     * The defaults are no banner, hidden, no redirection and feedback allowed.
     */
    data class UIState(
        val banner: HomescreenBanner? = null,
        val isVisible: Boolean = false,
        val ctaRedirection: String? = null,
        val feedbackVisible: Boolean = true,
    )

    companion object
}
