/*
 * Drives a feedback screen: the rating, text and item-bought answers live in the SavedStateHandle
 * and are exposed as state flows, which postFeedback reads when it sends a feedback. Pending
 * feedbacks for a buyer are fetched, enriched with seller and ad details, and published as a list.
 * Posting failures go out as one-off error events, and the pending list is reloaded after each
 * post. Tracking calls attach ids taken from the required tracking info.
 */
package com.norravia.velrafen.feedback.ui

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.velrafen.feedback.FeedbackRating
import com.norravia.velrafen.feedback.FeedbackTrackingInfo
import com.norravia.velrafen.feedback.usecase.CategoryMapper
import com.norravia.velrafen.feedback.usecase.CompatibilitySection
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import collectfeedback.CollectFeedbackHelper

class CollectFeedbackViewModel(
    private val savedStateHandle: SavedStateHandle,
    val isBuyer: Boolean,
    private val countryCode: String,
    private val collectFeedbackHelper: CollectFeedbackHelper,
    private val dispatchers: AppCoroutineDispatchers,
    private val pendingFeedbackUseCase: CompatibilitySection,
    private val postFeedbackUseCase: CategoryMapper,
) : ViewModel() {

    companion object {
        val SUPPORTED_COUNTRY_CODES = arrayOf("ro", "pt")
    }

    val sellerName = savedStateHandle.get<String>("seller_name")
    val sellerImage = savedStateHandle.get<String>("seller_image")
    /**
     * False both when the key is missing and when it is stored as false.
     */
    val isShowPhoto = savedStateHandle.get<Boolean>("show_photo") == true
    /**
     * Construction fails with IllegalArgumentException if the handle holds no tracking info.
     */
    val trackingInfo: FeedbackTrackingInfo = requireNotNull(savedStateHandle.get<FeedbackTrackingInfo>("tracking_info"))
    /**
     * Stays null until a pending-feedback load succeeds; a failed load leaves it unchanged.
     */
    var hasPendingFeedback: Boolean? = null
        private set
    private val trackingParams = mapOf(
        "feedback_id" to trackingInfo.feedbackUuid,
        "feedback_giver_id" to trackingInfo.userId,
        "feedback_receiver_id" to trackingInfo.feedbackUserId,
    )

    /**
     * A stored null maps to a null rating; with nothing stored, the default is Good's value, which
     * matches the initial Good.
     */
    val ratingFlow: StateFlow<FeedbackRating?> =
        savedStateHandle.getStateFlow<Int?>("rating", FeedbackRating.Good.value)
            .map { m ->
                m?.let { FeedbackRating.fromValue(m) }
            }.stateIn(viewModelScope, SharingStarted.Lazily, FeedbackRating.Good)
    val feedbackTextFlow = savedStateHandle.getStateFlow("feedback_text", null as String?)
    val itemBoughtFlow = savedStateHandle.getStateFlow("item_bought", null as Boolean?)
    private val _pendingEntries = MutableStateFlow<List<PendingFeedbackEntry>>(emptyList())
    val pendingEntries = _pendingEntries.asStateFlow()
    /**
     * A rendezvous channel: send suspends until a collector takes the error, and each error
     * reaches only one collector.
     */
    private val postFeedbackEventsChannel = Channel<Throwable>()
    val postFeedbackEvents: Flow<Throwable> = postFeedbackEventsChannel.receiveAsFlow()
    val feedbackPageTypes: List<FeedbackPageType>
        get() = FeedbackPageType.values().toList()
    val isBadRating get() = ratingFlow.value == FeedbackRating.Bad

    fun addPendingEntry(entry: PendingFeedbackEntry) {
        // Assigning a new list instead of mutating the old one is what makes the StateFlow emit.
        _pendingEntries.value = pendingEntries.value + entry
    }

    fun removePendingEntry(entry: PendingFeedbackEntry) {
        // Removes only the first entry equal by data-class equality; an absent entry leaves the
        // list unchanged.
        _pendingEntries.value = pendingEntries.value - entry
    }

    suspend fun getPendingFeedbackInfo(userId: String) {
        pendingFeedbackUseCase.execute(CompatibilitySection.Params(buyerId = userId, country = countryCode))
            .onSuccess { feedbackInfo ->
                val pendingFeedbackEntries = feedbackInfo.items.mapNotNull { item ->
                    collectFeedbackHelper.getSellerProfile(item.sellerId)?.let { sellerInfo ->
                        val adInfo =
                            collectFeedbackHelper.getAdDetails(item.adId, 100, 100)
                        PendingFeedbackEntry(
                            feedbackId = item.feedbackId,
                            sellerId = item.sellerId,
                            adId = item.adId,
                            sellerName = sellerInfo.name,
                            sellerImageUrl = sellerInfo.avatarUrl,
                            sellerShowPhoto = sellerInfo.showPhoto,
                            adTitle = adInfo?.title,
                            adPreviewImageUrl = adInfo?.imageUrl,
                            adCategoryId = adInfo?.sectionId,
                        )
                    }
                }

                hasPendingFeedback = pendingFeedbackEntries.isNotEmpty()
                // Replaces the whole list, including entries added through addPendingEntry.
                _pendingEntries.value = pendingFeedbackEntries
            }
    }

    // A bad rating needs a feedback text of at least five words.
    fun isFeedbackTextValid(feedbackText: String?): Boolean {
        // Example: "  nice fast  item " trims and splits into 3 tokens; a null text counts as 0,
        // while an empty string still splits into 1.
        val tokenCount = feedbackText?.trim()?.split("\\s+".toRegex())?.size ?: 0
        // Any rating other than Bad, including null, accepts any text.
        return !isBadRating || tokenCount >= 5
    }

    fun reportUser(context: Context) =
        collectFeedbackHelper.openContactPage(context)

    fun onRateExperienceClick(context: Context) =
        collectFeedbackHelper.openLearnMorePage(context)

    /**
     * Exact, case-sensitive match, so "RO" is not supported.
     */
    fun isFeedbackAvailable() = countryCode in SUPPORTED_COUNTRY_CODES

    fun postFeedback(params: PostFeedbackParams) {
        // The rating, text and item-bought values are read when the coroutine runs, not when
        // postFeedback is called.
        viewModelScope.launch(dispatchers.io) {
            postFeedbackUseCase.execute(
                CategoryMapper.Params(
                    country = countryCode,
                    source = params.source,
                    buyerId = params.buyerId,
                    sellerId = params.sellerId,
                    feedbackId = params.feedbackId,
                    adId = params.adId,
                    rating = ratingFlow.value?.value,
                    feedbackText = feedbackTextFlow.value,
                    itemBought = itemBoughtFlow.value
                )
            ).onFailure {
                // Suspends until the error is collected, which delays the refresh below.
                postFeedbackEventsChannel.send(it)
            }

            // Runs after both success and failure, so the pending list is reloaded after every
            // attempt.
            getPendingFeedbackInfo(params.buyerId)
        }
    }

    fun setFeedbackText(text: String?) {
        // Writing this key updates feedbackTextFlow, which postFeedback reads.
        savedStateHandle["feedback_text"] = text
    }

    fun setItemBought(isItemBought: Boolean?) {
        savedStateHandle["item_bought"] = isItemBought
    }

    fun setRating(rating: FeedbackRating?) {
        // Stores the int value so ratingFlow can map it back; null leads to a null rating.
        savedStateHandle["rating"] = rating?.value
    }

    fun trackPageViewed(currentPageType: FeedbackPageType) =
        collectFeedbackHelper.trackPageView(
            currentPageType.trackingName,
            trackingInfo.adUuid,
            trackingInfo.adSectionId,
            trackingParams
        )

    fun trackEvent(eventName: String, additionalParameters: Map<String, Any?>? = null) =
        collectFeedbackHelper.trackEvent(
            eventName,
            trackingInfo.adUuid,
            trackingInfo.adSectionId,
            trackingParams + (additionalParameters.orEmpty())
        )
}
