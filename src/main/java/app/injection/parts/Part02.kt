package app.injection.parts

/* What part 02 provides to AppComponent and injects through it, scope by scope. */

interface Part02Singletons : SingletonScope

interface Part02Screens : ScreenScope

interface Part02Fragments : FragmentScopeBase

interface Part02Views : ViewScopeBase

interface Part02ViewModels : ViewModelScopeBase {
    fun viewModels02(): ViewModelCreators = emptyMap()
}
