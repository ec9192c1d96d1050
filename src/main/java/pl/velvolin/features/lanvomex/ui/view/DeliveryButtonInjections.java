/*
 * Six static setters fill DeliveryButton fields with injected values: five object dependencies and
 * the deliveryAvailable boolean. Each is one assignment with no checks, so a repeat call
 * overwrites the previous value, and because none reads another field their order does not matter.
 */
package pl.velvolin.features.lanvomex.ui.view;

import ads.CurrentAdsController;
import com.norravia.common.parameter.CurrencyParameterState;
import com.norravia.common.util.Tracker2;
import core.util.ExperimentHelper;
import pl.velvolin.features.lanvomex.domain.usecase.LanvoMexEligibility;

/**
 * Sets the injected fields of {@link DeliveryButton}.
 */
public abstract class DeliveryButtonInjections {
    public static void setButtonStateHolder(DeliveryButton deliveryButton, CurrentAdsController controller) {
        deliveryButton.currentAdsController = controller;
    }

    /**
     * This is the only primitive setter, so deliveryAvailable cannot be set to null.
     */
    public static void setButtonEnabled(DeliveryButton deliveryButton, boolean enabled) {
        deliveryButton.deliveryAvailable = enabled;
    }

    public static void setButtonListener(DeliveryButton deliveryButton, ExperimentHelper experimentHelper) {
        deliveryButton.experimentHelper = experimentHelper;
    }

    public static void setButtonAction(DeliveryButton deliveryButton, LanvoMexEligibility useCase) {
        deliveryButton.isPayInInstallmentsEnabledUseCase = useCase;
    }

    public static void setButtonParameters(DeliveryButton deliveryButton, CurrencyParameterState currencyState) {
        deliveryButton.parametersController = currencyState;
    }

    public static void setButtonUtils(DeliveryButton deliveryButton, Tracker2 tracker) {
        deliveryButton.tracker = tracker;
    }
}
