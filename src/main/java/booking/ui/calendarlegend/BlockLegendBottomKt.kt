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
 * Legend shown under the calendar; labels differ for owners, so isOwner picks the text for every
 * entry.
 */
@Composable
internal fun BlockLegendBottom(isOwner: Boolean) {
    HorizontalDivider(color = getTokens().lines().divider())
    // FlowRow wraps entries onto new lines when the labels are too long for one row, keeping 16dp
    // gaps both ways.
    FlowRow(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        CalendarLegend(
            color = getTokens().calendar().availableDay(),
            strokeColor = getTokens().calendar().dayBorder(),
            label = stringResource(BlockLegendText.AVAILABLE.getTextRes(isOwner)),
        )
        CalendarLegend(
            color = getTokens().calendar().bookedDay(),
            strokeColor = getTokens().calendar().dayBorder(),
            label = stringResource(BlockLegendText.BOOKED.getTextRes(isOwner)),
        )
        // Blocked days use the disabled fill for both fill and stroke, so they show no distinct
        // border, unlike available and booked days.
        CalendarLegend(
            color = getTokens().disabled().fill(),
            strokeColor = getTokens().disabled().fill(),
            label = stringResource(BlockLegendText.BLOCKED.getTextRes(isOwner)),
        )
    }
}
