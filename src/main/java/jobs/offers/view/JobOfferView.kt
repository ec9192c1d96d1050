/*
 * Draws one row of an employer's job offers, followed by a divider, and passes the offer to
 * onItemClick when the row is tapped.
 */
package jobs.offers.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fixeads.olxportugal.R
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer

/** One row of the employer's offers: the title, the place, the id and until when it runs; a tap opens it. */
@Composable
fun JobOfferView(offer: JobOffer, onItemClick: (JobOffer) -> Unit) {
    // clickable comes before padding, so the padded area is tappable too.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { onItemClick(offer) }
            .padding(16.dp),
    ) {
        // Unread offers show a bold title.
        Text(offer.title, fontWeight = if (offer.hasUnread) FontWeight.Bold else FontWeight.Normal)
        Text(offer.fullLocation)
        Text(offer.displayId)
        // Both strings get validTo as their argument; only the wording changes with isInactive.
        Text(stringResource(if (offer.isInactive) R.string.ep_offers_status_inactive else R.string.ep_offers_valid_to, offer.validTo))
    }
    // Outside the Column, so the divider is not tappable.
    Divider()
}
