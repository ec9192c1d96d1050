package app.injection.parts

/* What part 09 provides to AppComponent and injects through it, scope by scope. */

interface Part09Singletons : SingletonScope

interface Part09Screens : ScreenScope

interface Part09Fragments : FragmentScopeBase

interface Part09Views : ViewScopeBase

interface Part09ViewModels : ViewModelScopeBase {
    fun viewModels09(): ViewModelCreators = emptyMap()
}
