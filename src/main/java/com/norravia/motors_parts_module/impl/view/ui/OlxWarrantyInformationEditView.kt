/*
 * A Compose form section for entering a warranty period in months: a header row with an icon and a
 * title, a caption, then a number field. The field's text is kept in saveable state, and every
 * edit goes through a filter in onValueChange, so only a string of digits or an empty string is
 * ever stored. The preview function at the end renders the section inside a padded column.
 */
package com.norravia.motors_parts_module.impl.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.norravia.motors_parts_module.domain.entities.RelatedAd
import com.norravia.motors_parts_module.impl.DrawableResources

import com.norravia.design.core.compose.typography.OlxTypography
import typography.withColor

@Composable
fun OlxWarrantyInformationEditView(onWidgetItemSelectedListener: ((RelatedAd) -> Unit)? = null) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 4.dp)
    ) {
        Row {
            Image(
                painter = painterResource(id = DrawableResources.ic_umbrella),
                contentDescription = null
            )
            Text(
                text = "Warranty",
                Modifier.padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                style = headerTextStyle.copy(color = MaterialTheme.colors.secondary)
            )
        }
        Text(
            text = "Warranty period (in months)",
            Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
            style = OlxTypography.regular().withColor(MaterialTheme.colors.onSurface)

        )
        // rememberSaveable starts the value empty and keeps it across configuration changes such
        // as rotation, which plain remember would not do.
        var text by rememberSaveable { mutableStateOf<String>("") }
        // Only digits are accepted; an empty value is allowed so the field can be cleared
        val pattern = remember { Regex("^\\d+\$") }
        // KeyboardType.Number only asks the input method for a numeric keyboard. Pasted or
        // otherwise entered characters still reach onValueChange, so the filter below is what
        // enforces digits.
        TextField(
            text,
            onValueChange = { newText ->
                if (newText.isEmpty() || newText.matches(pattern)) {
                    // A rejected edit leaves the old value in place. With "12" stored, typing "a"
                    // offers "12a", which fails the pattern, so the field keeps showing "12".
                    text = newText
                }
            },
            modifier = Modifier.fillMaxWidth(),
            trailingIcon = { Text(text = "months") },
            keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                )
        )
    }
}

@Composable
fun PreviewOlxWarrantyInformationEditView() {
    // Calls the section with no arguments, so the listener parameter takes its default of null.
    Column(modifier = Modifier.padding(4.dp)) {
        OlxWarrantyInformationEditView()
    }
}
