/*
 * Shows a full-screen map of one location with a back chevron above it and a single text button
 * below it, and turns a drawable resource into the marker image the map needs. MapContent centres
 * the camera on currentLocation and picks a night map style when the device is in dark mode. It
 * places a marker whose icon comes from getMarkerIcon, which hands the work to
 * drawableToBitmapDescriptor to paint the drawable onto a bitmap. The chevron goes through the
 * activity's back dispatcher, while the bottom button calls the onBack lambda.
 */
package com.norravia.chat.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.core.content.ContextCompat
import app.localization.LocalizedResources
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.ChatTheme
import com.norravia.chat.design.components.ChatTertiaryButton
import com.norravia.chat.design.imageVector
import com.norravia.chat.utils.isDarkMode
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.navigation.ChevronLeft
import resources.ChatStrings
import resources.DrawableResources
import resources.RawResources

@Composable
fun MapContent(
    currentLocation: LatLng,
    localizedResources: LocalizedResources,
    onBack: () -> Unit = {}
) {
    val context = LocalContext.current
    // This is null when no owner is provided in the composition, and then a chevron click does
    // nothing.
    val onBackPressedDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Only the first composition sets the camera, because the state is remembered; a later
    // currentLocation moves the marker but leaves the camera where it was.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(currentLocation, 16f)
    }
    // The night style is only applied in dark mode
    val mapStyle = remember {
        // With no keys, remember runs this dark-mode check once and keeps the result while this
        // composable stays in the composition; null keeps the default map style.
        if (isDarkMode(context))
            MapStyleOptions.loadRawResourceStyle(context, RawResources.googlemaps_night_mode) else null
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(ChatColors.backgroundBrandPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ChatTheme(true) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    modifier = Modifier.semantics {
                        // Exposes the chevron's vector through the imported imageVector semantics
                        // property, since the visible Icon below has no content description.
                        imageVector = NexusIcons.Navigation.ChevronLeft
                    },
                    onClick = {
                        onBackPressedDispatcher?.onBackPressed()
                    }
                ) {
                    Icon(
                        imageVector = NexusIcons.Navigation.ChevronLeft,
                        contentDescription = null
                    )
                }
            }
            GoogleMap(
                modifier = Modifier
                    .weight(1f, false),
                cameraPositionState = cameraPositionState,
                properties = MapProperties(
                    mapStyleOptions = mapStyle,
                )
            ) {
                // MarkerState is rebuilt from currentLocation on every recomposition, and
                // getMarkerIcon paints the drawable to a new bitmap each time as well.
                Marker(
                    state = MarkerState(position = currentLocation),
                    icon = getMarkerIcon(
                        context,
                        DrawableResources.chat_location_pin_circle
                    ) // Custom marker icon
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ChatTertiaryButton(
                    text = localizedResources.getString2(ChatStrings.chat_navigate),
                    onClick = onBack
                )
            }
        }
    }
}

/**
 * A null result, when the resource can't be loaded, leaves the marker with the map's default icon.
 */
fun getMarkerIcon(
    context: Context,
    resId: Int,
): BitmapDescriptor? {
    return drawableToBitmapDescriptor(context, resId)
}

fun drawableToBitmapDescriptor(
    context: Context,
    resId: Int,
): BitmapDescriptor? {
    // Returns null instead of throwing when getDrawable finds nothing for resId.
    val drawable: Drawable = ContextCompat.getDrawable(context, resId) ?: return null
    // Drawables paint only inside their bounds, which start out empty, so without this step the
    // draw below would leave the bitmap transparent.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    // For a 48 by 48 drawable this makes a 48 by 48 ARGB_8888 bitmap at 4 bytes per pixel, 9216
    // bytes. A drawable with no intrinsic size reports -1, which createBitmap rejects with an
    // exception.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
