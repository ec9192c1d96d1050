/*
 * Shows a header with the specializations label in upper case, followed by a list of
 * specializations that can be collapsed to its first five entries. The public view only lays out
 * the header and spacing. The private list keeps its own expanded state, seeded from the expanded
 * argument, and adds a show more / show less toggle row only when there are more than five
 * entries. A divider closes the section in every case.
 */
package specialization.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import app.specialization.Specialization
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.actionTextStyle
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.typography.headerTextStyle
import icons.DeliveryIconResources
import icons.navigation.ChevronDown
import icons.navigation.ChevronUp
import java.util.Locale

@Composable
fun AdPageSpecializationsView(specializations: List<Specialization>, expanded: Boolean) {
    Column(Modifier
        .padding(16.dp, 16.dp, 16.dp, 0.dp)
        .fillMaxHeight()){
        // Upper-casing uses the device's default locale, so the casing rules follow that locale.
        Text(text = stringResource(StringResources.services_booking_specializations).uppercase(
            Locale.getDefault()), style = headerTextStyle.emphasized().copy(color = getTokens().colors.text))
        Spacer(modifier = Modifier.height(16.dp))
        AdPageSpecializationsList(specializations, expanded)
    }
}

@Composable
private fun AdPageSpecializationsList(specializations: List<Specialization>, expanded: Boolean) {
    // remember has no keys, so it keeps the first value of expanded; later changes to the argument
    // do not reset the state, and only taps on the toggle change it.
    var isExpanded by remember { mutableStateOf(expanded) }
    Column {
        // When collapsed, at most five items are shown: take(5) on a list of eight returns five,
        // and on a list of three it returns all three.
        val initialList = if(isExpanded) specializations else specializations.take(5)
        initialList.forEach {
            AdPageSpecializationItem(specialization = it)
        }
    }
    // With five or fewer entries nothing is hidden, so the toggle row and its trailing spacer are
    // left out.
    if (specializations.size > 5) {
        Row(
            Modifier
                .height(16.dp)
                .clickable {
                    // Changing the state recomposes the list above and swaps the label and the
                    // chevron.
                    isExpanded = !isExpanded
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = if (isExpanded)
                    stringResource(StringResources.show_less)
                else stringResource(StringResources.show_more),
                textAlign = TextAlign.Center,
                style = actionTextStyle.emphasized().copy(color = getTokens().colors.text)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The chevron points up while expanded; its null content description leaves the
            // adjacent text to describe the action.
            Icon(
                if (isExpanded)
                    DeliveryIconResources.ChevronUp
                else DeliveryIconResources.ChevronDown, contentDescription = null
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
    // The divider is drawn whether or not the toggle row appears.
    Divider()
}
