/*
 * Injects the ad preview activity and its fragment by passing app objects to their field injector
 * objects; nothing is kept here between calls.
 */
package app.injection.parts

import pl.velvolin.activities.postad.AdPreviewActivity
import pl.velvolin.activities.postad.AdPreviewActivityFieldInjector
import pl.velvolin.activities.postad.AdPreviewActivityInjector
import pl.velvolin.fragments.advert.AdPreviewFragment
import pl.velvolin.fragments.advert.AdPreviewFragmentInjections
import pl.velvolin.fragments.advert.AdPreviewFragmentInjector

/* The ad preview (AdPreviewActivity with AdPreviewFragment), through their own field injectors. */

interface PostingPreviewScreens : ScreenScope, AdPreviewActivityInjector {
    /**
     * An expression body: the activity's only field is the event tracker, set to tracker2().
     */
    override fun injectActivity(adPreviewActivity: AdPreviewActivity) =
        AdPreviewActivityFieldInjector.setActivityEventTracker(adPreviewActivity, app.tracker2())
}

interface PostingPreviewFragments : FragmentScopeBase, AdPreviewFragmentInjector {
    /**
     * Each setter is passed an app object: setPresenter the configuration preference, setCountry
     * the country, setSelectedAdvert the current ads controller, setImageLoader the experiment
     * helper, setSellerRatings the rating view injector and setNavigator tracker2().
     */
    override fun inject(adPreviewFragment: AdPreviewFragment) {
        AdPreviewFragmentInjections.setPresenter(adPreviewFragment, app.configurationPreference())
        AdPreviewFragmentInjections.setCountry(adPreviewFragment, app.country())
        AdPreviewFragmentInjections.setSelectedAdvert(adPreviewFragment, app.currentAdsController())
        AdPreviewFragmentInjections.setImageLoader(adPreviewFragment, app.experimentHelper())
        AdPreviewFragmentInjections.setSellerRatings(adPreviewFragment, app.ratingViewInjector())
        AdPreviewFragmentInjections.setNavigator(adPreviewFragment, app.tracker2())
    }
}
