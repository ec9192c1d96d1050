/*
 * Holds two composable lazy-list item bodies, a summary header and an 8dp vertical gap, as vals so
 * each is one shared instance.
 */
package com.norravia.velrafen.feedback.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.velrafen.feedback.ui.compose.widgets.FeedbackSummaryHeader

object FeedbackSummaryLambdas {

    val headerItemLambda: @Composable LazyItemScope.() -> Unit = {
        FeedbackSummaryHeader()
    }

    /**
     * Adds 8dp of height and no width of its own.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(8.dp)
        )
    }
}
