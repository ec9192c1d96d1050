package app.injection.parts

/* What applying to jobs provides to AppComponent and injects through it, scope by scope. */

interface Part11Singletons : SingletonScope

interface Part11Screens : ScreenScope

interface Part11Fragments : FragmentScopeBase

interface Part11Views : ViewScopeBase

interface Part11ViewModels : ViewModelScopeBase {
    fun viewModels11(): ViewModelCreators = emptyMap()
}
