/*
 * Holds two composable lambdas as object fields, so each is built once and reused: `lambda-1`
 * draws a location icon tinted from the design tokens, and `lambda-2` renders
 * EditUserBasicDataContent as read-only and loading, with fixed values and empty callbacks.
 */
package com.norravia.useraccounts.profile.user.edit.basic

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.drawable.DrawableIds
import com.norravia.design.core.compose.getTokens
import com.norravia.useraccounts.validation.ValidatableString

internal object EditUserBasicDataContentLambdas {
    /**
     * The null content description means accessibility services do not announce this icon.
     */
    @Suppress("ComposableLambdaParameterNaming")
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.olx_ic_location_thick),
            contentDescription = null,
            tint = getTokens().colors().iconTint()
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        EditUserBasicDataContent(
            name = ValidatableString("John Doe"),
            location = "Poznan",
            phone = ValidatableString("+48000000000"),
            isEditable = false,
            isLoading = true,
            isSaveEnabled = false,
            onNameChanged = {},
            onPhoneChanged = {},
            onSaveClick = {},
            locationChooserClick = {},
            locationChooserClearClick = {}
        )
    }
}
