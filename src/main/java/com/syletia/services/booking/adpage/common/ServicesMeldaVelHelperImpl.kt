/*
 * Works out whether the booking feature applies to an ad and draws its Compose entry points.
 * getBookingDataOptions checks a config gate first. When the gate is on, it fetches the ad through
 * the current-ads controller and the booking manager, then bundles ownership, two availability
 * flags and the caller's params into BookingData; when it is off, it returns Unavailable.
 * GetMeldaVelView takes that BookingData and, on click, either runs the login callback or starts
 * one of two activities depending on ad ownership. Experiments, session state and config use cases
 * are queried anew on every call, with nothing cached here.
 */
package com.syletia.services.booking.adpage.common

import android.content.Context
import androidx.compose.runtime.Composable
import meldavel.MeldaVelView
import booking.CurrentAdsBookingManager
import adextensions.categoryId
import app.ads.AdStatusChecker
import bookingdata.BookingDataOptions
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.parameters.AdParam
import com.norravia.common.util.createUrlIntent
import com.syletia.services.booking.adpage.bookingrequest.impl.domain.usecase.ServicesFeatureConfigUseCase
import com.syletia.services.booking.adpage.bookingrequest.impl.domain.usecase.ServicesFeatureToggleUseCase
import com.syletia.services.booking.adpage.common.impl.domain.usecase.MelreVelStrCategoryStatusUseCase
import core.util.ExperimentHelper
import core.util.UserSession
import ads.CurrentAdsController
import app.navigation.IntentFactory
import ad.photos.getPhotoUrl
import com.fixeads.olxportugal.R
import talvodor.ServicesMeldaVelHelper
import app.specialization.Specialization
import specializationsui.SpecializationChips

class ServicesMeldaVelHelperImpl(
    private val experimentHelper: ExperimentHelper,
    private val userSession: UserSession,
    private val getGalriRaStatusUseCase: ServicesFeatureToggleUseCase,
    private val currentAdsBookingManager: CurrentAdsBookingManager,
    private val currentAdsController: CurrentAdsController,
    private val getMelreVelStatusUseCase: ServicesFeatureConfigUseCase,
    private val getMelreVelStrCategoryStatusUseCase: MelreVelStrCategoryStatusUseCase,
) : ServicesMeldaVelHelper {

    override fun isParamPresent(param: AdParam?): Boolean = param != null

    override suspend fun shouldShowChatMeldaVelStatus(adId: String, userId: String, configKey: String): Boolean {
        // All four checks must pass. Because && short-circuits, the config is not fetched while
        // the experiment is off, and a signed-out session returns false before any user id is
        // compared.
        return experimentHelper.isEnabled("SER-383") &&
            getMelreVelStatusUseCase.getConfig(configKey) &&
            userSession.isLoggedIn() && userSession.getUserId() == userId
    }

    @Composable
    override fun GetAdPageSpecializationsView(specializationsLabel: String) {
        // The split is on exactly comma plus space, so "Plumbing, Tiling" gives two chips, while
        // "Plumbing,Tiling" stays a single chip. An empty label still yields one chip with empty
        // text.
        val specializationsAsList = specializationsLabel.split(", ").map { it.trim() }
        // The same text fills both of the first two Specialization arguments for each chip.
        val specializationList: List<Specialization> = specializationsAsList.map { Specialization(it, it, false) }
        SpecializationChips(
            specializations = specializationList,
            isAdPage = true
        )
    }

    @Composable
    override fun GetMeldaVelView(
        context: Context,
        bookingLoginLauncherCallBack: () -> Unit,
        bookingData: BookingDataOptions.BookingData
    ) {
        MeldaVelView(
            onClick = {
                if (userSession.isLoggedIn()) {
                    openBookingFlow(bookingData, context)
                } else {
                    bookingLoginLauncherCallBack()
                }
            },
            onInfoClick = {
                openBookingInfo(context)
            },
            isOwnAd = bookingData.isOwnAd
        )
    }

    @Suppress("LongParameterList")
    override suspend fun getBookingDataOptions(
        configKey: String,
        adId: String,
        savedAdId: String,
        map: Map<String, String>
    ): BookingDataOptions {
        // The gate is checked before the ad lookup, so no ad is fetched when the config is off.
        return if (getMelreVelStatusUseCase.getConfig(configKey)) {
            val ad = getAd(adId, savedAdId)
            // Ownership needs both a matching user id and an enabled experiment; see isOwnAd.
            val isOwnAd = isOwnAd(ad.user.id)
            BookingDataOptions.BookingData(
                ad = ad,
                isOwnAd = isOwnAd,
                isBookingAvailable = isBookingAvailable(ad.categoryId.orEmpty(), ad.id),
                isCategoryBookingEnabled = isCategoryBookingEnabled(ad.categoryId.orEmpty()),
                params = map
            )
        } else {
            BookingDataOptions.Unavailable
        }
    }

    fun getAd(adId: String, savedAdId: String): Ad {
        // savedAdId is used twice: once to look up the controller's ad and again as selectedAdId
        // for the booking manager.
        return currentAdsBookingManager.bookingAd(
            currentAdsController.getAd(savedAdId),
            adId = adId,
            selectedAdId = savedAdId
        )
    }

    suspend fun isBookingAvailable(
        configKey: String,
        flagKey: String
    ): Boolean {
        // The flag is queried only when the config is true; otherwise the result is false without
        // touching the flag use case.
        return if (getMelreVelStatusUseCase.getConfig(configKey))
            getGalriRaStatusUseCase.getFlag(flagKey)
        else
            false
    }

    suspend fun isCategoryBookingEnabled(
        adId: String
    ): Boolean {
        return getMelreVelStrCategoryStatusUseCase.getStatus(adId)
    }

    private fun openBookingInfo(context: Context) {
        // Opens the URL stored in a string resource through a generic URL intent.
        context.startActivity(
            createUrlIntent(context.getString(R.string.ad_booking_info_url))
        )
    }

    private fun openBookingRequest(isBusinessAd: Boolean, isCalendarBooking: Boolean, ad: Ad, context: Context) {
        context.startActivity(
            IntentFactory.createMeldaVelBlockIntent(
                context,
                ad.id,
                isBusinessAd,
                isCalendarBooking
            )
        )
    }

    private fun openBookingRequestWithDetails(
        isBusinessAd: Boolean,
        isCalendarBooking: Boolean,
        ad: Ad,
        bookingParams: Map<String, String>?,
        context: Context
    ) {
        // Unlike the block intent, this intent carries price, currency, a small photo URL, title,
        // city and params. A null city becomes an empty string and null params become an empty
        // map.
        context.startActivity(
            IntentFactory.createMeldaVelCalendarIntent(
                context,
                ad.id,
                ad.user.id,
                AdStatusChecker.getPriceFloat(ad, context),
                AdStatusChecker.getCurrencyCode(ad, context),
                isBusinessAd,
                isCalendarBooking,
                ad.getPhotoUrl(PhotoSize.create(context, PhotoSize.Scale.SMALL)),
                ad.title,
                ad.location.cityName.orEmpty(),
                bookingParams.orEmpty()
            )
        )
    }

    private fun openBookingFlow(
        bookingData: BookingDataOptions.BookingData,
        context: Context
    ) {
        // Own ads get the block intent, which carries only ids and flags. All other ads get the
        // calendar intent with full details and the caller's params.
        if (bookingData.isOwnAd) {
            openBookingRequest(bookingData.isBookingAvailable, bookingData.isCategoryBookingEnabled, bookingData.ad, context)
        } else {
            openBookingRequestWithDetails(
                isBusinessAd = bookingData.isBookingAvailable,
                isCalendarBooking = bookingData.isCategoryBookingEnabled,
                ad = bookingData.ad,
                bookingParams = bookingData.params,
                context = context
            )
        }
    }

    fun isOwnAd(adUserId: String): Boolean {
        // Both conditions are required, so while the experiment is off every ad counts as not
        // owned and always takes the calendar path.
        return userSession.getUserId() == adUserId && experimentHelper.isEnabled("SER-684")
    }
}
