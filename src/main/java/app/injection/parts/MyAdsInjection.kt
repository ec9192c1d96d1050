package app.injection.parts

/* What the my-ads feature provides to AppComponent and injects through it, scope by scope. */

interface MyAdsSingletons : SingletonScope

interface MyAdsScreens : ScreenScope

interface MyAdsFragments : FragmentScopeBase

interface MyAdsViews : ViewScopeBase

interface MyAdsViewModels : ViewModelScopeBase {
    fun viewModelsMyAds(): ViewModelCreators = emptyMap()
}
