/*
 * Renders a dashboard card that nudges the candidate to complete their profile, with a badge image
 * beside a title, a subtitle and a button. It holds no state: the caller passes the percentage and
 * a click callback, and the button hands clicks straight to that callback.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import resources.StringResources

import com.norravia.design.components.primaryIconButton
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIcons

// The banner is only shown while the profile completion is known and below 40.
@Composable
public fun CandidateProfileCardCompletionBanner(completionPercentage: Int?, openCandidateProfileAction: () -> Unit) {
  // A null value means the percentage is unknown, so nothing is emitted; 39 draws the card, while
  // 40 or more emits nothing at all.
  if (completionPercentage != null && completionPercentage < 40) {
    // The 8dp top padding sits in the modifier outside the surface's shape and colour, so it
    // spaces the card from what is above it instead of insetting its content.
    Surface(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), shape = RoundedCornerShape(4.dp),
        color = LocalOlxColors.current.blueFirst, elevation = 4.dp) {
      Row(modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp),
          horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // Weights 1 and 3 split the row's inner width, giving the badge a quarter and the text
        // column three quarters; the image is decorative, so it has no content description.
        Image(painter = painterResource(CandidateProfileIcons.ic_apply_form_badge), contentDescription =
            null, modifier = Modifier.size(72.dp).weight(1.0F))
        Column(modifier = Modifier.padding(start = 16.dp, end = 4.dp).weight(3.0F), verticalArrangement =
            Arrangement.Top, horizontalAlignment = Alignment.Start) {
          // The title and subtitle share greyShade7 on the blueFirst surface, and only the title
          // takes the emphasized title style.
          Text(text = stringResource(StringResources.cp_recommendations_banner_title), style =
              TypographyStyles.emphasized(OlxTypography.titleStyle()).copy(color = LocalOlxColors.current.greyShade7))
          Text(text = stringResource(StringResources.cp_recommendations_banner_subtitle), modifier =
              Modifier.padding(top = 4.dp), style = OlxTypography.bodyStyle().copy(color = LocalOlxColors.current.greyShade7))
          // In this modifier chain height comes before padding, so the 50dp includes the 12dp top
          // gap and leaves 38dp inside it.
          primaryIconButton(modifier = Modifier.height(50.dp).padding(top = 12.dp),
              contentModifier = Modifier.padding(horizontal = 2.dp),
              text = stringResource(StringResources.cp_recommendations_banner_button),
              textAlign = TextAlign.Center, onClick =
              openCandidateProfileAction)
        }
      }
    }
  }
}
