package app.design.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.norravia.design.components.tag.OlxTagType

@Composable
fun OlxTagRejected(
    text: String,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (Color) -> Unit = {},
    trailingIcon: @Composable (Color) -> Unit = {},
) {
    // Fixes the tag type to REJECTED; all other arguments pass through to OlxTag unchanged.
    OlxTag(
        tagType = OlxTagType.REJECTED,
        text = text,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        modifier = modifier,
    )
}
