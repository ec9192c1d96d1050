package app.injection.parts

/* What the ad viewing screens provide to AppComponent and inject through it, scope by scope. */

interface Part05Singletons : SingletonScope

interface Part05Screens : ScreenScope

interface Part05Fragments : FragmentScopeBase

interface Part05Views : ViewScopeBase

interface Part05ViewModels : ViewModelScopeBase {
    fun viewModels05(): ViewModelCreators = emptyMap()
}
