/*
 * Renders the GDPR clause editor: a length-limited text field, a tooltip and a save-as-default
 * checkbox, with edits, focus changes and checkbox toggles forwarded to a GdprClauseActions
 * instance. The composable keeps two pieces of local state. One is a tooltip visibility flag
 * written by the field's shown and hidden callbacks. The other is a line limit that grows from one
 * to six when the field gains focus. Touches on the field tell an optional parent ViewGroup to
 * stop intercepting until release, so the parent does not take over the gesture.
 */
package jobs.employerprofile.ui

import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fixeads.olxportugal.R
import com.norravia.design.core.compose.onHidden
import com.norravia.design.core.compose.onShown
import com.syletia.jobs.design.LimitedTextField
import com.syletia.jobs.employerprofile.ui.components.GdprTooltip
import com.syletia.jobs.employerprofile.ui.components.SaveAsDefaultCheckbox
import gdpr.GdprClauseActions

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun GdprClauseInputView(
    gdprClause: String,
    isExpanded: Boolean,
    hasTrailingIcon: Boolean,
    isSaveAsDefaultEnabled: Boolean,
    modifier: Modifier = Modifier,
    parentView: ViewGroup? = null,
    isSaveAsDefaultChecked: Boolean = false,
    gdprClauseActions: GdprClauseActions
) {
    // Seeded from isExpanded only on first composition, so later changes to the parameter do not
    // reset it; after that, only the onShown and onHidden callbacks write it.
    val isExpandedState = remember { mutableStateOf(isExpanded) }
    // Despite its name, this holds the field's maxLines: 1 at first and 6 once focus arrives. It
    // also gates the trailing icon, which shows only while the value is 1.
    var isCheckedState by remember { mutableIntStateOf(1) }

    // Visibility tracking is attached only when isExpanded is true; otherwise the tooltip state
    // keeps its initial value.
    val visibilityModifier = if (isExpanded) {
        Modifier
            .onShown {
                isExpandedState.value = true
            }
            .onHidden {
                isExpandedState.value = false
            }
    } else {
        Modifier
    }

    Column(modifier = modifier.fillMaxWidth()) {
        // Keyed on parentView so the lambda captures the current parent; a null parent turns both
        // branches into no-ops.
        val onParentTouch = remember(parentView) {
            { event: MotionEvent ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Keep the parent from intercepting touches while pressed
                        parentView?.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Let the parent intercept touches again on release or cancel
                        parentView?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                false // The event is not consumed
            }
        }

        // The pointer filter returns false, so the field still receives every touch while the
        // parent is held off.
        LimitedTextField(
            modifier = Modifier
                .pointerInteropFilter(onTouchEvent = onParentTouch)
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .then(visibilityModifier),
            label = stringResource(id = R.string.post_jobs_ad_gdpr),
            value = gdprClause,
            maxLines = isCheckedState,
            maxLength = 2000,
            content = {
                GdprTrailingIcon(hasTrailingIcon && isCheckedState == 1)
            },
            onValueChange = remember(gdprClauseActions) {
                { text ->
                    gdprClauseActions.onTextChanged(text)
                }
            },
            // The field is checked when it takes focus; its focused look is the checked look.
            onFocusChange = remember(gdprClauseActions) {
                { isChecked ->
                    if (isChecked) {
                        // Focus loss does not set this back. After one focus, the field stays at
                        // six lines and the arrow icon stays hidden.
                        isCheckedState = 6
                    }
                    gdprClauseActions.onCheckedChanged(isChecked)
                }
            },
        )
        // The tooltip receives the state object rather than its value, so it reads the same flag
        // the visibility callbacks write.
        GdprTooltip(visibilityState = isExpandedState, gdprClauseActions.onTooltipDismiss)

        // The checked value comes from the caller, and each toggle is forwarded to
        // gdprClauseActions.onExpandedChanged with the new checked value.
        SaveAsDefaultCheckbox(
            isChecked = isSaveAsDefaultChecked,
            isVisible = isSaveAsDefaultEnabled,
            onCheckedChanged =
            remember(gdprClauseActions) {
                { isChecked ->
                    gdprClauseActions.onExpandedChanged(isChecked)
                }
            }
        )
    }
}

/**
 * Draws the down-arrow icon only when showIcon is true, with a null content description so
 * accessibility services treat it as decorative.
 */
@Composable
private fun GdprTrailingIcon(showIcon: Boolean) {
    if (showIcon) {
        Icon(
            painter = painterResource(id = R.drawable.olx_ic_arrow_down),
            contentDescription = null
        )
    }
}
