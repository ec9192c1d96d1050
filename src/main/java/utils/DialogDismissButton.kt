/*
 * Draws a 24dp dismiss icon at the trailing end of a row, and tapping it calls onDismiss.
 */
package utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds

@Composable
internal fun DialogDismissButton(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies to the row, not the icon, so it controls the row's size and
    // placement while End arrangement keeps the icon trailing.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(DrawableIds.ic_dismiss),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onDismiss),
        )
    }
}
