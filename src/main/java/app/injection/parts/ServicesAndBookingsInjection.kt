package app.injection.parts

/* What the services and bookings screens provide to AppComponent and inject through it, scope by scope. */

interface ServicesAndBookingsSingletons : SingletonScope

interface ServicesAndBookingsScreens : ScreenScope

interface ServicesAndBookingsFragments : FragmentScopeBase

interface ServicesAndBookingsViews : ViewScopeBase

interface ServicesAndBookingsViewModels : ViewModelScopeBase {
    fun viewModelsServicesAndBookings(): ViewModelCreators = emptyMap()
}
