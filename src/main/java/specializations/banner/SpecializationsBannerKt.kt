/*
 * Draws a dismissible banner that invites the user to add specializations. It is a rounded, tinted
 * column holding a row with an icon, a title with a description, and a close icon, and below that
 * row a tertiary button aligned to the end. The view keeps no state: the caller decides whether it
 * is shown and is told about taps through onDismiss and onPrimaryButtonClick.
 */
package specializations.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.designTheme
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.emphasized
import resources.R

@Composable
fun SpecializationsBannerView(
    modifier: Modifier = Modifier,
    onPrimaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // clip comes before background so the fill is drawn inside the 4 dp rounded corners; in the
    // other order the background would ignore the rounding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(designTheme().palette().bannerBackground()),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.olx_ic_maintanance),
                contentDescription = null,
                modifier = Modifier.size(56.dp),
            )

            // padding(8.dp) applies to all sides, so this empty spacer takes 8 + 8 = 16 dp of
            // width in the row.
            Spacer(Modifier.padding(8.dp))
            // weight(1f) gives the text column all the width left after the fixed icons and
            // spacers, so long text wraps instead of pushing the close icon out of the row.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.services_booking_myads_specializations_available),
                    style = emphasized(bodyTextStyle())
                )
                Spacer(Modifier.padding(4.dp))
                Text(
                    text = AnnotatedString(stringResource(R.string.services_booking_myads_specializations_description)),
                    style = bodyTextStyle(),
                )
            }
            Spacer(modifier = Modifier.padding(8.dp))
            // Modifier order matters here: size(16) then padding(1) leaves a 14 dp area, and
            // because clickable comes last the tappable area is that inner 14 dp. align(Top) pins
            // the icon to the row's top edge, not its vertical center.
            Image(
                painter = painterResource(R.drawable.ic_dismiss),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .padding(1.dp)
                    .align(Alignment.Top)
                    .clickable { onDismiss() },
            )
        }

        // Column-scope align(Alignment.End) moves the button to the trailing edge beneath the row.
        tertiaryButton(
            modifier = Modifier.align(Alignment.End),
            text = stringResource(R.string.services_booking_myads_add_specializations),
            onClick = onPrimaryButtonClick
        )
    }
}
