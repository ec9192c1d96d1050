package com.norravia.myads.impl.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * What My Ads remembers per device: whether the salary banner was dismissed, whether the seller
 * opted in to delivery for all ads and whether the reposting onboarding was shown.
 * [load] reads the stored values into memory and [save] writes them back.
 */
class MyAdsPreferences(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("my_ads_preferences", Context.MODE_PRIVATE)

    private var salaryBannerDismissed = false
    private var deliveryOptedIn = false
    private var repostingStrOnboardingShown = false

    suspend fun load(): MyAdsPreferences {
        salaryBannerDismissed = prefs.getBoolean(KEY_SALARY_BANNER_DISMISSED, false)
        deliveryOptedIn = prefs.getBoolean(KEY_DELIVERY_OPTED_IN, false)
        repostingStrOnboardingShown = prefs.getBoolean(KEY_REPOSTING_STR_ONBOARDING_SHOWN, false)
        return this
    }

    suspend fun save() {
        prefs.edit()
            .putBoolean(KEY_SALARY_BANNER_DISMISSED, salaryBannerDismissed)
            .putBoolean(KEY_DELIVERY_OPTED_IN, deliveryOptedIn)
            .putBoolean(KEY_REPOSTING_STR_ONBOARDING_SHOWN, repostingStrOnboardingShown)
            .apply()
    }

    fun isSalaryBannerEnabled(): Boolean = !prefs.getBoolean(KEY_SALARY_BANNER_DISMISSED, salaryBannerDismissed)

    fun dismissSalaryBanner() {
        salaryBannerDismissed = true
        prefs.edit().putBoolean(KEY_SALARY_BANNER_DISMISSED, true).apply()
    }

    fun isDeliveryOptedIn(): Boolean = prefs.getBoolean(KEY_DELIVERY_OPTED_IN, deliveryOptedIn)

    /** The premium banner carousel shows until the seller closes it. */
    fun isPremiumBannerEnabled(): Boolean = !prefs.getBoolean(KEY_PREMIUM_BANNER_CLOSED, false)

    fun closePremiumBanner() {
        prefs.edit().putBoolean(KEY_PREMIUM_BANNER_CLOSED, true).apply()
    }

    fun markRepostingStrOnboardingShown() {
        repostingStrOnboardingShown = true
        prefs.edit().putBoolean(KEY_REPOSTING_STR_ONBOARDING_SHOWN, true).apply()
    }

    private companion object {
        const val KEY_SALARY_BANNER_DISMISSED = "salary_banner_dismissed"
        const val KEY_DELIVERY_OPTED_IN = "delivery_opted_in"
        const val KEY_REPOSTING_STR_ONBOARDING_SHOWN = "reposting_str_onboarding_shown"
        const val KEY_PREMIUM_BANNER_CLOSED = "premium_banner_closed"
    }
}
