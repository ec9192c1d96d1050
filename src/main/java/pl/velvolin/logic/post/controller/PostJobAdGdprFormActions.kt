package pl.velvolin.logic.post.controller

import pl.velvolin.fragments.postad.viewmodel.PostJobAdWithGdprViewModel

/*
 * What PostAdFormController's GDPR clause view asks of PostJobAdWithGdprViewModel beyond the members
 * it has (written from those calls).
 */

/** The clause belongs to a job ad; it is fetched once (a fetched clause is kept). */
fun PostJobAdWithGdprViewModel.initialize(categoryId: String?, postingId: String, adId: String?, isEdit: Boolean) {
    if (!uiState.value.isJobCategory) setJobCategory(true)
    if (uiState.value.gdprClause == null) getGdprClause(adId, isEdit)
}

/** Hidden, the clause no longer belongs to the ad (buildGdprClause then gives ""). */
fun PostJobAdWithGdprViewModel.setGdprVisible(visible: Boolean) = setJobCategory(visible)

/*
 * Focusing the clause field grows it to six lines; GdprClauseInputView keeps that state itself, the
 * view model holds nothing for it.
 */
fun PostJobAdWithGdprViewModel.expandGdprText() = Unit

fun PostJobAdWithGdprViewModel.collapseGdprText() = Unit

/** The tooltip was seen (tapped). */
fun PostJobAdWithGdprViewModel.onGdprTooltipVisibilityChanged() {
    setGdprTooltipSeen()
}
