/*
 * Renders a snackbar as a shared composable lambda that takes SnackbarData. A Box fills the host
 * area so the Snackbar can be anchored at its bottom centre, padded by 20dp. Its background is
 * read from the current LocalOlxColors, and only the message text is shown.
 */
package com.norravia.design.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.LocalOlxColors

@Suppress("ComposableNaming")
internal object ComposableSingletonsOlxSnackbarHost {

    val snackbarContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Alignment to BottomCenter works only because the parent Box fills the full size, and
            // the test tag lets UI tests locate the snackbar.
            Snackbar(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(20.dp)
                    .testTag("TagSnackbarHost"),
                backgroundColor = LocalOlxColors.current.greyShade7
            ) {
                // The full width is needed for the centred text alignment to centre across the
                // snackbar rather than within the text's own width.
                Text(
                    text = snackbarData.message,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
