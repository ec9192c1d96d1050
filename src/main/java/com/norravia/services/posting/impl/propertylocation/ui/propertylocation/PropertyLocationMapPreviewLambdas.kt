/*
 * Supplies the marker icons, the edit-position button label and three preview bodies for
 * PropertyLocationMapPreview, each as a composable lambda held in one object. The icon lambdas
 * draw drawables from this module at their own size, while the button label is read from the
 * separate ResourcesR module. The preview lambdas start from
 * PreviewFixtures.INSTANCE.previewAddress, override selected fields with copy, and pass no-op
 * callbacks for editing and tracking, so rendering a preview triggers no edits or tracking.
 */
package com.norravia.services.posting.impl.propertylocation.ui.propertylocation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.google.android.gms.maps.model.LatLng
import com.norravia.services.posting.impl.R
import com.norravia.services.posting.impl.propertylocation.domain.model.MapLocationMode
import app.posting.preview.PreviewFixtures
import resources.R as ResourcesR

/**
 * Composable lambdas used by [PropertyLocationMapPreview]: the custom marker icons,
 * the edit position button label and the preview content.
 */
internal object PropertyLocationMapPreviewLambdas {

    /**
     * wrapContentSize lets the marker take the drawable's own dimensions rather than a fixed size,
     * and the content description is a fixed English string rather than a resource.
     */
    val exactLocationIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_map_exact_location),
            contentDescription = "Custom Marker Exact Location icon",
            modifier = Modifier.wrapContentSize()
        )
    }

    val generalAreaIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_map_general_area),
            contentDescription = "Custom Marker General Area icon",
            modifier = Modifier.wrapContentSize()
        )
    }

    /**
     * The RowScope receiver fits a button's content slot, and the text comes from ResourcesR
     * rather than this module's R.
     */
    val editPositionButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = ResourcesR.string.services_booking_edit_position)
        )
    }

    /**
     * Forces EXACT_ADDRESS mode on the fixture while keeping its coordinates as they are.
     */
    val PropertyLocationMapPreviewExactAddressMapLambda: @Composable () -> Unit = {
        val previewAddressData = PreviewFixtures.INSTANCE.previewAddress.copy(
            mapLocationMode = MapLocationMode.EXACT_ADDRESS
        )
        PropertyLocationMapPreview(
            propertyLocationData = previewAddressData,
            editLocationAddress = { _ -> },
            trackEditPinPositionButton = {},
            trackPlacePinAfterErrorLocationClick = {}
        )
    }

    /**
     * Same as the exact-address preview, but with latLng and latLngCityDistrict both set to
     * latitude 0.0 and longitude 0.0.
     */
    val PropertyLocationMapPreviewDefaultLatLngMapLambda: @Composable () -> Unit = {
        val previewAddressData = PreviewFixtures.INSTANCE.previewAddress.copy(
            latLng = LatLng(0.0, 0.0),
            latLngCityDistrict = LatLng(0.0, 0.0),
            mapLocationMode = MapLocationMode.EXACT_ADDRESS
        )
        PropertyLocationMapPreview(
            propertyLocationData = previewAddressData,
            editLocationAddress = { _ -> },
            trackEditPinPositionButton = {},
            trackPlacePinAfterErrorLocationClick = {}
        )
    }

    /**
     * Uses the fixture unchanged, so its mode and coordinates are whatever previewAddress holds.
     */
    val PropertyLocationMapPreviewEmptyMapLambda: @Composable () -> Unit = {
        val previewAddressData = PreviewFixtures.INSTANCE.previewAddress
        PropertyLocationMapPreview(
            propertyLocationData = previewAddressData,
            editLocationAddress = { _ -> },
            trackEditPinPositionButton = {},
            trackPlacePinAfterErrorLocationClick = {}
        )
    }
}
