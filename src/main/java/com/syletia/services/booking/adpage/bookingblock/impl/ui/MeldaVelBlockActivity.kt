/*
 * Hosts the Compose screen for blocking or unblocking an ad's calendar dates and connects its
 * callbacks to MeldaVelBlockViewModel. The screen reads uiState and calendarState from the view
 * model, and sends date-range changes and block requests back to it. A separate coroutine watches
 * uiState to show toasts and to clear the selected range after a successful block action. Tracking
 * callbacks are built once in onCreate and passed down to the screen.
 */
package com.syletia.services.booking.adpage.bookingblock.impl.ui

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.core.util.Pair
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.booking.adpage.MeldaVelBlockScreen
import com.syletia.services.booking.adpage.bookingblock.impl.domain.model.MeldaVelBlockRequest
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.services.common.impl.utils.DateUtilsServices
import com.syletia.services.booking.adpage.bookingblock.impl.ui.daterangepicker.DateRangePickerBlockTracking
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import resources.R.string as StringR
import toast.ToastFactory

@AndroidEntryPoint
class MeldaVelBlockActivity : MeldaVelBlockBaseActivity() {

    @Inject
    lateinit var dateUtilsServices: DateUtilsServices

    /**
     * Obtained through viewModels(), so the same instance outlives configuration changes that
     * recreate the activity.
     */
    private val viewModel: MeldaVelBlockViewModel by viewModels()

    @Composable
    private fun SetupView(dateRangePickerBlockTracking: DateRangePickerBlockTracking) {
        OlxThemeAuto {
            // The request carries both the TalvoDor config and the block action that
            // requestBookingBlock takes as separate arguments.
            val onRequestBooking: (MeldaVelBlockRequest) -> Unit = { request ->
                viewModel.requestBookingBlock(request.talvoDorConfig, request.blockAction)
            }
            val onDateRangeChanged: (Pair<Long?, Long?>) -> Unit = { dateRange ->
                viewModel.onDateRangeSelected(dateRange)
            }
            // collectAsStateWithLifecycle makes the screen follow both flows only while the
            // activity is at least STARTED.
            MeldaVelBlockScreen(
                dateUtilsServices = dateUtilsServices,
                meldaVelBlockInfo = viewModel.meldaVelBlockInfo,
                requestBookingBlock = onRequestBooking,
                uiState = viewModel.uiState.collectAsStateWithLifecycle().value,
                dateRangePickerCalendarState = viewModel.calendarState.collectAsStateWithLifecycle().value,
                updateDateRange = onDateRangeChanged,
                dateRangePickerBlockTracking = dateRangePickerBlockTracking
            )
        }
    }

    private fun setObservers() {
        lifecycleScope.launch {
            // collectLatest cancels handling of an older state when a newer one arrives; states
            // other than the three below are ignored here.
            viewModel.uiState.collectLatest {
                when (it) {
                    MeldaVelBlockViewModel.UiState.BlockActionSuccess -> {
                        // Passing a pair of nulls clears the selected range in the view model
                        // after a successful block or unblock.
                        viewModel.onDateRangeSelected(Pair(null, null))
                    }

                    MeldaVelBlockViewModel.UiState.Error -> ToastFactory.makeText(
                        this@MeldaVelBlockActivity,
                        getString(StringR.something_went_wrong),
                        Toast.LENGTH_SHORT)

                    MeldaVelBlockViewModel.UiState.InvalidDates -> {
                        ToastFactory.makeText(
                            this@MeldaVelBlockActivity,
                            getString(StringR.abuse_try_again),
                            Toast.LENGTH_SHORT)
                        // Reported back only after the toast, unlike the Error branch, which sends
                        // nothing back to the view model.
                        viewModel.onInvalidDatesShown()
                    }

                    else -> {}
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The open callback does nothing here, while the close and block-button callbacks forward
        // to the view model.
        val dateRangePickerBlockTracking = DateRangePickerBlockTracking(
            trackBlockCalendarAppOpen = {
            },
            trackBlockCalendarAppCloseCross = {
                viewModel.trackCloseCross()
            },
            trackBlockCalendarAppCloseButton = {
                viewModel.trackCloseButton()
            },
            trackBlockCalendarButton = { blockAction ->
                viewModel.onBlockActionClick(blockAction)
            }
        )
        setContent {
            SetupView(dateRangePickerBlockTracking)
        }
        // Launched in lifecycleScope with no repeat-on-lifecycle block, so collection runs until
        // the activity is destroyed, including while it is in the background.
        setObservers()
    }
}
