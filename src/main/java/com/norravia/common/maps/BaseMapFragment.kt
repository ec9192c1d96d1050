/*
 * Hosts a Google map inside a MapView, with a custom my-location button, a map-type options menu
 * and an optional content layer supplied by subclasses. It forwards each fragment lifecycle call
 * to the MapView and to a LocationHelper. Views are inflated in onCreateView, and the MapView and
 * LocationHelper are created in onActivityCreated. The GoogleMap itself arrives only after
 * onResume through getMapAsync, so map stays null until then and every use of it is null-checked.
 * Subclasses hook in through createContentView, setupMap, onMapPrepared and clearMap, and the map
 * type and MapView state survive recreation through the saved-instance bundle.
 */
package com.norravia.common.maps

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import app.drawable.ColorRes
import app.drawable.StringResources
import app.listeners.ListChangeCallback
import app.permissions2.PermissionRequester
import app.permissions2.PermissionSettingsDialog
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.LatLng

open class BaseMapFragment : Fragment(), LocationListener {

    /**
     * Assigned in onActivityCreated only when a context is attached; onStart, onStop,
     * onActivityResult and the permission-granted lambda all read it, so they rely on that having
     * run first.
     */
    lateinit var mLocationHelper: LocationHelper
        protected set

    var map: GoogleMap? = null
        private set

    /**
     * True only when onCreate received no saved state, so subclasses can place the camera on a
     * fresh start while keeping the camera the MapView restored after recreation.
     */
    var isFirstRun: Boolean = false
        private set

    /**
     * Kept apart from map so that a type chosen before the map is ready, or restored from state,
     * is applied in setupMap and saved again in onSaveInstanceState.
     */
    private var mapType: Int = GoogleMap.MAP_TYPE_NORMAL

    /**
     * Tint for the my-location button while a last location is known, resolved once in onCreate.
     */
    private var iconColor: Int = 0
    lateinit var mPermissionHelper: PermissionRequester

    lateinit var mMapView: MapView

    lateinit var mCurrentLocationView: ImageButton

    /**
     * The returned view is added to the internal content frame of the map layout; the default null
     * leaves that frame empty.
     */
    open fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val context = context
        if (context != null) {
            // Initialized before the MapView is created so that map factory classes such as
            // CameraUpdateFactory are usable.
            MapsInitializer.initialize(context)

            var bundle: Bundle? = null
            if (savedInstanceState != null) {
                // Only the MapView's nested bundle is handed on; on a fresh start the MapView
                // receives null.
                bundle = savedInstanceState.getBundle(BUNDLE_KEY_MAP_STATE)
            }

            mCurrentLocationView.setOnClickListener {
                onMyLocationClicked()
            }

            mMapView.onCreate(bundle)
            mLocationHelper = LocationHelper(this@BaseMapFragment, mPermissionHelper)
            mLocationHelper.listener = this@BaseMapFragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mLocationHelper.onActivityResult(requestCode, resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        if (savedInstanceState != null) {
            mapType = savedInstanceState.getInt(BUNDLE_KEY_MAP_TYPE)
        } else {
            isFirstRun = true
        }

        // The granted lambda reads mLocationHelper only when invoked, so it must not fire before
        // onActivityCreated has assigned it.
        mPermissionHelper = PermissionRequester(this,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION),
                REQ_PRIVILEGES) { mLocationHelper.start() }

        // permissionCallback is a property initialized at construction, so it is already set here
        // even though it is declared further down.
        mPermissionHelper.setRationaleCallback(permissionCallback)

        context?.let {
            iconColor = ContextCompat.getColor(it, ColorRes.olx_blue_primary)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.olx_map_menu_map_type, menu)

        val normalItem = menu.findItem(R.id.action_map_normal)
        val satelliteItem = menu.findItem(R.id.action_map_satellite)
        val hybridItem = menu.findItem(R.id.action_map_hybrid)
        // Only the item matching the stored type is checked; any other type, such as terrain,
        // leaves all three unchecked.
        if (mapType == GoogleMap.MAP_TYPE_NORMAL) {
            normalItem.isChecked = true
        } else if (mapType == GoogleMap.MAP_TYPE_SATELLITE) {
            satelliteItem.isChecked = true
        } else if (mapType == GoogleMap.MAP_TYPE_HYBRID) {
            hybridItem.isChecked = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.olx_map_fragment_custom_map, container, false) as ViewGroup
        mMapView = root.findViewById(R.id.mapview)

        mCurrentLocationView = root.findViewById(R.id.btn_my_location)
        mCurrentLocationView.alpha = 0.8f

        val contentView: FrameLayout = root.findViewById(R.id.frame_layout_content_internal)
        val internalContent: View? = createContentView(inflater, contentView)
        if (internalContent != null) {
            contentView.addView(internalContent)
        }

        return root
    }

    override fun onDestroyView() {
        mMapView.onDestroy()
        // Cleared together with the view so that the onResume following a newly created view
        // fetches a fresh GoogleMap.
        map = null
        super.onDestroyView()
    }

    override fun onLocationChanged(location: Location) {
        // Each update turns on the map's location dot, subject to permissions, and refreshes the
        // button tint.
        updateMyLocationEnabled(true)
        updateMyLocationButton()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView.onLowMemory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Home finishes the host activity; the map-type items check themselves and apply their
        // type, but still fall through to super.
        if (id == android.R.id.home) {
            activity?.finish()
            return true
        } else if (id == R.id.action_map_normal) {
            item.isChecked = true
            setMapType(GoogleMap.MAP_TYPE_NORMAL)
        } else if (id == R.id.action_map_satellite) {
            item.isChecked = true
            setMapType(GoogleMap.MAP_TYPE_SATELLITE)
        } else if (id == R.id.action_map_hybrid) {
            item.isChecked = true
            setMapType(GoogleMap.MAP_TYPE_HYBRID)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()

        // The map is fetched once per view. After the async callback assigns it, later resumes
        // skip the request.
        if (map == null) {
            requestMapAsync()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The MapView writes into its own bundle, nested under BUNDLE_KEY_MAP_STATE so its keys
        // stay apart from the fragment's; onActivityCreated reads it back.
        val bundle = Bundle()
        mMapView.onSaveInstanceState(bundle)
        outState.putBundle(BUNDLE_KEY_MAP_STATE, bundle)
        outState.putInt(BUNDLE_KEY_MAP_TYPE, mapType)
    }

    override fun onStart() {
        super.onStart()
        mMapView.onStart()
        // The helper's onResume/onPause pair is tied to start and stop rather than to resume and
        // pause.
        mLocationHelper.onResume()
    }

    override fun onStop() {
        // Teardown mirrors onStart in reverse: helper first, then MapView, then super.
        mLocationHelper.onPause()
        mMapView.onStop()
        super.onStop()
    }

     /**
      * Applies the stored type and UI settings before calling onMapPrepared; overrides should call
      * super to keep that order.
      */
     open fun setupMap(map: GoogleMap) {
        map.mapType = mapType

        val settings = map.uiSettings
        configureUiSettings(settings)

        onMapPrepared(map, isFirstRun)
     }

    fun requestMapAsync() {
        // Gets to GoogleMap from the MapView and does initialization stuff
        mMapView.getMapAsync { googleMap ->
            map = googleMap
            // The night style is set before setupMap, so subclass setup sees the final style.
            googleMap.applyNightModeStyle(requireContext())
            setupMap(googleMap)
            updateMyLocationButton()
            // Runs after setupMap, so any camera move made in onMapPrepared is done before
            // overlays are cleared and, in subclasses, redrawn.
            clearMap(googleMap)
            // Started last, once map is assigned, so location updates reaching onLocationChanged
            // can act on the map.
            mLocationHelper.onStart()
        }
    }

    protected open fun clearMap(map: GoogleMap) {
        map.clear()
    }

    open fun onMapPrepared(map: GoogleMap, isFirstRun: Boolean) {
    }

    protected fun configureUiSettings(settings: UiSettings) {
        settings.isCompassEnabled = true
        // The built-in my-location button is turned off; mCurrentLocationView provides that action
        // instead.
        settings.isMyLocationButtonEnabled = false
        settings.isZoomControlsEnabled = false
        settings.isMapToolbarEnabled = true
    }

    protected fun updateMyLocationButton() {
        // Does nothing until the map is ready; after that, the presence of a last location decides
        // both the button tint and whether the map toolbar is shown.
        map?.let {
            if (mLocationHelper.hasLastLocation()) {
                mCurrentLocationView.setColorFilter(iconColor)
                it.uiSettings.isMapToolbarEnabled = true
            } else {
                mCurrentLocationView.setColorFilter(null)
                it.uiSettings.isMapToolbarEnabled = false
            }
        }
    }

    protected fun setMapType(mapType: Int) {
        this.mapType = mapType
        map?.mapType = mapType
    }

    protected fun updateMyLocationEnabled(enabled: Boolean) {
        if (map != null) {
            // Setting isMyLocationEnabled requires location permission, so the request is ANDed
            // with hasAllPermissions; for example, enabled=true without both permissions sets it
            // to false.
            val myLocationEnabled = enabled && mPermissionHelper.hasAllPermissions()
            map?.isMyLocationEnabled = myLocationEnabled
        }
    }

    protected fun updateCurrentLocationMargin(addTopMargin: Int) {
        if (context != null) {
            // Base margin plus the extra amount; if toPixels returned 30 and addTopMargin were 20,
            // topMargin would become 50.
            val margin: Int = UIUtils.toPixels(10.0f).toInt()
            val layoutParams =
                    mCurrentLocationView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = margin + addTopMargin
        }
    }

    private fun showPermissionBlockedDialog() {
        val dialog: PermissionSettingsDialog = PermissionSettingsDialog.newInstance(StringResources.privilege_location_blocked)
        dialog.show(childFragmentManager, TAG_DIALOG_PERMISSION_BLOCKED)
    }

    private fun moveToCurrentLocation() {
        map?.let {
            // With no last location nothing moves; with one, the camera animates there at zoom
            // MAP_ZOOM_CURRENT_LOCATION.
            mLocationHelper.lastLocation?.run {
                val location = LatLng(this.latitude, this.longitude)
                it.animateCamera(CameraUpdateFactory.newLatLngZoom(location, MAP_ZOOM_CURRENT_LOCATION))
            }
        }
    }

    private fun onMyLocationClicked() {
        // With no known location, a tap asks for the location permissions instead of moving the
        // camera.
        if (mLocationHelper.hasLastLocation()) {
            moveToCurrentLocation()
        } else {
            mPermissionHelper.requestPermissions(false)
        }
    }

    private val permissionCallback = object : ListChangeCallback {
        // Every notifyAdded from the requester opens the blocked-permission settings dialog;
        // notifyRemoved does nothing.
        override fun notifyAdded(allowedPrivileges: List<*>?, deniedPrivileges: List<*>?) {
            showPermissionBlockedDialog()
        }

        override fun notifyRemoved(allowedPrivileges: List<*>?, deniedPrivileges: List<*>?) {
        }
    }

    companion object {
        private const val TAG_DIALOG_PERMISSION_BLOCKED: String = "tag_dialog_permission_blocked"
        private const val REQ_PRIVILEGES: Int = 82
        private const val MAP_ZOOM_CURRENT_LOCATION: Float = 13.0f
        private const val BUNDLE_KEY_MAP_TYPE: String = "map_type"
        private const val BUNDLE_KEY_MAP_STATE : String = "map_state"
    }
}
