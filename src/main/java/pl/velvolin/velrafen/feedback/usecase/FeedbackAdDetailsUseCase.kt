/*
 * Fetches one listing by id through the listing API and maps it into AdDetails, returning a Result
 * instead of throwing.
 */
package pl.velvolin.velrafen.feedback.usecase

import api.ListingApi
import com.norravia.common.data.ad.PhotoSize
import feedback.AdDetails
import app.ads.AdStatusChecker

open class FeedbackAdDetailsUseCase(
    private val listingApiService: ListingApi,
) {

    open suspend fun execute(
        params: AdDetailsParams
    ): Result<AdDetails> {
        return runCatching {
            // A missing response body or ads list becomes an IllegalStateException, which
            // runCatching captures as a failure.
            val ads =
                listingApiService.getAdsByIds(arrayOf(params.adId)).body()?.ads
                    ?: throw IllegalStateException("Ad details null")
            // first throws when no returned ad carries the requested id, so an unmatched response
            // also ends as a failure rather than null.
            ads.first { it.id == params.adId }.let {
                AdDetails(
                    uuid = it.id,
                    title = it.title,
                    imageUrl = it.photos?.firstOrNull()?.getUrl(params.photoSize),
                    sectionId = AdStatusChecker.getCategoryName(it),
                )
            }
        }.let { result ->
            // Failures are passed on as Exception
            result.exceptionOrNull()?.let { Result.failure<AdDetails>(it as Exception) } ?: result
        }
    }

    data class AdDetailsParams(
        val adId: String,
        val photoSize: PhotoSize,
    )
}
