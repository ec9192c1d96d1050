/*
 * Draws a divider, then a wrapping row of three calendar legend entries: available, booked and
 * blocked. Each entry pairs a fill and border color from the design tokens with a label picked by
 * whether the viewer is the owner. FlowRow moves entries onto further lines when the width is too
 * small, with 16dp gaps centered both ways.
 */
package booking.ui.calendarlegend

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.syletia.services.booking.adpage.bookingblock.impl.ui.blockbottom.BlockLegendText

/**
 * FlowRow is marked with ExperimentalLayoutApi, so this opt-in is needed for it to compile.
 */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
internal fun BlockLegendBottom(isOwner: Boolean) {
    HorizontalDivider(color = getTokens().lines().divider())
    FlowRow(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        // The isOwner flag is passed to getTextRes, so owners and other viewers can see different
        // wording for the same color.
        CalendarBlockLegend(
            color = getTokens().calendar().availableDay(),
            borderColor = getTokens().calendar().dayBorder(),
            text = stringResource(BlockLegendText.AVAILABLE.getTextRes(isOwner)),
        )
        CalendarBlockLegend(
            color = getTokens().calendar().bookedDay(),
            borderColor = getTokens().calendar().dayBorder(),
            text = stringResource(BlockLegendText.BOOKED.getTextRes(isOwner)),
        )
        // The blocked entry uses the disabled fill for both fill and border, so its border merges
        // into the swatch, unlike the other two entries, which share dayBorder.
        CalendarBlockLegend(
            color = getTokens().disabled().fill(),
            borderColor = getTokens().disabled().fill(),
            text = stringResource(BlockLegendText.BLOCKED.getTextRes(isOwner)),
        )
    }
}
