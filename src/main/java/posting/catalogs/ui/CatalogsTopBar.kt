package posting.catalogs.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.core.compose.getTokens

/**
 * The catalogue suggestions' app bar: the Kotlin form of the compiled CatalogsTopBarKt.java (with its
 * lambda classes, which stay out). The title shows only when given; the back button goes to the
 * nearest OnBackPressedDispatcher and does nothing without one.
 */
@Composable
fun CatalogsTopBar(title: String? = null) {
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    TopAppBar(
        title = {
            if (title != null) {
                Text(text = title, overflow = TextOverflow.Ellipsis, maxLines = 1)
            }
        },
        navigationIcon = {
            val onClick = remember(backDispatcher) { { backDispatcher?.onBackPressed(); Unit } }
            IconButton(onClick = onClick) {
                Icon(painter = painterResource(DrawableIds.olx_ic_chevron_left_thick), contentDescription = null)
            }
        },
        backgroundColor = getTokens().background().primary(),
        contentColor = getTokens().text().primary(),
        elevation = 0.dp,
    )
}

@Preview
@Composable
private fun CatalogsTopBarPreview() {
    CatalogsTopBar("Suggestions")
}
