/*
 * Builds a sample gallery of tag variants. lambda6 lays out a wrapping FlowRow on the theme
 * background, and its content, lambda5, places one tag of each variant. Two icon lambdas draw a
 * warning icon in a given colour for the narrow tags, and two others draw nothing.
 */
package app.design.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norravia.design.components.IconResources
import com.norravia.design.core.compose.tokens
import androidx.compose.ui.res.painterResource

@OptIn(ExperimentalLayoutApi::class)
object TagComposables {
    /**
     * Each val wraps the render of a nested object and lives on this object, so each lambda is
     * created once and reused.
     */
    val lambda1: @Composable ((Color) -> Unit) = { color -> TagLambda1.render(color) }

    val lambda2: @Composable ((Color) -> Unit) = { color -> TagLambda2.render(color) }

    val lambda3: @Composable ((Color) -> Unit) = { color -> TagLambda3.render(color) }

    val lambda4: @Composable ((Color) -> Unit) = { color -> TagLambda4.render(color) }

    /**
     * This is invoked as the FlowRow content, so its receiver is the row's scope, which is handed
     * on to render.
     */
    val lambda5: @Composable (FlowRowScope.() -> Unit) = { TagLambda5.render(this) }

    val lambda6: @Composable (() -> Unit) = { TagLambda6.render() }

    /**
     * This is an empty icon slot: it takes the colour and emits nothing, as does TagLambda2.
     */
    object TagLambda1 {
        @Composable
        fun render(color: Color) {}
    }

    object TagLambda2 {
        @Composable
        fun render(color: Color) {}
    }

    /**
     * The warning icon takes its tint from the colour the slot is called with, not a fixed colour.
     */
    object TagLambda3 {
        @Composable
        fun render(color: Color) {
            OlxTagIcon(
                painter = painterResource(IconResources.olx_ic_warning_thick_red),
                tint = color
            )
        }
    }

    /**
     * This matches TagLambda3 but is passed as a leading icon rather than a trailing one.
     */
    object TagLambda4 {
        @Composable
        fun render(color: Color) {
            OlxTagIcon(
                painter = painterResource(IconResources.olx_ic_warning_thick_red),
                tint = color
            )
        }
    }

    object TagLambda5 {
        @Composable
        fun render(scope: FlowRowScope) {
            OlxTagPrimary(text = "PRIMARY")
            OlxTagSecondary(text = "SECONDARY")
            OlxTagTertiary(text = "TERTIARY")
            OlxTagHighlight(text = "HIGHLIGHT")
            OlxTagRejected(text = "REJECTED")
            OlxTagDiscount(text = "DISCOUNT")
            OlxTagDisabled(text = "DISABLED")
            // Each narrow tag overrides one icon slot, dark with a trailing icon and light with a
            // leading one. The other tags keep their default slots.
            OlxTagNarrowDark(text = "NARROW-DARK", trailingIcon = lambda3)
            OlxTagNarrowLight(text = "NARROW-LIGHT", leadingIcon = lambda4)
        }
    }

    object TagLambda6 {
        @Composable
        fun render() {
            // Equal 2dp gaps on both axes keep wrapped rows as far apart as the tags within a row.
            FlowRow(
                modifier = Modifier.background(
                    color = tokens.colors().background()
                ),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                content = lambda5
            )
        }
    }
}
