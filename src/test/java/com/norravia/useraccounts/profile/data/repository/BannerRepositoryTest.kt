/*
 * Closes a banner through one BannerRepositoryImpl, then checks that a second instance built on
 * the same "banners" preferences reads it as closed. A different banner key must still read as
 * open.
 */
package com.norravia.useraccounts.profile.data.repository

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BannerRepositoryTest {
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("banners", Context.MODE_PRIVATE)

    @Test
    fun aClosedBannerStaysClosedForANewRepositoryAndOthersStayOpen() {
        BannerRepositoryImpl(preferences).closeBanner("business_status_invalid")

        val reopened = BannerRepositoryImpl(preferences)
        assertTrue(reopened.isBannerClosed("business_status_invalid"))
        assertFalse(reopened.isBannerClosed("business_status_unverified"))
    }
}
