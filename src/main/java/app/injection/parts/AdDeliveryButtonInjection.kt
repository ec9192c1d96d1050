package app.injection.parts

import pl.velvolin.features.lanvomex.domain.usecase.LanvoMexEligibility
import pl.velvolin.features.lanvomex.ui.view.DeliveryButton
import pl.velvolin.features.lanvomex.ui.view.DeliveryButtonInjections
import pl.velvolin.features.lanvomex.ui.view.DeliveryButtonInjector

/*
 * The ad page's delivery button, a Hilt view: its base casts the view
 * component to DeliveryButtonInjector, which fills it through DeliveryButtonInjections.
 */

interface AdDeliveryButtonViews : ViewScopeBase, DeliveryButtonInjector {

    override fun inject(deliveryButton: DeliveryButton) {
        DeliveryButtonInjections.setButtonUtils(deliveryButton, app.tracker2())
        DeliveryButtonInjections.setButtonStateHolder(deliveryButton, app.currentAdsController())
        DeliveryButtonInjections.setButtonAction(
            deliveryButton,
            LanvoMexEligibility(app.userNameProvider(), app.experimentHelper(), app.application),
        )
        DeliveryButtonInjections.setButtonParameters(deliveryButton, app.currencyParameterState())
        DeliveryButtonInjections.setButtonListener(deliveryButton, app.experimentHelper())
    }
}
