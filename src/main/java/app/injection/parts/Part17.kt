package app.injection.parts

/* What part 17 provides to AppComponent and injects through it, scope by scope. */

interface Part17Singletons : SingletonScope

interface Part17Screens : ScreenScope

interface Part17Fragments : FragmentScopeBase

interface Part17Views : ViewScopeBase

interface Part17ViewModels : ViewModelScopeBase {
    fun viewModels17(): ViewModelCreators = emptyMap()
}
