package ui

import androidx.compose.runtime.Composable
import location.ui.Header

/** The heading of a section of the location chooser's lists: the location.ui header. */
@Composable
fun SectionHeader(text: String) {
    Header(text = text)
}
