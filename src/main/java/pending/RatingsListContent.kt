package pending

import androidx.compose.runtime.Composable

/** The screens that a ratings list activity shows, each as the content it sets. */
object RatingsListContent {
    val PendingRatingsContent: @Composable () -> Unit = { PendingRatingsListScreen() }
}
