/*
 * Bundles the callbacks the language edit screen raises, so the activity can hand the main view
 * one object of handlers.
 */
package com.syletia.jobs.candidateprofile.impl.edit.language.ui

import com.syletia.jobs.common.candidateprofile.model.LanguageData
import com.syletia.jobs.common.candidateprofile.model.LanguagesProficiencyData

data class EditLanguageActions(
    val onCloseClick: () -> Unit,
    val onCancelClick: () -> Unit,
    val onDeleteClick: () -> Unit,
    val onSetLanguage: (language: LanguageData) -> Unit,
    val onSetLanguageProficiency: (languagesProficiency: LanguagesProficiencyData) -> Unit,
    val onSaveClick: () -> Unit,
)
