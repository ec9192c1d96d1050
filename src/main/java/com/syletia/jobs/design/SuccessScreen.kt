/*
 * Shows a confirmation screen as one centered column on a surface tinted with backgroundColor.
 * From top to bottom it holds a 140 dp image, an emphasized heading, an optional subtitle, a
 * primary button and an optional tertiary button. Optional parts are decided only by null checks
 * on their text, so an empty string still composes an empty element. User actions reach the caller
 * only through the two click callbacks, and the secondary one defaults to doing nothing.
 */
package com.syletia.jobs.design

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
fun SuccessScreen(
  title: String,
  subtitle: String?,
  primaryButtonText: String,
  modifier: Modifier = Modifier,
  icon: Int = DrawableIds.olx_ic_success,
  backgroundColor: Color = com.norravia.design.core.compose.getTokens().backgroundColors().surface(),
  secondaryButtonText: String? = null,
  onPrimaryButtonClick: () -> Unit,
  onSecondaryButtonClick: () -> Unit = {},
) {
  Surface(modifier = modifier, color = backgroundColor) {
    Column(
      modifier = Modifier.padding(16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Image(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = Modifier.size(140.dp),
      )

      Text(
        text = title,
        modifier = Modifier.padding(top = 32.dp, bottom = 12.dp),
        color = com.norravia.design.core.compose.getTokens().textColors().primary(),
        style = OlxTypography.emphasized(HeadingStyles.getHeading3()),
        textAlign = TextAlign.Center,
      )

      // Only null hides the subtitle, and the primary button follows directly when it is absent.
      if (subtitle != null) {
        Text(
          text = subtitle,
          color = com.norravia.design.core.compose.getTokens().textColors().primary(),
          style = TypographyStyles.getBodyLarge(),
          textAlign = TextAlign.Center,
        )
      }

      OlxButtons.primaryIconButton(
        modifier = Modifier.padding(top = 12.dp),
        text = primaryButtonText,
        textAlign = TextAlign.Center,
        onClick = onPrimaryButtonClick,
      )

      // onSecondaryButtonClick can only fire when secondaryButtonText is non-null, because no
      // button is composed otherwise.
      if (secondaryButtonText != null) {
        OlxButtons.tertiaryButton(
          text = secondaryButtonText,
          textAlign = TextAlign.Center,
          modifier = Modifier.testTag("OlxErrorRetry"),
          onClick = onSecondaryButtonClick,
        )
      }
    }
  }
}
