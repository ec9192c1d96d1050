/*
 * Renders a full-width button at the big variant height that shows either its text or, while
 * loading, an ellipsis progress indicator in its place.
 */
package com.norravia.design.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SubmitButtonWithProgress(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
) {

    // Loading also disables the button, so taps cannot fire onClick while work is in progress.
    Button(
        modifier = modifier
            .fillMaxWidth()
            .then(ButtonVariant.BIG.variantHeightModifier()),
        onClick = onClick,
        enabled = enabled && !loading,
    ) {
        if (loading) {
            EllipsisProgressIndicator(
                modifier = Modifier.testTag("IndefiniteProgress"),
            )
            // Returning early leaves the text out, so only the indicator shows while loading.
            return@Button
        }

        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp),
            letterSpacing = 0.sp,
        )
    }
}
