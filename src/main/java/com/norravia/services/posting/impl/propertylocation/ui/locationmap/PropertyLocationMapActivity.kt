/*
 * Hosts a Compose map screen where the user moves a property location pin, then hands the chosen
 * location back to the calling screen as an activity result. Tracking state is set up first, then
 * the view collects map and UI state from the view model and sends user actions back to it.
 * Continue logs one of two tracking events and then returns the view model's extra with RESULT_OK.
 * Back only finishes, without setting a result here.
 */
package com.norravia.services.posting.impl.propertylocation.ui.locationmap

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.services.posting.exactlocation.model.PropertyLocationServicesDataExtra
import com.norravia.services.posting.impl.propertylocation.tracking.LocationMapTrackingEvents

internal class PropertyLocationMapActivity : LocationMapBaseActivity() {

    private val viewModel: MapLocationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContent, so tracking state exists before any composed callback can fire.
        viewModel.initTrackingState()

        setContent {
            SetupView()
        }
    }

    @Composable
    private fun SetupView() {
        // The continue lambda below reads this value, so the bounds flag it uses comes from the
        // latest recomposition.
        val mapData = viewModel.getMapState().collectAsStateWithLifecycle().value

        OlxThemeAuto {
            val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

            PropertyLocationMapView(
                mapData = mapData,
                uiState = uiState,
                onBackPressed = { finish() },
                showLoading = { viewModel.showLoading() },
                updateLocationSelection = { updatedLocation ->
                    viewModel.updateLocationSelection(updatedLocation)
                },
                onContinueButtonPressed = {
                    trackBoundsEvent(
                        outOfBounds = mapData.isCityDistrictChanged,
                        locationMapTrackingEvents = viewModel.locationMapTrackingEvents,
                    )
                    setResultAndFinish()
                }
            )

            BackHandler {
                finish()
            }
        }
    }

    private fun setResultAndFinish() {
        val intent = Intent()
        intent.putExtra(
            "property_location_services_data_extra",
            viewModel.buildServicesDataExtra() as Parcelable
        )
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun trackBoundsEvent(
        outOfBounds: Boolean,
        locationMapTrackingEvents: LocationMapTrackingEvents,
    ) = when (outOfBounds) {
        true -> locationMapTrackingEvents.savePinPositionAndEditAddressButton()
        else -> locationMapTrackingEvents.savePinPositionButton()
    }
}
