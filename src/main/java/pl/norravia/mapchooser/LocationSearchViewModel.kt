package pl.norravia.mapchooser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.location.LocationPickData
import com.norravia.common.location.LocationSuggestion
import dispatchers.AppCoroutineDispatchers
import geo.GeoEncoderService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class LocationSearchViewModel(
    private val geoEncoderService: GeoEncoderService,
    private val dispatchers: AppCoroutineDispatchers
) : ViewModel() {

    var pickData: LocationPickData = LocationPickData()

    private val mutableLocations = MutableStateFlow(emptyList<LocationSuggestion>())
    val locations: StateFlow<List<LocationSuggestion>> = mutableLocations.asStateFlow()

    fun searchLocations(query: String?) {
        // Null or empty clears the list at once without calling the service.
        if (query.isNullOrEmpty()) {
            mutableLocations.value = emptyList()
        } else {
            // Each query starts a separate coroutine with no cancellation, so an older, slower
            // response can overwrite a newer one.
            viewModelScope.launch(dispatchers.io) {
                // Any failure from the service shows as an empty list, not as an error.
                mutableLocations.value = runCatching {
                    geoEncoderService.suggestLocations(query, "posting")
                }.getOrElse { emptyList() }
            }
        }
    }
}
