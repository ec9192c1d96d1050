/*
 * Shows the property location heading with a caption of details under it, stacked and aligned to
 * the start.
 */
package com.norravia.services.posting.impl.propertylocation.ui.propertylocation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import strings.StringResources
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun PropertyLocationTitleView() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Heading text, with 16dp below it separating it from the caption.
        Text(
            text = stringResource(StringResources.services_booking_property_location),
            modifier = Modifier.padding(bottom = 16.dp),
            style = HeadingStyles.heading4
        )
        // Caption text; its own 16dp bottom padding spaces it from whatever the parent places
        // next.
        Text(
            text = stringResource(StringResources.services_booking_property_location_details),
            modifier = Modifier.padding(bottom = 16.dp),
            style = OlxTypography.caption
        )
    }
}
