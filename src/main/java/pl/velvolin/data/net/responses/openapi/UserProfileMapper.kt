/*
 * Converts the nullable UserProfileResponse pieces into the UserProfile, BusinessData and
 * MapPositionResponse models. toUserProfile is the entry point and hands the nested map position
 * and business data to the other two functions, but only when those nested objects are present.
 * Missing values are replaced with defaults, so the resulting models hold non-null text and flags
 * wherever their fields allow it.
 */
package pl.velvolin.data.net.responses.openapi

import com.norravia.common.data.account.SocialAccountType
import pl.velvolin.data.MapPositionResponse
import pl.velvolin.data.net.responses.MessageResponseTimeModel
import pl.velvolin.data.openapi.BusinessData
import pl.velvolin.data.openapi.UserProfile
import dates.DateConverter

object UserProfileMapper {

    fun toMapPositionResponse(data: UserProfileResponse.MapPosition): MapPositionResponse {
        // Coordinates arrive as strings. Surrounding blanks are trimmed, and a missing or
        // unparsable value such as "abc" becomes 0.0, so a bad latitude gives a point on the
        // equator instead of an error.
        val lat = data.latitude?.trim()?.toDoubleOrNull() ?: 0.0
        val lng = data.longitude?.trim()?.toDoubleOrNull() ?: 0.0

        return MapPositionResponse(
                latitude = lat,
                longitude = lng
        )
    }

    /**
     * Each absent string becomes an empty string, and an absent businessPage flag becomes false.
     */
    fun toBusinessData(data: UserProfileResponse.BusinessData): BusinessData {
        return BusinessData(
                companyName = data.companyName ?: "",
                description = data.description ?: "",
                addressStreet = data.addressStreet ?: "",
                addressNumber = data.addressNumber ?: "",
                addressPostcode = data.addressPostcode ?: "",
                addressCity = data.addressCity ?: "",
                phone1 = data.phone1 ?: "",
                phone2 = data.phone2 ?: "",
                phone3 = data.phone3 ?: "",
                externalWWW = data.externalWWW ?: "",
                logo = data.logo ?: "",
                bannerMobile = data.bannerMobile ?: "",
                businessPage = data.businessPage ?: false
        )
    }

    /**
     * Absent text fields become empty strings and absent flags false; uuid, the photo, the dates,
     * the language and the phone-protected categories stay nullable.
     */
    fun toUserProfile(data: UserProfileResponse.Data): UserProfile {
        // Dates are parsed with DateConverter only when present, and averageTime is wrapped in a
        // MessageResponseTimeModel. protectPhone is copied into a new ArrayList, so the profile
        // holds its own list.
        return UserProfile(
                id = data.id ?: "",
                uuid = data.uuid,
                name = data.name ?: "",
                showPhoto = data.showPhoto ?: false,
                type = data.type ?: "",
                email = data.email ?: "",
                phone = data.phone ?: "",
                userPhotoUrl = data.photo,
                socialNetworkAccountType = SocialAccountType.fromValue(data.socialAccountType),
                isBusiness = data.business ?: false,
                businessType = data.businessType ?: "",
                position = data.mapPosition?.let(UserProfileMapper::toMapPositionResponse),
                isOnline = data.online ?: false,
                created = data.created?.let(DateConverter::parse),
                lastSeen = data.lastSeen?.let(DateConverter::parse),
                profileUrl = data.profileUrl ?: "",
                messageResponseTimeModel = data.averageTime?.let { MessageResponseTimeModel(it.value) },
                businessData = data.businessData?.let(UserProfileMapper::toBusinessData),
                language = data.language,
                protectPhoneInCategory = data.protectPhone?.let { ArrayList(it) }
        )
    }
}
