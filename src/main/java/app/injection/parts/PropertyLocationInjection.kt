/*
 * Wires the property location flow of services posting. It provides a places client, a repository
 * that combines that client with the location chooser service, the platform Geocoder and a
 * converter, and the posting form's location section provider. Both view model creators reach the
 * repository through propertyLocationRepository() and wrap it in small use cases. Each time a
 * creator runs, it builds new converters, use cases and tracker helpers, so only the objects
 * returned by the single-keyed providers are shared between view models.
 */
package app.injection.parts

import android.location.Geocoder
import app.injection.AppComponent
import app.places.PlacesClientProvider
import com.google.android.libraries.places.api.net.PlacesClient
import com.norravia.services.posting.impl.propertylocation.data.repository.PropertyLocationRepository
import com.norravia.services.posting.impl.propertylocation.data.repository.PropertyLocationRepositoryImpl
import com.norravia.services.posting.impl.propertylocation.domain.usecase.GetCityDistrictSuggestionsUseCase
import com.norravia.services.posting.impl.propertylocation.domain.usecase.GetLocationAddressUseCase
import com.norravia.services.posting.impl.propertylocation.tracking.LocationMapTrackerHelper
import com.norravia.services.posting.impl.propertylocation.ui.locationmap.MapLocationViewModel
import propertylocation.mapping.PropertyLocationConverter
import propertylocation.mapping.PropertyLocationRequestBuilder
import app.exactlocation.PostingLocationViewProviderImpl
import com.norravia.services.posting.impl.propertylocation.ServicesPostingPropertyLocationHelperImpl
import com.norravia.services.posting.impl.propertylocation.domain.usecase.GetPlaceUseCase
import com.norravia.services.posting.impl.propertylocation.domain.usecase.GetPlacesAutocompletedUseCase
import com.norravia.services.posting.impl.propertylocation.domain.usecase.GetPropertyLocationPreferencesUseCase
import com.norravia.services.posting.impl.propertylocation.domain.usecase.GetVelvaTecConfigUseCase2
import com.norravia.services.posting.impl.propertylocation.tracking.PropertyLocationTrackerHelper
import com.norravia.services.posting.impl.propertylocation.ui.PropertyLocationViewModel
import posting.PostingLocationViewProvider

/*
 * The property location while posting a service: the map on which the property's
 * pin is placed (PropertyLocationMapActivity) with its view model, on the property location
 * repository (the app's location suggestions, the device's geocoder, the places search).
 */

/** The places search's client; the places service is outside (a stand-in that knows no places). */
fun AppComponent.placesClient(): PlacesClient = single("PlacesClient") {
    PlacesClientProvider.initializeAndCreateClient(application, "")
}

/**
 * Because this is internal, only this module's providers and creators can reach the repository.
 * Geocoder(application) uses the device's default locale.
 */
internal fun AppComponent.propertyLocationRepository(): PropertyLocationRepository = single("PropertyLocationRepository") {
    PropertyLocationRepositoryImpl(placesClient(), locationChooserService(), Geocoder(application), PropertyLocationConverter())
}

/** The posting form's property location section (services ads), as the form asks for it. */
fun AppComponent.postingLocationViewProvider(): PostingLocationViewProvider = single("PostingLocationViewProvider") {
    // The helper takes the app's country and a new request builder.
    // PostingLocationViewProviderImpl wraps the helper and is what the posting form asks for its
    // location section.
    PostingLocationViewProviderImpl(ServicesPostingPropertyLocationHelperImpl(country(), PropertyLocationRequestBuilder()))
}

interface PropertyLocationViewModels : ViewModelScopeBase {
    fun viewModelsPropertyLocation(): ViewModelCreators = mapOf(
        MapLocationViewModel::class.java to {
            // The map screen's view model reads its arguments from savedStateHandle. Its two use
            // cases get the repository through two separate calls to propertyLocationRepository().
            MapLocationViewModel(
                savedStateHandle,
                PropertyLocationConverter(),
                GetCityDistrictSuggestionsUseCase(app.propertyLocationRepository()),
                GetLocationAddressUseCase(app.propertyLocationRepository()),
                LocationMapTrackerHelper(app.tracker2()),
            )
        },
        PropertyLocationViewModel::class.java to {
            // The repository is read once into a local and passed to the three repository-based
            // use cases below.
            val repository = app.propertyLocationRepository()
            // Unlike the map view model, this one takes no savedStateHandle. It reads
            // configuration through two use cases on app.velvaTecConfigHelper(), and the
            // preferences use case also converts with its own PropertyLocationConverter.
            PropertyLocationViewModel(
                PropertyLocationConverter(),
                GetCityDistrictSuggestionsUseCase(repository),
                GetVelvaTecConfigUseCase2(app.velvaTecConfigHelper()),
                GetPropertyLocationPreferencesUseCase(app.velvaTecConfigHelper(), PropertyLocationConverter()),
                GetPlaceUseCase(repository),
                GetPlacesAutocompletedUseCase(repository),
                PropertyLocationTrackerHelper(app.tracker2()),
            )
        },
    )
}
