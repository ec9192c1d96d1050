/*
 * Wraps a button so that touches on it while disabled can be reported. A Box around the button
 * sees each pointer event before the button does and calls onClickWhenDisabled on a press while
 * enabled is false. It passes the event on unconsumed, so the inner button still handles it
 * normally. The button is the primary or secondary design-system variant, flat, with onClick run
 * only when clickable is true. enabled defaults to false, so callers must pass true for a working
 * button.
 */
package app.ui2

import android.view.MotionEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxButtons

// Reports touches on the button while it is disabled through onClickWhenDisabled
@OptIn(ExperimentalComposeUiApi::class)
@Composable
@Suppress("FunctionNaming")
fun ObservableDisabledButton(
    verticalPadding: Int,
    primary: Boolean,
    onClickWhenDisabled: () -> Unit,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    clickable: Boolean = true,
    enabled: Boolean = false
) {
    // The filter comes before padding in the chain, so the 4dp margin around the button also
    // counts as a touch on it.
    Box(
        modifier = modifier
            .pointerInteropFilter { event -> handleTouch(enabled, onClickWhenDisabled, event) }
            .padding(4.dp)
    ) {
        CreateButton(primary, onClick, clickable, enabled, verticalPadding, content)
    }
}

@Composable
private fun CreateButton(
    primary: Boolean,
    onClick: () -> Unit,
    clickable: Boolean,
    enabled: Boolean,
    verticalPadding: Int,
    content: @Composable RowScope.() -> Unit
) {
    // verticalPadding is the button's height; its width fills the slot.
    val modifier = Modifier.height(verticalPadding.dp).fillMaxWidth()
    // Both variants get zero elevation so they draw flat.
    val elevation = ButtonDefaults.elevation(0.dp)

    // primary picks the variant; both variants wrap onClick in the same clickable check.
    if (primary) {
        OlxButtons.primaryButton(
            onClick = { invokeOnClick(clickable, onClick) },
            modifier = modifier,
            enabled = enabled,
            elevation = elevation,
            content = content
        )
    } else {
        OlxButtons.secondaryButton(
            onClick = { invokeOnClickDisabled(clickable, onClick) },
            modifier = modifier,
            enabled = enabled,
            elevation = elevation,
            content = content
        )
    }
}

/**
 * onClick fires only when clickable is true; the button also gets enabled, so a click needs both
 * to be true.
 */
private fun invokeOnClick(clickable: Boolean, onClick: () -> Unit) {
    if (clickable) {
        onClick.invoke()
    }
}

/**
 * Behaves the same as invokeOnClick; used for the secondary variant.
 */
private fun invokeOnClickDisabled(clickable: Boolean, onClick: () -> Unit) {
    if (clickable) {
        onClick.invoke()
    }
}

private fun handleTouch(enabled: Boolean, onClickWhenDisabled: () -> Unit, event: MotionEvent): Boolean {
    // Only ACTION_DOWN is checked, so one press gives one call; move and up events are ignored.
    if (event.action == MotionEvent.ACTION_DOWN && !enabled) {
        onClickWhenDisabled.invoke()
    }

    // Returning false leaves the event unconsumed, so it still reaches the button inside.
    return false
}
