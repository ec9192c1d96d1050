package app.injection.parts

import pl.velvolin.initialiser.Initializer
import pl.velvolin.initialiser.InitializerRunner

/* What this file provides to AppComponent and injects through it, scope by scope. */

interface Part03Singletons : SingletonScope {
    /** The initializers of pl/velvolin/initialiser that the application runs at its start. */
    fun initializers(): Set<Initializer> = app.startInitializers() + app.initializers18() + app.initializers03Activities() + app.initializers03b() + app.initializers17() + app.initializers03More() + app.initializers03Init3() + app.initializers03Misc03() + app.initializers16Services()

    fun initializerRunner(): InitializerRunner = InitializerRunner(initializers())
}

interface Part03Screens : ScreenScope, Part03NavBadgeScreens, Part03NavScreens

interface Part03Fragments : FragmentScopeBase, Part03NavBadgeFragments, Part03NavContactFragments

interface Part03Views : ViewScopeBase

interface Part03ViewModels : ViewModelScopeBase, Part03NavBadgeViewModels {
    fun viewModels03(): ViewModelCreators = viewModels03NavBadges()
}
