package app.injection.parts

/* What the services and bookings screens provide to AppComponent and inject through it, scope by scope. */

interface Part16Singletons : SingletonScope

interface Part16Screens : ScreenScope

interface Part16Fragments : FragmentScopeBase

interface Part16Views : ViewScopeBase

interface Part16ViewModels : ViewModelScopeBase {
    fun viewModels16(): ViewModelCreators = emptyMap()
}
