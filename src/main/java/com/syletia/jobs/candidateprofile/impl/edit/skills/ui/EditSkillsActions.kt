/*
 * Bundles the four edit-skills screen callbacks into one value, so a screen can take all its event
 * handlers as one parameter.
 */
package com.syletia.jobs.candidateprofile.impl.edit.skills.ui

data class EditSkillsActions(
    val onCloseClick: () -> Unit,
    val onSearchInputChanged: (String) -> Unit,
    val onSuggestionClick: (String) -> Unit,
    val onRemoveItemClick: (String) -> Unit
) {
    companion object {
        /**
         * Builds a set of no-op handlers that discard every event. Useful wherever no view model
         * is connected, such as previews.
         */
        fun createDefaultActions() = EditSkillsActions(
            onCloseClick = ::ignoreCloseClick,
            onSearchInputChanged = ::ignoreSearchInput,
            onSuggestionClick = ::ignoreSuggestionClick,
            onRemoveItemClick = ::ignoreRemoveItemClick
        )

        private fun ignoreCloseClick() { }

        private fun ignoreSearchInput(it: String) { }

        private fun ignoreSuggestionClick(it: String) { }

        private fun ignoreRemoveItemClick(it: String) { }
    }
}
