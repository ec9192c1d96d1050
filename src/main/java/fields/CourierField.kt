/*
 * Shows the delivery filter section: a title, then a row with a delivery icon, a label and a
 * switch, then a divider. The composable holds no state of its own. checked and isFree come from
 * the caller, and every toggle goes to onCheckedChange. The switch only shows a new position once
 * the caller passes a new checked value back in.
 */
package fields

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxDivider
import com.norravia.design.components.OlxSwitch
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.asTitleStyle
import com.norravia.design.core.compose.typography.bigDefaultBolder
import resources.R

/**
 * The modifier is applied to the inner row only, so the title and the divider ignore it.
 */
@Composable
internal fun CourierField(
    modifier: Modifier = Modifier,
    isFree: Boolean = false,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit,
) {

    Column {
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp),
            text = stringResource(R.string.ad_filter_delivery_title),
            style = asTitleStyle(bigDefaultBolder),
        )
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.olx_ic_delivery_thick),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp),
                tint = tokens.icon.primary,
            )
            // The label depends on isFree. For example, isFree = true shows the free-delivery
            // string, and the default false shows the delivery-available string.
            Text(
                text = stringResource(
                    if (isFree) {
                        R.string.filter_free_delivery
                    } else {
                        R.string.ad_filters_delivery_available
                    },
                ),
                modifier = Modifier
                    .weight(1f),
                style = bigDefaultBolder,
            )
            // The switch shows only the checked parameter and forwards changes straight to
            // onCheckedChange, with no local copy.
            OlxSwitch(
                checked = checked,
                onCheckedChange = onCheckedChange,
            )
        }

        // The 2dp divider spans the column's full width, outside the row's horizontal padding.
        OlxDivider(
            thickness = 2.dp,
        )
    }
}
