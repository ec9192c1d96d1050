package app.injection.parts

/* What part 16 provides to AppComponent and injects through it, scope by scope. */

interface Part16Singletons : SingletonScope

interface Part16Screens : ScreenScope

interface Part16Fragments : FragmentScopeBase

interface Part16Views : ViewScopeBase

interface Part16ViewModels : ViewModelScopeBase {
    fun viewModels16(): ViewModelCreators = emptyMap()
}
