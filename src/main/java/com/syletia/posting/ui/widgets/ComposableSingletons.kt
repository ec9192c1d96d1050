/*
 * Holds three fixed composable lambdas built once and reused: two draw an InputStatusIcon, one
 * with the tick icon and one with the red warning icon, and the third renders JobsDescriptionInput
 * with sample text.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.runtime.Composable

import com.norravia.design.components.IconResources

import textspans.SpansList

@Suppress("ktlint:standard:class-naming")
object `ComposableSingletons$JobsDescriptionInputKt` {
    val `lambda-1`: @Composable () -> Unit = {
        InputStatusIcon(IconResources.olx_ic_tick_activated)
    }

    val `lambda-2`: @Composable () -> Unit = {
        InputStatusIcon(IconResources.olx_ic_warning_thick_red)
    }
    /**
     * Sample input with an empty SpansList and isError true, so the title, label, 1000-character
     * limit and error message can all be seen together.
     */
    val `lambda-3`: @Composable () -> Unit = {
        JobsDescriptionInput(
            value = SpansList(emptyList()),
            title = "Title",
            isError = true,
            onSpanStyleChange = { _, _ -> },
            onValueChange = { },
            label = "Sample description",
            maxLength = 1000,
            errorMessage = "Error message"
        )
    }
}
