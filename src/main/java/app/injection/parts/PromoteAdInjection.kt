/*
 * When the activity's component calls injectPromoteAdActivity, this sets the promote screen's
 * three injected fields from the app component.
 */
package app.injection.parts

import com.syletia.olx.monetization.presentation.promote.PromoteAdActivity
import com.syletia.olx.monetization.presentation.promote.PromoteAdActivityComponent
import com.syletia.olx.monetization.presentation.promote.PromoteAdActivityFieldInjector

/* The promote screen: PromoteAdActivity, opened by the edit success screen's promote tap. */

interface PromoteAdScreens : ScreenScope, PromoteAdActivityComponent {

    override fun injectPromoteAdActivity(promoteAdActivity: PromoteAdActivity) {
        PromoteAdActivityFieldInjector.injectExperimentHelper(promoteAdActivity, app.experimentHelper())
        // The tracking helper slot takes the delivery tracker, and the next line adds the shared
        // tracking parameters. The purchased packages screens pair the same two.
        PromoteAdActivityFieldInjector.injectTrackingHelper(promoteAdActivity, app.deliveryTracker())
        PromoteAdActivityFieldInjector.injectTrackingHelperParameters(promoteAdActivity, app.trackingHelperParameters())
    }
}
