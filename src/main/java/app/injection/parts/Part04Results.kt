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

/* What part 04 provides and injects for the location chooser (job 12). */

/** The chooser's REST service, built by the app's network module on the app's host. */
fun AppComponent.locationChooserService(): LocationChooserService = single("LocationChooserService") {
    NetworkModule.provideLocationApi(baseHost(), apiClient(), jsonConverterFactory(), loggingInterceptor())
}

fun AppComponent.recentLocationsDataStore(): RecentLocationsDataStore =
    single("RecentLocationsDataStore") { RecentLocationsDataStore(application) }

/**
 * The device's place, as the service names the spot it last knew: none without the permission or
 * a known spot.
 */
suspend fun AppComponent.deviceLocation(): Location? {
    if (!application.hasLocationPermission()) return null
    val spot = LocationServices.getFusedLocationProviderClient(application).awaitLastLocation() ?: return null
    val place = locationChooserService().getAreas(text = "", source = "location", cityLongitude = spot.longitude, cityLatitude = spot.latitude)
        .firstOrNull() ?: return null
    return Location(
        name = place.labelPlace ?: place.cityName.orEmpty(),
        parentName = place.label,
        regionId = place.regionId,
        cityId = place.cityId,
        districtId = place.districtId,
    )
}

interface Part04ResultsScreens : ScreenScope, LocationActivityInjector {
    override fun injectLocationChooserActivity(locationChooserActivity: LocationChooserActivity) {
        locationChooserActivity.tracker = app.tracker2()
    }
}

interface Part04ResultsViewModels : ViewModelScopeBase {
    fun viewModels04Results(): ViewModelCreators = mapOf(
        LocationChooserViewModel::class.java to {
            LocationChooserViewModel(savedStateHandle, app.locationChooserService(), app.recentLocationsDataStore()) {
                app.deviceLocation()
            }
        },
        RegionChooserViewModel::class.java to { RegionChooserViewModel(app.locationChooserService()) },
        CityChooserViewModel::class.java to { CityChooserViewModel(savedStateHandle, app.locationChooserService()) },
        DistrictChooserViewModel::class.java to { DistrictChooserViewModel(savedStateHandle, app.locationChooserService()) },
    )
}
