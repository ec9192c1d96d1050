/*
 * Shows a full-size, centered progress indicator as animated content, tagged so that tests can
 * find it.
 */
package com.norravia.blockreport.impl.report

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.norravia.design.components.ProgressIndicator

object ReportUserComposables {
    /**
     * This is held as a lambda with an AnimatedVisibilityScope receiver, so it can be passed
     * wherever animated content of that type is expected.
     */
    val contentLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            ProgressIndicator(
                modifier = Modifier.testTag("progress_tag")
            )
        }
    }
}
