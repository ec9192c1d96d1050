/*
 * Lets the user pick a location on a Google map and hands it back to the hosting activity as a
 * LocationPickData. There are two ways to pick. Choosing a search suggestion from the child
 * LocationSearchFragment fills every field at once. A long press or a marker drag sets only the
 * coordinates, then starts a reverse-geocode coroutine that fills the label and ids from the first
 * result. Both paths write the shared locationPick and selectedPosition, and both call redrawMap,
 * which clears the map and draws one circle, one marker and a camera move. The accept button stays
 * disabled while a map-chosen point is still being geocoded. onCreate must run before
 * createContentView, because the views read locationPick.
 */
package pl.velvolin.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.IdRes
import app.LayoutIds
import app.StringRes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.norravia.common.location.LocationPickData
import com.norravia.common.location.MapBoundary
import com.norravia.common.maps.LocationMapUtils
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.parameter.StringApiParameterField
import dispatchers.AppCoroutineDispatchers
import geo.GeoEncoderService
import geo.GeoPoint
import com.norravia.common.location.LocationSuggestion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norravia.mapchooser.LocationSearchFragment
import ui.ColorResources
import app.drawable.Dimens
import app.drawable.StringResources
import users.UserManager

/**
 * The lateinit dependencies (geoEncoderService, paramFieldsControllerHelper, mapBoundary,
 * dispatchers) are assigned from outside this class, and reading one before it is set throws
 * UninitializedPropertyAccessException.
 */
class MapLocationChooserMapFragment : MapLocationChooserMapFragmentBase() {
    /**
     * Created once per fragment instance and placed into locationSearchContainer by
     * setupSearchView.
     */
    private val searchFragment: LocationSearchFragment = LocationSearchFragment.newInstance()
    lateinit var geoEncoderService: GeoEncoderService
    /**
     * The result object: every selection path mutates it, onSaveInstanceState saves it and
     * returnResult sends it; onCreate always assigns it.
     */
    private lateinit var locationPick: LocationPickData
    private var geocodeErrorView: View? = null
    private var adding: Boolean = false
    private var locationSearchContainer: View? = null
    private var locationNameView: TextView? = null
    private var locationDescView: TextView? = null
    private var backButton: ImageView? = null
    /**
     * Chooses the marker snippet text in drawSelection; map presses and drags set it to true,
     * while a suggestion copies its own flag.
     */
    private var approximateLocation: Boolean = false
    /**
     * Null until a point is chosen or restored; while it is null, redrawMap and
     * refreshMapIfSelected draw nothing.
     */
    private var selectedPosition: LatLng? = null
    private lateinit var accept: Button
    private var instructionText: TextView? = null
    lateinit var paramFieldsControllerHelper: ParamFieldsControllerHelper
    private var bottomPanelView: View? = null
    private var radiusCircle: Circle? = null
    private var searchViewState: Bundle? = null
    lateinit var mapBoundary: MapBoundary
    lateinit var locationRepository: UserManager
    /**
     * Holds the current reverse-geocode so cancelSelection can stop it before a newer position
     * starts its own lookup.
     */
    private var selectionJob: Job? = null
    private val job = Job()
    /**
     * The lazy scope reads the lateinit dispatchers only on the first launch, not at construction,
     * and all its coroutines are children of job, so onDestroy's job.cancel stops them.
     */
    private val coroutineScopeLazy = lazy { CoroutineScope(dispatchers.main + job) }
    lateinit var dispatchers: AppCoroutineDispatchers

    companion object {
        /**
         * onCreate reads the keys "isAdding" and "location_pick" back; a null location leads
         * onCreate to start from an empty LocationPickData.
         */
        fun newInstance(adding: Boolean, location: LocationPickData?): MapLocationChooserMapFragment {
            val args = Bundle()
            args.putBoolean("isAdding", adding)
            args.putParcelable("location_pick", location)
            return MapLocationChooserMapFragment().apply {
                arguments = args
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            instructionText?.setText(StringResources.location_pick_you_could_select_location_by_holding_finger_on_map)
        } else {
            instructionText?.setText(StringRes.location_pick_choose_your_location_typing_name_at_the_top_or_by_holding_finger_on_map)
        }
        // Without a position there is nothing to return, so accept starts disabled.
        if (selectedPosition == null) {
            accept.setEnabled(false)
        }
    }

    fun cancelPendingSearch() {
        searchFragment.hideSuggestions()
    }

    fun cancelSelection() {
        selectionJob?.cancel()
        selectionJob = null
    }

    fun refreshMapIfSelected() {
        if (selectedPosition != null) {
            // Mode 2 moves the camera without animation.
            redrawMap(2)
        }
    }

    /**
     * The top padding comes from a dimension and the bottom padding equals the bottom panel's
     * height, so the panel does not cover map controls; that height is 0 until layout, which is
     * why setupMap posts this call.
     */
    fun updateMapPadding(googleMap: GoogleMap?) {
        val horizontalPadding = context?.resources?.getDimensionPixelOffset(Dimens.olx_grid_64) ?: 0
        updateCurrentLocationMargin(horizontalPadding)
        googleMap?.setPadding(0, horizontalPadding, 0, bottomPanelView?.height ?: 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        var pickData: LocationPickData? = null
        // Arguments are read only when the "isAdding" key is present; otherwise adding stays false
        // and pickData null.
        if (args != null && args.containsKey("isAdding")) {
            adding = args.getBoolean("isAdding", false)
            pickData = args.getParcelable("location_pick")
        }
        // Saved state overrides the arguments; if the saved bundle lacks "bundle_location_pick",
        // pickData becomes null and a fresh LocationPickData is used.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getParcelable("position_on_map")
            pickData = savedInstanceState.getParcelable("bundle_location_pick")
        }
        if (pickData == null) {
            locationPick = LocationPickData()
        } else {
            locationPick = pickData
            // A restored or passed-in pick decides the initial snippet wording.
            approximateLocation = pickData.isApproximate()
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val root = inflater.inflate(LayoutIds.activity_map_location_chooser, container, false)
        geocodeErrorView = root.findViewById(IdRes.geocode_error)
        val retryButton = root.findViewById<View>(IdRes.geocode_error_retry)
        accept = root.findViewById(IdRes.accept)
        locationNameView = root.findViewById(IdRes.locationName)
        locationDescView = root.findViewById(IdRes.locationDesc)
        backButton = root.findViewById(IdRes.backButton)
        bottomPanelView = root.findViewById(IdRes.bottomPanel)
        locationSearchContainer = root.findViewById(IdRes.locationSearchContainer)

        // The error view starts hidden; its retry button reruns selectedPositionChanged, which
        // geocodes the current selectedPosition again.
        geocodeErrorView?.visibility = View.GONE

        accept.setOnClickListener { returnResult() }
        retryButton.setOnClickListener { selectedPositionChanged() }
        backButton?.setOnClickListener { finishActivity() }

        setupSearchView()
        updateCityName(locationPick.label)

        return root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("position_on_map", selectedPosition)
        outState.putParcelable("bundle_location_pick", locationPick)
    }

    /**
     * The commit is asynchronous, so the query is set in the ready callback rather than right
     * after commit.
     */
    fun setupSearchView() {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(IdRes.locationSearchContainer, searchFragment)
        transaction.commit()

        searchFragment.setOnLocationSelected { locationSuggestion ->
            setSuggestion(locationSuggestion)
        }

        searchFragment.setOnReadyCallback {
            searchFragment.setSearchQuery(locationPick.label)
        }
    }

    /**
     * A suggestion already carries ids, names and coordinates, so there is no reverse geocoding on
     * this path and accept is enabled at once; pickMode is 0 here and 1 on the map paths.
     */
    private fun setSuggestion(suggestion: LocationSuggestion) {
        approximateLocation = suggestion.isApproximate
        locationPick.label = suggestion.labelPlace.orEmpty()
        locationPick.locationType = suggestion.locationType
        locationPick.setIds(suggestion.cityId, suggestion.regionId, suggestion.districtId)
        locationPick.setCoordinates(suggestion.latitude, suggestion.longitude)
        locationPick.setNames(suggestion.cityName, suggestion.districtName, suggestion.regionName)

        val radius = suggestion.radius

        // The position is read back from the coordinates just stored, so selectedPosition and
        // locationPick hold the same point.
        val position = LocationMapUtils.getLatLng(locationPick)
        selectedPosition = position
        locationPick.radius = radius
        locationPick.pickMode = 0
        LocationMapUtils.setLatLng(locationPick, position)
        // Pushes the new ids and names to the parameter controller; the map paths do not call
        // this.
        sendLocationParams(locationPick)
        updateCityName(locationPick.label)

        cancelPendingSearch()
        redrawMap(1)
        accept.setEnabled(true)
        suggestion.labelPlace
    }

    /**
     * Long press, marker drag and camera move all feed the selection and search logic; padding is
     * posted so the bottom panel has been measured.
     */
    override fun setupMap(googleMap: GoogleMap) {
        super.setupMap(googleMap)
        googleMap.setOnMapLongClickListener { latLng -> onMapLongPress(latLng) }
        googleMap.setOnCameraMoveListener { onCameraMoved() }
        googleMap.setOnMarkerDragListener(markerDragListener)
        view?.post { updateMapPadding(map) }
    }

    override fun clearMap(googleMap: GoogleMap) {
        super.clearMap(googleMap)
        // Resets selectedPosition from the stored coordinates, which may leave it null when the
        // pick has none.
        selectedPosition = LocationMapUtils.getLatLng(locationPick)

        val needsAreaAdjustment = locationPick.latitude == null || locationPick.longitude == null

        // Without known coordinates the camera is fitted once to the whole map boundary
        if (isFirstRun && needsAreaAdjustment) {
            val bounds = LatLngBounds.Builder()
                .include(mapBoundary.getNorthEast().toLatLng())
                .include(mapBoundary.getSouthWest().toLatLng())
                .build()

            // This is a one-shot listener: moveCameraToBounds unregisters it first, so the camera
            // move it makes does not call it again.
            googleMap.setOnCameraChangeListener { cameraPosition ->
                moveCameraToBounds(googleMap, bounds, cameraPosition)
            }
        }

        // Accept is re-enabled only when the restored pick reports itself complete.
        accept.setEnabled(locationPick.isComplete())
        refreshMapIfSelected()
    }

    private fun moveCameraToBounds(
        googleMap: GoogleMap,
        bounds: LatLngBounds,
        cameraPosition: CameraPosition
    ) {
        googleMap.setOnCameraChangeListener(null)
        // Padding 0 fits the boundary's two corners exactly to the map edges.
        val update = CameraUpdateFactory.newLatLngBounds(bounds, 0)
        googleMap.moveCamera(update)
    }

    private fun onCameraMoved() {
        // Any camera movement closes the suggestion list so it does not cover the map.
        searchFragment.hideSuggestions()
    }

    /**
     * A long press marks the pick approximate with a 500 m radius, redraws with animation, then
     * starts reverse geocoding, which fills in the address.
     */
    private fun onMapLongPress(latLng: LatLng) {
        approximateLocation = true
        cancelPendingSearch()

        LocationMapUtils.setLatLng(locationPick, latLng)
        locationPick.radius = 500L

        val position = latLng
        selectedPosition = position
        locationPick.pickMode = 1

        redrawMap(1)
        selectedPositionChanged()
    }

    /**
     * Six hidden fields, one per id or name, each pushed through updateField in turn; values may
     * be null when the suggestion lacked them.
     */
    fun sendLocationParams(location: LocationPickData) {
        val parameters = arrayOf(
            StringApiParameterField("city_id", value = location.cityId, visible = false),
            StringApiParameterField("region_id", value = location.regionId, visible = false),
            StringApiParameterField("district_id", value = location.districtId, visible = false),
            StringApiParameterField("city_name", value = location.cityName, visible = false),
            StringApiParameterField("district_name", value = location.districtName, visible = false),
            StringApiParameterField("region_name", value = location.regionName, visible = false)
        )
        val controller = paramFieldsControllerHelper.getController()
        for (param in parameters) {
            controller.updateField(param)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Puts locationPick under "location" with RESULT_OK; if the fragment is detached, nothing is
     * returned or finished.
     */
    fun returnResult() {
        val resultIntent = Intent()
        resultIntent.putExtra("location", locationPick)
        activity?.run {
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun finishActivity() {
        activity?.finish()
    }

    /**
     * Accept is disabled and the old address and query are cleared before the lookup, so a stale
     * address cannot be returned; only a non-empty geocode result enables accept again.
     */
    private fun selectedPositionChanged() {
        accept.setEnabled(false)
        locationPick.clearAddress()
        searchFragment.setSearchQuery(null)

        cancelSelection()
        // Any earlier lookup is cancelled first, so only the latest position writes into
        // locationPick.
        selectedPosition?.let { position ->
            selectionJob = coroutineScopeLazy.value.launch {
                getMyLocationFromPosition(position)
            }
        }
    }

    /**
     * An empty or null name shows the description line instead of the name line.
     */
    fun updateCityName(cityName: String?) {
        if (cityName.isNullOrEmpty()) {
            locationNameView?.visibility = View.GONE
            locationDescView?.visibility = View.VISIBLE
        } else {
            locationNameView?.visibility = View.VISIBLE
            locationDescView?.visibility = View.GONE
            locationNameView?.text = cityName
        }
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    /**
     * The network call runs on the io dispatcher inside runCatching, and the result is handled
     * back on the scope's main dispatcher. An exception shows the retry view. An empty list
     * changes nothing visible and leaves accept disabled.
     */
    private suspend fun getMyLocationFromPosition(position: LatLng) {
        locationPick.clearAddress()
        geocodeErrorView?.visibility = View.GONE

        val result = withContext(dispatchers.io) {
            runCatching {
                geoEncoderService.suggestLocations(
                    source = "posting",
                    longitude = position.longitude,
                    latitude = position.latitude
                )
            }
        }

        result.onSuccess { backendPick ->
            if (backendPick.isNotEmpty()) {
                // Only the first suggestion is used; its coordinates are not copied, so the
                // pressed point stays as the pick's position.
                val location = backendPick[0]
                locationPick.label = location.labelPlace.orEmpty()
                locationPick.setIds(location.cityId, location.regionId, location.districtId)
                locationPick.locationType = location.locationType

                searchFragment.setSearchQuery(location.labelPlace)
                updateCityName(location.labelPlace)

                locationPick.pickMode = 1
                selectedPosition = LocationMapUtils.getLatLng(locationPick)
                accept.setEnabled(true)
            }
        }.onFailure {
            geocodeErrorView?.visibility = View.VISIBLE
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && savedInstanceState.containsKey("searchView")) {
            // Kept before super restores child state; the value is only stored here.
            searchViewState = savedInstanceState.getBundle("searchView")
        }
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Radius example: an approximate pick always gives 500 m; otherwise the stored radius is used,
     * e.g. 3000 gives a 3000 m circle, and a null radius falls back to 2500 m.
     */
    fun drawSelection(googleMap: GoogleMap, position: LatLng) {
        val rawRadius = if (locationPick.isApproximate()) 500 else {
            locationPick.radius?.toInt() ?: 2500
        }
        val radius = rawRadius

        radiusCircle = googleMap.addCircle(buildCircleOptions(position, radius.toFloat()))
        val markerOptions = MarkerOptions()
            .position(position)
            .draggable(true)

        // The snippet becomes the info window text through infoWindowAdapter, and showInfoWindow
        // opens it as soon as the marker is added.
        markerOptions.snippet(
            getString(
                if (approximateLocation) StringResources.location_on_ad_view_we_will_show_only_approximate_location else StringResources.location_choose_strict_location_by_pressing
            )
        )

        googleMap.setInfoWindowAdapter(infoWindowAdapter)
        googleMap.addMarker(markerOptions)?.showInfoWindow()
    }

    fun moveCameraToPosition(position: LatLng, zoomMode: Int) {
        val cameraPosition = CameraPosition.Builder()
        cameraPosition.target(position)
        val googleMap = map
        googleMap?.let { map ->
            val currentZoom = map.cameraPosition.zoom
            // Zoom is raised to at least 12 but never lowered: a current zoom of 9 becomes 12, and
            // 15 stays 15.
            cameraPosition.zoom(if (currentZoom < 12.0f) 12.0f else currentZoom)

            // Mode 1 animates and mode 2 jumps; any other value leaves the camera where it is.
            if (zoomMode == 1) {
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition.build()))
            } else if (zoomMode == 2) {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition.build()))
            }
        }
    }

    private fun redrawMap(zoomMode: Int) {
        instructionText?.setText(StringResources.location_pick_you_could_select_location_by_holding_finger_on_map)
        val googleMap = map
        googleMap?.run {
            // Clearing first ensures that at most one circle and one marker are on the map after
            // each redraw.
            clear()
            selectedPosition?.let { position ->
                drawSelection(this, position)
                moveCameraToPosition(position, zoomMode)
            }
        }
    }

    fun buildCircleOptions(position: LatLng, radius: Float): CircleOptions {
        val circleOptions = CircleOptions()
            .center(position)
            .radius(radius.toDouble())
            .strokeWidth(5.0f)

        context?.let { ctx ->
            val strokeColor = ContextCompat.getColor(ctx, ColorResources.olx_blue_primary)
            // The fill is the stroke colour with alpha 74 of 255; if the fragment has no context,
            // the circle keeps the library's default colours.
            val fillColor = ColorUtils.setAlphaComponent(strokeColor, 74)
            circleOptions
                .strokeColor(strokeColor)
                .fillColor(fillColor)
        }

        return circleOptions
    }

    /**
     * Drag start removes the circle so it does not stay at the old spot; drag end follows the same
     * steps as a long press at the marker's new position.
     */
    private val markerDragListener = object : GoogleMap.OnMarkerDragListener {
        override fun onMarkerDragEnd(marker: Marker) {
            approximateLocation = true
            val position = marker.position
            LocationMapUtils.setLatLng(locationPick, position)

            locationPick.radius = 500L

            selectedPosition = position
            redrawMap(1)
            locationPick.pickMode = 1

            selectedPositionChanged()
        }

        override fun onMarkerDragStart(marker: Marker) {
            radiusCircle?.remove()
            radiusCircle = null
        }

        override fun onMarkerDrag(marker: Marker) {
        }
    }

    private val infoWindowAdapter = object : GoogleMap.InfoWindowAdapter {
        // Returning null here makes the map use its default frame and ask getInfoContents for the
        // contents.
        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

        // Builds a vertical layout holding one centred black TextView with the marker's snippet,
        // padded on all sides by the same dimension.
        override fun getInfoContents(marker: Marker): View? {
            val activity = activity

            val linearLayout = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
            }

            val textView = TextView(activity)

            val padding =
                this@MapLocationChooserMapFragment.resources.getDimensionPixelOffset(Dimens.olx_grid_4)
            textView.setPadding(
                padding, padding,
                padding, padding
            )
            textView.setTextColor(Color.BLACK)
            textView.gravity = Gravity.CENTER
            textView.text = marker.snippet

            linearLayout.addView(textView)

            return linearLayout
        }
    }

    /**
     * Converts the map boundary's corner points for LatLngBounds in clearMap.
     */
    fun GeoPoint.toLatLng(): LatLng {
        return LatLng(getLatitude(), getLongitude())
    }
}
