package com.norravia.velrafen.feedback.ui

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.velrafen.feedback.FeedbackRating
import com.norravia.velrafen.feedback.FeedbackTrackingInfo
import com.norravia.velrafen.feedback.usecase.PendingFeedbackUseCase
import com.norravia.velrafen.feedback.usecase.PostFeedbackUseCase
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import sellerfeedback.CollectFeedbackHelper

class CollectFeedbackViewModel(
    private val savedStateHandle: SavedStateHandle,
    val isBuyer: Boolean,
    private val countryCode: String,
    private val collectFeedbackHelper: CollectFeedbackHelper,
    private val dispatchers: AppCoroutineDispatchers,
    private val pendingFeedbackUseCase: PendingFeedbackUseCase,
    private val postFeedbackUseCase: PostFeedbackUseCase,
) : ViewModel() {

    companion object {
        val SUPPORTED_COUNTRY_CODES = arrayOf("ro", "pt")
    }

    val sellerName = savedStateHandle.get<String>("seller_name")
    val sellerImage = savedStateHandle.get<String>("seller_image")
    val isShowPhoto = savedStateHandle.get<Boolean>("show_photo") == true
    /**
     * Throws IllegalArgumentException when tracking_info is missing, so the view model cannot be
     * built without it.
     */
    val trackingInfo: FeedbackTrackingInfo = requireNotNull(savedStateHandle.get<FeedbackTrackingInfo>("tracking_info"))
    /**
     * Stays null until a pending-feedback lookup succeeds; a failed lookup leaves it unchanged.
     */
    var hasPendingFeedback: Boolean? = null
        private set
    private val trackingParams = mapOf(
        "feedback_id" to trackingInfo.feedbackId,
        "feedback_giver_id" to trackingInfo.giverId,
        "feedback_receiver_id" to trackingInfo.receiverId,
    )

    /**
     * Rating is saved as its Int value, defaulting to Good, and a saved null maps to null. Sharing
     * starts lazily, so value reads Good until something collects.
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
     * Rendezvous channel: send suspends until a collector takes the error, and each error reaches
     * one collector only.
     */
    private val postFeedbackEventsChannel = Channel<Throwable>()
    val postFeedbackEvents: Flow<Throwable> = postFeedbackEventsChannel.receiveAsFlow()
    val feedbackPageTypes: List<FeedbackPageType>
        get() = FeedbackPageType.values().toList()
    val isBadRating get() = ratingFlow.value == FeedbackRating.Bad

    fun addPendingEntry(entry: PendingFeedbackEntry) {
        // Builds a new list so the state flow emits; duplicate entries are kept.
        _pendingEntries.value = pendingEntries.value + entry
    }

    suspend fun getPendingFeedbackInfo(userId: String) {
        pendingFeedbackUseCase(PendingFeedbackUseCase.Params(userId = userId, countryCode = countryCode))
            .onSuccess { feedbackInfo ->
                val pendingFeedbackEntries = feedbackInfo.items.mapNotNull { item ->
                    collectFeedbackHelper.getSellerInfo(item.sellerId)?.let { sellerInfo ->
                        val adInfo =
                            collectFeedbackHelper.getAdInfo(item.adId, 100, 100)
                        PendingFeedbackEntry(
                            feedbackId = item.feedbackId,
                            sellerId = item.sellerId,
                            adId = item.adId,
                            sellerName = sellerInfo.sellerName,
                            sellerImageUrl = sellerInfo.sellerImageUrl,
                            sellerShowPhoto = sellerInfo.sellerShowPhoto,
                            adTitle = adInfo?.adTitle,
                            adPreviewImageUrl = adInfo?.previewImageUrl,
                            adCategoryId = adInfo?.categoryId,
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
        // Null counts as zero words, but an empty or blank text splits into one empty token. For
        // example, "slow and rude seller" gives 4, too few for a bad rating.
        val tokenCount = feedbackText?.trim()?.split("\\s+".toRegex())?.size ?: 0
        return !isBadRating || tokenCount >= 5
    }

    fun openSellerProfile(context: Context) =
        collectFeedbackHelper.openSellerProfile(context)

    fun openAdDetails(context: Context) =
        collectFeedbackHelper.openAdDetails(context)

    fun postFeedback(params: PostFeedbackParams) {
        viewModelScope.launch(dispatchers.io) {
            postFeedbackUseCase(
                PostFeedbackUseCase.Params(
                    country = countryCode,
                    source = params.source,
                    giverId = params.buyerId,
                    receiverId = params.sellerId,
                    feedbackId = params.feedbackId,
                    adId = params.adId,
                    rating = ratingFlow.value?.value,
                    text = feedbackTextFlow.value,
                    itemBought = itemBoughtFlow.value
                )
            ).onFailure {
                // Suspends until the error is collected, which delays the refresh below.
                postFeedbackEventsChannel.send(it)
            }

            // Refreshes pending entries after both success and failure, using the buyer as the
            // user.
            getPendingFeedbackInfo(params.buyerId)
        }
    }

    fun setFeedbackText(text: String?) {
        savedStateHandle["feedback_text"] = text
    }

    fun setItemBought(isItemBought: Boolean?) {
        savedStateHandle["item_bought"] = isItemBought
    }

    fun setRating(rating: FeedbackRating?) {
        savedStateHandle["rating"] = rating?.value
    }

    fun trackPageViewed(currentPageType: FeedbackPageType) =
        collectFeedbackHelper.trackPageViewed(
            currentPageType.trackingName,
            trackingInfo.adId,
            trackingInfo.categoryId,
            trackingParams
        )

    /**
     * On a key clash, additionalParameters override the fixed tracking ids.
     */
    fun trackEvent(eventName: String, additionalParameters: Map<String, Any?>? = null) =
        collectFeedbackHelper.trackEvent(
            eventName,
            trackingInfo.adId,
            trackingInfo.categoryId,
            trackingParams + (additionalParameters.orEmpty())
        )
}
