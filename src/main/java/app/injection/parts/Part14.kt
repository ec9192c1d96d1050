package app.injection.parts

/* What the ratings and reviews screens provide to AppComponent and inject through it, scope by scope. */

interface Part14Singletons : SingletonScope

interface Part14Screens : ScreenScope

interface Part14Fragments : FragmentScopeBase

interface Part14Views : ViewScopeBase

interface Part14ViewModels : ViewModelScopeBase, Part14MoreViewModels {
    fun viewModels14(): ViewModelCreators = viewModels14More()
}
