/*
 * Composable header row that shows an optional wallet balance and an optional points value, with
 * an info icon at the end that reports taps to the caller.
 */
package app.bratevo.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.R
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun WalletBalanceHeader(
    balance: String?,
    points: String?,
    onInfoClick: () -> Unit,
) {
    // Padding comes before fillMaxWidth, so the row takes the full width with a 16dp inset at the
    // start, end and top, and no inset at the bottom.
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 16.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text column all the width left over after the fixed 24dp icon, which
        // pushes the icon to the end of the row.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            // Each line is drawn only when its value is non-null. If both values are null, the
            // column is empty but the icon still shows.
            balance?.let {
                Text(
                    text = stringResource(R.string.wallet_balance_with_value, balance),
                    style = OlxTypography.bodyText.copy(color = getTokens().colors.textPrimary),
                )
            }
            // Points use the same text style as the balance, and the value is placed into a
            // formatted string resource.
            points?.let {
                Text(
                    text = stringResource(R.string.points_with_value, points),
                    style = OlxTypography.bodyText.copy(color = getTokens().colors.textPrimary),
                )
            }
        }
        // The icon has no content description and is found in tests by the BalanceInfo tag. The
        // whole 24dp area calls onInfoClick.
        Image(
            painter = painterResource(DrawableIds.olx_ic_bratevo_info),
            contentDescription = null,
            modifier = Modifier
                .testTag("BalanceInfo")
                .size(24.dp)
                .clickable(onClick = onInfoClick)
        )
    }
}
