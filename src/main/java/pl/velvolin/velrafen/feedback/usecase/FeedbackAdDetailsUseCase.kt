package pl.velvolin.velrafen.feedback.usecase

import bn.ListingApi
import com.norravia.common.data.ad.PhotoSize
import `is`.AdDetailsResult
import app.ads.AdStatusChecker

open class FeedbackAdDetailsUseCase(
    private val listingApiService: ListingApi,
) {

    open suspend fun execute(
        params: Params
    ): Result<AdDetailsResult> {
        return runCatching {
            val ads =
                listingApiService.getAdsByIds(arrayOf(params.adId)).body()?.ads
                    ?: throw IllegalStateException("Ad details null")
            // first() throws NoSuchElementException when the response lacks the requested id,
            // which runCatching turns into a failure.
            ads.first { it.id == params.adId }.let {
                AdDetailsResult(
                    adId = it.id,
                    title = it.title,
                    adPhoto = it.photos?.firstOrNull()?.urlFor(params.photoSize),
                    status = AdStatusChecker.checkStatus(it),
                )
            }
        }.let { result ->
            // Failures are passed on as Exception
            result.exceptionOrNull()?.let { Result.failure<AdDetailsResult>(it as Exception) } ?: result
        }
    }

    data class Params(
        val adId: String,
        val photoSize: PhotoSize,
    )
}
