/*
 * Draws one icon-and-text row for a job parameter, in either a larger ad layout or a compact
 * listing layout. JobParameterIconRow is the entry point: it drops null or empty text so nothing
 * at all is composed. It then hands the text to one of the two row composables, which differ only
 * in icon size, text size, gaps and top padding. In both layouts, emphasis swaps the text style
 * for its emphasized form.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
fun AdParameterIconRow(
  modifier: Modifier,
  iconRes: Int,
  mainText: String,
  emphasized: Boolean = false,
  isFirst: Boolean = false,
) {
  Row(
    modifier = if (!isFirst) modifier.padding(top = 12.dp) else modifier,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Icon(
      painter = painterResource(id = iconRes),
      contentDescription = null,
      modifier = Modifier.size(20.dp),
    )
    Text(
      modifier = Modifier.padding(start = 12.dp),
      text = mainText,
      style = if (emphasized) OlxTypography.emphasized(TypographyStyles.getBodyMedium()) else TypographyStyles.getBodyMedium(),
    )
  }
}

@Composable
fun JobParameterIconRow(
  modifier: Modifier = Modifier,
  iconRes: Int,
  mainText: String?,
  listingLayout: Boolean = false,
  emphasized: Boolean = false,
  isFirst: Boolean = false,
) {
  // An empty string is treated like null, so no row is drawn with an icon but no text.
  val realString = mainText?.takeIf { it.isNotEmpty() }

  realString?.let {
    if (listingLayout) {
      // isFirst is not passed here, so a listing row always gets top padding: 12 dp when
      // emphasized and 8 dp otherwise.
      ListingParameterIconRow(modifier, iconRes, it, emphasized)
    } else {
      AdParameterIconRow(modifier, iconRes, it, emphasized, isFirst)
    }
  }
}

@Composable
fun ListingParameterIconRow(
  modifier: Modifier,
  iconRes: Int,
  mainText: String,
  emphasized: Boolean = false,
) {
  Row(
    modifier = modifier.padding(top = if (emphasized) 12.dp else 8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Icon(
      painter = painterResource(id = iconRes),
      contentDescription = null,
      modifier = Modifier.size(12.dp),
    )
    Text(
      modifier = Modifier.padding(start = 4.dp),
      text = mainText,
      style = if (emphasized) OlxTypography.emphasized(TypographyStyles.getBodySmall()) else TypographyStyles.getBodySmall(),
    )
  }
}
