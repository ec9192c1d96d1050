/*
 * Keeps composable lambdas as fields of one object, so callers pass the same instances instead of
 * new lambdas on each recomposition. Each lambda is typed with the receiver scope its call site
 * provides.
 */
package com.norravia.velrafen.ui.received

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norravia.design.components.FullScreenProgressIndicator
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import resources.StringResources

// Shared composable lambdas used by the received ratings content
public object ReceivedRatingsComposableSingletons {
    /**
     * fillParentMaxWidth exists only in LazyItemScope, so the indicator spans the width of the
     * lazy list rather than the item.
     */
    public val loadingItem: @Composable LazyItemScope.() -> Unit = {
        FullScreenProgressIndicator(Modifier.fillParentMaxWidth())
    }

    /**
     * The AnimatedVisibilityScope receiver lets this be passed straight in as animated-visibility
     * content; the text is centred and uses the theme's primary colour token.
     */
    public val ratingIdCopiedMessage: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(id = StringResources.rm_received_ratings_item_rating_id_copied),
            modifier = Modifier.fillMaxWidth(),
            color = getTokens().colors.primary,
            textAlign = TextAlign.Center,
            style = OlxTypography.defaultTextStyle()
        )
    }

    /**
     * Draws nothing, for use where a composable slot must be filled.
     */
    public val emptyContent: @Composable () -> Unit = {}
}
