/*
 * Draws an outlined card with no content on the primary background, and a tap anywhere on it calls
 * the given callback.
 */
package jobs.applyform.attachments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun AttachmentsEmptyAttachCard(modifier: Modifier = Modifier, onAttachNewCvAction: () -> Unit) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .clickable { onAttachNewCvAction() },
        shape = RoundedCornerShape(4.dp),
        backgroundColor = getTokens().backgroundColors.primary,
        border = BorderStroke(width = 1.dp, color = getTokens().surfaceColors.outline),
        elevation = 0.dp
    ) {}
}
