package com.norravia.services.posting.impl.propertylocation.ui.locationmap

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fixeads.olxportugal.R
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.rememberCameraPositionState
import com.norravia.design.core.compose.typography.body1
import kotlinx.coroutines.flow.drop

/**
 * The property's pin on the map (written from PropertyLocationMapActivity, its one caller): the
 * map starts on the location the posting form passed; moving it starts a lookup of the place under
 * the pin in the centre, whose address shows below; saving is possible once the lookup has ended
 * with a place. The banner asks to check the pin where no place was found.
 */
@Composable
internal fun PropertyLocationMapView(
    mapData: PropertyLocationMapData,
    uiState: MapLocationViewModel.UiState,
    onBackPressed: () -> Unit,
    showLoading: () -> Unit,
    updateLocationSelection: (LatLng) -> Unit,
    onContinueButtonPressed: () -> Unit,
) {
    val title = stringResource(R.string.proploc_map_title)
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(mapData.mapLatLng, MAP_ZOOM)
    }

    // The place is looked up when a move of the map ends, not while it goes on.
    LaunchedEffect(cameraPositionState) {
        snapshotFlow { cameraPositionState.isMoving }.drop(1).collect { isMoving ->
            if (isMoving) showLoading() else updateLocationSelection(cameraPositionState.position.target)
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(text = title) },
            navigationIcon = {
                IconButton(onClick = onBackPressed) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.proploc_map_back))
                }
            },
        )
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                contentDescription = title,
            )
            Icon(
                painter = painterResource(id = com.norravia.services.posting.impl.R.drawable.ic_map_view),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size(32.dp),
            )
            MapLocationBannerView(
                modifier = Modifier.align(Alignment.TopCenter).padding(16.dp),
                isLocationSame = uiState == MapLocationViewModel.UiState.Error,
            )
        }
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = addressText(mapData), style = body1)
            Button(
                onClick = onContinueButtonPressed,
                enabled = uiState == MapLocationViewModel.UiState.Continue,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            ) {
                Text(text = stringResource(R.string.proploc_map_save))
            }
        }
    }
}

/** The street and number, the postcode, the city and the district under the pin, those known. */
private fun addressText(mapData: PropertyLocationMapData): String = listOfNotNull(
    listOfNotNull(mapData.streetAddress, mapData.buildingNumber).joinToString(" ").ifBlank { null },
    mapData.zipCode?.ifBlank { null },
    mapData.cityName.ifBlank { null },
    mapData.districtName?.ifBlank { null },
).joinToString(", ")

private const val MAP_ZOOM = 15f
