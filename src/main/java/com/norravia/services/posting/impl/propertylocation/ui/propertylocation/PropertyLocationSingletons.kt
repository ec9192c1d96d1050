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
            // Setting it would change what "empty" means for this preview. The empty list still
            // goes through toSuggestionStateList so it matches the parameter type the view
            // expects. Callbacks are no-ops because the preview has no ViewModel behind it.
            PropertyLocationAddressSuggesterView(
                searchSuggestions = emptyList<PlaceDetails>().toSuggestionStateList(),
                state = PropertyLocationViewModel.UiState.ContinueState,
                isSearchLoading = false,
                onSearchFieldChanged = {},
                onSuggestionsClicked = {},
                onSearchClicked = {},
                onClearClicked = {},
            )
        }
    }

    /** Preview singleton with fixture suggestions and the first one's address entered. */
    val singleSuggestionPreview: @Composable () -> Unit = {
        PropertyLocationAddressSuggesterView(
            searchSuggestions = PreviewFixtures.suggestions.toSuggestionStateList(),
            enteredText = PreviewFixtures.suggestions.firstOrNull()?.address ?: "",
            state = PropertyLocationViewModel.UiState.ContinueState,
            isSearchLoading = false,
            onSearchFieldChanged = {},
            onSuggestionsClicked = {},
            onSearchClicked = {},
            onClearClicked = {},
        )
    }

    /** Preview singleton with fixture suggestions in the loading state. */
    val singleSuggestionAltPreview: @Composable () -> Unit = {
        PropertyLocationAddressSuggesterView(
            searchSuggestions = PreviewFixtures.suggestions.toSuggestionStateList(),
            enteredText = PreviewFixtures.suggestions.firstOrNull()?.address ?: "",
            state = PropertyLocationViewModel.UiState.LoadingState,
            isSearchLoading = false,
            onSearchFieldChanged = {},
            onSuggestionsClicked = {},
            onSearchClicked = {},
            onClearClicked = {},
        )
    }

    /** Preview singleton for the empty suggester while a search is loading (isSearchLoading = true). */
    val flaggedSuggesterPreview: @Composable () -> Unit = {
        Box(modifier = Modifier) {
            // This differs from the empty preview only in isSearchLoading = true, while state
            // stays ContinueState. The search-loading flag is a separate input from the UiState,
            // so this preview shows the field's own loading indicator apart from the screen's
            // LoadingState. singleSuggestionAltPreview shows the reverse case. enteredText is
            // again omitted, so the view's default text applies.
            PropertyLocationAddressSuggesterView(
                searchSuggestions = emptyList<PlaceDetails>().toSuggestionStateList(),
                state = PropertyLocationViewModel.UiState.ContinueState,
                isSearchLoading = true,
                onSearchFieldChanged = {},
                onSuggestionsClicked = {},
                onSearchClicked = {},
                onClearClicked = {},
            )
        }
    }
}
