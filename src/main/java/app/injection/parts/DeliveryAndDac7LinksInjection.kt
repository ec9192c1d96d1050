package app.injection.parts

import app.injection.AppComponent
import com.norravia.useraccounts.dac7.Dac7ActivityFields
import com.norravia.useraccounts.dac7.Dac7ActivityInjector
import com.norravia.useraccounts.dac7.Dac7OpenFormActivity
import deeplink2.DeepLinkRegistry
import pl.velvolin.data.deeplinking.factories.Dac7DeepLinkFactory
import pl.velvolin.data.deeplinking.factories.DeliveryFactories

/* What this file adds to the deep links: the delivery and DAC7 registries, and the DAC7 form they open. */

/** Deep-link registries of the delivery and DAC7 targets (RedirectionMapper, DeepLinkingInjection.kt); the delivery links read the app's experiment flags. */
fun AppComponent.deliveryAndDac7LinkRegistries(): Set<DeepLinkRegistry> = setOf(
    DeliveryFactories(loyaltyHubServiceAccessRepository(), userSession(), featureFlags()),
    Dac7DeepLinkFactory(),
)

interface Dac7FormScreens : ScreenScope, Dac7ActivityInjector {

    override fun inject(activity: Dac7OpenFormActivity) {
        Dac7ActivityFields.injectCookieManager(activity, app.cookieManager())
        Dac7ActivityFields.injectCredentialsManager(activity, app.credentialsManager())
        Dac7ActivityFields.injectUserSession(activity, app.userSession())
    }
}
