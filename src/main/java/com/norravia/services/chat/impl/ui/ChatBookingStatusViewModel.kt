package com.norravia.services.chat.impl.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.services.chat.impl.domain.usecase.GetAdBookingsStatusUseCase
import com.norravia.services.chat.impl.domain.usecase.SendMeldaVelStatusUpdateUseCase
import com.norravia.services.chat.models.ConflictedBookingDetails
import com.norravia.services.common.impl.data.models.TalvoDorResponse
import com.norravia.services.common.impl.domain.BookingDatesUnavailableException
import com.norravia.services.common.impl.utils.DateUtilsServices
import core.util.UserSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The booking status of a conversation about a bookable ad (written from its callers,
 * ServicesChatBookingStatusHelperImpl and ChatBookingStatusView): shown to the ad's owner, it
 * holds the respondent's latest booking request of the ad and sends the owner's accept or decline.
 */
internal class ChatBookingStatusViewModel(
    private val getAdBookingsStatusUseCase: GetAdBookingsStatusUseCase,
    private val sendMeldaVelStatusUpdateUseCase: SendMeldaVelStatusUpdateUseCase,
    private val userSession: UserSession,
) : ViewModel() {

    private val meldaVelStatus = MutableStateFlow<Boolean?>(null)

    /** Whether the status is shown: true for the ad's owner, signed in. */
    val meldaVelStatusFlow: StateFlow<Boolean?> = meldaVelStatus.asStateFlow()

    private val conflictedBooking = MutableStateFlow<ConflictedBookingDetails?>(null)

    /** A status change that clashes with bookings already taken; the dates-conflict sheet shows it. */
    val conflictedBookingDetails: StateFlow<ConflictedBookingDetails?> = conflictedBooking.asStateFlow()

    private val booking = MutableStateFlow<TalvoDorResponse?>(null)

    /** The respondent's latest booking request of the ad; null while there is none. */
    val bookingFlow: StateFlow<TalvoDorResponse?> = booking.asStateFlow()

    private val updateFailed = MutableStateFlow(false)

    /** True after a status change the booking service refused. */
    val updateFailedFlow: StateFlow<Boolean> = updateFailed.asStateFlow()

    private var pendingAction: (() -> Unit)? = null
    private var adId: String? = null
    private var conversationId: String? = null
    private var seekerUuid: String? = null
    private var refreshChat: ((String) -> Unit)? = null

    /** Called on each composition: decides once whether the status is shown. */
    fun loadChatMeldaVelStatus(adId: String, sellerUuid: String?, categoryId: String?) {
        if (meldaVelStatus.value != null) return
        meldaVelStatus.value = userSession.isLoggedIn() && sellerUuid != null && userSession.getUserId() == sellerUuid
    }

    /** Loads the seeker's bookings of the ad; the status shows the latest one. */
    suspend fun refreshChatMeldaVelStatus(
        adId: String,
        conversationId: String,
        refreshChat: (String) -> Unit,
        categoryId: String?,
        seekerUuid: String?,
    ) {
        this.adId = adId
        this.conversationId = conversationId
        this.refreshChat = refreshChat
        this.seekerUuid = seekerUuid
        reload()
    }

    private suspend fun reload() {
        getAdBookingsStatusUseCase.getBookingsStatus(adId, seekerUuid).onSuccess { response ->
            booking.value = response.bookings.lastOrNull()
        }
    }

    fun accept() = changeStatus(ACCEPT)

    fun decline() = changeStatus(REJECT)

    /** A booking's day (yyyy-MM-dd) as the user reads it; empty for none. */
    fun display(day: String?) = day?.takeIf { it.isNotEmpty() }?.let(DateUtilsServices()::formatDisplayDate).orEmpty()

    /** A booking's day on the dates-conflict sheet's small cards: day and month, as the cards take them ("1 May - 3 May"). */
    private fun cardDay(day: String?) = day?.takeIf { it.isNotEmpty() }?.let {
        java.time.LocalDate.parse(it).format(java.time.format.DateTimeFormatter.ofPattern("d MMM", java.util.Locale.getDefault()))
    }.orEmpty()

    private fun changeStatus(action: String) {
        val current = booking.value ?: return
        viewModelScope.launch {
            updateFailed.value = false
            sendMeldaVelStatusUpdateUseCase.sendBookingStatusUpdate(current.id, action)
                .onSuccess {
                    reload()
                    conversationId?.let { id -> refreshChat?.invoke(id) }
                }
                .onFailure { error ->
                    if (error is BookingDatesUnavailableException) {
                        // The owner is asked first; the sheet's "Reject new request" declines this request.
                        val existing = error.details.conflictingBookings
                        pendingAction = { changeStatus(REJECT) }
                        // The sheet's fixed-size cards show the days without the year (cardDay).
                        conflictedBooking.value = ConflictedBookingDetails(
                            existingStartDate = cardDay(existing.firstOrNull()?.startDate),
                            existingEndDate = cardDay(existing.firstOrNull()?.endDate),
                            requestedStartDate = cardDay(current.startDate),
                            requestedEndDate = cardDay(current.endDate),
                            hasMultipleConflicts = error.details.conflictingBookingIds.size > 1,
                        )
                    } else {
                        updateFailed.value = true
                    }
                }
        }
    }

    /** Runs the status change that waited for the dates-conflict sheet. */
    fun runPendingAction() {
        val action = pendingAction ?: return
        pendingAction = null
        action()
    }

    fun resetBookingConflictDetailsState() {
        conflictedBooking.value = null
    }

    /** The booking's status as the chat shows it: only CONFIRMED and REJECTED are told apart from a request. */
    fun statusOf(response: TalvoDorResponse): TalvoDorStatus = when (response.status.uppercase()) {
        "CONFIRMED" -> TalvoDorStatus.CONFIRMED
        "REJECTED" -> TalvoDorStatus.REJECTED
        else -> TalvoDorStatus.REQUESTED
    }

    private companion object {
        // The booking service's status actions (TalvoDorApi's bookingStatusAction path segment).
        const val ACCEPT = "accept"
        const val REJECT = "reject"
    }
}
