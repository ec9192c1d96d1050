/*
 * Holds the immutable state of a language edit form: the entry being edited, its value when
 * editing began, the selectable languages and proficiency levels, and whether errors should show.
 * The text lists feed pickers, and the find functions map a picked text back to its data object.
 */
package app.candidateprofile2

import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import com.syletia.jobs.common.candidateprofile.model.LanguageData
import com.syletia.jobs.common.candidateprofile.model.LanguagesProficiencyData

data class EditLanguageDetails(
        val cpLanguageData: CpLanguageData,
        val isEditing: Boolean,
        val itemIndex: Int? = null,
        val checkForError: Boolean,
        val initialLanguageData: CpLanguageData,
        val languagesList: List<LanguageData>,
        val languagesProficiencyList: List<LanguagesProficiencyData>
) {
    val proficiencyTexts: List<String>
        get() = languagesProficiencyList.map { it.proficiencyText }

    val languageTexts: List<String>
        get() = languagesList.map { it.languageText }

    /**
     * Matches exact text and returns null when nothing matches. With duplicate texts, the first
     * entry wins.
     */
    fun findProficiency(proficiencyText: String) = languagesProficiencyList.firstOrNull { it.proficiencyText == proficiencyText }
    fun findLanguage(languageText: String) = languagesList.firstOrNull { it.languageText == languageText }

    /**
     * Compares the entry with the snapshot taken when editing began, so reverting an edit counts
     * as unchanged.
     */
    fun isLanguageChanged(): Boolean = cpLanguageData.hasChanges(initialLanguageData)
    /**
     * Errors are reported only once checkForError is set, so an untouched form shows none.
     */
    fun hasLanguageError(): Boolean = checkForError && cpLanguageData.language.isLanguageEmpty()
    fun hasProficiencyError(): Boolean = checkForError && cpLanguageData.proficiency.isProficiencyTextEmpty()

    companion object {
        // Blank state: empty entry and snapshot, empty lists, not editing, and no item index.
        fun createDefault() = EditLanguageDetails(
                cpLanguageData = CpLanguageData.empty(),
                isEditing = false,
                checkForError = false,
                initialLanguageData = CpLanguageData.empty(),
                languagesList = listOf(),
                languagesProficiencyList = listOf()
        )
    }
}
