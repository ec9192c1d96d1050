/*
 * Renders one job offer as a full-width tappable column of up to three text lines: an inactive
 * notice when the offer is inactive, then the title, then the location. The caller receives only
 * the offer id on tap, not the whole offer.
 */
package com.syletia.jobs.belnevex.applications.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.emphasized
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import resources.StringResources

@Composable
fun JobApplicationsOfferView(item: JobOffer, onClick: (String) -> Unit) {
    // Padding comes before clickable, so the padded inset is outside the tap area; the test tag
    // lets UI tests find the row.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .clickable { onClick.invoke(item.id) }
            .testTag("OfferView"),
    ) {
        // Inactive offers show their title in the dimmed text color
        val titleColor = if (item.isInactive) {
            getTokens().text.secondary
        } else {
            getTokens().text.primary
        }
        // The notice is an extra first line, so inactive rows are taller than active ones.
        if (item.isInactive) {
            val offerContentDescription = stringResource(id = StringResources.ep_application_offer_inactive)
            Text(
                text = offerContentDescription,
                modifier = Modifier.padding(vertical = 2.dp),
                style = OlxTypography.caption().copy(color = getTokens().text.secondary),
            )
        }
        // Title and location are each capped to one ellipsized line, so row height stays fixed
        // apart from the notice.
        Text(
            text = item.title,
            modifier = Modifier.padding(vertical = 2.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = OlxTypography.title().copy(color = titleColor).emphasized(),
        )
        Text(
            text = item.fullLocation,
            modifier = Modifier.padding(vertical = 2.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = OlxTypography.caption().copy(color = getTokens().text.secondary),
        )
    }
}
