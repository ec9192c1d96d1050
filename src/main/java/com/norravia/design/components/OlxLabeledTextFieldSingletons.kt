/*
 * Keeps composable lambdas as vals of a singleton object, so each slot is created once and the
 * same instance is reused wherever it is passed. Each val calls Content() on its own private
 * object. The two icon slots draw fixed images from IconResources. The preview slot stacks three
 * OlxLabeledTextFieldContent examples on the primary background token: an error with text, an
 * error with an empty value, and a disabled field. The preview's input handlers do nothing, so its
 * fields keep their hard-coded values.
 */
package com.norravia.design.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.norravia.design.core.compose.getTokens

/**
 * This object contains the singleton composables of OlxLabeledTextField.
 */
internal object OlxLabeledTextFieldSingletons {
    /**
     * This is evaluated when the object is initialized, so a caller receives the same lambda
     * reference on every recomposition rather than a new one.
     */
    val errorIconSlot = @Composable {
        with (ErrorIconLambda) { Content() }
    }

    val tickIconSlot = @Composable {
        with (TickIconLambda) { Content() }
    }

    val labeledTextFieldPreviewSlot = @Composable {
        with(LabeledTextFieldPreviewLambda) { Content() }
    }

    private object ErrorIconLambda {
        @Composable
        fun Content() {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Image(
                contentDescription = null,
                painter = painterResource(IconResources.olx_ic_warning_thick_red)
            )
        }
    }

    private object TickIconLambda {
        @Composable
        fun Content() {
            Image(
                contentDescription = null,
                painter = painterResource(IconResources.olx_ic_tick_activated)
            )
        }
    }

    private object LabeledTextFieldPreviewLambda {
        @Composable
        fun Content() {
            Column(
                modifier = Modifier.background(getTokens().background.primary),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                OlxLabeledTextFieldContent(
                    labelText = "Label",
                    supportText = "This is an error message.",
                    value = "Text",
                    onValueChange = ::ignoreErrorInput,
                    isError = true
                )
                // Shows the error state with its support text and an empty value, so the error
                // styling can be seen without entered text.
                OlxLabeledTextFieldContent(
                    labelText = "Label",
                    supportText = "This is an error message.",
                    value = "",
                    onValueChange = ::ignoreEmptyInput,
                    isError = true
                )
                // Gives no supportText and sets isError false, so only the disabled look is shown.
                OlxLabeledTextFieldContent(
                    labelText = "Label",
                    value = "Disabled",
                    onValueChange = ::ignoreDisabledInput,
                    enabled = false,
                    isError = false
                )
            }
        }

        /**
         * These no-op handlers discard each input, so nothing typed in the preview replaces the
         * fixed values.
         */
        private fun ignoreErrorInput(it: String) {}
        private fun ignoreEmptyInput(it: String) {}
        private fun ignoreDisabledInput(it: String) {}
    }
}
