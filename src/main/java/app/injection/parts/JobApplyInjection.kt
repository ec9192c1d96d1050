package app.injection.parts

/* What applying to jobs provides to AppComponent and injects through it, scope by scope. */

interface JobApplySingletons : SingletonScope

interface JobApplyScreens : ScreenScope

interface JobApplyFragments : FragmentScopeBase

interface JobApplyViews : ViewScopeBase

interface JobApplyViewModels : ViewModelScopeBase {
    fun viewModelsJobApply(): ViewModelCreators = emptyMap()
}
