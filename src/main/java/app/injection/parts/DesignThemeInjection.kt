package app.injection.parts

/* What this file provides to AppComponent and injects through it, scope by scope. */

import com.norravia.design.core.compose.FeatureFlagProvider
import com.norravia.design.core.compose.NoOpBasicFeatureFlags
import com.norravia.design.core.compose.NoOpFeatureFlags
import core.util.ExperimentHelper
import core.util.FeatureFlagHelper

/**
 * OlxTheme reads the experiment and feature-flag helpers through FeatureFlagProvider. Until the
 * experiment backend's helpers are joined, the theme gets the design system's no-op ones.
 */
interface DesignThemeSingletons : SingletonScope, FeatureFlagProvider {
    override val flags: ExperimentHelper get() = app.single("design.ExperimentHelper") { NoOpFeatureFlags }
    override val basicFlags: FeatureFlagHelper get() = app.single("design.FeatureFlagHelper") { NoOpBasicFeatureFlags }
}

interface DesignThemeScreens : ScreenScope

interface DesignThemeFragments : FragmentScopeBase

interface DesignThemeViews : ViewScopeBase

interface DesignThemeViewModels : ViewModelScopeBase {
    fun viewModelsDesignTheme(): ViewModelCreators = emptyMap()
}
