package com.norravia.useraccounts.dac7.form

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import res.Strings

// Kotlin form of RequiredFieldsTextKt.java (compiled Compose output, which stays out).
@Composable
fun RequiredFieldsText() {
    // Helper typography with the theme's secondary text color.
    Text(
        text = stringResource(Strings.dac7_section_required_fields_description),
        style = TypographyStyles.toTextStyle(OlxTypography.helperText)
            .copy(color = getTokens().textColors.secondary),
    )
}
