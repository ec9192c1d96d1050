package pl.velvolin.di.hilt

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

/** Written from FusedLocationClientProvider: the device's location client. */
interface LocationModule {
    companion object {
        fun fusedLocationClient(context: Context): FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context)
    }
}
