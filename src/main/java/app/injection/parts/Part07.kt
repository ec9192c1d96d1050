package app.injection.parts

/* What the my-ads feature provides to AppComponent and injects through it, scope by scope. */

interface Part07Singletons : SingletonScope

interface Part07Screens : ScreenScope

interface Part07Fragments : FragmentScopeBase

interface Part07Views : ViewScopeBase

interface Part07ViewModels : ViewModelScopeBase {
    fun viewModels07(): ViewModelCreators = emptyMap()
}
