package app.injection.parts

import com.syletia.olx.monetization.presentation.promote.PromoteAdActivity
import com.syletia.olx.monetization.presentation.promote.PromoteAdActivityComponent
import com.syletia.olx.monetization.presentation.promote.PromoteAdActivityFieldInjector

/* The promote screen: PromoteAdActivity, opened by the edit success screen's promote tap. */

interface PromoteAdScreens : ScreenScope, PromoteAdActivityComponent {

    override fun injectPromoteAdActivity(promoteAdActivity: PromoteAdActivity) {
        PromoteAdActivityFieldInjector.injectSessionProvider(promoteAdActivity, app.experimentHelper())
        PromoteAdActivityFieldInjector.injectPreferences(promoteAdActivity, app.deliveryTracker())
        PromoteAdActivityFieldInjector.injectDeviceInfo(promoteAdActivity, app.trackingHelperParameters())
    }
}
