/*
 * Holds four composable lambdas, each created once through composableLambdaInstance and kept as a
 * property, so callers reuse one instance instead of building a new lambda on every composition.
 * The first renders the city-and-district label text from a string resource. The other three
 * render PropertyLocationCitySuggesterView with the same fixed city and district values. Those
 * three differ only in their inputs: an empty suggestion list, the PreviewFixtures suggestion
 * list, and an empty list with loading switched on. Each private holder object supplies its own
 * no-op callbacks, so the previews share no state.
 */
package com.norravia.services.posting.impl.propertylocation.ui.propertylocation

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import app.posting.preview.PreviewFixtures
import resources.StringResources
import app.location.selection.CityDistrictAutocomplete

// Composable lambda singletons for the city suggester view: its label and the preview variants.
internal object PropertyLocationSingletons2 {
    private object CityDistrictLabel {
        @Composable
        fun Content() {
            // The label is resolved through stringResource at composition time, so it follows the
            // current locale and configuration.
            Text(stringResource(StringResources.services_booking_city_district))
        }
    }

    private object CitySuggesterPreview {
        /**
         * Discards the text because no state backs the preview, so typing leaves city and district
         * unchanged.
         */
        private fun onTextChanged(it: String) {
        }

        private fun onItemSelected(it: CityDistrictAutocomplete) {
        }

        @Composable
        fun Content() {
            Box {
                // An empty suggestion list with loading off shows the field without any list.
                PropertyLocationCitySuggesterView(
                    city = "Poznan",
                    district = "Stare Miasto",
                    suggestions = toSnapshotStateList(emptyList()),
                    isSuggestionsLoading = false,
                    onTextChanged = ::onTextChanged,
                    onItemSelected = ::onItemSelected
                )
            }
        }
    }

    private object CitySuggesterListPreview {
        private fun onTextChanged(it: String) {
        }

        private fun onItemSelected(it: CityDistrictAutocomplete) {
        }

        @Composable
        fun Content() {
            // Unlike the other two previews, this one has no Box around it.
            PropertyLocationCitySuggesterView(
                city = "Poznan",
                district = "Stare Miasto",
                suggestions = toSnapshotStateList(PreviewFixtures.getSuggestions()),
                isSuggestionsLoading = false,
                onTextChanged = ::onTextChanged,
                onItemSelected = ::onItemSelected
            )
        }
    }

    private object CitySuggesterSelectedPreview {
        private fun onTextChanged(it: String) {
        }

        private fun onItemSelected(it: CityDistrictAutocomplete) {
        }

        @Composable
        fun Content() {
            Box {
                // Loading is on while the list is empty, so this preview shows the loading state
                // rather than a chosen item.
                PropertyLocationCitySuggesterView(
                    city = "Poznan",
                    district = "Stare Miasto",
                    suggestions = toSnapshotStateList(emptyList()),
                    isSuggestionsLoading = true,
                    onTextChanged = ::onTextChanged,
                    onItemSelected = ::onItemSelected
                )
            }
        }
    }

    /**
     * The integer and false are the key and tracking flag that composableLambdaInstance takes. The
     * block only forwards to CityDistrictLabel.Content.
     */
    val `lambda-1`: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -1382591165,
            false,
            @Composable { CityDistrictLabel.Content() }
        )

    val `lambda-2`: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -1264729220,
            false,
            @Composable { CitySuggesterPreview.Content() }
        )

    val `lambda-3`: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            -739719649,
            false,
            @Composable { CitySuggesterListPreview.Content() }
        )

    /**
     * Wraps the loading-state preview, despite the holder's name.
     */
    val `lambda-4`: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            1964804198,
            false,
            @Composable { CitySuggesterSelectedPreview.Content() }
        )
}
