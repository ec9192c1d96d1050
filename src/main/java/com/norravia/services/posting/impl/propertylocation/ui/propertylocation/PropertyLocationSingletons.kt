package com.norravia.services.posting.impl.propertylocation.ui.propertylocation

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.StringResources
import app.location.selection.PlaceDetails
import app.posting.preview.PreviewFixtures
import com.norravia.services.posting.impl.propertylocation.ui.PropertyLocationViewModel

/** Stateless composable lambda singletons for [PropertyLocationAddressSuggesterView]. */
internal object PropertyLocationSingletons {

    /**
     * Label showing the "enter property address" string resource.
     */
    val enterAddressLabel: @Composable () -> Unit = {
        Text(text = stringResource(StringResources.services_booking_enter_property_address))
    }

    /** Preview singleton for the empty suggester state (no suggestions, default entered text). */
    val emptySuggesterPreview: @Composable () -> Unit = {
        Box(modifier = Modifier) {
            // enteredText is omitted here, so this preview relies on the view's default value.
            // Setting it would change what "empty" means for this preview. Callbacks are no-ops
            // because the preview has no ViewModel behind it.
            PropertyLocationAddressSuggesterView(
                locationAddresses = emptyList<PlaceDetails>(),
                uiState = PropertyLocationViewModel.UiState.Continue,
                isEnabled = true,
                onAddressLocationTextChange = {},
                onAddressLocationClick = {},
                onEditAddressManually = {},
                trackPostingLocationClick = {},
            )
        }
    }

    /** Preview singleton with fixture suggestions and the first one's address entered. */
    val singleSuggestionPreview: @Composable () -> Unit = {
        PropertyLocationAddressSuggesterView(
            locationAddresses = PreviewFixtures.INSTANCE.suggestions as List<PlaceDetails>,
            address = (PreviewFixtures.INSTANCE.suggestions.firstOrNull() as PlaceDetails?)?.primaryText ?: "",
            uiState = PropertyLocationViewModel.UiState.Continue,
            isEnabled = true,
            onAddressLocationTextChange = {},
            onAddressLocationClick = {},
            onEditAddressManually = {},
            trackPostingLocationClick = {},
        )
    }

    /** Preview singleton with fixture suggestions in the loading state. */
    val singleSuggestionAltPreview: @Composable () -> Unit = {
        PropertyLocationAddressSuggesterView(
            locationAddresses = PreviewFixtures.INSTANCE.suggestions as List<PlaceDetails>,
            address = (PreviewFixtures.INSTANCE.suggestions.firstOrNull() as PlaceDetails?)?.primaryText ?: "",
            uiState = PropertyLocationViewModel.UiState.Loading,
            isEnabled = true,
            onAddressLocationTextChange = {},
            onAddressLocationClick = {},
            onEditAddressManually = {},
            trackPostingLocationClick = {},
        )
    }

    /** Preview singleton for the empty suggester while a search is loading (the field disabled). */
    val flaggedSuggesterPreview: @Composable () -> Unit = {
        Box(modifier = Modifier) {
            // This differs from the empty preview only in isEnabled = false, while the state
            // stays Continue. singleSuggestionAltPreview shows the reverse case. The address is
            // again omitted, so the view's default text applies.
            PropertyLocationAddressSuggesterView(
                locationAddresses = emptyList<PlaceDetails>(),
                uiState = PropertyLocationViewModel.UiState.Continue,
                isEnabled = false,
                onAddressLocationTextChange = {},
                onAddressLocationClick = {},
                onEditAddressManually = {},
                trackPostingLocationClick = {},
            )
        }
    }
}
