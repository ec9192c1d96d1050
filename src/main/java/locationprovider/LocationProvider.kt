package locationprovider

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.norravia.common.maps.hasLocationPermission

/**
 * The device's position for the posting form (PostingLocationViewModel), from the fused location provider.
 * Written from its caller: listeners get the last known fix on connect and each fix while updates run; without the
 * location permission nothing is asked for.
 */
class LocationProvider(private val context: Context) {

    private val client by lazy { LocationServices.getFusedLocationProviderClient(context) }
    private val listeners = mutableListOf<(Location?) -> Unit>()
    private var request = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 20_000).build()
    private var updating = false
    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) = listeners.toList().forEach { it(result.lastLocation) }
    }

    fun addLocationListener(listener: (Location?) -> Unit) {
        listeners += listener
    }

    @SuppressLint("MissingPermission")
    fun connect() {
        if (context.hasLocationPermission()) client.lastLocation.addOnSuccessListener { fix -> listeners.toList().forEach { it(fix) } }
    }

    fun requestUpdates(request: LocationRequest) {
        this.request = request
        stopUpdates()
        startUpdates()
    }

    @SuppressLint("MissingPermission")
    fun startUpdates() {
        if (updating || !context.hasLocationPermission()) return
        updating = true
        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
    }

    fun stopUpdates() {
        if (!updating) return
        updating = false
        client.removeLocationUpdates(callback)
    }
}
