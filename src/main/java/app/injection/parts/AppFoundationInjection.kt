package app.injection.parts

import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.parameter.ParameterDefinitionsDataStore
import com.norravia.common.util.BugTracker
import com.norravia.common.util.TrackingHelperParameters
import common.resources.AndroidStringResources
import common.resources.StringProvider
import logging.AppLogger

/* What this file provides to AppComponent and injects through it, scope by scope. */

interface AppFoundationSingletons : SingletonScope {
    fun bugTracker(): BugTracker = appLogger()

    /** The app's BugTracker: crash reporting (Crashlytics), collecting in release builds only. */
    fun appLogger(): AppLogger = app.single("BugTracker") {
        AppLogger(debug = app.isDebuggable)
    }

    /** What the monetization journey knows, shared by its screens and their tracking. */
    fun trackingHelperParameters(): TrackingHelperParameters =
        app.single("TrackingHelperParameters") { TrackingHelperParameters() }

    /** The search parameter definitions and currencies, loaded by the ParameterHelper. */
    fun currencyParameterState(): CurrencyParameterState =
        app.single("CurrencyParameterState") { CurrencyParameterState() }

    fun parameterDefinitionsDataStore(): ParameterDefinitionsDataStore =
        app.single("ParameterDefinitionsDataStore") { ParameterDefinitionsDataStore(app.application) }

    /** Strings from the app's resources, for mappers and providers that hold no Context. */
    fun stringProvider(): StringProvider = app.single("StringProvider") { AndroidStringResources(app.application) }
}

interface AppFoundationScreens : ScreenScope

interface AppFoundationFragments : FragmentScopeBase

interface AppFoundationViews : ViewScopeBase

interface AppFoundationViewModels : ViewModelScopeBase {
    fun viewModelsAppFoundation(): ViewModelCreators = emptyMap()
}
