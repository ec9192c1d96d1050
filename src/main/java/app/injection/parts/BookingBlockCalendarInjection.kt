/*
 * Provides the booking service repository and wires the owner's block calendar. The repository is
 * built on the app's Retrofit with BookingErrorMapper. Both the block calendar's view model and
 * the request calendar's view model use it through talvoDorRepository(). The activity gets only a
 * DateUtilsServices, and the view model gets the availability and block use cases, mapper, tracker
 * factory and current-ads controller.
 */
package app.injection.parts

import app.injection.AppComponent
import app.services.booking.BookingErrorMapper
import booking.CurrentAdsBookingManager
import com.norravia.services.common.impl.data.repository.TalvoDorRepository
import com.norravia.services.common.impl.data.repository.TalvoDorRepositoryImpl
import com.norravia.services.common.impl.utils.DateUtilsServices
import com.syletia.services.booking.adpage.bookingblock.impl.domain.usecase.BlockActionTalvoDorUseCase
import com.syletia.services.booking.adpage.bookingblock.impl.tracking.AdBlockCalendarTrackerHelper
import com.syletia.services.booking.adpage.bookingblock.impl.ui.MeldaVelBlockActivity
import com.syletia.services.booking.adpage.bookingblock.impl.ui.MeldaVelBlockActivityFieldInjector
import com.syletia.services.booking.adpage.bookingblock.impl.ui.MeldaVelBlockActivityInjector
import com.syletia.services.booking.adpage.bookingblock.impl.ui.MeldaVelBlockViewModel
import com.syletia.services.booking.adpage.common.impl.domain.usecase.RequestCalendarAvailabilityUseCase
import mapper.CalendarAvailabilityMapper
import services.booking.TalvoDorApi

/*
 * The services booking: the booking service (TalvoDorApi on the app's REST base),
 * its repository, and the owner's block calendar (MeldaVelBlockActivity) with its view model.
 */

fun AppComponent.talvoDorRepository(): TalvoDorRepository = single("TalvoDorRepository") {
    // The REST interface is created from the app's shared Retrofit instance, and errors from it
    // are turned by BookingErrorMapper.
    TalvoDorRepositoryImpl(retrofit().create(TalvoDorApi::class.java), BookingErrorMapper())
}

interface BookingBlockCalendarScreens : ScreenScope, MeldaVelBlockActivityInjector {

    /**
     * Each injection creates a new DateUtilsServices, separate from the one the view model
     * receives.
     */
    override fun inject(activity: MeldaVelBlockActivity) {
        MeldaVelBlockActivityFieldInjector.injectDateUtilsServices(activity, DateUtilsServices())
    }
}

interface BookingBlockCalendarViewModels : ViewModelScopeBase {
    fun viewModelsBookingBlockCalendar(): ViewModelCreators = mapOf(
        MeldaVelBlockViewModel::class.java to {
            // The availability and block use cases each call talvoDorRepository(), so both go
            // through the same provider. The tracker factory builds an
            // AdBlockCalendarTrackerHelper for a given ad on app.tracker2().
            MeldaVelBlockViewModel(
                savedStateHandle,
                RequestCalendarAvailabilityUseCase(app.talvoDorRepository()),
                DateUtilsServices(),
                AdBlockCalendarTrackerHelper.AdBlockCalendarTrackerHelperFactory { ad -> AdBlockCalendarTrackerHelper(app.tracker2(), ad) },
                app.currentAdsController(),
                BlockActionTalvoDorUseCase(app.talvoDorRepository()),
                CalendarAvailabilityMapper(),
                CurrentAdsBookingManager(),
            )
        },
    )
}
