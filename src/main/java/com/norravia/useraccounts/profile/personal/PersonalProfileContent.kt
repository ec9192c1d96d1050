/*
 * Compose screens for editing personal profile data: a location chooser, contact name and phone
 * number fields, and a checkbox about using this data for ads. PersonalProfileForm reads each
 * shown value from PersonalDataViewModel on every recomposition and sends each edit straight back
 * through the model's setters, so the model holds all form state. Picking a location is handed to
 * the caller through onLocationClicked, while clearing one happens here. LabeledCheckbox makes its
 * whole row toggle the box, and LoadingScreen centers a progress indicator.
 */
package com.norravia.useraccounts.profile.personal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norravia.design.components.OlxCheckbox
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.components.OlxSelectionChooser
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.fixeads.olxportugal.R

@Composable
fun LabeledCheckbox(
    modifier: Modifier = Modifier,
    label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit
) {
    // One interaction source is shared by the row's clickable and OlxCheckbox. The row passes
    // indication = null, so it draws no press effect of its own.
    val interactionSource = remember { MutableInteractionSource() }
    // A tap anywhere on the row calls onCheckedChange with the inverse of checked, so false
    // becomes true. Nothing is stored here, so the caller must update checked for the box to
    // change.
    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource, indication = null
        ) { onCheckedChange(!checked) }, verticalAlignment = Alignment.CenterVertically
    ) {
        OlxCheckbox(
            checked = checked, onCheckedChange = onCheckedChange, interactionSource = interactionSource
        )
        Text(
            label,
            Modifier.padding(start = 16.dp),
            style = bodyTextStyle.copy(color = getTokens().colors.text)
        )
    }
}

/**
 * Fills all the space it is given and centers the indicator in both directions.
 */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ProgressIndicator(Modifier.padding(vertical = 16.dp))
    }
}

/**
 * By default model comes from viewModel(), so it is shared with anything else that asks for the
 * same view model type from the same owner.
 */
@Composable
fun PersonalProfileForm(
    modifier: Modifier = Modifier,
    onLocationClicked: () -> Unit,
    model: PersonalDataViewModel = viewModel(),
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The clear action sets the location and its city, region and district parts to null, one
        // setter each.
        OlxSelectionChooser(
            Modifier.padding(top = 16.dp, bottom = 8.dp),
            label = stringResource(R.string.location),
            value = model.locationName(),
            placeholder = stringResource(R.string.choose),
            onClick = onLocationClicked,
            onActionClick = {
                model.setLocation(null)
                model.setLocationCity(null)
                model.setLocationRegion(null)
                model.setLocationDistrict(null)
            },
        )
        Text(
            stringResource(R.string.contact_person),
            Modifier.padding(vertical = 8.dp),
            style = OlxTypography.emphasized(bodyTextStyle)
                .copy(color = getTokens().colors.text),
        )
        // Input is cut to its first 50 characters before it is stored, so a 60-character paste
        // keeps 50. The field counts as valid at 2 or more characters, and a null name counts as
        // length 0.
        OlxTextField(
            value = model.contactName() ?: "",
            onValueChange = { model.setContactName(it.take(50)) },
            Modifier.padding(bottom = 8.dp).fillMaxWidth(),
            isValid = (model.contactName()?.length ?: 0) >= 2,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            singleLine = true,
        )

        Text(
            stringResource(R.string.phone_number),
            Modifier.padding(vertical = 8.dp),
            style = OlxTypography.emphasized(bodyTextStyle)
                .copy(color = getTokens().colors.text),
        )
        // The phone text is stored unchanged, with no length cap or digit filter here. The number
        // keyboard is only a hint, and the field is valid at 7 or more characters.
        OlxTextField(
            value = model.phoneNumber() ?: "",
            onValueChange = { model.setPhoneNumber(it) },
            Modifier.padding(bottom = 8.dp).fillMaxWidth(),
            isValid = (model.phoneNumber()?.length ?: 0) >= 7,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
        )
        // Each toggle writes the new value straight to the model, and the checkbox shows whatever
        // the model returns.
        LabeledCheckbox(
            Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
            label = stringResource(R.string.do_not_use_this_data_when_adding_ads),
            checked = model.doNotUseForAds(),
            onCheckedChange = { model.setDoNotUseForAds(it) }
        )
    }
}
