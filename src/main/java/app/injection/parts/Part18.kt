package app.injection.parts

/* What part 18 provides to AppComponent and injects through it, scope by scope. */

interface Part18Singletons : SingletonScope

interface Part18Screens : ScreenScope

interface Part18Fragments : FragmentScopeBase

interface Part18Views : ViewScopeBase

interface Part18ViewModels : ViewModelScopeBase {
    fun viewModels18(): ViewModelCreators = emptyMap()
}
