package app.injection.parts

/* What the job ads, employers and job posting code provides to AppComponent and injects through it, scope by scope. */

interface JobAdsAndEmployersSingletons : SingletonScope

interface JobAdsAndEmployersScreens : ScreenScope

interface JobAdsAndEmployersFragments : FragmentScopeBase

interface JobAdsAndEmployersViews : ViewScopeBase

interface JobAdsAndEmployersViewModels : ViewModelScopeBase {
    fun viewModelsJobAdsAndEmployers(): ViewModelCreators = emptyMap()
}
