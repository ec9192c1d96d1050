package adgrid

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad

/**
 * One ad of a grid: its title, a tap opens it. Written from its caller (HomeFeedAdItem); the ad
 * cards it would draw (AdGridCardForAd, the job cards) are not in the code, so the fee, details
 * and take-rate arguments have nothing to show.
 */
@Composable
fun adGridTile(
    modifier: Modifier = Modifier,
    btrResult: BtrResult?,
    ad: Ad,
    country: Country,
    onAdClick: () -> Unit,
    isExpanded: Boolean,
    onAdSecondaryClick: () -> Unit,
    showDetails: Boolean,
    showTakeRate: Boolean,
    onBtrTouchPoint: (Ad, String) -> Unit,
    onBtrClick: (Ad, String) -> Unit,
) {
    Column(modifier = modifier.clickable(onClick = onAdClick).padding(8.dp)) {
        Text(text = ad.title)
    }
}
