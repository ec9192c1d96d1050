/*
 * Renders a selector field: optional label text above a 56dp rounded, clickable row that shows the
 * value or a placeholder, an optional leading slot and a trailing icon. The outer Column merges
 * descendant semantics, exposing the label as text and the value as editableText. Press state
 * collected from the shared interaction source adds an active border while the row is held. With a
 * value present, the trailing icon becomes Close with its own clickable and unbounded ripple that
 * calls onActionClick. Otherwise it shows ChevronRight without a click handler, so taps on it
 * reach the row's onClick.
 */
package com.norravia.design.components

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.editableText
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.LocalColorScheme
import com.norravia.design.core.compose.olxTokens
import com.norravia.design.core.compose.typography.bodyStyle
import com.norravia.design.core.compose.typography.emphasized
import icons.DeliveryIconResources
import icons.navigation.ChevronRight
import icons.navigation.Close

@Composable
fun OlxSelectionChooser(
    modifier: Modifier = Modifier,
    actionModifier: Modifier = Modifier,
    label:String? = null,
    labelStyle: TextStyle = bodyStyle.emphasized().copy(color = olxTokens.text.primary),
    value : String? = null,
    placeholder :String = "",
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick : (() -> Unit)?  = null,
    onActionClick: (() -> Unit)? = null,
    leadingContent:  (@Composable () -> Unit)? = null,
) {
    // The same interactionSource is handed to the row's clickable below, so presses on the row
    // feed this state, and a caller-supplied source sees them too.
    val isPressed by interactionSource.collectIsPressedAsState()
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {
            // Each semantics property is set only when its input is non-null, so a missing label
            // or value leaves that property unset rather than empty.
            if(label != null) {
                text = AnnotatedString(label)
            }
            if(value != null) {
                editableText = AnnotatedString(value)
            }
        }
    ) {
        label?.let {
            Text(
                text = it,
                style = labelStyle,
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }
        // Modifier order matters: clip comes before background so the fill respects the rounded
        // corners, and padding comes after clickable so the inner 16dp stays part of the tap area.
        Row (
            modifier = actionModifier
                .height(56.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(olxTokens.background.primary)
                .then(if (isPressed) Modifier.olxBorder(color = olxTokens.border.active) else Modifier)
                .clickable(interactionSource = interactionSource,
                indication =LocalIndication.current,
                onClick = { onClick?.invoke() })
                .padding(16.dp)
                .semantics { role = Role.Button },
            verticalAlignment = Alignment.CenterVertically){
            // The 11dp gap is only added alongside leading content, so without it the text starts
            // right at the padding edge.
            if (leadingContent != null) {
                leadingContent()
                Spacer(Modifier.width(11.dp))
            }
            // Only null counts as "no value": an empty string shows empty text in the primary
            // color and switches the icon to Close.
            Text(
                text = value?:placeholder,
                style = bodyStyle.copy(
                    color = if(value != null) olxTokens.text.primary else olxTokens.text.secondary,
                ),
            )
            // Weighted spacer takes the remaining width, pushing the icon to the trailing edge.
            Spacer(Modifier.weight(1f))
            val rightIcon =
                if (value != null) DeliveryIconResources.Close
                else DeliveryIconResources.ChevronRight
            // The action icon only reacts to clicks once a value is selected
            val actionClickModifier = if (value != null) {
                // Remembered inside the branch, so a fresh source is created each time value goes
                // from null to non-null.
                val actionInteractionSource = remember { MutableInteractionSource() }
                Modifier.clickable(interactionSource = actionInteractionSource,
                    indication =  ripple(bounded = false, radius = 20.dp),
                    role = Role.Button,
                    onClick = {
                        onActionClick?.invoke()
                    })
            } else {
                Modifier
            }
            // The test tag lets tests find the icon and check whether it carries the click action.
            Icon(
                imageVector = rightIcon,
                contentDescription = null,
                modifier = Modifier
                    .testTag("OlxSelectionChooserActionIcon")
                    .then(actionClickModifier),
                tint = LocalColorScheme.current.icon,
            )
        }
    }
}
