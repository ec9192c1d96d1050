/*
 * Draws a padded row with a tips icon and a hint text, both vertically centred. Weights 1 and 5
 * split the row's width, so the icon gets one sixth and the text five sixths; nothing is stored,
 * so Content only needs calling.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.candidateprofile.impl.CandidateProfileIcons
import resources.StringResources

internal object PreferencesCardHintContent {
    @Composable
    fun Content() {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The weight sets the icon's width from its share, and 42dp fixes its height; the null
            // description keeps accessibility services from announcing it.
            Image(
                modifier = Modifier
                    .size(42.dp)
                    .weight(1f),
                painter = painterResource(id = CandidateProfileIcons.ic_tips),
                contentDescription = null
            )
            // The 10dp start padding lies inside the text's five-sixths share, separating it from
            // the icon.
            Text(
                text = stringResource(StringResources.cp_preferences_section_hint),
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(5f),
                style = OlxTypography.body.copy(
                    color = LocalOlxColors.current.greyShade6Second
                )
            )
        }
    }
}
