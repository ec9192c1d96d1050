/*
 * Groups both screen lambdas in mutable properties so callers can swap them.
 */
package app.jobs.aldelix

import androidx.compose.runtime.Composable

object AldeLixScreenSingletons {
    var lambda1: @Composable () -> Unit = AldeLixScreenLambda1
    var lambda2: @Composable () -> Unit = AldeLixScreenLambda2
}
