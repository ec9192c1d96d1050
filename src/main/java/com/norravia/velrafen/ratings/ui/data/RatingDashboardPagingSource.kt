/*
 * Loads the rating dashboard list page by page for the Paging library. The first load, with a null
 * key, returns a summary, a header, then either a loading row or an empty row, followed by the
 * first reviews. Later loads are keyed by a review offset and return only reviews. Each fetched
 * review is filled in with ad and buyer details from RatingStorage, which are kept in maps shared
 * with the factory. loadingState moves to InitialLoading, unless it is already Reloading, and then
 * to Loaded around every load that builds rows other than reviews.
 */
package com.norravia.velrafen.ratings.ui.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norravia.velrafen.feedback.FeedbackRating
import com.norravia.velrafen.ratings.AdDetails
import com.norravia.velrafen.ratings.BuyerProfileInfo
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingLevel
import com.norravia.velrafen.ratings.RatingStorage
import com.norravia.velrafen.ratings.sunset.OldRatingSunsetPhase
import com.norravia.velrafen.ratings.ui.RatingDashboardViewState
import com.norravia.velrafen.ratings.ui.ReviewFilter
import com.norravia.velrafen.ratings.ui.data.RatingDashboardItem.LoadingItem
import com.norravia.velrafen.ratings.ui.data.RatingDashboardItem.RatingHeader
import com.norravia.velrafen.ratings.ui.data.RatingDashboardItem.RatingSummary
import com.norravia.velrafen.ratings.ui.data.RatingDashboardItem.Review
import com.norravia.velrafen.ratings.ui.data.RatingDashboardItem.ReviewEmpty
import com.norravia.velrafen.ratings.usecase.ReviewsFetchUseCase
import com.norravia.velrafen.ratings.usecase.ReviewsFetchUseCase.Params as ReviewsFetchParams
import com.norravia.velrafen.reviews.Reviews
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.OffsetDateTime

class RatingDashboardPagingSource(
    private val rating: Rating,
    private val filter: ReviewFilter,
    private val countryCode: String,
    private val userId: String,
    private val helper: RatingStorage,
    private val loadingState: MutableStateFlow<RatingDashboardViewState>,
    private val adDetailsCache: MutableMap<String, AdDetails>,
    private val buyerProfileCache: MutableMap<String, BuyerProfileInfo>,
    private val reviewsFetchUseCase: ReviewsFetchUseCase,
    private val sunsetPhase: OldRatingSunsetPhase?
) : PagingSource<Int, RatingDashboardItem>() {
    /**
     * Holds the non-review rows of the first page; load appends to it and returns it, so it
     * belongs to this source instance only.
     */
    private val items = mutableListOf<RatingDashboardItem>()

    /**
     * Poor and Fair count as low, which sets highlightImprove on both the summary and the header.
     */
    private val isLowRating: Boolean
        get() = rating.level in arrayOf(RatingLevel.Poor, RatingLevel.Fair)

    /**
     * Returns null when the rating text cannot be parsed, so loadReviews drops that review while
     * still counting it. A cache hit skips storage, and a null result from storage is not cached,
     * so that id is queried again on the next page.
     */
    private suspend fun buildReviewItem(review: Reviews.Review): Review? {
        val feedbackRating = FeedbackRating.parse(review.rating) ?: return null

        // Ad details and buyer profiles are cached across page loads
        val adDetails = review.adId?.let { id ->
            adDetailsCache[id]
                ?: helper.getAdDetails(id)?.also {
                    adDetailsCache[id] = it
                }
        }

        // Follows the same rule as ad details, keyed by buyer id, and only runs when the review
        // has one.
        val buyerProfileInfo = review.buyerId?.let { buyerId ->
            buyerProfileCache[buyerId]
                ?: helper.getBuyerProfile(buyerId)?.also {
                    buyerProfileCache[buyerId] = it
                }
        }
        return Review(
            buyerName = buyerProfileInfo?.name,
            buyerPhotoUrl = buyerProfileInfo?.photoUrl,
            rating = feedbackRating,
            date = review.date?.let(OffsetDateTime::parse),
            categoryName = adDetails?.categoryName,
            advertBought = review.advertBought,
            feedbackText = review.feedbackText,
            unread = !review.isRead
        )
    }

    /**
     * With no refresh key, every refresh starts again from a null key and rebuilds the summary,
     * header and first reviews.
     */
    override fun getRefreshKey(state: PagingState<Int, RatingDashboardItem>): Int? {
        return null
    }

    // A failed fetch yields an empty page. The first value is the number of reviews fetched,
    // before unparseable ones are dropped.
    private suspend fun loadReviews(offset: Int, loadSize: Int): Pair<Int, List<Review>> {
        val result = reviewsFetchUseCase.execute(ReviewsFetchParams(countryCode, userId, filter, offset, loadSize))
        return if (result.isFailure) 0 to emptyList() else {
            val fetched = result.getOrThrow().reviews
            // The raw size is returned so offsets follow the server's list. For example, with
            // loadSize 20, if 20 are fetched and 2 cannot be parsed, 18 rows are returned and the
            // next offset still advances by 20.
            fetched.size to fetched.mapNotNull {
                buildReviewItem(it)
            }
        }
    }

    private fun buildHeaderItem(): RatingHeader =
        RatingHeader(rating = rating, highlightImprove = isLowRating, selectedFilter = filter)

    private fun buildSummaryItem(): RatingSummary =
        RatingSummary(rating = rating, highlightImprove = isLowRating)

    /**
     * When reviews exist, a LoadingItem sits between the header and the reviews; otherwise the
     * empty row shows the current filter.
     */
    private fun buildEmptyState(hasReviews: Boolean): RatingDashboardItem {
        return if (hasReviews) LoadingItem
        else ReviewEmpty(filter)
    }

    /**
     * Leaves a Reloading state in place so that a reload is not shown as an initial load.
     */
    private fun showInitialLoading() {
        if (loadingState.value != RatingDashboardViewState.Reloading) loadingState.value = RatingDashboardViewState.InitialLoading
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RatingDashboardItem> {
        // A None level returns no rows and no keys, so paging stops there.
        if (rating.level == RatingLevel.None) return LoadResult.Page(emptyList(), null, null)

        // In phase THREE only the summary is shown, with no header, no reviews and no further
        // pages.
        if (sunsetPhase == OldRatingSunsetPhase.THREE) {
            showInitialLoading()
            items.add(buildSummaryItem())
            loadingState.value = RatingDashboardViewState.Loaded
            return LoadResult.Page(items, null, null)
        }

        val offset = params.key
        // For example, with key 20 and loadSize 20, fetching 20 reviews gives next key 40, while
        // fetching 15 gives null and ends the list; prevKey stays null so paging only appends.
        if (offset != null) {
            val (fetchedCount, reviews) = loadReviews(offset, params.loadSize)
            // A short page means there is nothing more to load
            val nextKey = if (fetchedCount < params.loadSize) null else offset + fetchedCount
            return LoadResult.Page(reviews, null, nextKey)
        }

        // First page: summary and header come before the reviews
        showInitialLoading()
        items.add(buildSummaryItem())
        items.add(buildHeaderItem())

        // The first fetch always starts at offset 0 and uses the size the Paging library asks for
        // on its initial load.
        val (fetchedCount, reviews) = loadReviews(0, params.loadSize)
        items.add(buildEmptyState(reviews.isNotEmpty()))
        loadingState.value = RatingDashboardViewState.Loaded
        // First page key is null, so the next load uses the fetched review count as offset; an
        // empty first page yields 0, which still triggers one more load at offset 0.
        return LoadResult.Page(items + reviews, null, fetchedCount)
    }
}
