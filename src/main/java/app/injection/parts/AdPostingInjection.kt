package app.injection.parts

/* What the ad posting screens provide to AppComponent and inject through it, scope by scope. */

interface AdPostingSingletons : SingletonScope

interface AdPostingScreens : ScreenScope

interface AdPostingFragments : FragmentScopeBase

interface AdPostingViews : ViewScopeBase

interface AdPostingViewModels : ViewModelScopeBase {
    fun viewModelsAdPosting(): ViewModelCreators = emptyMap()
}
