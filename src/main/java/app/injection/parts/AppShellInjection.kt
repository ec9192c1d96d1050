package app.injection.parts

import pl.velvolin.initialiser.Initializer
import pl.velvolin.initialiser.InitializerRunner

/* What this file provides to AppComponent and injects through it, scope by scope. */

interface AppShellSingletons : SingletonScope {
    /** The initializers of pl/velvolin/initialiser that the application runs at its start. */
    fun initializers(): Set<Initializer> = app.startInitializers() + app.initializersTrackingAndExperiments() + app.initializersUserAndNotifications() + app.initializersObservedAds() + app.initializersCookieConsent() + app.initializersRemoteConfigAndHelp() + app.initializersStartupConfiguration() + app.initializersChatStart() + app.initializersServicesFeaturesConfig()

    fun initializerRunner(): InitializerRunner = InitializerRunner(initializers())
}

interface AppShellScreens : ScreenScope, BadgeAndAppRatingScreens, BottomNavigationScreens

interface AppShellFragments : FragmentScopeBase, BadgeSummaryFragments, TransactionContactFragments

interface AppShellViews : ViewScopeBase

interface AppShellViewModels : ViewModelScopeBase, BottomNavigationBadgeViewModels {
    fun viewModelsAppShell(): ViewModelCreators = viewModelsBottomNavigationBadges()
}
