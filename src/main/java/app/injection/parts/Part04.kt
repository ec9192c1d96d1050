package app.injection.parts

/* What the listing screens provide to AppComponent and inject through it, scope by scope. */

interface Part04Singletons : SingletonScope

interface Part04Screens : ScreenScope

interface Part04Fragments : FragmentScopeBase

interface Part04Views : ViewScopeBase

interface Part04ViewModels : ViewModelScopeBase {
    fun viewModels04(): ViewModelCreators = emptyMap()
}
