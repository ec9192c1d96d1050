package app.injection.parts

/* What the ad posting screens provide to AppComponent and inject through it, scope by scope. */

interface Part06Singletons : SingletonScope

interface Part06Screens : ScreenScope

interface Part06Fragments : FragmentScopeBase

interface Part06Views : ViewScopeBase

interface Part06ViewModels : ViewModelScopeBase {
    fun viewModels06(): ViewModelCreators = emptyMap()
}
