/*
 * Shows a full-size grey card whose icon, title and subtitle are all chosen by isDisableDone,
 * followed by one primary button. The button is the same in both states and only calls
 * turnMatchedAdsOnAction on click. The card keeps no state, so switching between its two looks
 * depends on the caller passing a different isDisableDone.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import com.norravia.design.components.primaryIconButton
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.toTextStyle
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIcons
import resources.StringResources

@Composable
fun CardRecommendationsSwitch(isDisableDone: Boolean,
                              turnMatchedAdsOnAction: () -> Unit) {

    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        color = LocalOlxColors.current.greyShade1,
        shape = RoundedCornerShape(4.dp),
        elevation = 4.dp
    ) {

        Column(modifier = Modifier
            .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            // contentDescription is null, so accessibility services treat the 70dp icon as
            // decorative.
            Image(
                painter = painterResource(if(isDisableDone) CandidateProfileIcons.ic_apply_form_badge else CandidateProfileIcons.ic_magnifying_glass),
                contentDescription = null,
                modifier = Modifier.size(70.dp)
            )

            // The title and subtitle both use greyShade7 from LocalOlxColors, read at composition,
            // over the greyShade1 surface set above.
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(if (isDisableDone) StringResources.cp_recommendations_disable_done_title else StringResources.cp_recommendations_disable_on_title),
                style = HeadingStyles.heading3.toTextStyle().copy(color = LocalOlxColors.current.greyShade7)
            )

            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(if(isDisableDone) StringResources.cp_recommendations_disable_done_subtitle else StringResources.cp_recommendations_disable_on_subtitle),
                style = OlxTypography.bodyMedium.copy(color = LocalOlxColors.current.greyShade7)
            )
            // Because padding comes after height in the modifier chain, the 20dp top gap is taken
            // from inside the 64dp, leaving 44dp for the button. The label is
            // cp_recommendations_disable_on whatever the value of isDisableDone.
            primaryIconButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .padding(top = 20.dp),
                text = stringResource(StringResources.cp_recommendations_disable_on),
                contentModifier = Modifier.padding(horizontal = 2.dp),
                textAlign = TextAlign.Center,
                onClick = { turnMatchedAdsOnAction() }
            )
        }
    }

}
