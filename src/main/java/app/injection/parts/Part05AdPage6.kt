package app.injection.parts

import pl.velvolin.app.recommended.viewmodel.AdSlidersViewModelImpl
import pl.velvolin.logic.connection.services.restapi.RestApi
import tracking.TrackerSession

/*
 * Part 05 (adpage6): the ad page's sliders (job 14: the seller's other ads, ads recommended with the
 * ad, the recently viewed ones), loaded from the REST service and the listings service.
 */

interface Part05AdPage6ViewModels : ViewModelScopeBase {
    fun viewModels05AdPage6(): ViewModelCreators = mapOf(
        AdSlidersViewModelImpl::class.java to {
            AdSlidersViewModelImpl(
                app.retrofit().create(RestApi::class.java),
                TrackerSession { app.sessionData() },
                app.tracker(),
                app.observedAdsRepository(),
                true, // the sliders' tracking flag: nothing in the code turns it off
                app.currentAdsController(),
                app.experimentHelper(),
                app.btrLoader(),
                app.adsService(),
                app.showFavoritesLoginWall(),
            )
        },
    )
}
