/*
 * Shows a location-sharing dialog that appears only after location permission is granted, fetches
 * map data, shows a map image with a centered marker and sends the coordinates on confirm. The
 * entry point composes only while the caller's visibility flag is true and wraps everything in the
 * permission handler, which asks for permission on each ON_START and composes its content only
 * once the grant flag is set. Inside that content an effect fetches the map data into a remembered
 * state that both the map image and the confirm button read. Confirming sends the latitude and
 * longitude and then dismisses, and every dismiss path hides the dialog and clears the fetched
 * data.
 */
package com.norravia.chat.map

import android.Manifest
import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.norravia.chat.conversation.ChatMessageItem
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.Extensions
import com.norravia.chat.design.TextStyles
import com.norravia.chat.design.components.ChatDialog
import com.norravia.chat.design.components.ChatPrimaryButton
import com.norravia.chat.design.components.ChatTertiaryButton
import com.norravia.chat.design.components.DefaultProgressIndicator
import com.norravia.chat.design.imageVector
import com.norravia.chat.utils.LifecycleEventEffect
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Content
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.content.Location
import com.norravia.nexus.icons.nexusicons.navigation.Close
import resources.ChatStrings
import chatcommon.SettingsLauncher
import app.localization.LocalizedResources

/**
 * Declaring invoke as an operator lets callers write LocationDialog(...) as if calling a
 * composable function, while the helper composables stay grouped under one name.
 */
object LocationDialog {

    /**
     * The caller owns dialogVisible and may flip it from outside. onSendLocation receives latitude
     * first and longitude second. onError runs only when the fetch returns null.
     */
    @Composable
    operator fun invoke(
        localizedResources: LocalizedResources,
        dialogVisible: MutableState<Boolean>,
        getMapData: suspend () -> ChatMessageItem.MapLocationData?,
        onSendLocation: (Double, Double) -> Unit,
        onError: () -> Unit
    ) {
        // Held outside the visibility check. It is cleared on dismiss, so a reopened dialog waits
        // for the new fetch.
        val mapData = remember { mutableStateOf<ChatMessageItem.MapLocationData?>(null) }
        // Remembered so the same lambda instance is passed down each recomposition. Dismissing
        // flips dialogVisible and clears mapData.
        val onDismiss = remember { { dialogVisible.hideDialog(); mapData.writeMapDataState(null) } }

        // When the flag turns false, the whole subtree, including the fetch effect below, leaves
        // composition and is cancelled.
        if (dialogVisible.value) {
            HandleLocationPermission(
                localizedResources = localizedResources,
                onDismiss = onDismiss
            ) {
                // Keyed on Unit, so the effect runs once each time the permitted content enters
                // composition. Because hiding removes that content, reopening the dialog starts a
                // new fetch.
                LaunchedEffect(Unit) {
                    // The flag may have been cleared between composition and the effect's start,
                    // so a dismissed dialog does not fetch.
                    if (!dialogVisible.value) return@LaunchedEffect
                    mapData.writeMapDataState(getMapData())
                    // A null result reports the error and closes the dialog, so the user never
                    // sits at a spinner with the confirm button disabled.
                    if (mapData.readMapDataState() == null) {
                        onError()
                        onDismiss()
                    }
                }

                // While mapData is still null, the map shows a progress indicator and the confirm
                // button is disabled.
                LocationDialogContent(
                    localizedResources = localizedResources,
                    mapData = mapData.readMapDataState(),
                    onConfirm = { sendLocation(onDismiss, mapData, onSendLocation) },
                    onDismiss = onDismiss
                )
            }
        }
    }

    @Composable
    fun LocationDialogContent(
        localizedResources: LocalizedResources,
        mapData: ChatMessageItem.MapLocationData? = null,
        onConfirm: () -> Unit = {},
        onDismiss: () -> Unit = {}
    ) {
        // A back press or a tap outside the dialog goes through the same onDismiss, so it also
        // clears mapData.
        Dialog(onDismissRequest = onDismiss) {
            Column(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .background(ChatColors.backgroundGlobalPrimary),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp, end = 8.dp)
                        .align(Alignment.End)
                ) {
                    Icon(
                        painter = rememberVectorPainter(NexusIcons.Navigation.Close),
                        contentDescription = null,
                        modifier = with(Extensions) {
                            // Clipping before the click modifier keeps the ripple circular.
                            // Because size comes before padding, the touch area is 32dp and the
                            // icon draws in the inner 16dp (32 − 2×8).
                            Modifier
                                .clip(CircleShape)
                                .clickableRipple { onDismiss() }
                        }
                            .size(32.dp)
                            .padding(8.dp)
                            .semantics { imageVector = NexusIcons.Navigation.Close },
                        tint = ChatColors.iconGlobalPrimary
                    )
                }
                Text(
                    text = localizedResources.getString2(ChatStrings.chat_attachments_share_location_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyles.h3Bold
                )
                Spacer(Modifier.height(8.dp))
                // Both the map and the buttons use weight with fill = false, so each takes only
                // the height it needs up to its share. The map stays capped at 240dp.
                MapView(
                    modifier = Modifier.weight(1f, fill = false),
                    mapData = mapData
                )
                DialogButtons(
                    modifier = Modifier.weight(1f, fill = false),
                    primaryText = localizedResources.getString2(ChatStrings.chat_attachments_share_location_confirm),
                    secondaryText = localizedResources.getString2(ChatStrings.chat_common_close),
                    enabled = mapData != null,
                    onPrimaryClick = onConfirm,
                    onSecondaryClick = onDismiss
                )
            }
        }
    }

    @Composable
    private fun MapView(modifier: Modifier = Modifier, mapData: ChatMessageItem.MapLocationData?) {
        val context = LocalContext.current
        Box(
            modifier = modifier
                .heightIn(max = 240.dp)
                .padding(horizontal = 4.dp)
                .testTag("mapView"),
            contentAlignment = Alignment.Center
        ) {
            // With no map data the request has null data. The painter's state, not mapData,
            // decides between the spinner and the marker.
            val imageLoader =
                rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                        .data(mapData?.urlProvider?.invoke(context))
                        .crossfade(true)
                        .build()
                )
            Image(
                painter = imageLoader,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
            // Only a successful load shows the marker. Loading and every other state, including a
            // failed load, keep the progress indicator.
            if (imageLoader.state is AsyncImagePainter.State.Success) {
                // The 30dp brand circle sits behind the 24dp icon, leaving a 3dp ring on each side
                // ((30 − 24) / 2).
                Box(contentAlignment = Alignment.Center) {
                    val color = ChatColors.backgroundBrandPrimary
                    Canvas(modifier = Modifier.size(30.dp), onDraw = {
                        this.drawMarkerCircle(color)
                    })
                    Icon(
                        imageVector = NexusIcons.Content.Location,
                        contentDescription = null,
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(24.dp),
                        tint = ChatColors.iconGlobalInverse
                    )
                }
            } else {
                DefaultProgressIndicator()
            }
        }
    }

    @Composable
    private fun DialogButtons(
        modifier: Modifier = Modifier,
        primaryText: String,
        secondaryText: String,
        enabled: Boolean,
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit
    ) {
        // The secondary button sits left of the primary one, and each is at least 128dp wide. With
        // the 8dp gap the row is at least 264dp wide.
        Row(
            modifier = modifier.padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            ChatTertiaryButton(
                modifier = Modifier.defaultMinSize(minWidth = 128.dp),
                text = secondaryText,
                onClick = onSecondaryClick
            )
            Spacer(Modifier.width(8.dp))
            ChatPrimaryButton(
                modifier = Modifier.defaultMinSize(minWidth = 128.dp),
                text = primaryText,
                enabled = enabled,
                onClick = onPrimaryClick
            )
        }
    }

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    private fun HandleLocationPermission(
        localizedResources: LocalizedResources,
        onDismiss: () -> Unit,
        content: @Composable () -> Unit
    ) {
        val context = LocalContext.current
        // Both fine and coarse location are requested together, and the result callback needs all
        // of them granted.
        val permissionsToRequest = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // These two flags are remembered here and are written only from the permission result
        // callback.
        val permissionGranted = remember { mutableStateOf(false) }
        val permissionBlocked = remember { mutableStateOf(false) }
        // The callback receives a map from each permission to whether it was granted.
        val permissionsState = rememberMultiplePermissionsState(permissionsToRequest) { result ->
            onPermissionResult(result, permissionGranted, permissionBlocked)
        }

        // Keyed on permissionsState, so the lifecycle effect receives the same lambda until the
        // permission state object changes.
        val onEvent = remember(permissionsState) {
            { event: Lifecycle.Event -> onLifecycleEvent(event, permissionsState) }
        }

        // The request fires on every ON_START, including a return from the settings screen, so a
        // permission granted there is picked up.
        LifecycleEventEffect(onEvent)

        // With neither flag set, for example while the system prompt is showing, nothing is
        // rendered.
        when {
            permissionGranted.isPermissionGranted() -> content()
            // The blocked dialog's confirm button opens the app settings, and cancel runs the same
            // dismiss that clears the location dialog.
            permissionBlocked.isPermissionBlocked() -> ChatDialog.renderDialog(
                title = localizedResources.getString2(ChatStrings.chat_privilege_location_explanation_title),
                description =
                    localizedResources.getString2(ChatStrings.chat_privilege_location_blocked),
                cancelButtonLabel = localizedResources.getString2(ChatStrings.chat_common_cancel),
                confirmButtonLabel =
                    localizedResources.getString2(ChatStrings.chat_privilege_show_settings),
                primaryAction =
                    remember(context) { { openAppSettings(context) } },
                dismissAction = onDismiss
            )
        }
    }
}

/**
 * drawCircle's default radius is half the smaller side and is centered, so a 30dp canvas gives a
 * 15dp radius circle filling it.
 */
private fun DrawScope.drawMarkerCircle(color: Color) {
    drawCircle(color = color)
}

private fun MutableState<Boolean>.hideDialog() {
    this.value = false
}

// Only a non-empty result in which every permission was granted counts as granted.
private fun onPermissionResult(
    result: Map<String, Boolean>,
    grantedState: MutableState<Boolean>,
    blockedState: MutableState<Boolean>
) {
    // For example, {FINE=true, COARSE=false} sets blocked, {FINE=true, COARSE=true} sets granted,
    // and an empty map sets blocked.
    when {
        result.isEmpty() -> blockedState.setPermissionBlocked()
        result.all { (_, isGranted) ->
            isGranted
        } -> grantedState.setPermissionGranted()

        else -> blockedState.setPermissionBlocked()
    }
}

@OptIn(ExperimentalPermissionsApi::class)
private fun onLifecycleEvent(
    event: Lifecycle.Event,
    permissionsState: MultiplePermissionsState
) {
    // Events other than ON_START are ignored.
    if (event == Lifecycle.Event.ON_START) permissionsState.launchMultiplePermissionRequest()
}

/**
 * This writes true, and setPermissionBlocked below does the same. Which flag is set depends only
 * on which state the caller passes in.
 */
private fun MutableState<Boolean>.setPermissionGranted() {
    this.value = true
}

private fun MutableState<Boolean>.setPermissionBlocked() {
    this.value = true
}

private fun openAppSettings(context: Context) {
    SettingsLauncher.openAppSettings(context)
}

private fun MutableState<Boolean>.isPermissionGranted() = this.value

private fun MutableState<Boolean>.isPermissionBlocked() = this.value

/**
 * Dismissal happens even when there is no data, so confirm always closes the dialog and sends
 * coordinates only if they exist.
 */
private fun sendLocation(
    onDismiss: () -> Unit,
    mapData: MutableState<ChatMessageItem.MapLocationData?>,
    onSendLocation: (Double, Double) -> Unit
) {
    mapData.readMapDataState()?.let {
        onSendLocation(it.latitude, it.longitude)
    }
    onDismiss()
}

/**
 * This reads the current value at call time, so sendLocation sees the latest fetched data rather
 * than a value captured at composition.
 */
private fun MutableState<ChatMessageItem.MapLocationData?>.readMapDataState() = this.value

private fun MutableState<ChatMessageItem.MapLocationData?>.writeMapDataState(value: ChatMessageItem.MapLocationData?) {
    this.value = value
}
