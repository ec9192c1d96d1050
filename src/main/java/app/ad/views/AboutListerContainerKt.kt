/*
 * Renders the seller section of an ad from the trader UI state: a fixed-size spinner while
 * loading, a TraderBox once trader info has loaded, and otherwise the plain about-seller text. The
 * about-seller text is shown on its own only in the fallback branch.
 */
package app.ad.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import pl.velvolin.app.ad.AdSectionSellerViewModel
import useraccounts.trader.toTradingTypeName

@Composable
fun AboutListerContainer(
    traderUiState: AdSectionSellerViewModel.UiState,
    aboutSellerText: String?,
    showInfoClickAction: (isInfoBoxExpanded: Boolean, aboutSeller: String) -> Unit,
) {
    when (traderUiState) {
        is AdSectionSellerViewModel.UiState.Loading -> Row(
            modifier = Modifier.size(100.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(68.dp),
                color = getTokens().indicators.progress,
                strokeWidth = 4.dp
            )
        }
        is AdSectionSellerViewModel.UiState.Success -> {
            // A Success state whose traderInfo is null renders nothing at all.
            traderUiState.traderInfo?.also { traderInfo ->
                val typeName = traderInfo.toTradingTypeName().orEmpty()
                // The wrapper is remembered with the action and type name as keys, so TraderBox
                // receives the same lambda until either changes. Its second argument is the
                // trading type name, not aboutSellerText. A missing type name becomes an empty
                // string.
                val showInfo = remember(showInfoClickAction, typeName) {
                    { isInfoBoxExpanded: Boolean -> showInfoClickAction(isInfoBoxExpanded, typeName) }
                }
                TraderBox(traderInfo, aboutSellerText, showInfoClickAction = showInfo)
            }
        }
        else -> aboutSellerText?.takeIf { it.isNotBlank() }?.also {
            // This branch covers every state other than Loading and Success, and renders nothing
            // when the text is null or blank.
            aboutSeller(it, modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
        }
    }
}
