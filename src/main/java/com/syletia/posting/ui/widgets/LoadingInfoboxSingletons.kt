/*
 * Holds one reusable composable lambda that draws a centered loading view: a progress indicator
 * with an emphasized heading and a plain description stacked under it. Callers pass content
 * wherever a composable slot is expected. It takes no parameters and reads both texts from string
 * resources.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.AppTypography
import com.norravia.design.core.compose.typography.emphasized
import app.ui.OlxPagingProgressItem
import resources.StringResources

/**
 * Loading infobox composables
 */
object LoadingInfoboxSingletons {
    /**
     * Loader with a title and a description below it
     */
    val content: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The indicator comes first so both texts sit below it, each offset by 16 dp.
            OlxPagingProgressItem()
            Text(
                modifier = Modifier
                        .padding(top = 16.dp),
                text = stringResource(StringResources.filling_loader),
                style = AppTypography.body.emphasized().copy(color = tokens().colors.headingText)
            )

            // The description uses the plain body style, without the heading colour override
            // applied to the text above.
            Text(
                modifier = Modifier
                        .padding(top = 16.dp),
                text = stringResource(StringResources.give_us_few_seconds),
                style = AppTypography.body
            )
        }
    }
}
