package app.injection.parts

/* What the ad viewing screens provide to AppComponent and inject through it, scope by scope. */

interface AdViewingSingletons : SingletonScope

interface AdViewingScreens : ScreenScope

interface AdViewingFragments : FragmentScopeBase

interface AdViewingViews : ViewScopeBase

interface AdViewingViewModels : ViewModelScopeBase {
    fun viewModelsAdViewing(): ViewModelCreators = emptyMap()
}
