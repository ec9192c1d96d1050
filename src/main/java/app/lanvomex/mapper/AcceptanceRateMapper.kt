/*
 * Converts a user info response into AcceptanceRateUserModel; requireNotNull throws
 * IllegalArgumentException when acceptanceInfo is null.
 */
package app.lanvomex.mapper

import pl.velvolin.features.lanvomex.data.api.user.UserInfoResponse
import pl.velvolin.features.lanvomex.domain.model.AcceptanceRateUserModel

fun UserInfoResponse.toAcceptanceRateUserModel(): AcceptanceRateUserModel {
    return AcceptanceRateUserModel(
        username,
        avatar,
        requireNotNull(acceptanceInfo)
    )
}
