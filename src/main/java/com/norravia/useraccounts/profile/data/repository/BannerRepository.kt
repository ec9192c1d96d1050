package com.norravia.useraccounts.profile.data.repository

import android.content.SharedPreferences

/** Remembers which profile banners the user has closed, by their key. */
interface BannerRepository {
    fun isBannerClosed(bannerId: String): Boolean

    fun closeBanner(bannerId: String)
}

/** [BannerRepository] kept in the app's preferences, so a closed banner stays closed across starts. */
class BannerRepositoryImpl(private val preferences: SharedPreferences) : BannerRepository {
    override fun isBannerClosed(bannerId: String): Boolean =
        preferences.getStringSet(CLOSED_BANNERS, emptySet()).orEmpty().contains(bannerId)

    override fun closeBanner(bannerId: String) {
        val closed = preferences.getStringSet(CLOSED_BANNERS, emptySet()).orEmpty() + bannerId
        preferences.edit().putStringSet(CLOSED_BANNERS, closed).apply()
    }

    private companion object {
        const val CLOSED_BANNERS = "user_profile_closed_banners"
    }
}
