/*
 * Holds four composable lambdas, each stored once in an object field and forwarding to a function
 * in its own private object: an empty top bar, a search bar row, a banner with fixed info text,
 * and a preview that renders HomeFeedTopBar. The preview lambda reads testBannerLambda when it
 * composes, so it depends on that field of the same object.
 */
package com.norravia.homefeed.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.TopBanner as TopBannerContent
import com.norravia.design.core.compose.LocalIsDark as LocalIsDarkTheme
import com.norravia.design.core.compose.OlxColors
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import icons.CoreIcons as AppIcons
import strings.StringResources
import coreicons.search

internal object HomeFeedTopBarSingletons {
    /**
     * The body is empty, so invoking this lambda emits no composables.
     */
    internal val appBarLambda: @Composable () -> Unit = { HomeFeedTopBarLambda1.renderEmptyTopBar() }

    private object HomeFeedTopBarLambda1 {
        @Composable
        fun renderEmptyTopBar() {
        }
    }

    internal val searchBarLambda: @Composable () -> Unit = { HomeFeedTopBarLambda2.renderTopBarSearch() }

    private object HomeFeedTopBarLambda2 {
        @Composable
        fun renderTopBarSearch() {
            // SpaceBetween places the hint text at the start of the row and the 48dp icon box at
            // the end.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(StringResources.search_bar_hint),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = OlxTypography.bodyStyle().copy(color = tokens.text.primary),
                )
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .background(if (LocalIsDarkTheme.current) Color.Transparent else tokens.background.primary),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = rememberVectorPainter(AppIcons.search),
                        contentDescription = null,
                        tint = OlxColors.paletteColor34,
                    )
                }
            }
        }
    }

    internal val testBannerLambda: @Composable () -> Unit = { HomeFeedTopBarLambda3.renderTestBanner() }

    private object HomeFeedTopBarLambda3 {
        @Composable
        fun renderTestBanner() {
            TopBannerContent(
                color = tokens.feedback.info,
                text = "This is a test banner",
            )
        }
    }

    /**
     * Invoking this lambda renders the top bar with the test banner lambda in its search bar slot,
     * not searchBarLambda.
     */
    internal val previewLambda: @Composable () -> Unit = { HomeFeedTopBarLambda4.renderPreviewScaffold() }

    private object HomeFeedTopBarLambda4 {
        @Composable
        fun renderPreviewScaffold() {
            // Only the searchBarContent slot is passed; every other HomeFeedTopBar parameter keeps its
            // default.
            HomeFeedTopBar(
                searchBarContent = testBannerLambda,
            )
        }
    }
}
