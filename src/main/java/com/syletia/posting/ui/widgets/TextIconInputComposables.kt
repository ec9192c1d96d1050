/*
 * Holds fixed composable lambdas. Two draw a warning or tick icon with a null content description,
 * so accessibility services skip them. The third shows a TextIconInput in its invalid state.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.norravia.design.components.IconResources
import com.syletia.olx.posting.PostingDrawableIds

object TextIconInputComposables {


    val warningIconLambda: @Composable () -> Unit = {
        Image(painter = painterResource(IconResources.olx_ic_warning_thick_red), contentDescription = null)
    }

    val tickIconLambda: @Composable () -> Unit = {
        Image(painter = painterResource(IconResources.olx_ic_tick_activated), contentDescription = null)
    }


    /**
     * isValid is false and supportingText is set, so the input is paired with its error message in
     * the invalid state.
     */
    val errorLambda: @Composable () -> Unit = {
        TextIconInput(
            title = "Title",
            placeholder = "bla bla bla",
            isValid = false,
            supportingText = "Error message",
            maxLength = 1000,
            singleLine = false,
            iconRes = PostingDrawableIds.ic_umbrella,
            valueChanged = {},
        )
    }
}
