/*
 * Draws a 16dp edit icon centred in a 24dp clickable box, so the touch area is larger than the
 * visible icon, and forwards each click to onIconClickAction.
 */
package jobs.design.cp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.syletia.jobs.design.DrawableResources

@Composable
fun CpEditIcon(onIconClickAction: () -> Unit) {
    val size = Modifier
        .size(24.dp)
    Box(
        modifier = size.clickable(
            onClick = { onIconClickAction() }
        ),
        contentAlignment = Alignment.Center,
    ) {
        // With contentDescription set to null, the icon carries no accessibility label of its own.
        Icon(
            painter = painterResource(id = DrawableResources.ic_edit_button),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
        )
    }
}
