package app.injection.parts

import pl.velvolin.initialiser.Initializer
import pl.velvolin.initialiser.InitializerRunner

/* What part 03 provides to AppComponent and injects through it, scope by scope. */

interface Part03Singletons : SingletonScope {
    /** The initializers of pl/velvolin/initialiser that the application runs at its start. */
    fun initializers(): Set<Initializer> = app.startInitializers() + app.initializers18()

    fun initializerRunner(): InitializerRunner = InitializerRunner(initializers())
}

interface Part03Screens : ScreenScope

interface Part03Fragments : FragmentScopeBase

interface Part03Views : ViewScopeBase

interface Part03ViewModels : ViewModelScopeBase {
    fun viewModels03(): ViewModelCreators = emptyMap()
}
