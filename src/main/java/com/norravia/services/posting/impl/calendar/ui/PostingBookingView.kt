/*
 * Renders a full-width row with a calendar icon, a title over a subtitle, and a switch at the end.
 * The switch keeps its own state, which starts from the caller's checked value. It starts again
 * from that value whenever the value changes. Each toggle updates the local state first and then
 * reports the new value through onCheckedChange.
 */
package com.norravia.services.posting.impl.calendar.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxSwitch
import com.norravia.design.core.compose.olxThemeColors
import com.norravia.design.core.compose.typography.subtitleTextStyle
import com.norravia.design.core.compose.typography.titleTextStyle
import servicesdrawables.ServicesDrawables
import servicesstrings.StringResources

@Composable
fun PostingBookingView(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {

    // Keyed on checked, so a new value from the caller throws away the local state and seeds it
    // again. Between such changes, a toggle shows at once without waiting for the caller to pass
    // the value back.
    var checkedState by remember(checked) { mutableStateOf(checked) }

    // Sets the local state before calling back, so the switch shows the toggle even if the caller
    // never recomposes with the new value.
    fun onSwitchChanged(checked: Boolean) {
        checkedState = checked
        onCheckedChange(checked)
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = ServicesDrawables.ic_services_calendar),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        // Padding on an empty Spacer adds 8dp to each side, which leaves a 16dp gap between the
        // icon and the text.
        Spacer(modifier = Modifier.padding(horizontal = 8.dp))
        // weight(1f) gives the text all the width the icon and switch leave over, so long text
        // wraps instead of pushing the switch out of the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = stringResource(id = StringResources.services_booking_posting_calendar_title),
                style = titleTextStyle().copy(color = olxThemeColors().text().primary())
            )

            Spacer(modifier = Modifier.padding(top = 4.dp))

            Text(
                text = stringResource(id = StringResources.services_booking_posting_calendar_subtitle),
                style = subtitleTextStyle().copy(color = olxThemeColors().text().secondary())
            )
        }

        Spacer(modifier = Modifier.padding(horizontal = 8.dp))
        OlxSwitch(checked = checkedState, onCheckedChange = { onSwitchChanged(it) })
    }
}
