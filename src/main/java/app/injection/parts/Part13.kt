package app.injection.parts

/* What part 13 provides to AppComponent and injects through it, scope by scope. */

interface Part13Singletons : SingletonScope

interface Part13Screens : ScreenScope

interface Part13Fragments : FragmentScopeBase

interface Part13Views : ViewScopeBase

interface Part13ViewModels : ViewModelScopeBase {
    fun viewModels13(): ViewModelCreators = emptyMap()
}
