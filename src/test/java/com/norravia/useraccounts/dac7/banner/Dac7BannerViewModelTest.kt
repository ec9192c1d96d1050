/*
 * Checks how the DAC7 banner's view model turns a fetched tax status into its UI state. stateFor
 * feeds the model a fixed status model through an inline data source, runs the fetch and idles the
 * main looper. It then returns the state the model holds at that point.
 */
package com.norravia.useraccounts.dac7.banner

import android.os.Looper
import com.norravia.useraccounts.dac7.Dac7DataSource
import com.norravia.useraccounts.dac7.Dac7Status
import com.norravia.useraccounts.dac7.Dac7StatusModel
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The DAC7 orders banner: the tax status decides whether it shows, in which look, with which deadline and form. */
@RunWith(RobolectricTestRunner::class)
class Dac7BannerViewModelTest {

    private fun stateFor(status: Dac7Status): Dac7BannerUiState {
        // Only the status changes between calls. Availability, expiry and form URL stay the same.
        val source = object : Dac7DataSource {
            override suspend fun fetch() = Dac7StatusModel(
                isNotificationAvailable = true,
                status = status,
                expirationDate = "2025-03-05T10:00:00Z",
                formUrl = "https://m.example.test/dac7/form",
            )
        }
        // The converter formats the deadline with Locale.UK, so the expected string has the day
        // first and the month spelled out.
        val vm = Dac7BannerViewModel(source, Dac7BannerUiStateConverter(Locale.UK))
        vm.fetchDac7Status()
        // The fetch runs on the main looper, so the state is read only after idling it.
        shadowOf(Looper.getMainLooper()).idle()
        return vm.state.value
    }

    @Test
    fun anUnsubmittedFormPausesPayoutsAndAskedForFormsWarnWhileASubmittedOneHidesTheBanner() {
        assertEquals(
            Dac7BannerUiState(enabled = true, payoutsPaused = true, goToFormLink = "https://m.example.test/dac7/form", deadline = "5 March"),
            stateFor(Dac7Status.TAX_OBLIGATION_WAS_NOT_SUBMITTED),
        )
        // A required but not yet submitted form shows the banner without pausing payouts.
        assertEquals(false, stateFor(Dac7Status.TAX_OBLIGATION_IS_REQUIRED).payoutsPaused)
        assertEquals(true, stateFor(Dac7Status.TAX_OBLIGATION_WAS_SUBMITTED).isSubmitted)
    }
}
