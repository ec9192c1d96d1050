/*
 * Renders one ad's statistics card as a vertical column: a header row with a round thumbnail and
 * the title, the total statistics block, then an optional full-width promote button. It keeps no
 * state of its own. It reads everything from the passed ad data and forwards the two click
 * callbacks unchanged, the answers callback into MyAdTotalStats and the promote callback into the
 * button.
 */
package com.norravia.myads.impl.statistics.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.components.OlxActionButton
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.bodyDefault
import com.norravia.myads.impl.ActionType
import com.norravia.myads.impl.statistics.StatisticsState
import app.drawable.DrawableIds

@Composable
fun StatisticsAdContent(
    ad: StatisticsState.Success.AdData,
    onPromoteClick: () -> Unit,
    onAnswersClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and the 12 dp horizontal padding is added after it, so any
    // size the caller sets includes that padding.
    Column(
        modifier =  modifier
            .padding(
                horizontal = 12.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape),
                model = ImageRequest.Builder(LocalContext.current)
                    .data(ad.photoUrl)
                    .placeholder(DrawableIds.olx_ic_o_noimg)
                    .error(DrawableIds.olx_ic_o_noimg)
                    .fallback(DrawableIds.olx_ic_o_noimg)
                    .build(),
                contentScale = ContentScale.Crop,
                contentDescription = null,
            )

            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = ad.title,
                style = bodyDefault.copy(
                    color = olxColors.textAndContent.primary
                ),
            )
        }
        // This spacer has no size of its own, only 8 dp of padding above and below, so it leaves a
        // 16 dp gap.
        Spacer(
            modifier = Modifier.padding(
                vertical = 8.dp
            ),
        )
        MyAdTotalStats(
            stats = ad.totalStats,
            onAnswersClick = onAnswersClick,
        )
        Spacer(
            modifier = Modifier.padding(
                vertical = 8.dp
            ),
        )
        // When promoteAction is false nothing is emitted here, so the column ends right after the
        // second spacer with no 16 dp bottom padding. The test tag lets UI tests find the button.
        if (ad.promoteAction)
            OlxActionButton(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth()
                    .testTag("StatisticsAdContent_Promote"),
                label = stringResource(ActionType.PROMOTE.labelRes),
                onClick = onPromoteClick,
            )
    }
}
