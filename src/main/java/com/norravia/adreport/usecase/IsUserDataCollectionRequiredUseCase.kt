package com.norravia.adreport.usecase

import com.norravia.adreport.data.model.Reason

/**
 * A reason asks for the reporter's name or email when one of its data collection fields (its
 * config's primary and secondary field) is shown; the reason is looked up by its key in the
 * last loaded reasons.
 */
class IsUserDataCollectionRequiredUseCase(private val reasons: AdReasonRetrievalUseCase) {
    fun isRequired(code: String): Boolean {
        val reason = reasons.lastReasons?.reasons?.find(code) ?: return false
        return reason.config.primaryField.isVisible || reason.config.secondaryField.isVisible
    }

    private fun List<Reason>.find(key: String): Reason? =
        firstNotNullOfOrNull { if (it.key == key) it else it.children().find(key) }
}
