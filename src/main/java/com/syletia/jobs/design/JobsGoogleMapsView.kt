/*
 * Shows a Google Map centred on the given coordinates with one marker there. In dark mode it
 * applies a night style loaded from a raw resource.
 */
package com.syletia.jobs.design

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import res.RawResources
import theme.DarkModeChecker

@Composable
fun JobsGoogleMapsView(lat: Double, lng: Double, modifier: Modifier = Modifier, zoom: Float = 14F) {
    val context = LocalContext.current
    val latLng = LatLng(lat, lng)

    // The init block runs only when the state is first created, so later lat or lng changes do not
    // move the camera.
    val state = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(latLng, zoom)
    }

    // Without keys, dark mode is checked only once, and a later theme change keeps the old style.
    // Null means the default map style.
    val mapStyle = remember {
        if (DarkModeChecker.instance.isDarkMode(context)) {
            MapStyleOptions.loadRawResourceStyle(context, RawResources.googlemaps_night_mode)
        } else null
    }

    // The test tag lets UI tests find the map.
    GoogleMap(
        modifier = modifier.testTag("jobs_google_maps"),
        cameraPositionState = state,
        properties = MapProperties(mapStyleOptions = mapStyle)
    ) {
        // The MarkerState is rebuilt from the current latLng on each recomposition.
        Marker(state = MarkerState(position = latLng))
    }
}
