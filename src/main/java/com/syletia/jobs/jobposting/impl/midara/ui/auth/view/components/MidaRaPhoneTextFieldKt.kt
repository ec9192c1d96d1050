/*
 * Shows a phone number in a read-only field, with a caption label above it and a tip caption below
 * it. The field is disabled and drops every edit, so the shown number changes only when the caller
 * recomposes this with a new phoneNumber.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import strings.StringResources

@Composable
internal fun MidaRaPhoneTextField(
    modifier: Modifier = Modifier,
    phoneNumber: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label appends an asterisk to the localized phone-number string, and its 4 dp bottom
        // padding keeps it close to the field.
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = stringResource(StringResources.phone_number) + "*",
            color = getTokens().textColors().secondary(),
            style = OlxTypography.caption(),
        )
        // enabled = false together with an empty onValueChange makes the field display-only, so
        // typing can never alter phoneNumber, which stays owned by the caller.
        OlxTextField(
            value = phoneNumber,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
        )
        // The tip uses the same secondary text color and caption style as the label, and its 4 dp
        // top padding mirrors the label's spacing.
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = stringResource(StringResources.jobs_posting_bio_auth_input_phone_tip),
            color = getTokens().textColors().secondary(),
            style = OlxTypography.caption(),
        )
    }
}
