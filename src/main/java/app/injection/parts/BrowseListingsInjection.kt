package app.injection.parts

/* What the listing screens provide to AppComponent and inject through it, scope by scope. */

interface BrowseListingsSingletons : SingletonScope

interface BrowseListingsScreens : ScreenScope

interface BrowseListingsFragments : FragmentScopeBase

interface BrowseListingsViews : ViewScopeBase

interface BrowseListingsViewModels : ViewModelScopeBase {
    fun viewModelsBrowseListings(): ViewModelCreators = emptyMap()
}
