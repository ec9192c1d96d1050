package app.injection.parts

import com.norravia.ad.ui.AdUiConfig
import pl.velvolin.app.ad.views.AdComponent

/*
 * The ad page: the ad views' entry point (AdComponent, looked up by
 * AdSectionTitleWidget through di.ServiceLocator).
 */

interface AdViewsEntryPointSingletons : SingletonScope, AdComponent {
    /** The app shows ads as they are, not as a preview of options only (no caller asks for a preview). */
    override val adUi: AdUiConfig
        get() = object : AdUiConfig {
            override fun isPreviewEnabled() = false
        }
}
