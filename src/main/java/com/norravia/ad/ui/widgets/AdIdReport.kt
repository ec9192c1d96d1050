/*
 * Draws one horizontal row with the ad's id label, an optional view count and an optional report
 * button. Each child that is present gets weight 1f, so the row's width is split evenly among
 * them. With both a view count and a report callback, each item takes a third. With neither, the
 * id text takes the whole row.
 */
package com.norravia.ad.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import res.StringResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun AdIdReportView(
    modifier: Modifier,
    adId: String,
    views: Int?,
    onReportClick: (() -> Unit)? = null,
) {

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 12dp start padding applies only to the id text. The other cells sit flush against
        // their neighbours.
        Text(
            modifier = Modifier.weight(1f).padding(start = 12.dp),
            text = stringResource(StringResources.id_label, adId),
            style = OlxTypography.body
        )

        // A null count removes the middle cell entirely, so the remaining cells widen. It is not
        // shown as zero. The label is built from the localized word for views plus the number as
        // text.
        if (views != null) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(
                    id = StringResources.label_value_text,
                    stringResource(StringResources.views),
                    views.toString()
                ),
                textAlign = TextAlign.Center,
                style = OlxTypography.body
            )
        }

        // Without a callback no button cell is added. This is what lets the id and views cells
        // share the full width.
        if (onReportClick != null)
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // Aligned to the end of its equal-width cell, so the button sits against the row's
                // trailing edge. Its text and icon both use the button content color token.
                OlxButtons.tertiaryButton(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    text = stringResource(StringResources.report_this_ad),
                    iconRes = DrawableIds.olx_ic_report_user_flag,
                    onClick = onReportClick,
                    textStyle = OlxTypography.label.copy(color = getTokens().button.contentColor),
                    iconTint = getTokens().button.contentColor
                )
            }
    }
}
