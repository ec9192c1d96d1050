package app.injection.parts

/* What part 15 provides to AppComponent and injects through it, scope by scope. */

interface Part15Singletons : SingletonScope

interface Part15Screens : ScreenScope

interface Part15Fragments : FragmentScopeBase

interface Part15Views : ViewScopeBase

interface Part15ViewModels : ViewModelScopeBase {
    fun viewModels15(): ViewModelCreators = emptyMap()
}
