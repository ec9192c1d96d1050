/*
 * Renders the guest-count block: a heading, a caption, then a row with one dropdown for each
 * GuestsDropDownOptions entry. Each dropdown starts from the matching count in
 * MeldaVelSummaryConfig.guests, turned into a string key by getDefaultOption. After that, each
 * dropdown keeps its choice in its own remembered state. When a value is chosen, the key is parsed
 * to Int and passed to the updateAdults, updateChildren or updateInfants method of the config's
 * updateBookingGuestsConfig action. The config is then updated from the outside.
 */
package meldavel.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import melrevel.MeldaVelSummaryConfig
import com.norravia.design.components.DropDownMenu
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxHeadings
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.adbookingguests.GuestsDropDownOptions

@Composable
fun MeldaVelGuestsSection(meldaVelSummaryConfig: MeldaVelSummaryConfig) {
    val tokens = getTokens()

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = StringResources.services_booking_guests),
            modifier = Modifier
                .padding(bottom = 8.dp),
            style = TypographyStyles.headingStyle(OlxHeadings.heading4)
                .copy(color = tokens.text.primary)
        )
        Text(
            text = stringResource(id = StringResources.services_booking_summary_subtitle_2),
            modifier = Modifier
                .padding(bottom = 8.dp),
            style = TypographyStyles.captionStyle(OlxTypography.extraSmall)
                .copy(color = tokens.text.secondary)
        )
        // Each dropdown gets weight 1f, so the row splits its width equally among the entries,
        // with 16dp between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // One dropdown is built per enum entry, in declaration order, and each shares the same
            // update callback object.
            GuestsDropDownOptions.entries.map { option ->
                DropDownMenuGuest(
                    modifier = Modifier.weight(1f),
                    labelText = option.labelRes,
                    options = option.optionsMap,
                    defaultOption = stringResource(option.textRes),
                    selectedOption = option.getDefaultOption(meldaVelSummaryConfig),
                    option = option,
                    onUpdateOption = meldaVelSummaryConfig.actions.updateBookingGuestsConfig
                )
            }
        }
    }
}

/**
 * labelText is a string resource id resolved here. The keys of options are the values that get
 * selected and reported, and the map values are what the field displays.
 */
@Composable
private fun DropDownMenuGuest(
    modifier: Modifier,
    labelText: Int,
    options: Map<String, String>,
    defaultOption: String,
    selectedOption: String,
    option: GuestsDropDownOptions,
    onUpdateOption: UpdateBookingGuestsConfig
) {
    // remember has no key, so selectedOption only seeds the state on first composition. Later
    // changes to the config's counts do not reset a dropdown that is already shown.
    var selectedText by remember {
        mutableStateOf(selectedOption)
    }

    Column(modifier = modifier) {
        val label = stringResource(labelText)

        DropDownMenu(
            modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
            label = label,
            hintText = selectedText,
            text = options[selectedText],
            data = options,
            onChosenItemAction = {
                selectedText = it
                when (option) {
                    // The local selection is updated before the callback runs. The chosen key goes
                    // through toInt, so optionsMap keys must be decimal integers such as "2"; any
                    // other key throws NumberFormatException.
                    GuestsDropDownOptions.ADULTS -> onUpdateOption.updateAdults(it.toInt())
                    GuestsDropDownOptions.CHILDREN -> onUpdateOption.updateChildren(it.toInt())
                    GuestsDropDownOptions.INFANTS -> onUpdateOption.updateInfants(it.toInt())
                }
            }
        )
        // Below each dropdown, defaultOption shows the string resolved from the entry's textRes.
        Text(
            text = defaultOption,
            style = TypographyStyles.captionStyle(OlxTypography.extraSmall)
                .copy(color = getTokens().text.secondary)
        )
    }
}

/**
 * Turns the stored count into the string key used by options, for example adults = 2 becomes "2",
 * which DropDownMenuGuest then looks up. This when has no else branch, so any new enum entry needs
 * a branch here.
 */
@Composable
private fun GuestsDropDownOptions.getDefaultOption(meldaVelSummaryConfig: MeldaVelSummaryConfig) = when (this) {
    GuestsDropDownOptions.ADULTS -> meldaVelSummaryConfig.guests.adults.toString()
    GuestsDropDownOptions.CHILDREN -> meldaVelSummaryConfig.guests.children.toString()
    GuestsDropDownOptions.INFANTS -> meldaVelSummaryConfig.guests.infants.toString()
}
