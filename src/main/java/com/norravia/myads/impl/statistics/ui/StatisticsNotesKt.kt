/*
 * Renders a fixed, left-aligned block of explanatory notes for the statistics screen: a title, an
 * introduction, a three-item bulleted list and a closing note, all taken from string resources in
 * the gray80 palette color. getBullets supplies the list items, and because it calls
 * stringResource it is itself @Composable, so it can only run during composition, as it does here
 * inside StatisticsNotes.
 */
package com.norravia.myads.impl.statistics.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.bulletedList
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.TypographyStyles
import res.StringResources

@Composable
fun StatisticsNotes(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the title uses the medium paragraph style, which sets it apart from the
        // regular-weight text below.
        Text(
            text = stringResource(
                id = StringResources.my_ads_statistics_bottomsheet_title
            ),
            style = TypographyStyles.ParagraphMediumM.copy(
                color = OlxTheme.tokens.palette.gray80
            )
        )

        Text(
            text = stringResource(
                id = StringResources.my_ads_statistics_bottomsheet_title_intro
            ),
            modifier = Modifier.padding(top = 16.dp),
            style = TypographyStyles.ParagraphRegularM.copy(
                color = OlxTheme.tokens.palette.gray80
            )
        )

        // The 8 dp start padding indents the bullets relative to the surrounding text, and with no
        // top padding the list sits directly under the intro.
        Text(
            text = bulletedList(getBullets()),
            modifier = Modifier.padding(start = 8.dp),
            style = TypographyStyles.ParagraphRegularM.copy(
                color = OlxTheme.tokens.palette.gray80
            )
        )

        // A 16 dp top padding separates the closing note from the bullet list.
        Text(
            text = stringResource(
                id = StringResources.my_ads_statistics_bottomsheet_note
            ),
            modifier = Modifier.padding(top = 16.dp),
            style = TypographyStyles.ParagraphRegularM.copy(
                color = OlxTheme.tokens.palette.gray80
            )
        )
    }
}

/**
 * The list order sets the bullet order, and each string resolves against the current
 * configuration, so a locale change recomposes it with the new text.
 */
@Composable
fun getBullets(): List<String> = listOf(
    stringResource(id = StringResources.my_ads_statistics_bottomsheet_bullet_1),
    stringResource(id = StringResources.my_ads_statistics_bottomsheet_bullet_2),
    stringResource(id = StringResources.my_ads_statistics_bottomsheet_bullet_3)
)
