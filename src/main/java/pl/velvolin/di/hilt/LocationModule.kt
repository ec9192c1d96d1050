package pl.velvolin.di.hilt

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.norravia.common.location.MapBoundary
import geo.GeoPoint

/** Written from FusedLocationClientProvider and MapBoundaryProvider: the device's location client, the map chooser's bounds. */
interface LocationModule {
    companion object {
        fun fusedLocationClient(context: Context): FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context)

        /** The map's bounds from "south,west,north,east" (the map_boundary resource; written from MapBoundaryProvider). */
        fun mapBoundary(boundary: String): MapBoundary = boundary.split(',').map { it.trim().toDouble() }
            .let { (south, west, north, east) -> MapBoundary(GeoPoint(north, east), GeoPoint(south, west)) }
    }
}
