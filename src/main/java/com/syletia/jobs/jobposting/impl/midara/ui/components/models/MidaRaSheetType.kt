/*
 * Gives each bio-auth bottom sheet its string resources through content(), which builds a new
 * MidaRaSheetContentModel on each call. POSTPONE is the only type that sets all five texts,
 * MORE_INFO sets three, and INITIAL sets none.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.components.models

import com.fixeads.olxportugal.R
import com.syletia.jobs.jobposting.impl.midara.ui.components.MidaRaSheetContentModel

/* The bottom sheet over the bio-auth flow (written from MidaRaViewModel and MidaRaIinInputBottomSheet). */
enum class MidaRaSheetType {
    INITIAL,
    POSTPONE,
    MORE_INFO;

    /** The texts of this sheet; INITIAL shows none. */
    internal fun content(): MidaRaSheetContentModel = when (this) {
        INITIAL -> MidaRaSheetContentModel(null, null, null, null, null)
        POSTPONE -> MidaRaSheetContentModel(
            headerText = R.string.jobs_posting_bio_auth_postpone_header,
            contentText = R.string.jobs_posting_bio_auth_postpone_content,
            primaryButtonText = R.string.jobs_posting_bio_auth_postpone_continue,
            infoText = R.string.jobs_posting_bio_auth_postpone_info,
            secondaryButtonText = R.string.jobs_posting_bio_auth_postpone,
        )
        // Only the header, the content and the primary button get a text, so this sheet has no
        // info line and no second button text.
        MORE_INFO -> MidaRaSheetContentModel(
            headerText = R.string.jobs_posting_bio_auth_more_info_header,
            contentText = R.string.jobs_posting_bio_auth_more_info_content,
            primaryButtonText = R.string.jobs_posting_bio_auth_more_info_continue,
            infoText = null,
            secondaryButtonText = null,
        )
    }
}
