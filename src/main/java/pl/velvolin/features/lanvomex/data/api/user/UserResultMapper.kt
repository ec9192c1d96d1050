/*
 * Maps a UserResultResponse to a UserModel, turning absent strings into empty strings, absent card
 * flags into false and absent card or address collections into an empty list or map.
 */
package pl.velvolin.features.lanvomex.data.api.user

import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.domain.model.UserModel

fun UserResultResponse.toUserModel(): UserModel {
    // Name, surname and contact number are trimmed, while the document number and email are copied
    // unchanged.
    return UserModel(
        firstName = data?.name?.trim() ?: "",
        lastName = data?.surname?.trim() ?: "",
        phone = data?.contactNumber?.trim() ?: "",
        personalId = data?.documentNumber ?: "",
        email = data?.email ?: "",
        cards = (ids?.map {
            // Id and mask are passed by position. A card is selected only when isDefault is true
            // and changeable only when canBeDeleted is true.
            CardModel(
                it.userCardId ?: "",
                it.userCardMask ?: "",
                isSelected = it.isDefault ?: false,
                canChange = it.canBeDeleted ?: false,
                updatedAt = it.creationTime,
            )
        } ?: listOf()).toList(),
        userId = params?.userId?.id ?: "",
        shippingData = data?.addresses
            ?.associate {
                // Addresses are keyed by shippingIdentifier, and associate keeps the last address
                // when two share an identifier.
                it.shippingIdentifier to UserModel.ShippingData(
                    firstName = it.firstName,
                    city = it.city,
                    phone = it.phoneNumber,
                    houseNumber = it.houseNumber,
                    apartmentNumber = it.appartmentNumber,
                    entrance = it.entrance,
                    streetAddressName = it.streetAddressName,
                    statusCode = it.status,
                    streetAddressId = it.streetAddressId,
                    secureProfileId = it.secureProfileId
                )
            } ?: emptyMap(),
    )
}
