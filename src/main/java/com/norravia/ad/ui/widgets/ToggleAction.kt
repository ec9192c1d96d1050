package com.norravia.ad.ui.widgets

/**
 * Represents an action that can be performed on a toggle.
 *
 * Supports both clickable and non-tappable (show-only) actions.
 */
sealed interface ToggleAction {
    /**
     * Represents a toggle action that can be tappable.
     */
    sealed interface Tappable : ToggleAction

    /**
     * A toggle action that can be clicked.
     */
    sealed interface Clickable : ToggleAction

    /**
     * A non-clickable version of a toggle action.
     */
    data object Inert : Tappable

    /**
     * An enabled and interactive version of a toggle action.
     *
     * @property onClick The callback to invoke when the toggle is clicked.
     */
    class Enabled(
        val onClick: () -> Unit,
    ) : Tappable, Clickable

    /**
     * A disabled version of a toggle action.
     *
     * This is a no-op object used when the toggle is not interactive.
     */
    data object Disabled : Clickable

    /**
     * Creates an appropriate [ToggleAction] based on whether clicking should be enabled.
     *
     * If [clickable] is true, creates an [Enabled] action with the provided [onClick] callback.
     * If [clickable] is false, creates a [Disabled] no-op action.
     *
     * @param clickable Whether the caller wants the toggle to be interactive.
     * @param onClick The callback to invoke when the toggle is clicked (only used when [clickable] is true).
     * @return An appropriate [ToggleAction] instance.
     */
    fun create(
        clickable: Boolean,
        onClick: () -> Unit
    ): Clickable = if (clickable) Enabled(onClick) else Disabled
}
