/*
 * Wires the seeker's booking request calendar onto the booking service repository that
 * BookingBlockCalendarInjection.kt provides. The activity gets a fresh DateUtilsServices, and the
 * view model gets the availability use case, the repository, a mapper and the tracker.
 */
package app.injection.parts

import com.norravia.services.common.impl.utils.DateUtilsServices
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.MeldaVelCalendarActivity
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.MeldaVelCalendarActivityFieldInjector
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.MeldaVelCalendarActivityInjector
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.MeldaVelCalendarViewModel
import com.syletia.services.booking.adpage.common.impl.domain.usecase.RequestCalendarAvailabilityUseCase
import mapper.CalendarAvailabilityMapper

/*
 * The services booking, the seeker's side: the booking request calendar
 * (MeldaVelCalendarActivity) with its view model, on the booking service's repository.
 */

interface BookingRequestCalendarScreens : ScreenScope, MeldaVelCalendarActivityInjector {

    /**
     * This DateUtilsServices instance belongs to the activity alone; the view model below gets its
     * own.
     */
    override fun inject(activity: MeldaVelCalendarActivity) {
        MeldaVelCalendarActivityFieldInjector.injectDateUtilsServices(activity, DateUtilsServices())
    }
}

interface BookingRequestCalendarViewModels : ViewModelScopeBase {
    fun viewModelsBookingRequestCalendar(): ViewModelCreators = mapOf(
        MeldaVelCalendarViewModel::class.java to {
            // The repository goes in twice: once inside the availability use case and once on its
            // own, so the view model can reach it directly as well.
            MeldaVelCalendarViewModel(
                savedStateHandle,
                RequestCalendarAvailabilityUseCase(app.talvoDorRepository()),
                app.talvoDorRepository(),
                DateUtilsServices(),
                CalendarAvailabilityMapper(),
                app.tracker2(),
            )
        },
    )
}
