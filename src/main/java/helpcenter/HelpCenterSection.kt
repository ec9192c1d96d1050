package helpcenter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.drawable.StringResources
import com.norravia.delivery.orders.details.OrderDetailsSection
import com.norravia.design.components.tertiaryButton

/** The order details' help section: what a tap on help does. */
data class HelpCenterUiState(val onHelpClick: () -> Unit)

/** A link to the help centre. */
@Composable
fun HelpCenterSection(state: HelpCenterUiState) {
    OrderDetailsSection(null, null, {
        tertiaryButton(text = stringResource(StringResources.dlv_order_details_help), onClick = state.onHelpClick)
    })
}
