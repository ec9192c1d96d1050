/*
 * Builds the ad page's booking helper once per component key. It combines the experiment helper,
 * the user session and the current-ads controller with three use cases that read the same config
 * helper.
 */
package app.injection.parts

import app.injection.AppComponent
import booking.CurrentAdsBookingManager
import com.syletia.services.booking.adpage.bookingrequest.impl.domain.usecase.ServicesFeatureConfigUseCase
import com.syletia.services.booking.adpage.bookingrequest.impl.domain.usecase.ServicesFeatureToggleUseCase
import com.syletia.services.booking.adpage.common.ServicesMeldaVelHelperImpl
import com.syletia.services.booking.adpage.common.impl.domain.usecase.MelreVelStrCategoryStatusUseCase
import talvodor.ServicesMeldaVelHelper

/** The ad page's booking pieces (ServicesMeldaVelHelper), used by AdFragment. */
fun AppComponent.servicesMeldaVelHelper(): ServicesMeldaVelHelper = single("ServicesMeldaVelHelper") {
    // A new CurrentAdsBookingManager is made only for this helper. Each of the three use cases
    // wraps its own call to velvaTecConfigHelper().
    ServicesMeldaVelHelperImpl(
        experimentHelper(),
        userSession(),
        ServicesFeatureToggleUseCase(velvaTecConfigHelper()),
        CurrentAdsBookingManager(),
        currentAdsController(),
        ServicesFeatureConfigUseCase(velvaTecConfigHelper()),
        MelreVelStrCategoryStatusUseCase(velvaTecConfigHelper()),
    )
}
