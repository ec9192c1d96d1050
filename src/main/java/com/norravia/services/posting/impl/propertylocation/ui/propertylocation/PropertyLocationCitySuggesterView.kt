/*
 * A city and district field with a suggestion menu. The field keeps its own text. Typing changes
 * that text, asks for the menu to open and passes the text to the caller, who answers with new
 * suggestions. Picking a suggestion writes its city and district into the field, closes the menu
 * and passes the choice on.
 */
package com.norravia.services.posting.impl.propertylocation.ui.propertylocation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.location.selection.CityDistrictAutocomplete
import com.norravia.design.components.OlxTextField
import resources.StringResources

/**
 * The city and district field of the property location form (written from its callers,
 * PropertyLocationExtendedView and the previews): typing asks for suggestions, which open under the
 * field; picking one shows it as "city district" and hands it on.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PropertyLocationCitySuggesterView(
    city: String,
    district: String?,
    suggestions: List<CityDistrictAutocomplete>,
    isError: Boolean,
    onTextChanged: (String) -> Unit,
    onItemSelected: (CityDistrictAutocomplete) -> Unit,
) {
    // The remember has no keys, so city and district seed the text only on first composition; if
    // the caller later passes new values, the field does not reset.
    val text = remember { mutableStateOf(joinWithSpace(city, district)) }
    val expanded = remember { mutableStateOf(false) }
    // The menu is shown only when it has been asked for and suggestions exist. After typing, it
    // stays closed until the caller's suggestions arrive, then opens without another keystroke.
    ExposedDropdownMenuBox(
        expanded = expanded.value && suggestions.isNotEmpty(),
        onExpandedChange = { expanded.value = it },
        modifier = Modifier.padding(bottom = 16.dp),
    ) {
        OlxTextField(
            value = text.value,
            onValueChange = {
                text.value = it
                expanded.value = true
                onTextChanged(it)
            },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(buildLocationFormLabel(StringResources.services_booking_city_district)) },
            isError = isError,
            maxLines = 1,
        )
        DropdownMenu(
            expanded = expanded.value && suggestions.isNotEmpty(),
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.exposedDropdownSize(),
        ) {
            // The field's text is set before onItemSelected runs, so it shows the choice even if
            // the caller sends nothing back.
            suggestions.forEach { suggestion ->
                DropdownMenuItem(onClick = {
                    text.value = joinWithSpace(suggestion.cityName, suggestion.districtName)
                    expanded.value = false
                    onItemSelected(suggestion)
                }) {
                    // The menu rows add the region after a comma, but a picked row puts only city
                    // and district into the field.
                    Text(joinWithComma(joinWithSpace(suggestion.cityName, suggestion.districtName), suggestion.regionName))
                }
            }
        }
    }
}
