/*
 * Keeps the location state of a posting form in one shared LocationPickData and reports changes to
 * the screen as LocationEvent values. That data can be filled from a device fix, from
 * reverse-geocoding suggestions, from a picker result, from stored history, from AddingData or
 * from form fields, and is written back into form fields. The device path runs from
 * observeLocation to onLocationReceived, then getLocations, then useSavedLocation when suggestions
 * exist. Whether ShowMap or ResetMap is sent depends on both coordinates and the constructor flag
 * isAccurate.
 */
package pl.norravia.location.viewmodel

import adding.AddingData
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng
import com.norravia.common.location.LocationPickData
import com.norravia.common.maps.LocationMapUtils as MapHelper
import com.syletia.olx.posting.models.ParameterField
import dispatchers.AppCoroutineDispatchers
import geo.GeoEncoderService
import geo.mapPickData
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import locationhistory.LocationHistoryStorage
import locationmapper.LocationResultMapper
import locationprovider.LocationProvider
import mapping.latitudeText
import mapping.longitudeText
import user.UserManager

class PostingLocationViewModel(
    application: Application,
    val locationPickData: LocationPickData,
    private val dispatchers: AppCoroutineDispatchers,
    private val geoEncoderService: GeoEncoderService,
    private val userManager: UserManager,
    private val isAccurate: Boolean
) : AndroidViewModel(application) {
    /**
     * With a buffered channel, a send suspends only once the buffer is full. receiveAsFlow hands
     * each event to a single collector rather than to every collector.
     */
    private val eventChannel = Channel<LocationEvent>(Channel.BUFFERED)
    val eventFlow: Flow<LocationEvent>
        get() = eventChannel.receiveAsFlow()
    /**
     * Created lazily, so the history storage is built only when loadStoredLocation or saveLocation
     * first reads it.
     */
    val mapStore by lazy { LocationHistoryStorage(application) }
    private val locationProvider = LocationProvider(application)

    /**
     * Updates are stopped before the null check, so a null fix still ends updates but starts no
     * geocoding.
     */
    private fun onLocationReceived(location: Location?) {
        locationProvider.stopUpdates()
        if (location != null) {
            getLocations(location.latitude, location.longitude)
        }
    }

    /**
     * Resets all six location fields, but clears display values only on the three id fields. It
     * then updates the shared pick data from an empty LocationPickData.
     */
    fun resetLocationFields(postFields: HashMap<String, ParameterField>) {
        val cityIdField = postFields["city_id"]
        val districtIdField = postFields["district_id"]
        val regionIdField = postFields["region_id"]
        val cityNameField = postFields["city_name"]
        val districtNameField = postFields["district_name"]
        val regionNameField = postFields["region_name"]

        cityIdField?.reset()
        districtIdField?.reset()
        regionIdField?.reset()
        cityNameField?.reset()
        districtNameField?.reset()
        regionNameField?.reset()
        cityIdField?.displayValue = null
        districtIdField?.displayValue = null
        regionIdField?.displayValue = null
        locationPickData.update(LocationPickData())
    }

    /**
     * Coordinates are written on every call, and the category only if its field exists. Accuracy
     * and city are written only when the constructor flag isAccurate is true. For example, with
     * the flag true and the pick not accurate, accurate_location becomes "0".
     */
    fun applyLocationToFields(postFields: HashMap<String, ParameterField>, locationCategoryDisplayValue: String?, locationCategoryValue: String?) {
        postFields["map_lat"]?.value = locationPickData.latitudeText()
        postFields["map_lon"]?.value = locationPickData.longitudeText()

        postFields["category_id"]?.also { locationCategory ->
            locationCategory.value = locationCategoryValue
            locationCategory.displayValue = locationCategoryDisplayValue
        }

        if (isAccurate) {
            postFields["accurate_location"]?.value = if (locationPickData.isAccurate) "1" else "0"
            postFields["city_id"]?.value = locationPickData.cityId
            postFields["city_id"]?.displayValue = locationPickData.cityName
        }
    }

    /**
     * Coordinates are set only when both fields exist, and a value that does not parse as a double
     * is passed as null. An accurate value of "1" gives radius 500. "0", a missing field or a null
     * value gives 2500.
     */
    fun restoreLocation(storedFieldsMap: HashMap<String, ParameterField>) {
        val latitude = storedFieldsMap["map_lat"]
        val longitude = storedFieldsMap["map_lon"]
        val accurate = storedFieldsMap["accurate_location"]
        val cityId = storedFieldsMap["city_id"]

        if (latitude != null && longitude != null) {
            locationPickData.setCoordinates(latitude.value?.toDoubleOrNull(), longitude.value?.toDoubleOrNull())
        }
        // The city id is restored from the value of the field, not from its display value.
        cityId?.let { locationPickData.cityId = it.value }
        if ("1" == accurate?.value) {
            locationPickData.isAccurate = true
            locationPickData.radius = 500L
        } else {
            locationPickData.radius = 2500L
        }

    }

    fun requestLocationUpdates(request: LocationRequest) = locationProvider.requestUpdates(request)

    /**
     * Only map_lat is checked. A present key with a null or empty value counts as no location.
     */
    fun hasMapLocation(map: HashMap<String, ParameterField>) = map.containsKey("map_lat") && !map["map_lat"]?.value.isNullOrEmpty()

    fun startLocationUpdates() = locationProvider.startUpdates()

    fun stopLocationUpdates() = locationProvider.stopUpdates()

    /**
     * Both suggestion queries run concurrently on the io dispatcher, and runCatching turns a
     * failure into null. userLocations may therefore become null. Suggestions keep their previous
     * list when the posting query returns null or an empty list. The marker is set and
     * useSavedLocation runs only if suggestions are non-empty after that.
     */
    fun getLocations(latitude: Double, longitude: Double) {
        viewModelScope.launch(dispatchers.io) {
            val userLocations = async { runCatching { geoEncoderService.suggestLocations(longitude = longitude, latitude = latitude) }.getOrNull() }
            val userPostLocations = async { runCatching { geoEncoderService.suggestLocations(source = "posting", longitude = longitude, latitude = latitude) }.getOrNull() }
            userManager.userLocations = userLocations.await()
            userManager.suggestions = userPostLocations.await().orEmpty().ifEmpty { userManager.suggestions }
            userManager.center = LatLng(latitude, longitude)
            userManager.suggestions.orEmpty().takeIf { it.isNotEmpty() }?.also {
                userManager.marker = LatLng(latitude, longitude)
            }?.also { useSavedLocation() }
        }
    }

    /**
     * The event carries a new LocationPickData built from the result. The shared locationPickData
     * is filled afterwards and drives the map update.
     */
    fun onLocationResult(locationResult: com.norravia.common.location.Location) {
        locationParamsChanged(LocationPickData(cityId = locationResult.cityId, cityName = locationResult.cityName, districtName = locationResult.districtName, latitude = locationResult.latitude?.toDoubleOrNull()))
        LocationResultMapper.fill(locationPickData, locationResult)
        updateMapBaseOnLocation()
    }

    /**
     * Marks the change as picked by the user, unlike the automatic paths.
     */
    fun onLocationPicked(data: LocationPickData) {
        locationPickData.update(data)
        locationParamsChanged(data, pickedByUser = true)
        updateMapBaseOnLocation()
    }

    /**
     * Each fix delivered after connecting returns through onLocationReceived.
     */
    fun observeLocation() {
        locationProvider.addLocationListener(::onLocationReceived)
        locationProvider.connect()
    }

    /**
     * Each call launches its own coroutine, so the event is queued asynchronously and not sent
     * before this method returns.
     */
    fun locationParamsChanged(location: LocationPickData, autoLocation: Boolean? = false, pickedByUser: Boolean? = false) {
        viewModelScope.launch {
            eventChannel.send(LocationEvent.LocationChanged(location, autoLocation, pickedByUser))
        }
    }

    /**
     * Non-OK results and null data are ignored. For request code 1239, requireNotNull throws if
     * the "location" extra is absent.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) return

        if (requestCode == 1239) {
            onLocationPicked(requireNotNull(data.getParcelableExtra<LocationPickData>("location")))
        }

    }

    /**
     * Acts only when the pick has no coordinates yet and at least one suggestion exists. The
     * LocationChanged event with autoLocation true carries the same shared object that is changed
     * afterwards.
     */
    private fun useSavedLocation() {
        val latLngCoord = MapHelper.getLatLng(locationPickData)
        if (latLngCoord == null) {
            userManager.suggestions.let { locationSuggestions ->
                if (!locationSuggestions.isNullOrEmpty()) {
                    // no coordinates picked yet, so use the first suggestion
                    val suggestion = locationSuggestions[0]
                    mapPickData(locationPickData, suggestion)
                    locationParamsChanged(locationPickData, true)
                    // A last known LatLng from userManager replaces the suggestion's coordinates
                    // and marks the pick accurate, with radius 500.
                    userManager.getLastLatLng()?.also {
                        MapHelper.setLatLng(locationPickData, it)
                        locationPickData.isAccurate = true
                        locationPickData.radius = 500L
                    }
                    updateMapBaseOnLocation()
                }
            }
        }
    }

    /**
     * Coordinates in the fields take priority. Stored history is loaded only when the fields have
     * none and this is not a repost.
     */
    fun updateLocationFromFields(postFields: HashMap<String, ParameterField>, isRepost: Boolean) {
        if (hasMapLocation(postFields)) {
            applyFieldsLocation(postFields)
        } else if (!isRepost) {
            loadStoredLocation()
        }
    }

    /**
     * Nothing happens without a city_id field. A missing city display value becomes an empty name.
     */
    fun applyFieldsLocation(map: HashMap<String, ParameterField>) {
        map["city_id"]
            ?.let {
                com.norravia.common.location.Location(
                    cityName = it.displayValue ?: "",
                    cityId = it.value,
                    districtId = map["district_id"]?.value,
                    regionId = map["region_id"]?.value,
                    latitude = map["map_lat"]?.value,
                    longitude = map["map_lon"]?.value,
                )
            }
            ?.also {
                onLocationResult(it)
            }
    }

    /**
     * Does nothing when history holds no last location. Otherwise it sends LocationChanged with
     * both flags false.
     */
    fun loadStoredLocation() {
        mapStore.lastLocation?.also {
            locationPickData.update(it)
            locationParamsChanged(it)
        }
    }

    /**
     * Ids and city name are always copied. Coordinates, accuracy and radius are copied only when
     * addingData.location is non-null.
     */
    fun applyAddingData(addingData: AddingData) {
        locationPickData.setIds(addingData.getCityId(), addingData.getRegionId(), addingData.getDistrictId())
        locationPickData.cityName = addingData.getCityName()
        addingData.location?.let {
            locationPickData.setCoordinates(it.latitude, it.longitude)
            locationPickData.isAccurate = addingData.accurateLocations()
            locationPickData.radius = addingData.getRadius()
        }
    }

    /**
     * Only accurate picks reach the history that loadStoredLocation reads back.
     */
    fun saveLocation() {
        if (locationPickData.isAccurate) {
            mapStore.saveLocationPick(locationPickData)
        }
    }

    /**
     * ShowMap needs both coordinates and the constructor flag; otherwise ResetMap is sent, even if
     * coordinates exist. The radius is read when the method is called.
     */
    fun updateMapBaseOnLocation() {
        val latitude = locationPickData.latitude
        val longitude = locationPickData.longitude
        if (latitude != null && longitude != null && isAccurate) {
            viewModelScope.launch {
                eventChannel.send(LocationEvent.ShowMap(latitude, longitude, locationPickData.radius))
            }

        } else {
            viewModelScope.launch {
                eventChannel.send(LocationEvent.ResetMap)
            }
        }
    }

    /**
     * Events reach the screen only through eventFlow.
     */
    sealed class LocationEvent {
        class LocationChanged(val location: LocationPickData, val autoLocation: Boolean?, val pickedByUser: Boolean?) : LocationEvent()
        object ResetMap : LocationEvent()
        data class ShowMap(val latitude: Double, val longitude: Double, val radius: Long?) : LocationEvent()
    }

    companion object

}
