package app.injection.parts

/* What the monetization feature provides to AppComponent and injects through it, scope by scope. */

interface MonetizationSingletons : SingletonScope

interface MonetizationScreens : ScreenScope

interface MonetizationFragments : FragmentScopeBase

interface MonetizationViews : ViewScopeBase

interface MonetizationViewModels : ViewModelScopeBase {
    fun viewModelsMonetization(): ViewModelCreators = emptyMap()
}
