/*
 * Shows a breadcrumb title in bold above a full-width text field that acts as a "change" button.
 * The title comes from the BreadcrumbLevels object. Taps on the field call the caller's onClick. A
 * preview at the end builds a sample BreadcrumbLevels and renders the view with no-op callbacks.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreealloption.breadcrumb.SelectTreeAllOptionsBreadcrumbView

/**
 * Draws a bold title row and then a tappable field. The field shows the localized change label and
 * an edit icon, and tapping it calls onClick.
 */
@Composable
fun OLXSelectTreeAllOptionsBreadcrumbComposeView(
    text: String,
    addOneLevelAndShowTheRepresentation: () -> Unit,
    breadcrumbLevels: SelectTreeAllOptionsBreadcrumbView.BreadcrumbLevels,
    onClick: () -> Unit
) {
    // The text parameter only seeds this saveable state. The next line replaces the value with
    // breadcrumbLevels.getTitle() on every composition, so the shown title follows the levels
    // object rather than text.
    val (titleValue, setTitleValue) = rememberSaveable { mutableStateOf(text) }
    setTitleValue(breadcrumbLevels.getTitle())

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The Box is given padding and a gray background but no size and no content.
        Box(
            modifier = Modifier
                .padding(start = 16.dp,top = 0.dp, end = 16.dp, bottom = 8.dp)
                .background(Color.Gray)
        )


        // The 18dp start padding sets the title slightly further in than the 16dp padding on the
        // Box above.
        Row(
            modifier = Modifier
                .padding(start = 18.dp,top = 0.dp, end = 0.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = titleValue,
                style = TextStyle(
                    fontWeight = FontWeight.Bold
                )
            )
        }



        // With enabled set to false, the field takes no typed input and its onValueChange does
        // nothing. It only displays the change label, and selection changes go through the
        // clickable modifier to onClick.
        Row {
            // Create the TextField with a click listener
            TextField(
                value = stringResource(id = StringResources.parts_section_change), // Display the "change" label
                onValueChange = { /* Not editable, the selection is changed through onClick */ },
                modifier = Modifier
                    .fillMaxWidth()  // Fill the available width
                    .clickable { onClick() },  // Trigger onClick when clicked
                enabled = false, // Disable text field input as it's not editable
                leadingIcon = {
                    Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                },
                singleLine = true,
                readOnly = false,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.Blue,
                    leadingIconColor = Color.Blue
                )
            )
        }
    }
}

/**
 * Builds the levels from a two-entry map plus a pair. Because the title is taken from getTitle(),
 * the text argument given here is not the title that ends up displayed.
 */
@Preview(showBackground = true)
@Composable
fun PreviewOlxWarrantyInformationEditView() {
    val serviceCenters = mapOf("Level1" to "Level1", "Level2" to "Level2")
    val breadCrumbLevels = SelectTreeAllOptionsBreadcrumbView.BreadcrumbLevels()
    breadCrumbLevels.setLevels(serviceCenters, Pair("Level3","Level3"))

    Column(
        modifier = Modifier.padding(4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OLXSelectTreeAllOptionsBreadcrumbComposeView(
            text = "Breadcrumb content",
            addOneLevelAndShowTheRepresentation = { },
            breadcrumbLevels = breadCrumbLevels,
            onClick = { }
        )
    }
}
