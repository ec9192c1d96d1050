/*
 * Runs a multi-step booking request flow (calendar, data, summary) in Compose, with
 * MeldaVelCalendarViewModel holding all of its state. onCreate builds the tracking hooks, sets the
 * composable content and then starts a coroutine that watches uiState. The composable reads four
 * view model flows and sends user actions back through callbacks. Back presses go from DATA or
 * SUMMARY to CALENDAR and close the screen only from CALENDAR. Success, failure and unavailable
 * dates in uiState show a toast, and success also finishes the activity.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import meldavel.summary.UpdateBookingGuestsConfig
import melrevel.RenderMeldaVelCalendarScreen
import bookingcallbacks.MeldaVelCalendarCallbacks
import com.fixeads.olxportugal.R
import com.norravia.common.util.BaseApplicationsBinding
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.services.common.impl.utils.DateUtilsServices
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.daterangepicker.DateRangePickerTracking
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toast.ToastFactory

@AndroidEntryPoint
class MeldaVelCalendarActivity : MeldaVelCalendarBaseActivity() {

    /**
     * viewModels() scopes the instance to this activity, so it survives configuration changes and
     * the composable and the observer share it.
     */
    private val viewModel: MeldaVelCalendarViewModel by viewModels()

    @Inject
    lateinit var dateUtilsServices: DateUtilsServices

    @Composable
    private fun SetupView(
        dateRangePickerTracking: DateRangePickerTracking,
    ) = OlxThemeAuto {
        // Reading the collected value recomposes the screen on each step change, and collection
        // pauses while the lifecycle is below STARTED.
        val state = viewModel.bookingFlowStepFlow.collectAsStateWithLifecycle().value

        RenderMeldaVelCalendarScreen(
            stepSelected = state,
            dateUtilsServices = dateUtilsServices,
            adParams = viewModel.meldaVelParams,
            uiState = viewModel.uiState.collectAsStateWithLifecycle().value,
            dateState = viewModel.calendarStateFlow.collectAsStateWithLifecycle().value,
            calendarState = viewModel.seekerNoteFlow.collectAsStateWithLifecycle().value,
            dateRangePickerTracking = dateRangePickerTracking,
            callbacks = MeldaVelCalendarCallbacks(
                onStepSelected = {
                    viewModel.setBookingFlowStep(it)
                },
                onAdInfoClick = {
                    openMeldaVelInfoUrl()
                },
                onRequestBooking = { viewModel.requestBooking(it) },
                onDateRangeSelected = { viewModel.setDateRange(it) },
                onSeekerNoteChanged = { viewModel.setSeekerNote(it) },
                onDatesCleared = {},
                updateGuestsConfig = UpdateBookingGuestsConfig(
                    updateAdults = { diff -> },
                    updateChildren = { diff -> },
                    updateInfants = { diff -> },
                ),
                onDismissed = { viewModel.trackCalendarDismissed() },
            ),
        )

        BackHandler {
            // Reads the flow's current value at press time rather than the composed state, so the
            // latest step decides the back action.
            when (viewModel.bookingFlowStepFlow.value) {
                BookingFlowStep.CALENDAR -> {
                    finish()
                }
                // Both later steps return straight to CALENDAR, not to the previous step.
                BookingFlowStep.DATA, BookingFlowStep.SUMMARY -> {
                    viewModel.setBookingFlowStep(BookingFlowStep.CALENDAR)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both hooks send the same interaction event to the view model, so clear and next presses
        // are tracked alike.
        val dateRangePickerTracking = DateRangePickerTracking(
            trackCalendarClearDateButton = { viewModel.trackCalendarInteraction() },
            trackCalendarNextButton = { viewModel.trackCalendarInteraction() },
        )
        setContent {
            SetupView(dateRangePickerTracking)
        }
        // The collection runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        setObservers()
    }

    private fun setObservers() {
        with(viewModel) {
            lifecycleScope.launch {
                // collectLatest drops work for an older state when a newer one arrives. States not
                // matched below are left to the composable, which renders them from the same
                // uiState.
                uiState.collectLatest { uiState ->
                    when (uiState) {
                        // A long toast is shown before finish() ends the flow.
                        MeldaVelCalendarViewModel.UiState.BookingSuccess -> {
                            ToastFactory.show(this@MeldaVelCalendarActivity, getBookingSentMsgResId(), Toast.LENGTH_LONG)
                            finish()
                        }
                        // Failure and DatesUnavailable only show a short toast and leave the
                        // activity open.
                        MeldaVelCalendarViewModel.UiState.Failure -> {
                            ToastFactory.show(this@MeldaVelCalendarActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT)
                        }
                        MeldaVelCalendarViewModel.UiState.DatesUnavailable -> {
                            ToastFactory.show(this@MeldaVelCalendarActivity, R.string.services_booking_request_dates_error, Toast.LENGTH_SHORT)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Returns the reservation message when isStrCategory is true and the request message
     * otherwise.
     */
    private fun getBookingSentMsgResId(): Int {
        return if (viewModel.meldaVelParams.isStrCategory) {
            R.string.services_booking_reservation_sent
        } else {
            R.string.services_booking_request_sent
        }
    }

    /**
     * The link comes from a string resource and opens through an intent built by
     * BaseApplicationsBinding.
     */
    private fun openMeldaVelInfoUrl() {
        val url = getString(R.string.ad_booking_info_url)
        startActivity(BaseApplicationsBinding.buildUrlIntent(url))
    }
}
