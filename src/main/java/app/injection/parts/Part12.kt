package app.injection.parts

/* What the job ads, employers and job posting code provides to AppComponent and injects through it, scope by scope. */

interface Part12Singletons : SingletonScope

interface Part12Screens : ScreenScope

interface Part12Fragments : FragmentScopeBase

interface Part12Views : ViewScopeBase

interface Part12ViewModels : ViewModelScopeBase {
    fun viewModels12(): ViewModelCreators = emptyMap()
}
