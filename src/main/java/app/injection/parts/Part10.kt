package app.injection.parts

/* What the candidate profile provides to AppComponent and injects through it, scope by scope. */

interface Part10Singletons : SingletonScope

interface Part10Screens : ScreenScope

interface Part10Fragments : FragmentScopeBase

interface Part10Views : ViewScopeBase

interface Part10ViewModels : ViewModelScopeBase {
    fun viewModels10(): ViewModelCreators = emptyMap()
}
