/*
 * Keeps one composable lambda with a lazy staggered grid item receiver that draws the localized
 * recommended heading, padded 12dp on each side and styled as heading4. The lambda sits in an
 * object field, so it is created once and every use shares that instance; it ignores its receiver
 * and forwards to a private object's function.
 */
package com.norravia.homefeed.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.HeadingStyles
import strings.StringResources

internal object HomeFeedContentSingletons {
    internal val contentLambda: @Composable LazyStaggeredGridItemScope.() -> Unit = { HomeFeedContentLambda.renderHeader() }

    private object HomeFeedContentLambda {
        @Composable
        fun renderHeader() {
            Text(
                text = stringResource(StringResources.recommended),
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .semantics {
                        // Adds heading semantics so accessibility services can announce the text
                        // as a heading and jump to it.
                        heading()
                    },
                style = HeadingStyles.heading4,
            )
        }
    }
}
