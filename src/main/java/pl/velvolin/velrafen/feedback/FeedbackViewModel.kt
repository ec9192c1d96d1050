/*
 * Loads the data for the feedback input form on the IO dispatcher and reports the outcome through
 * two channel-backed flows. fetchInputFormData first asks for seller info by feedback id, buyer
 * and country, then loads the seller profile and, when an ad id is present, the ad details. A
 * complete result or a null failure goes out on errorFlow, while formDataFlow fires only when the
 * seller info call fails with the service-gone exception. The channels are rendezvous, so each
 * send suspends until a collector receives it, and each value reaches a single collector.
 */
package pl.velvolin.velrafen.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.data.ad.PhotoSize
import com.norravia.velrafen.exception.VelraFenServiceGoneException
import com.norravia.velrafen.feedback.usecase.FeedbackSellerInfoUseCase
import dispatchers.AppCoroutineDispatchers
import feedback.AdDetails
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.velvolin.app.userads.domain.UserProfileUseCase
import pl.velvolin.data.openapi.UserProfile
import pl.velvolin.velrafen.feedback.usecase.FeedbackAdDetailsUseCase

class FeedbackViewModel(
    private val countryCode: String,
    private val dispatchers: AppCoroutineDispatchers,
    private val sellerInfoUseCase: FeedbackSellerInfoUseCase,
    private val userProfileUseCase: UserProfileUseCase,
    private val adDetailsUseCase: FeedbackAdDetailsUseCase,
) : ViewModel() {

    // Carries the loaded form data, or null when loading fails.
    private val errorChannel: Channel<FeedbackInputFormData?> = Channel()
    val errorFlow: Flow<FeedbackInputFormData?> = errorChannel.receiveAsFlow()

    // Signals that the seller reputation service is gone.
    private val formDataChannel: Channel<Unit> = Channel()
    val formDataFlow: Flow<Unit> = formDataChannel.receiveAsFlow()

    fun fetchInputFormData(feedbackId: String, buyerId: String) {
        viewModelScope.launch(dispatchers.io) {
            val feedbackSellerInfoData = sellerInfoUseCase
                .execute(
                    FeedbackSellerInfoUseCase.Params(
                    feedbackId = feedbackId,
                    buyerId = buyerId,
                    country = countryCode
                )
                )
                .getOrElse {
                    // Service-gone is reported separately on formDataFlow, and any other failure
                    // sends null on errorFlow.
                    if (it is VelraFenServiceGoneException) {
                        formDataChannel.send(Unit)
                    } else {
                        errorChannel.send(null)
                    }
                    return@launch
                }

            // A missing seller id and a failed profile load both end as a null result, because the
            // form data requires a non-null profile.
            val userProfile = feedbackSellerInfoData.sellerId?.let { loadUserProfile(it) }
            if (userProfile == null) {
                errorChannel.send(null)
                return@launch
            }

            // Ad details are optional: with no ad id or a failed load they stay null and the form
            // data is still sent.
            val adDetails = feedbackSellerInfoData.adId?.let { adId ->
                loadAdDetails(adId)
            }

            errorChannel.send(
                FeedbackInputFormData(
                    feedbackId = feedbackId,
                    userProfile = userProfile,
                    adDetails = adDetails
                )
            )
        }
    }

    /**
     * Requests the ad photo at 200 by 200 and turns any failure into null.
     */
    private suspend fun loadAdDetails(adId: String): AdDetails? {
        return adDetailsUseCase
            .execute(
                FeedbackAdDetailsUseCase.AdDetailsParams(
                    adId = adId,
                    photoSize = PhotoSize(
                        width = 200,
                        height = 200
                    )
                )
            )
            .getOrNull()
    }

    private suspend fun loadUserProfile(userId: String): UserProfile? {
        return userProfileUseCase(userId = userId).getOrNull()
    }

    companion object
}
