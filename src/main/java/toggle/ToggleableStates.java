/*
 * Maps a checked flag to Compose ToggleableState On or Off, never Indeterminate.
 */
package toggle;

import androidx.compose.ui.state.ToggleableState;

public abstract class ToggleableStates {
    public static final ToggleableState toToggleableState(boolean checked) {
        return checked ? ToggleableState.On : ToggleableState.Off;
    }
}
