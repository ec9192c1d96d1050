package meldavel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fixeads.olxportugal.R
import com.norravia.design.components.OlxButtons

/**
 * The ad page's booking section: the owner blocks dates on the calendar, anyone else opens the
 * booking calendar; below, the link to how booking works.
 */
@Composable
fun MeldaVelView(onClick: () -> Unit, onInfoClick: () -> Unit, isOwnAd: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        OlxButtons.PrimaryBig(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(
                if (isOwnAd) R.string.services_booking_block_dates else R.string.services_booking_posting_calendar_title
            ),
            onClick = onClick,
        )
        OlxButtons.TertiaryButton(
            text = stringResource(R.string.services_booking_info_cta),
            onClick = onInfoClick,
        )
    }
}
