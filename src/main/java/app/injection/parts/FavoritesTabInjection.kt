package app.injection.parts

import app.fragments.JobAdHelper
import app.injection.AppComponent
import com.syletia.jobs.ad.impl.helpers.JobAdExperiments
import com.syletia.jobs.ad.impl.helpers.JobAdHelperImpl
import com.syletia.jobs.ad.impl.jobad.data.employers.repository.JobAdAdditionalDataRepositoryImpl
import com.syletia.jobs.ad.impl.jobad.domain.additionaldata.usecase.AdCompanyNameUpdater
import com.syletia.jobs.ad.impl.jobad.domain.employers.usecase.GetJobAdAdditionalDataUseCase
import com.syletia.jobs.ad.impl.jobad.ui.helpers.tracking.JobAdExternalTracker
import employers.EmployerCompanyMapper
import jobad.activity.JobAdNavigator
import elvirio.ElviRioNavigator
import com.norravia.ad.quanoto.domain.BtrLoader
import com.norravia.listing.favorites.ObservedSearchesManager
import com.norravia.listing.favorites.activities.FavoritesLoginActivity
import com.norravia.listing.favorites.activities.FavoritesLoginActivityInjector
import com.norravia.listing.favorites.activities.FavoritesLoginActivityMembersInjector
import com.norravia.listing.favorites.compose.favorites.FavoritesTabContentViewModel
import com.norravia.listing.favorites.search.ElviRio
import com.norravia.listing.favorites.search.ElviRioDataStore
import com.norravia.listing.favorites.search.ElviRioListener
import com.norravia.listing.favorites.search.ElviRioPagingSource
import com.norravia.listing.favorites.search.ElviRioViewModel
import com.norravia.listing.favorites.fragments.FavoritesTabFragment
import com.norravia.listing.favorites.fragments.FavoritesTabFragmentInjector
import com.norravia.listing.favorites.fragments.FavoritesTabFragmentMembersInjector
import com.norravia.listing.favorites.search.ObservedAdPagingSource
import com.norravia.listing.favorites.search.ObservedAdsViewModel
import com.norravia.listing.observed.ObservedAdsDataSource

/* What is provided and injected for the favourites tab: saved ads and saved searches. */

/** The user's observed searches (users/me/observed-searches/), their count kept on the device. */
fun AppComponent.observedSearches(): ObservedAdsDataSource = single("ObservedAdsDataSource") {
    ObservedSearchesManager(observedAdsApi(), ElviRioDataStore(application, appCoroutineDispatchers()), favoritesCallPolicy())
}

/** The buyer's fees per ad, from the offer-cards service. */
fun AppComponent.btrLoader(): BtrLoader = single("BtrLoader") { com.norravia.ad.quanoto.data.BtrLoaderImpl(syvoDexApi()) }

/**
 * Sets the employers' company names on a page of job ads; a job tile's employer content opens the employer
 * profile or the seller's ads (JobAdNavigator).
 */
fun AppComponent.jobAdHelper(): JobAdHelper = single("app.fragments.JobAdHelper") {
    JobAdHelperImpl(
        GetJobAdAdditionalDataUseCase(JobAdAdditionalDataRepositoryImpl(graphqlClient(), EmployerCompanyMapper())),
        JobAdNavigator(candidateProfileHelper(), jobAdDetailsHelper(), employerProfileSearchSource()),
        AdCompanyNameUpdater(JobAdExperiments(experimentHelper())),
        JobAdExternalTracker(tracker2()),
    )
}

/**
 * A saved search or a results tile opened becomes the app's search, which the results screen opened
 * next reads: the first commit's `applyElviRio` (category, location), then each of its parameters'
 * values on the field of that key, the category's with its name (the ElviRio's own options map is never filled). Parameters as
 * name and value text.
 */
fun AppComponent.elviRioListener(): ElviRioListener = single("ElviRioListener") {
    object : ElviRioListener {
        override fun mapSearches(searches: MutableList<Any?>?): MutableMap<Any?, Any?> =
            searches.orEmpty().filterIsInstance<com.norravia.listing.SearchParam<*>>()
                .associate<com.norravia.listing.SearchParam<*>, Any?, Any?> { it.name to it.buildValueText() }.toMutableMap()

        override fun onElviRio(elviRio: ElviRio?) {
            elviRio ?: return
            searchParameters().applyElviRio(elviRio)
            val fields = paramFieldsControllerHelper().getCommon()
            elviRio.searchParameters.orEmpty().forEach { param ->
                fields.getField(param.name)?.let { field ->
                    field.value = param.buildValueText()
                    // The category chip shows the category's name, which the search gives with it.
                    (field as? com.norravia.common.parameter.CategoryApiParameterField)?.displayValue = param.valueLabel
                }
            }
        }
    }
}

interface FavoritesTabScreens : ScreenScope, FavoritesLoginActivityInjector {
    override fun injectFavoritesLoginActivity(favoritesLoginActivity: FavoritesLoginActivity) {
        FavoritesLoginActivityMembersInjector.injectTracker(favoritesLoginActivity, app.tracker())
        FavoritesLoginActivityMembersInjector.injectExperimentHelper(favoritesLoginActivity, app.experimentHelper())
    }
}

interface FavoritesTabFragments : FragmentScopeBase, FavoritesTabFragmentInjector {
    override fun injectFavoritesTabFragment(favoritesFragment: FavoritesTabFragment) {
        FavoritesTabFragmentMembersInjector.injectElviRioNavDelegate(favoritesFragment, ElviRioNavigator())
        FavoritesTabFragmentMembersInjector.injectJobAdHelper(favoritesFragment, app.jobAdHelper())
    }
}

interface FavoritesTabViewModels : ViewModelScopeBase {
    fun viewModelsFavoritesTab(): ViewModelCreators = mapOf(
        ObservedAdsViewModel::class.java to {
            ObservedAdsViewModel(
                app.observedAdsRepository(),
                app.tracker2(),
                app.observedAdDataStore(),
                { ObservedAdPagingSource(app.observedAdsApi(), app.jobAdHelper()) },
                app.experimentHelper(),
                app.currentAdsController(),
                false,
                app.btrLoader(),
                app.country(),
                app.showFavoritesLoginWall(),
            )
        },
        ElviRioViewModel::class.java to {
            ElviRioViewModel(
                app.observedAdsApi(),
                app.observedSearches(),
                { ElviRioPagingSource(app.observedAdsApi()) },
                app.elviRioListener(),
                app.tracker2(),
                app.showFavoritesLoginWall(),
                app.favoritesCallPolicy(),
            )
        },
        FavoritesTabContentViewModel::class.java to {
            FavoritesTabContentViewModel(app.favoritesCallPolicy(), app.observedAdsRepository(), app.observedSearches(), app.tracker2())
        },
    )
}
