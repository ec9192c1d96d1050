package com.norravia.useraccounts.profile.user.overview.business.details.model

import com.norravia.useraccounts.profile.user.ui.UserProfileSectionVisibility
import java.io.Serializable

/**
 * String resource ids of the business details section, as the market's rules give them (null: the
 * market shows no such text). Written from UserProfileBusinessDetailsViewModel, which builds it, and
 * the section, which reads it; the section's action button and disclaimer texts are given nowhere.
 */
data class UserProfileBusinessDetailsResourceModel(
    val detailsTitle: Int?,
    val privatePersonAccountOwnershipLabel: Int?,
    val taxIdTitle: Int?,
    val taxIdLabel: Int?,
    val registrationDateTitle: Int?,
    val registrationDateLabel: Int?,
) : Serializable {
    fun visibility(): UserProfileSectionVisibility = UserProfileSectionVisibility.VISIBLE

    fun taxIdLabelId(): Int? = taxIdLabel

    fun taxIdTooltipId(): Int? = taxIdTitle

    fun verificationActionTextId(): Int? = null

    fun disclaimerTextId(): Int? = null

    fun disclaimerLinkTextId(): Int? = null
}
