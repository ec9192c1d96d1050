/*
 * Shows a location chosen while posting an ad on an embedded Google map and passes the host
 * fragment's lifecycle events on to the MapView. Picked coordinates are written to
 * PostAdLocationViewModel; the fragment collects its location flow and redraws the map on each
 * emission. A non-null state draws a marker, an optional circle and an animated camera move; a
 * null state clears the map. Map taps carry no coordinates out and only fire the optional click
 * callback.
 */
package pl.velvolin.fragments.postad.map

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.maps.CircleFactory
import com.norravia.common.maps.MapConfigurator
import maps.CategoryMapper
import pl.velvolin.fragments.postad.viewmodel.PostAdLocationViewModel
import resources.IdRes
import resources.LayoutIds
import theme.FeedbackRequestMapper

class GoogleMapFragment : GoogleMapBaseFragment(LayoutIds.fragment_postad_googlemap),
    CategoryMapper {

    /**
     * Fragment-scoped view model that both receives picked locations and publishes the state that
     * drives the map.
     */
    private val viewModel by viewModels<PostAdLocationViewModel>()
    /**
     * Null until set, in which case map taps do nothing.
     */
    private var mapClickCallback: (() -> Unit)? = null

    private lateinit var mapView: MapView

    companion object {}

    override fun setMapClickCallback(mapClickCallback: (() -> Unit)?) {
        this.mapClickCallback = mapClickCallback
    }

    override fun onLocationPicked(lat: Double, lon: Double, radius: Long?) {
        viewModel.setLocation(lat, lon, radius)
    }

    /**
     * onViewCreated runs before this, so the lateinit mapView is already assigned when its
     * onCreate is forwarded here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mapView.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        // The map view is stopped before the fragment, the reverse of the onStart order.
        mapView.onStop()
        super.onStop()
    }

    /**
     * The map view is destroyed with the fragment's view, because a new view brings a new MapView
     * in onViewCreated.
     */
    override fun onDestroyView() {
        mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = view.findViewById(IdRes.mapView)
        // The emitted value is cast to a nullable state, so a null emission reaches updateMap and
        // clears the map.
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.locationStateFlow) { updateMap(it as PostAdLocationViewModel.PostAdLocationState?) }
    }

    /**
     * Retrying drops the stored location rather than reloading it.
     */
    override fun onRetry() {
        viewModel.clearLocation()
    }

    private fun drawSelection(map: GoogleMap, selectedPosition: LatLng, radius: Long?) {
        // Clearing first keeps at most one marker and one circle on the map after each redraw.
        map.clear()
        // With a null radius, or no attached context, only the marker is drawn.
        radius?.let {
            context?.let {
                // A fill alpha of 191 out of 255 gives roughly 75% opacity.
                val circleOptions = CircleFactory.createCircleOptions(it, selectedPosition, radius)
                    .fillColor(
                        ColorUtils.setAlphaComponent(
                            ContextCompat.getColor(it, FeedbackRequestMapper.olx_blue_light),
                            191
                        )
                    )
                    .strokeColor(ContextCompat.getColor(it, FeedbackRequestMapper.olx_blue_primary))

                map.addCircle(circleOptions)
            }
        }
        map.addMarker(
            MarkerOptions()
                .position(selectedPosition)
                .draggable(true)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
        )
    }

    private fun updateMap(uiState: PostAdLocationViewModel.PostAdLocationState?) {
        uiState?.let {
            // getMapAsync defers drawing until the map is ready, so each emission schedules its
            // own callback.
            mapView.getMapAsync { map -> setupMap(map, uiState) }
        } ?: mapView.getMapAsync(::clearMap)
    }

    /**
     * The click listener and map configuration are applied even when the try block fails and
     * nothing is drawn.
     */
    private fun setupMap(googleMap: GoogleMap, uiState: PostAdLocationViewModel.PostAdLocationState) {
        try {
            val selectedLatLng = LatLng(uiState.latitude, uiState.longitude)
            drawSelection(googleMap, selectedLatLng, uiState.timestamp)
            moveCamera(googleMap, selectedLatLng)
        } catch (e: NumberFormatException) {
            // Invalid coordinates: the selection is not drawn.
        }
        googleMap.setOnMapClickListener(::onMapClicked)
        context?.let { MapConfigurator.configure(googleMap, it) }
    }

    private fun moveCamera(map: GoogleMap, selectedPosition: LatLng) {
        val cameraPosition = CameraPosition.Builder()
            .target(selectedPosition)
            .zoom(12f)
            .build()
        // The camera is animated to a fixed zoom of 12, whatever the radius.
        map.animateCamera(
            CameraUpdateFactory.newCameraPosition(cameraPosition)
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onMapClicked(latLng: LatLng) {
        mapClickCallback?.invoke()
    }

    private fun clearMap(googleMap: GoogleMap) {
        googleMap.clear()
    }
}
