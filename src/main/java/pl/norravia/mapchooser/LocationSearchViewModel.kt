/*
 * Turns search text into suggestion lists for the search fragment and holds the pickData filled on
 * selection. Results go out as a read-only StateFlow that starts empty. Each call cancels the
 * running search; an empty query clears the list at once, otherwise geoEncoderService runs on the
 * io dispatcher.
 */
package pl.norravia.mapchooser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.location.LocationPickData
import com.norravia.common.location.LocationSuggestion
import dispatchers.AppCoroutineDispatchers
import geo.GeoEncoderService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LocationSearchViewModel(
    private val geoEncoderService: GeoEncoderService,
    private val dispatchers: AppCoroutineDispatchers
) : ViewModel() {

    /**
     * Written by the fragment through mapPickData; kept for the view model's lifetime.
     */
    var pickData: LocationPickData = LocationPickData()

    private val mutableLocations = MutableStateFlow(emptyList<LocationSuggestion>())
    val locations: StateFlow<List<LocationSuggestion>> = mutableLocations.asStateFlow()

    private var searchJob: Job? = null

    fun searchLocations(query: String?) {
        searchJob?.cancel()
        // The cancel comes first, so clearing the field also stops a pending search that would
        // refill the list.
        if (query.isNullOrEmpty()) {
            mutableLocations.value = emptyList()
        } else {
            // Each query cancels the previous search, so an older, slower
            // response cannot overwrite a newer one.
            searchJob = viewModelScope.launch {
                mutableLocations.value = withContext(dispatchers.io) {
                    // Any failure yields an empty list, so a failed lookup clears old results
                    // instead of keeping them.
                    runCatching {
                        geoEncoderService.suggestLocations(query, "posting")
                    }.getOrElse { emptyList() }
                }
            }
        }
    }
}
