package com.norravia.useraccounts.profile.user

/** The user profile's screens, as the top bar names them (written from UserProfileTitleResolver). */
enum class ProfileDestination {
    Title,
    BasicInformation,
    BusinessDetails,
    ContactDetails,
}
