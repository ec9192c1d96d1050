/*
 * Renders the seller's trader section and, when trader info is present, a trading-type toggle
 * beneath it. The trader type comes from the fragment's seller view model, while phone visibility
 * changes, link clicks and hide-phone changes are all routed to the trader-type view model. A link
 * click is reported to the view model first and only then opened in the browser.
 */
package pl.velvolin.app.ad.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.useraccounts.data.TradingType
import urls.UrlOpener
import pl.velvolin.app.ad.AdSectionSellerViewModel
import sellerui.TradingTypeToggle
import sellerui.TraderSection
import tradertype.toTradingTypeName

@Composable
private fun TraderTypeButtonsContent(
    uiState: AdSectionSellerViewModel.UiState,
    fragment: AdFragment,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The trader id is read on each recomposition from the seller view model, not from
        // uiState.
        val traderType = AdFragment.getSellerViewModel(fragment).getTrader().id
        TraderSection(
            uiState = uiState,
            traderType = traderType,
            onShowPhoneChanged = { show, item ->
                AdFragment.getTraderTypeViewModel(fragment).onShowPhoneChanged(show, item)
            },
        )
        // This content is only shown for the success state
        val traderInfo = (uiState as AdSectionSellerViewModel.UiState.SuccessState).traderInfo
        // Without trader info the toggle is skipped and only the trader section shows.
        if (traderInfo != null) {
            val tradingTypeName = traderInfo.toTradingTypeName()
            // The toggle is checked only for BUSINESS; any other trading type leaves it off.
            val isChecked = traderInfo.tradingType == TradingType.BUSINESS
            TradingTypeToggle(
                isChecked = isChecked,
                onLinkClicked = { url ->
                    AdFragment.getTraderTypeViewModel(fragment).onLinkClicked(
                        url,
                        tradingTypeName,
                        fragment.context
                    )
                    val context = fragment.context
                    if (context != null) {
                        // The link opens only while the fragment still has a context; the view
                        // model is notified either way.
                        UrlOpener.openUrl(context, url)
                    }
                },
                onHidePhoneChanged = { checked ->
                    AdFragment.getTraderTypeViewModel(fragment).onHidePhoneChanged(checked, tradingTypeName)
                },
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}
