/*
 * Two-step loading indicator, either still loading or finished.
 */
package app.lanvomex.state

internal sealed class LoadState {
    object LoadingState : LoadState()
    object LoadedState : LoadState()
}
