/*
 * Shows a fixed-height, non-interactive map preview of a property's location, with a marker and an
 * overlay control on top. PropertyLocationMapPreview sets the camera from buildCameraPosition on
 * first composition and animates it again whenever the mode or coordinates change. Inside the map
 * it draws either an exact pin or an area highlight, depending only on the mode. MapContentView
 * then picks the overlay: an edit button when the exact point differs from the district center,
 * otherwise a banner. Tapping the map box or an overlay control passes the current data to
 * editLocationAddress, and the overlay controls also call their tracking callback.
 */
package com.norravia.services.posting.impl.propertylocation.ui.propertylocation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.R
import app.location.selection.PropertyLocationData
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.norravia.design.components.OlxButtons
import com.norravia.services.posting.impl.propertylocation.domain.model.MapLocationMode
import theme.DarkModeChecker

/**
 * Zoom 16 on the exact address, or zoom 12 on the city district center for a general location.
 */
private fun buildCameraPosition(of: PropertyLocationData): CameraPosition {
    // Both conditions must hold for the close view. For example, in EXACT_ADDRESS mode with latLng
    // equal to latLngCityDistrict, the else branch runs, and the camera sits at zoom 12 on the
    // district center, just as it does for a general area.
    return if (of.mapLocationMode == MapLocationMode.EXACT_ADDRESS &&
        of.latLng != of.latLngCityDistrict) {
        CameraPosition.fromLatLngZoom(of.latLng, 16f)
    } else {
        CameraPosition.fromLatLngZoom(of.latLngCityDistrict, 12f)
    }
}

/**
 * Draws the pin at latLng. The keys tie the rendered icon to propertyLocationData, so a new data
 * value renders it again.
 */
@Composable
private fun AddMarkerExactLocation(propertyLocationData: PropertyLocationData){
    val markerState = MarkerState(propertyLocationData.latLng)
    MarkerComposable(
        state = markerState,
        content = {
            Image(
                modifier = Modifier.size(28.dp),
                painter = painterResource(id = R.drawable.map_pin),
                contentDescription = "map pin"
            )
        },
        keys = arrayOf(propertyLocationData)
    )
}

/**
 * Draws a 50 dp highlight over the district center. The 0.5/0.5 anchor centers the image on that
 * point, unlike the pin.
 */
@Composable
private fun AddMarkerGeneralArea(propertyLocationData: PropertyLocationData){
    val markerState = MarkerState(propertyLocationData.latLngCityDistrict)
    MarkerComposable(
        state = markerState,
        content = {
            Image(
                modifier = Modifier.size(50.dp),
                painter = painterResource(id = R.drawable.ic_map_area_highlight),
                contentDescription = "map area"
            )
        },
        keys = arrayOf(propertyLocationData),
        anchor = Offset(x = .5f, y = .5f)
    )
}

/**
 * Takes boxScope because align is only available inside a BoxScope. The caller passes the Box's
 * own scope.
 */
@Composable
fun MapContentView(
    boxScope: BoxScope,
    propertyLocationData: PropertyLocationData,
    editLocationAddress: (PropertyLocationData) -> Unit,
    trackEditPinPositionButton: () -> Unit,
    trackPlacePinAfterErrorLocationClick: () -> Unit,
) {
    // Equal coordinates mean there is no point apart from the district center. In that case the
    // banner path runs instead of the edit button.
    if (propertyLocationData.latLng != propertyLocationData.latLngCityDistrict) {
        ShowEditButton(
            boxScope = boxScope,
            propertyLocationData = propertyLocationData,
            editLocationAddress = editLocationAddress,
            trackEditPinPositionButton = trackEditPinPositionButton
        )
    } else {
        // The banner itself appears only in EXACT_ADDRESS mode. In general-area mode, neither this
        // branch nor the edit button shows anything.
        ShowLocationBanner(
            boxScope = boxScope,
            propertyLocationData = propertyLocationData,
            editLocationAddress = editLocationAddress,
            trackPlacePinAfterErrorLocationClick = trackPlacePinAfterErrorLocationClick
        )
    }
}

@Composable
fun PropertyLocationMapPreview(
    propertyLocationData: PropertyLocationData,
    editLocationAddress: (PropertyLocationData) -> Unit,
    trackEditPinPositionButton: () -> Unit,
    trackPlacePinAfterErrorLocationClick: () -> Unit,
) {
    val context = LocalContext.current

    // The initializer runs only on first composition. Later data changes reach the camera only
    // through the LaunchedEffect below.
    val cameraPositionState = rememberCameraPositionState {
        position = buildCameraPosition(propertyLocationData)
    }

    // This also fires on first composition, animating toward the position the initializer has
    // already set.
    LaunchedEffect(
        key1 = propertyLocationData.mapLocationMode,
        key2 = propertyLocationData.latLng,
        key3 = propertyLocationData.latLngCityDistrict
    ) {
        val position = buildCameraPosition(propertyLocationData)
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(position)
        // Runs again only when the mode, the exact point or the district center changes, moving
        // the camera with a 1000 ms animation.
        cameraPositionState.animate(cameraUpdate, 1000)
    }

    // There are no remember keys, so the dark-mode check runs once while this composable stays in
    // the composition. A null value leaves the map's default style.
    val mapStyleOptions = remember {
        if (DarkModeChecker.instance.isDarkMode(context)) {
            MapStyleOptions.loadRawResourceStyle(
                context,
                R.raw.googlemaps_night_mode
            )
        } else {
            null
        }
    }

    // A tap anywhere in the 250 dp box opens editing with the data from the current composition.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp)
            .clickable { editLocationAddress(propertyLocationData) }
    ) {

        // Every gesture and built-in control is off, so the camera only moves through
        // cameraPositionState from code.
        GoogleMap(
            cameraPositionState = cameraPositionState,
            properties = MapProperties(mapStyleOptions = mapStyleOptions),
            uiSettings = MapUiSettings(
                compassEnabled = false,
                indoorLevelPickerEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = false,
                scrollGesturesEnabled = false,
                scrollGesturesEnabledDuringRotateOrZoom = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = false,
            ),
            content = {

                if (propertyLocationData.mapLocationMode == MapLocationMode.EXACT_ADDRESS) {
                    // The marker depends on the mode alone, while the camera also compares
                    // coordinates. In exact mode with equal coordinates, the pin therefore lands
                    // on the district center at zoom 12.
                    AddMarkerExactLocation(propertyLocationData = propertyLocationData)
                } else {
                    AddMarkerGeneralArea(propertyLocationData = propertyLocationData)
                }
            }
        )


        // This is placed after GoogleMap in the Box, so it draws above the map.
        MapContentView(
            boxScope = this,
            propertyLocationData = propertyLocationData,
            editLocationAddress = editLocationAddress,
            trackEditPinPositionButton = trackEditPinPositionButton,
            trackPlacePinAfterErrorLocationClick = trackPlacePinAfterErrorLocationClick
        )
    }
}

/**
 * The fade-in waits 1000 ms, the same length as the camera animation. A click calls
 * editLocationAddress first, then the tracker.
 */
@Composable
private fun ShowEditButton(
    boxScope: BoxScope,
    propertyLocationData: PropertyLocationData,
    editLocationAddress: (PropertyLocationData) -> Unit,
    trackEditPinPositionButton: () -> Unit
) {
    AnimatedVisibility(
        visible = propertyLocationData.mapLocationMode == MapLocationMode.EXACT_ADDRESS,
        modifier = with(boxScope) {
            Modifier
                .align(Alignment.BottomCenter)
        }.padding(16.dp),

        enter = fadeIn(
            animationSpec = tween(
                delayMillis = 1_000
            )
        ),
        content = {
            OlxButtons.secondaryButton(
                shape = MaterialTheme.shapes.small,
                onClick = {
                    editLocationAddress(propertyLocationData)
                    trackEditPinPositionButton()
                },
                content = PropertyLocationMapPreviewLambdas.editPositionButtonLambda
            )
        }
    )
}

@Composable
private fun ShowLocationBanner(
    boxScope: BoxScope,
    propertyLocationData: PropertyLocationData,
    editLocationAddress: (PropertyLocationData) -> Unit,
    trackPlacePinAfterErrorLocationClick: () -> Unit
) {
    if (propertyLocationData.mapLocationMode == MapLocationMode.EXACT_ADDRESS) {

        // This fills the map area, inset 8 dp horizontally and 16 dp vertically, with the banner
        // inside it.
        Box(
            modifier = with(boxScope) {
                Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
            }
                .padding(horizontal = 8.dp, vertical = 16.dp)
        ) {
            PropertyLocationMapBannerView(
                onClickPlacePin = {
                    editLocationAddress(propertyLocationData)
                    trackPlacePinAfterErrorLocationClick()
                }
            )
        }
    }
}
