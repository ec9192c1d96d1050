/*
 * Maps a component's enabled and checked flags to one of eight fixed colors, chosen separately for
 * the track and the thumb. Each lookup branches on enabled first and checked second, and wraps the
 * pick in rememberUpdatedState so the returned State carries the latest choice across
 * recompositions. Equality and hashing cover all eight colors, so two instances built from the
 * same colors compare equal.
 */
package com.norravia.design.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class DefaultSwitchColors(
    private val thumbEnabledChecked: Color,
    private val trackEnabledChecked: Color,
    private val thumbEnabledUnchecked: Color,
    private val trackEnabledUnchecked: Color,
    private val thumbDisabledChecked: Color,
    private val trackDisabledChecked: Color,
    private val thumbDisabledUnchecked: Color,
    private val trackDisabledUnchecked: Color,
) : ToggleColors {

    @Composable
    override fun trackColor(enabled: Boolean, checked: Boolean): State<Color> =
        rememberUpdatedState(
            if (enabled) {
                // Example: enabled = true and checked = false yields trackEnabledUnchecked,
                // whatever the disabled colors are.
                if (checked) trackEnabledChecked else trackEnabledUnchecked
            } else {
                if (checked) trackDisabledChecked else trackDisabledUnchecked
            }
        )

    @Composable
    override fun thumbColor(enabled: Boolean, checked: Boolean): State<Color> =
        rememberUpdatedState(
            if (enabled) {
                // The thumb branches mirror the track branches, so the same flag pair always
                // selects the matching thumb and track slot.
                if (checked) thumbEnabledChecked else thumbEnabledUnchecked
            } else {
                if (checked) thumbDisabledChecked else thumbDisabledUnchecked
            }
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class is compared, so an instance of a subclass is never equal to a
        // DefaultSwitchColors even with identical colors.
        if (other == null || this::class != other::class) return false

        other as DefaultSwitchColors

        if (thumbEnabledChecked != other.thumbEnabledChecked) return false
        if (trackEnabledChecked != other.trackEnabledChecked) return false
        if (thumbEnabledUnchecked != other.thumbEnabledUnchecked) return false
        if (trackEnabledUnchecked != other.trackEnabledUnchecked) return false
        if (thumbDisabledChecked != other.thumbDisabledChecked) return false
        if (trackDisabledChecked != other.trackDisabledChecked) return false
        if (thumbDisabledUnchecked != other.thumbDisabledUnchecked) return false
        if (trackDisabledUnchecked != other.trackDisabledUnchecked) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the colors with a multiplier of 31, covering the same eight fields that equals
        // compares, so equal instances always produce equal hashes.
        var result = thumbEnabledChecked.hashCode()
        result = 31 * result + trackEnabledChecked.hashCode()
        result = 31 * result + thumbEnabledUnchecked.hashCode()
        result = 31 * result + trackEnabledUnchecked.hashCode()
        result = 31 * result + thumbDisabledChecked.hashCode()
        result = 31 * result + trackDisabledChecked.hashCode()
        result = 31 * result + thumbDisabledUnchecked.hashCode()
        result = 31 * result + trackDisabledUnchecked.hashCode()
        return result
    }
}
