/*
 * Exposes a composable lambda that renders the screen title through AldeLixTitle.
 */
package app.jobs.aldelix

import androidx.compose.runtime.Composable

internal val AldeLixScreenLambda1: @Composable () -> Unit = {
    AldeLixTitle()
}
