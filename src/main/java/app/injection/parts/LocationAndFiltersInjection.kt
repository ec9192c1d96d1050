/*
 * Provides the services for the location chooser and the ads filter screen, and wires their
 * activities and view models. The chooser service is built by NetworkModule, while the filter
 * services come from the app's retrofit. deviceLocation turns the device's last known coordinates
 * into a Location by asking the chooser service for the areas at that point; the location chooser
 * view model receives it as a lambda. The filter view model gets a set of two filter providers,
 * delivery and car parts.
 */
package app.injection.parts

import app.injection.AppComponent
import com.google.android.gms.location.LocationServices
import com.norravia.common.location.Location
import com.norravia.common.maps.awaitLastLocation
import com.norravia.common.maps.hasLocationPermission
import com.norravia.location.LocationActivityInjector
import com.norravia.location.LocationChooserActivity
import com.norravia.location.LocationChooserService
import com.norravia.location.RecentLocationsDataStore
import com.norravia.location.viewmodels.CityChooserViewModel
import com.norravia.location.viewmodels.DistrictChooserViewModel
import com.norravia.location.viewmodels.LocationChooserViewModel
import com.norravia.location.viewmodels.RegionChooserViewModel
import pl.velvolin.di.hilt.NetworkModule
import com.norravia.ad.quanoto.domain.QuanoToFeatureFlag
import com.norravia.ad.quanoto.domain.ShouldShowSortingLegalInfoUseCase
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.listing.filters.AdsFilteringActivity
import com.norravia.listing.filters.AdsFilteringActivityInjector
import com.norravia.listing.filters.AdsFilteringActivityMembersInjector
import com.norravia.listing.filters.AdsFilteringViewModel
import com.norravia.listing.filters.tracking.FieldsTracker
import com.norravia.listing.filters.providers.DeliveryFilterProvider
import com.norravia.listing.filters.CarPartsFilterProvider
import quadavan.module.RepositoryModule
import filterproviders.DeliveryFilterHelper
import filtersapi.FiltersApiService

/* What is provided and injected for the location chooser and the filters. */

/** The chooser's REST service, built by the app's network module on the app's host. */
fun AppComponent.locationChooserService(): LocationChooserService = single("LocationChooserService") {
    // Built with the app's host, HTTP client, JSON converter and logging interceptor passed in
    // explicitly, rather than from retrofit() like the other services here.
    NetworkModule.provideLocationApi(baseHost(), apiClient(), jsonConverterFactory(), loggingInterceptor())
}

fun AppComponent.recentLocationsDataStore(): RecentLocationsDataStore =
    single("RecentLocationsDataStore") { RecentLocationsDataStore(application) }

/**
 * The device's place, as the service names the spot it last knew: none without the permission or
 * a known spot.
 */
suspend fun AppComponent.deviceLocation(): Location? {
    // Returns before any call to the location provider when the permission is missing.
    if (!application.hasLocationPermission()) return null
    // Takes the last known fix only; no new fix is requested, and when none is known the result is
    // null.
    val spot = LocationServices.getFusedLocationProviderClient(application).awaitLastLocation() ?: return null
    // A reverse lookup with empty text, source "location" and the fix's coordinates. Only the
    // first area is used, so an empty answer gives null.
    val place = locationChooserService().getAreas(text = "", source = "location", cityLongitude = spot.longitude, cityLatitude = spot.latitude)
        .firstOrNull() ?: return null
    // The name falls back from labelPlace to cityName to an empty string. For example, labelPlace
    // null and cityName "Lisbon" give "Lisbon"; both null give "".
    return Location(
        name = place.labelPlace ?: place.cityName.orEmpty(),
        parentName = place.label,
        regionId = place.regionId,
        cityId = place.cityId,
        districtId = place.districtId,
    )
}

/** The filter screen's count of the ads its choice finds, on the app's REST services. */
fun AppComponent.filtersApiService(): FiltersApiService = single("FiltersApiService") {
    retrofit().create(FiltersApiService::class.java)
}

/** The filter screen's tracker of the user's actions, over the fields the view model holds. */
fun AppComponent.fieldsTrackerFactory(): FieldsTracker.Factory = object : FieldsTracker.Factory {
    // The fields lambda is passed on without being called, so the tracker reads the view model's
    // fields when it tracks.
    override fun create(fields: () -> Map<String, ImmutableParameterField>) = FieldsTracker(tracker2(), fields)
}

fun AppComponent.deliveryFilterApi(): DeliveryFilterHelper.Api = single("DeliveryFilterApi") {
    retrofit().create(DeliveryFilterHelper.Api::class.java)
}

interface LocationAndFiltersScreens : ScreenScope, LocationActivityInjector, AdsFilteringActivityInjector {
    override fun injectLocationChooserActivity(locationChooserActivity: LocationChooserActivity) {
        locationChooserActivity.tracker = app.tracker2()
    }

    /**
     * The tracker and the experiment helper go in through the activity's members injector.
     */
    override fun injectFilteringActivity(adsFilteringActivity: AdsFilteringActivity) {
        AdsFilteringActivityMembersInjector.injectTracker(adsFilteringActivity, app.tracker2())
        AdsFilteringActivityMembersInjector.injectHelper(adsFilteringActivity, app.experimentHelper())
    }
}

interface LocationAndFiltersViewModels : ViewModelScopeBase {
    fun viewModelsLocationAndFilters(): ViewModelCreators = mapOf(
        LocationChooserViewModel::class.java to {
            // deviceLocation is passed as a lambda and runs only when the view model calls it, so
            // the permission is checked at that moment.
            LocationChooserViewModel(savedStateHandle, app.locationChooserService(), app.recentLocationsDataStore()) {
                app.deviceLocation()
            }
        },
        RegionChooserViewModel::class.java to { RegionChooserViewModel(app.locationChooserService()) },
        CityChooserViewModel::class.java to { CityChooserViewModel(savedStateHandle, app.locationChooserService()) },
        DistrictChooserViewModel::class.java to { DistrictChooserViewModel(savedStateHandle, app.locationChooserService()) },
        AdsFilteringViewModel::class.java to {
            // Each creation builds new filter providers; the country code, the parts taxonomy
            // repository and the configuration are read when the view model is created.
            AdsFilteringViewModel(
                savedStateHandle,
                app.viewTypeStore(),
                app.searchParameters(),
                ShouldShowSortingLegalInfoUseCase(QuanoToFeatureFlag(app.featureFlags())),
                app.filtersApiService(),
                app.featureFlags(),
                app.tracker2(),
                app.fieldsTrackerFactory(),
                setOf(
                    DeliveryFilterProvider(DeliveryFilterHelper(app.configurationPreference(), app.deliveryFilterApi())),
                    CarPartsFilterProvider(
                        app.country().code, app.experimentHelper(),
                        RepositoryModule().provideCarPartsTaxonomyRepository(app.application),
                        app.partsConfigurationManagementRepository(), app.widgetComposableFactory(), app.bugTracker(),
                    ),
                ),
                app.appCoroutineDispatchers(),
            )
        },
    )
}
