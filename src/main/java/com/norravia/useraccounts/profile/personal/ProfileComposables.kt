/*
 * Holds the composable pieces of the contact-data screen's top bar: a heading-styled title, a
 * back-chevron icon and a save label. Each is an object-level value, so callers get the same
 * lambda instance on every composition.
 */
package com.norravia.useraccounts.profile.personal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.getTokens

internal object ProfileComposables {

    /**
     * The text colour comes from the current design tokens' heading colour, read when the lambda
     * composes.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.settings_change_contact_data),
            style = HeadingStyles.heading4.copy(color = getTokens().textColors.heading)
        )
    }

    /**
     * A null content description means accessibility services skip the icon.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.olx_ic_chevron_left_thick),
            contentDescription = null
        )
    }

    /**
     * The RowScope receiver means it can only be placed in a Row-scoped slot. A letter spacing of
     * 0.sp overrides the style's default.
     */
    val saveButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.save),
            letterSpacing = 0.sp,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
