/*
 * Draws the first checkout step from one snapshot of the view model's state and sends every tap
 * and edit back to it as a call. The only state kept in the composable is the scroll position. The
 * dataset state picks between a spinner, an error with retry, and the form. The form reads the
 * carrier list, the chosen place and the contact fields from the snapshot, so the view model owns
 * all of them.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxPrimaryButton
import com.norravia.design.components.OlxSecondaryButton
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsViewModel
import resources.StringResources

/**
 * The first step of buying with delivery (PurchaseDetailsFragment): the carrier, where the parcel
 * goes (a pick-up point or a courier address, chosen in the pickers) and the buyer's contact
 * details, then "Continue"; a spinner while loading and a retry when the buyer's data can't be had.
 */
@Composable
fun BuyerCheckoutFirstStepView(viewModel: PurchaseDetailsViewModel) {
    // Each new state emission recomposes the screen from this value.
    val state by viewModel.state.collectAsState()
    // Any dataset state other than Loading or LoadErrorState, including one added later, falls
    // into the form branch.
    when (val uiState = state.datasetState) {
        PurchaseDetailsViewModel.UiState.Loading -> LoadingScreen(Modifier.fillMaxSize())
        is PurchaseDetailsViewModel.UiState.LoadErrorState -> Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A missing error title falls back to the generic load-error text.
            Text(uiState.error.title ?: stringResource(StringResources.delivery_purchase_details_load_error))
            // Retry only calls loadUser; the screen changes once the view model publishes a new
            // dataset state.
            OlxSecondaryButton(stringResource(StringResources.delivery_purchase_details_retry), { viewModel.loadUser() })
        }
        else -> Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            val shipping = state.shippingDataModel
            SectionWithTitleLayout(
                title = stringResource(StringResources.delivery_purchase_details_shipping_method),
                subtitle = if (shipping.showShippingMethodError) stringResource(StringResources.delivery_purchase_details_shipping_method_error) else null,
            ) {
                // The row and its radio button both call selectShippingMethod, so tapping either
                // one picks the same method.
                shipping.shippingMethods.forEach { method ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { viewModel.selectShippingMethod(method) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A method is checked only when it equals selectedShippingMethod; while
                        // that is null, none is checked.
                        RadioButton(selected = method == shipping.selectedShippingMethod, onClick = { viewModel.selectShippingMethod(method) })
                        // When a method has no nameRes, its name is shown instead.
                        Text(method.nameRes?.let { stringResource(it) } ?: method.name)
                    }
                }
            }
            // The delivery-place section stays hidden until a carrier is chosen.
            if (shipping.selectedShippingMethod != null) {
                // The post office address wins over courier details, and the apartment is not
                // shown. For example, city "A" with street "B" and house "5" gives the subtitle
                // "A, B 5"; when nothing is known, the subtitle is null.
                val place = shipping.postOffice?.address ?: shipping.courierDetails?.let { "${it.street} ${it.house}" }
                SectionWithTitleLayout(
                    title = stringResource(
                        if (shipping.selectedShippingMethod?.isCourier == true) StringResources.delivery_purchase_details_courier_address
                        else StringResources.delivery_purchase_details_pickup_point
                    ),
                    subtitle = listOfNotNull(shipping.city?.name, place).joinToString(", ").ifEmpty { null },
                ) {
                    // Whether it says choose or change, the button always starts at the city
                    // picker.
                    OlxSecondaryButton(
                        stringResource(if (shipping.isDeliveryComplete) StringResources.delivery_purchase_details_change else StringResources.delivery_purchase_details_choose),
                        { viewModel.requestCityPicker() },
                    )
                }
            }
            SectionWithTitleLayout(title = stringResource(StringResources.delivery_purchase_details_contact_details), subtitle = null) {
                // Every edit goes to updateInput, and the fields are read back from
                // state.formFields.
                InputFields(state.formFields, viewModel::updateInput)
            }
            // This view makes no check before submitting; every tap reaches submitForm.
            OlxPrimaryButton(
                stringResource(StringResources.delivery_purchase_details_continue),
                { viewModel.submitForm() },
                Modifier.fillMaxWidth().padding(16.dp),
            )
        }
    }
}
