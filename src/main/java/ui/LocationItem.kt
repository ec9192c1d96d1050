package ui

import androidx.compose.runtime.Composable
import location.ui.Item

/** A row of the location chooser's district list: the location.ui row with a title. */
@Composable
fun LocationItem(title: String, onClick: () -> Unit) {
    Item(title = title, onClick = onClick)
}
