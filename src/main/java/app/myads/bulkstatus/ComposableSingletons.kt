/*
 * Holds ready-made composable lambdas in an object, so each one is created once and reused. One
 * draws a column of progress bars at fixed sample values, one draws the in-progress status with a
 * fixed progress of 50, and inProgressContent draws nothing.
 */
package app.myads.bulkstatus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletons {
    /**
     * An empty ColumnScope lambda, so anything that calls it adds no content.
     */
    val inProgressContent: @Composable ColumnScope.() -> Unit = {}

    /**
     * Stacks bars 8dp apart at 0, 20, 50 and 99, from empty to nearly full.
     */
    val progressBarsContent: @Composable () -> Unit = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    ProgressBar(0, Modifier.fillMaxWidth())
                    ProgressBar(20, Modifier.fillMaxWidth())
                    ProgressBar(50, Modifier.fillMaxWidth())
                    ProgressBar(99, Modifier.fillMaxWidth())
                }
            }

    /**
     * Gives the in-progress status a fixed progress of 50 and a no-op history click, so nothing
     * happens when it is tapped.
     */
    val buttonContent: @Composable () -> Unit = {
                BulkAdActionStatusInProgress(
                    progress = 50,
                    onHistoryClick = {},
                )
            }
}
