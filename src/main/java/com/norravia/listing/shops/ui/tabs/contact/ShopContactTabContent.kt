/*
 * Renders a shop's contact tab and routes its one action. ShopContactTabContent passes the model
 * to the stateless ShopContactContent, which stacks the address, phones and social links in a
 * padded scrolling column. A map click there becomes a view-model call. The view model answers
 * later through its event flow, which CollectUiEvents consumes to open the map.
 */
package com.norravia.listing.shops.ui.tabs.contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import shopmodel.ShopContactModel
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.design.utils.findActivityOrNull as currentActivity

@Composable
fun ShopContactTabContent(
    viewModel:ShopContactViewModel = viewModel(),
    model:ShopContactModel,
) {
    // The trailing lambda becomes onShowMapClick, so a click in the address block reaches the view
    // model with the same model that was rendered.
    ShopContactContent(model) {
        viewModel.onShowMapClick(model)
    }
    CollectUiEvents(viewModel)
}

@Composable
fun ShopContactContent(
    model: ShopContactModel,
    onShowMapClick:()->Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ShopAddress(
            modifier = Modifier.padding(bottom = 16.dp),
            address = model.address,
            onShowMapClick = onShowMapClick)

        ShopPhones(
            phoneNumbers = model.phoneNumbers
        )

        ShopSocialLinks(
            model = model.socialLinks
        )
    }
}

@Composable
private fun CollectUiEvents(viewModel: ShopContactViewModel) {
    // The activity is resolved during composition because showing the map needs one; when it is
    // null, a ShowMap event is still received but ignored.
    val activity = currentActivity()
    LifecycleFlowCollector(viewModel.uiEventFlow) {
        when(it) {
            is ShopContactViewModel.UiEvent.ShowMap -> {
                activity?.run {
                    // The handler is taken from its Provider only when an event arrives, not when
                    // the view model is built.
                    viewModel.mapRoutingDelegate.get().showOnMap(this, it.mapObject)
                }
            }
        }
    }
}
