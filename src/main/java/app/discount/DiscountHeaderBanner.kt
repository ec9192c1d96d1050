/*
 * Draws a rounded discount banner card: a discount icon beside a headline built from count, a
 * close icon, the caller's message and a sneak-peek button. It keeps no state of its own. Taps on
 * the close icon go to onClose and taps on the button go to onOpen, so the caller decides whether
 * the banner stays shown and what opening does.
 */
package app.discount

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import res.StringResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.getTokens

@Composable
fun DiscountHeaderBanner(
  count: Int,
  message: String,
  onOpen: () -> Unit,
  onClose: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Clip comes before background so the banner colour is cut to the 4dp rounded corners, and
  // padding comes after background so the 16dp inset stays inside the coloured area.
  Column(
    modifier =
      modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(4.dp))
        .background(getTokens().colors.bannerBackground)
        .padding(16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      verticalAlignment = Alignment.Top,
      horizontalArrangement = Arrangement.Start,
    ) {
      // Decorative 42dp icon with no content description; the text column sits to its right.
      Image(
        painter = painterResource(id = DrawableIds.olx_ic_discount),
        contentDescription = null,
        modifier = Modifier.size(42.dp),
      )
      Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.Top,
          horizontalArrangement = Arrangement.Start,
        ) {
          // The resource gets count as its format argument, so count 3 fills the resource's
          // placeholder with 3; weight(1f) gives the headline the row's leftover width and pushes
          // the close icon to the end.
          Text(
            text = stringResource(id = StringResources.discount, count),
            modifier = Modifier.padding(start = 16.dp).weight(1f),
            style = TypographyStyles.emphasized(com.norravia.design.core.compose.typography.OlxTypography.headline()),
          )
          // Only this icon dismisses the banner, by passing its clicks to onClose.
          Image(
            painter = painterResource(id = DrawableIds.olx_ic_close_thick),
            contentDescription = null,
            modifier = Modifier.clickable(onClick = onClose),
          )
        }
        Text(
          text = message,
          modifier = Modifier.padding(start = 16.dp, top = 4.dp),
          style = OlxTypography.body(),
        )
        // The button's label comes from resources, and its taps go to onOpen.
        OlxButtons.tertiaryButton(
          text = stringResource(id = StringResources.discount_give_me_a_sneak_peek),
          onClick = onOpen,
        )
      }
    }
  }
}
