/*
 * Holds a seeker's booking request screen as StateFlows the UI collects: load status, current
 * step, calendar selection with availability, and the seeker's note. Construction reads the ad
 * from saved state and starts loading availability at once. The UI then sets the step, range and
 * note, and finally calls requestBooking, whose outcome replaces uiState.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui

import androidx.core.util.Pair
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking.rental.TalvoDorConfig
import calendar.CalendarState
import com.norravia.common.util.Tracker2
import com.norravia.services.common.impl.data.repository.TalvoDorRepository
import com.norravia.services.common.impl.domain.BookingStatus
import com.norravia.services.common.impl.domain.BookingStatusException
import com.norravia.services.common.impl.utils.DateUtilsServices
import com.syletia.services.booking.adpage.common.impl.domain.usecase.RequestCalendarAvailabilityUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mapper.CalendarAvailabilityMapper
import melrevel.MeldaVelInfo

/**
 * The seeker's booking request (written from MeldaVelCalendarActivity, its caller): the ad's
 * calendar with the days taken, the step of the flow, the picked range and note, and the request
 * sent to the booking service.
 */
class MeldaVelCalendarViewModel(
    savedStateHandle: SavedStateHandle,
    private val requestCalendarAvailabilityUseCase: RequestCalendarAvailabilityUseCase,
    private val talvoDorRepository: TalvoDorRepository,
    private val dateUtilsServices: DateUtilsServices,
    private val calendarAvailabilityMapper: CalendarAvailabilityMapper,
    private val tracker: Tracker2,
) : ViewModel() {

    /** The ad, from IntentFactory.createMeldaVelCalendarIntent's extras. */
    val meldaVelParams = MeldaVelInfo(
        adId = savedStateHandle.get<String>("adId").orEmpty(),
        adUserId = savedStateHandle.get<String>("adUserId"),
        adPrice = savedStateHandle.get<Float>("adPrice") ?: 0f,
        adCurrency = savedStateHandle.get<String>("currency"),
        isBookingAvailabilityPath = savedStateHandle.get<Boolean>("talvoDorAvailability") ?: false,
        isStrCategory = savedStateHandle.get<Boolean>("servicesIsStrCategory") ?: false,
        adPhotoUrl = savedStateHandle.get<String>("adPhotoUrl"),
        adTitle = savedStateHandle.get<String>("adTitle").orEmpty(),
        adLocation = savedStateHandle.get<String>("adLocation").orEmpty(),
    )

    /**
     * The tracking map arrives as a Serializable extra. A value that isn't a Map becomes an empty
     * map, and the cast does not check key or value types.
     */
    @Suppress("UNCHECKED_CAST")
    private val trackingParams: Map<String, Any> =
        (savedStateHandle.get<java.io.Serializable>("servicesAdTrackingParams") as? Map<String, Any>).orEmpty()

    /**
     * It starts at Loading because init launches the availability request right away. It leaves
     * Loading only for Continue or Failure.
     */
    private val mutableUiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    private val mutableBookingFlowStep = MutableStateFlow(BookingFlowStep.CALENDAR)
    val bookingFlowStepFlow: StateFlow<BookingFlowStep> = mutableBookingFlowStep.asStateFlow()

    /**
     * The calendar opens on today's month, with the short-term rental flag taken from the saved
     * extras.
     */
    private val mutableCalendarState = MutableStateFlow(
        CalendarState(currentMonth = dateUtilsServices.today(), isShortTermRental = meldaVelParams.isStrCategory),
    )
    val calendarStateFlow: StateFlow<CalendarState> = mutableCalendarState.asStateFlow()

    private val mutableSeekerNote = MutableStateFlow("")
    val seekerNoteFlow: StateFlow<String> = mutableSeekerNote.asStateFlow()

    init {
        // This is the only call, so availability is fetched once per ViewModel and never again
        // after a Failure.
        loadCalendarAvailability()
    }

    private fun loadCalendarAvailability() {
        // The request runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            requestCalendarAvailabilityUseCase(
                adId = meldaVelParams.adId,
                startDate = dateUtilsServices.startDate(),
                endDate = dateUtilsServices.endDate(),
            ).onSuccess {
                // Days already asked for by other seekers can't be requested again either.
                mutableCalendarState.value = calendarStateFlow.value.copy(
                    unavailableDates = calendarAvailabilityMapper.toUnavailableDates(it) + calendarAvailabilityMapper.toPendingDates(it),
                    pendingDates = calendarAvailabilityMapper.toPendingDates(it),
                    bookedDates = calendarAvailabilityMapper.toBookedDates(it),
                )
                // Continue is set only after the calendar state is updated, so collectors that
                // react to it already see the dates.
                mutableUiState.value = UiState.Continue
            }.onFailure {
                // Any failure leaves the calendar state as it was and only switches the screen to
                // Failure.
                mutableUiState.value = UiState.Failure
            }
        }
    }

    fun setBookingFlowStep(step: BookingFlowStep) {
        mutableBookingFlowStep.value = step
    }

    /**
     * Either end may be null while the user is picking. The copy keeps the availability lists and
     * replaces only fromDate and toDate.
     */
    fun setDateRange(dateRange: Pair<Long?, Long?>) {
        mutableCalendarState.value = calendarStateFlow.value.copy(fromDate = dateRange.first, toDate = dateRange.second)
    }

    fun setSeekerNote(note: String) {
        mutableSeekerNote.value = note
    }

    fun requestBooking(talvoDorConfig: TalvoDorConfig) {
        // Loading is set before the launch, so the UI shows progress before the request starts.
        mutableUiState.value = UiState.Loading
        viewModelScope.launch {
            talvoDorRepository.requestSeekerBooking(meldaVelParams.adId, talvoDorConfig)
                .onSuccess { mutableUiState.value = UiState.BookingSuccess }
                .onFailure {
                    // Only a BookingStatusException with DATES_UNAVAILABLE gets its own state;
                    // every other failure maps to Failure.
                    mutableUiState.value =
                        if (it is BookingStatusException && it.status == BookingStatus.DATES_UNAVAILABLE) UiState.DatesUnavailable
                        else UiState.Failure
                }
        }
    }

    /**
     * All three tracking events send the same parameters, which are read once at construction.
     */
    fun trackCalendarViewed() = tracker.trackEvent("booking_calendar_viewed", trackingParams)

    fun trackCalendarInteraction() = tracker.trackEvent("booking_calendar_interaction", trackingParams)

    fun trackCalendarDismissed() = tracker.trackEvent("booking_calendar_dismissed", trackingParams)

    /**
     * Loading covers both the first availability fetch and a booking request, so this state alone
     * doesn't tell them apart.
     */
    sealed class UiState {
        data object Loading : UiState()
        data object Continue : UiState()
        data object BookingSuccess : UiState()
        data object DatesUnavailable : UiState()
        data object Failure : UiState()
    }
}
