/*
 * Renders the edit-language screen as a scaffold whose top bar, bottom bar and body all read one
 * EditLanguageDetails and send user input to EditLanguageActions. The body holds two spinners, one
 * for language and one for proficiency. A picked label string is mapped back through the details'
 * lookup methods before any action fires, so only labels the details recognise reach the actions.
 * Save is enabled only while isLanguageChanged reports a change.
 */
package app.editlanguage.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.candidateprofile2.EditLanguageDetails
import app.drawable.StringResources
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.heading2
import com.norravia.design.core.compose.typography.textStyle
import com.syletia.jobs.candidateprofile.impl.edit.language.ui.EditLanguageActions
import com.syletia.jobs.design.LabelSpinnerView
import jobs.design.bars.DefaultCancelSaveBottomBar
import jobs.design.bars.DefaultDeleteItemTopBar
import jobs.design.bars.DefaultTopBar

/**
 * Back press and cancel both go to onCloseClick. The delete action is offered only when isEditing
 * is true, so a new entry gets the plain top bar with no delete.
 */
@Composable
fun EditLanguageMainView(languageDetails: EditLanguageDetails, actions: EditLanguageActions,) {
    Scaffold(
        modifier = Modifier.background(tokens.colors.background),
        topBar = {
            if(languageDetails.isEditing)
                DefaultDeleteItemTopBar(null, onBackPressAction = actions.onCloseClick, onDeleteAction = actions.onDeleteClick)
            else
                DefaultTopBar(null, onBackPressAction = actions.onCloseClick)
        },
        bottomBar = {

             DefaultCancelSaveBottomBar(
                isLoading = false, isSaveEnabled = languageDetails.isLanguageChanged(),
                onCancelAction = actions.onCloseClick, onSaveAction = actions.onSaveClick
            )
        },
        backgroundColor = tokens.colors.background,
        content = { paddingValues -> EditLanguageColumn(paddingValues, languageDetails, actions) }
    )
}

@Composable
private fun EditLanguageColumn(
    values: PaddingValues,
    languageDetails: EditLanguageDetails,
    actions: EditLanguageActions,
) {

    // Scaffold padding is applied first so the content clears the top and bottom bars, then a 16dp
    // horizontal inset is added inside it.
    Column(
        modifier = Modifier
            .padding(values)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = StringResources.cp_profile_languages),
            modifier = Modifier.padding(top = 8.dp),
            style = textStyle(heading2)
        )

        // The current value comes from cpLanguageData and the options from languageTexts.
        // hasLanguageError switches on the shared required-field error text.
        LabelSpinnerView(
            stringResource(id = StringResources.cp_profile_language),
            languageDetails.cpLanguageData.language.languageText,
            languageDetails.languageTexts,
            hasError = languageDetails.hasLanguageError(),
            errorText = stringResource(StringResources.olx_checkout_error_field_required),
            onChosenItemAction = { selectLanguage(languageDetails, actions, it) },
        )

        // Works like the language spinner, using the proficiency text, options and error check.
        LabelSpinnerView(
            stringResource(id = StringResources.cp_profile_proficiency),
            languageDetails.cpLanguageData.proficiency.proficiencyText,
            languageDetails.proficiencyTexts,
            hasError = languageDetails.hasProficiencyError(),
            errorText = stringResource(StringResources.olx_checkout_error_field_required),
            onChosenItemAction = {selectProficiency(languageDetails, actions, it) },
        )

    }
}

/**
 * If findLanguage returns null for the picked label, the choice is dropped and onSetLanguage is
 * not called.
 */
private fun selectLanguage(languageDetails: EditLanguageDetails, actions: EditLanguageActions, language: String) {
    languageDetails.findLanguage(language)?.also { actions.onSetLanguage(it) }

}
/**
 * Uses the same null guard as selectLanguage: an unmatched proficiency label calls no action.
 */
private fun selectProficiency(languageDetails: EditLanguageDetails, actions: EditLanguageActions, proficiency: String) {
    languageDetails.findProficiency(proficiency)?.also { actions.onSetLanguageProficiency(it) }

}
