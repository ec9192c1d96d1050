package app.injection.parts

/* What the monetization feature provides to AppComponent and injects through it, scope by scope. */

interface Part08Singletons : SingletonScope

interface Part08Screens : ScreenScope

interface Part08Fragments : FragmentScopeBase

interface Part08Views : ViewScopeBase

interface Part08ViewModels : ViewModelScopeBase {
    fun viewModels08(): ViewModelCreators = emptyMap()
}
