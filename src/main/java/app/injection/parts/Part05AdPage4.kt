package app.injection.parts

import com.norravia.ad.ui.AdUiConfig
import pl.velvolin.app.ad.views.AdComponent

/*
 * Part 05's ad page (job 14), adpage4's piece: the ad views' entry point (AdComponent, looked up by
 * AdSectionTitleWidget through di.ServiceLocator).
 */

interface Part05AdPage4Singletons : SingletonScope, AdComponent {
    /** The app shows ads as they are, not as a preview of options only (no caller asks for a preview). */
    override val adUi: AdUiConfig
        get() = object : AdUiConfig {
            override fun isPreviewEnabled() = false
        }
}
