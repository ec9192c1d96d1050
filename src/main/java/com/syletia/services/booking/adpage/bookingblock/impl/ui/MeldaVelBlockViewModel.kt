/*
 * Backs a screen where an owner blocks or unblocks dates on an ad's calendar. On creation it reads
 * the ad id and two flags from saved state, records a calendar-open event and fetches availability
 * into calendarState's unavailable, pending and booked lists. requestBookingBlock sends a block or
 * unblock to the use case, and on success edits the booked list locally instead of fetching again.
 * uiState carries request progress (Loading, Continue, BlockActionSuccess, InvalidDates, Error),
 * while calendarState holds the month, date lists and selected range. The short-term rental flag
 * chooses the date pair used, whether pending dates count as unavailable, and whether check-out is
 * adjusted before sending.
 */
package com.syletia.services.booking.adpage.bookingblock.impl.ui

import app.booking.adpage.MeldaVelBlockInfo
import ads.CurrentAdsController
import androidx.core.util.Pair
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking.CurrentAdsBookingManager
import calendar.CalendarState
import com.norravia.common.data.openapi.Ad
import com.norravia.services.common.impl.data.models.ServicesCalendarAvailabilityResponse
import com.norravia.services.common.impl.domain.BookingStatus
import com.norravia.services.common.impl.domain.BookingStatusException
import com.norravia.services.common.impl.utils.DateUtilsServices
import com.syletia.services.booking.adpage.bookingblock.impl.domain.model.BlockAction
import com.syletia.services.booking.adpage.bookingblock.impl.domain.usecase.BlockActionTalvoDorUseCase
import com.syletia.services.booking.adpage.bookingblock.impl.tracking.AdBlockCalendarTrackerHelper
import com.syletia.services.booking.adpage.common.impl.domain.usecase.RequestCalendarAvailabilityUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mapper.CalendarAvailabilityMapper
import booking.rental.TalvoDorConfig
import booking.rental.ShortTermRentalDates

internal class MeldaVelBlockViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val requestCalendarAvailabilityUseCase: RequestCalendarAvailabilityUseCase,
    private val dateUtilsServices: DateUtilsServices,
    private val trackerHelperFactory: AdBlockCalendarTrackerHelper.AdBlockCalendarTrackerHelperFactory,
    private val currentAdsController: CurrentAdsController,
    private val blockActionTalvoDorUseCase: BlockActionTalvoDorUseCase,
    private val calendarAvailabilityMapper: CalendarAvailabilityMapper,
    private val currentAdsBookingManager: CurrentAdsBookingManager,
) : ViewModel() {

    /**
     * Missing saved-state values fall back to an empty id and false flags, so the model is still
     * built when navigation arguments are absent.
     */
    internal val meldaVelBlockInfo = MeldaVelBlockInfo(
        savedStateHandle.get<String>("adId").orEmpty(),
        savedStateHandle.get<Boolean>("talvoDorAvailability") ?: false,
        savedStateHandle.get<Boolean>("servicesIsStrCategory") ?: false,
    )

    /**
     * Lazy, yet the init block reads it at once, so getAd() and the factory call both run during
     * construction.
     */
    private val trackerHelper by lazy {
        trackerHelperFactory.create(getAd())
    }

    private val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * This initializer reads meldaVelBlockInfo, so that property must stay declared above it or
     * it would still be null here.
     */
    private val mutableCalendarState: MutableStateFlow<CalendarState> = MutableStateFlow(createCalendarState())
    internal val calendarState: StateFlow<CalendarState> = mutableCalendarState.asStateFlow()

    /**
     * Runs after every property initializer above, so both state flows exist before tracking and
     * loading start.
     */
    init {
        trackerHelper.trackSpCalendarOpen()
        loadCalendarAvailability()
    }

    private fun getAd(): Ad {
        // Read from the same key as meldaVelBlockInfo.adId, so both ids passed to bookingAd come
        // from one source.
        val selectedAdId: String = savedStateHandle.get<String>("adId").orEmpty()

        val ad = currentAdsController.getAd(
            selectedAdId
        )
        return currentAdsBookingManager.bookingAd(
            ad,
            adId = meldaVelBlockInfo.adId,
            selectedAdId = selectedAdId
        )
    }

    private fun createCalendarState(): CalendarState = CalendarState(
        currentMonth = dateUtilsServices.today(),
        isShortTermRental = meldaVelBlockInfo.isBookingAvailabilityPath
    )

    private fun loadCalendarAvailability() {
        // Set before launching so observers see Loading at once; the coroutine is cancelled with
        // viewModelScope when the model is cleared.
        mutableUiState.value = UiState.Loading

        viewModelScope.launch {
            requestCalendarAvailabilityUseCase(
                adId = meldaVelBlockInfo.adId,
                startDate = dateUtilsServices.startDate(),
                endDate = dateUtilsServices.endDate()
            ).onSuccess {
                // For short-term rentals, pending dates end up both inside the unavailable list
                // and in their own pending list.
                setCalendarDates(
                    toAvailabilityDates(it),
                    calendarAvailabilityMapper.toPendingDates(it),
                    calendarAvailabilityMapper.toBookedDates(it)
                )
                mutableUiState.value = UiState.Continue
            }.onFailure {
                // The calendar keeps the empty date lists from createCalendarState(), so the owner is told.
                mutableUiState.value = UiState.Error
            }
        }
    }

    private fun setCalendarDates(
        unavailableDates: List<String>,
        pendingDates: List<String>,
        bookedDates: List<String>
    ) {
        // copy keeps the month, rental flag and any selected range, replacing only the three date
        // lists.
        mutableCalendarState.value = calendarState.value.copy(
            unavailableDates = unavailableDates,
            bookedDates = bookedDates,
            pendingDates = pendingDates,
        )
    }

    // Short-term rentals send an adjusted check-out date.
    private fun adjustConfig(config: TalvoDorConfig): TalvoDorConfig =
        if (meldaVelBlockInfo.isBookingAvailabilityPath) {
            // Only check-out passes through adjustCheckOut; check-in and every other config field
            // are kept by copy.
            config.copy(
                shortTermRentalDates = ShortTermRentalDates(
                    checkIn = config.shortTermRentalDates.checkIn,
                    checkOut = dateUtilsServices.adjustCheckOut(config.shortTermRentalDates.checkOut)
                )
            )
        } else config

    // Short-term rentals also treat pending dates as unavailable.
    private fun toAvailabilityDates(response: ServicesCalendarAvailabilityResponse): List<String> =
        if (meldaVelBlockInfo.isBookingAvailabilityPath)
            /**
             * Example: unavailable ["a"] and pending ["b"] give ["a", "b"]; off this path only
             * ["a"] is returned.
             */
            calendarAvailabilityMapper.toUnavailableDates(response) +
                    calendarAvailabilityMapper.toPendingDates(response)
        else calendarAvailabilityMapper.toUnavailableDates(response)

    fun requestBookingBlock(
        talvoDorConfig: TalvoDorConfig,
        blockAction: BlockAction
    ) {
        // Each request resets the screen to Loading until the use case answers.
        mutableUiState.value = UiState.Loading

        viewModelScope.launch {
            blockActionTalvoDorUseCase(
                adId = meldaVelBlockInfo.adId,
                blockAction = blockAction,
                serviceBookingConfig = adjustConfig(talvoDorConfig)
            ).onSuccess {
                // The adjusted config goes to the server, but the local calendar update below uses
                // the config as passed in.
                handleBlockSuccess(talvoDorConfig, blockAction)
            }.onFailure {
                // A BookingStatusException is mapped by its status; any other failure becomes
                // Error.
                if (it is BookingStatusException) handleBookingError(it)
                else mutableUiState.value = UiState.Error
            }
        }
    }

    /**
     * Only INVALID_DATES gets its own state, which onInvalidDatesShown later turns back into
     * Continue; every other status becomes Error.
     */
    private fun handleBookingError(exception: BookingStatusException) {
        when (exception.status) {
            BookingStatus.INVALID_DATES -> mutableUiState.value = UiState.InvalidDates
            else -> mutableUiState.value = UiState.Error
        }
    }

    private fun handleBlockSuccess(
        talvoDorConfig: TalvoDorConfig,
        blockAction: BlockAction
    ) {
        mutableUiState.value = UiState.BlockActionSuccess
        // Short-term rentals take the checkIn/checkOut pair; others take itemRentalDates' from/to.
        if (meldaVelBlockInfo.isBookingAvailabilityPath) {
            talvoDorConfig.shortTermRentalDates.run {
                updateDates(blockAction, checkIn, checkOut)
            }
        } else {
            talvoDorConfig.itemRentalDates.run {
                updateDates(blockAction, from, to)
            }
        }

        // Both values are set in the same call, so a StateFlow collector may only observe
        // Continue.
        mutableUiState.value = UiState.Continue
    }

    private fun blockDates(from: String, to: String) {
        // dateUtilsServices.datesBetween produces the date strings covering the range, which are
        // appended to bookedDates.
        val dates = dateUtilsServices.datesBetween(from, to)
        // List plus keeps duplicates, so dates already booked are added again rather than merged.
        mutableCalendarState.value = calendarState.value.copy(
            bookedDates = calendarState.value.bookedDates + dates
        )
    }

    private fun unblockDates(from: String, to: String) {
        // Kotlin's List minus a collection removes every occurrence of each date, so repeated
        // entries from blockDates are all cleared.
        val dates = dateUtilsServices.datesBetween(from, to).toSet()
        mutableCalendarState.value = calendarState.value.copy(
            bookedDates = calendarState.value.bookedDates - dates
        )
    }

    private fun updateDates(blockAction: BlockAction, from: String, to: String) {
        // Any action other than BLOCK is treated as an unblock.
        if (blockAction == BlockAction.BLOCK) blockDates(from, to)
        else unblockDates(from, to)
    }

    fun onBlockActionClick(blockAction: BlockAction) {
        // Only records the confirm event; the request itself is sent through requestBookingBlock.
        if (blockAction == BlockAction.BLOCK) {
            trackerHelper.trackBlockDateConfirm()
        } else {
            trackerHelper.trackUnblockDateConfirm()
        }
    }

    /** The invalid-dates message was shown: the calendar can be used again. */
    fun onInvalidDatesShown() {
        mutableUiState.value = UiState.Continue
    }

    fun trackCloseButton() {
        trackerHelper.trackSpCalendarCloseButton()
    }

    fun trackCloseCross() {
        trackerHelper.trackSpCalendarCloseCross()
    }

    /**
     * Loading covers both the initial fetch and each block request; Continue means the calendar is
     * ready for input.
     */
    sealed class UiState {
        data object Loading : UiState()
        data object Continue : UiState()
        data object BlockActionSuccess : UiState()
        data object InvalidDates : UiState()
        data object Error : UiState()
    }

    /**
     * Either end may be null, as with a range that has a start but no end, and both values are
     * stored as given.
     */
    fun onDateRangeSelected(dateRange: Pair<Long?, Long?>) {
        mutableCalendarState.value = calendarState.value.copy(
            fromDate = dateRange.first,
            toDate = dateRange.second
        )
    }
}
