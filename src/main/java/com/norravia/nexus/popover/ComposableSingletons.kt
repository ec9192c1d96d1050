/*
 * Holds ready-made composable lambdas for sample popovers: one screen built on
 * NexusPopoverDefault, one on NexusPopover, and a standalone styled popover body. Later lambdas
 * reuse earlier ones, so each screen is a padded Surface around a lambda that remembers a popover
 * state and a coroutine scope, whose button launches state.show() in that scope. Being vals in
 * objects, each lambda is created once and reused.
 */
package com.norravia.nexus.popover

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.nexus.button.NexusButton
import com.norravia.nexus.button.NexusButtonType
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.text.NexusText
import kotlinx.coroutines.launch

object ComposableSingletons {
    object NexusPopoverDefaultKt {

        internal val lambda_1 = @Composable {
            // Both values are remembered so the same state and scope survive recomposition; the
            // button's launch and the popover share this one state.
            val state = rememberNexusPopoverState()
            val coroutineScope = rememberCoroutineScope()
            NexusPopoverDefault(
                text = "Popover here",
                content = {
                    NexusButton(
                        buttonType = NexusButtonType.SecondaryLarge(
                            text = "Show popover!"
                        ),
                        onClick = { coroutineScope.launch { state.show() } }
                    )
                },
                popoverState = state
            )
        }

        /**
         * Object properties initialise top to bottom, so lambda_1 must stay above this line or
         * content would read it before it is set.
         */
        internal val lambda_2 = @Composable {
            Surface(
                modifier = Modifier.padding(NexusTheme.units.themeSpacingsUnits.space24.valueType.dp),
                content = lambda_1
            )
        }

        internal val lambda_3 = @Composable {
            NexusPopoverDefaultContent(text = "Hello! I'm a popover")
        }

        /**
         * Shows the default popover body by itself, giving it the brand tooltip colour and medium
         * corner radius.
         */
        internal val lambda_4 = @Composable {
            Surface(
                shape = RoundedCornerShape(NexusTheme.units.borderRadiusesUnits.radiusMedium.valueType.dp),
                color = NexusTheme.colors.miscColors.backgroundBrandToolTip,
                content = lambda_3
            )
        }
    }

    object NexusPopoverKt {

        /**
         * Passed as popoverContent in lambda_2, so NexusPopover gets a custom composable body
         * instead of a plain text string.
         */
        internal val lambda_1 = @Composable {
            NexusText(
                modifier = Modifier.padding(NexusTheme.units.themeSpacingsUnits.space24.valueType.dp),
                text = "Popover here",
                textStyle = NexusTheme.typography.paragraphTypography.p3Regular,
                color = NexusTheme.colors.textColors.textGlobalInverse
            )
        }

        internal val lambda_2 = @Composable {
            val state = rememberNexusPopoverState()
            val coroutineScope = rememberCoroutineScope()
            NexusPopover(
                popoverState = state,
                popoverContent = lambda_1,
                content = {
                    NexusButton(
                        buttonType = NexusButtonType.SecondaryLarge(
                            text = "Show popover!"
                        ),
                        onClick = { coroutineScope.launch { state.show() } }
                    )
                }
            )
        }

        /**
         * Declared after lambda_2 for the same initialisation-order reason.
         */
        internal val lambda_3 = @Composable {
            Surface(
                modifier = Modifier.padding(NexusTheme.units.themeSpacingsUnits.space24.valueType.dp),
                content = lambda_2
            )
        }
    }
}
