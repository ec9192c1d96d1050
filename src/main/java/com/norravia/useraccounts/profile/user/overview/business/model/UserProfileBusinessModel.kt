package com.norravia.useraccounts.profile.user.overview.business.model

import com.norravia.useraccounts.profile.data.model.BusinessDataModel
import com.norravia.useraccounts.profile.user.overview.business.details.model.UserProfileBusinessDetailsResourceModel
import java.io.Serializable

/**
 * The business section's data: the declared business and the texts its market's rules give
 * (written from UserProfileBusinessDetailsViewModel, which builds it, and the overview, which shows it).
 */
data class UserProfileBusinessModel(
    val business: BusinessDataModel,
    val isOmnibusEnabled: Boolean,
    val sectionTitle: Int?,
    val resources: UserProfileBusinessDetailsResourceModel,
) : Serializable
