package com.norravia.useraccounts.profile.user.ui

/** Whether a section of the user profile overview is shown. */
enum class UserProfileSectionVisibility { VISIBLE, HIDDEN }
