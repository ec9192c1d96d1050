package app.applyform.topbar

import androidx.compose.runtime.Composable
import jobs.design.bars.DefaultTopBar

/** The screening questions' top bar: only the back button, which closes the questions. */
@Composable
fun topBar(onBack: () -> Unit) {
    DefaultTopBar(title = null, onBackPressAction = onBack)
}
