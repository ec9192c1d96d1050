/*
 * Shows the localized "choose" string resource as Text in the design system's default typography
 * style, with no parameters or state.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.donor_vehicle

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.design.core.compose.typography.OlxTypography as TextStyleDefaults

@Composable
internal fun OLXDropdownFieldLambda1() {
    val selectedTextStyle = TextStyleDefaults.defaultStyle()

    Text(
        text = stringResource(StringResources.choose),
        style = selectedTextStyle
    )
}
