package com.norravia.bratevo.impl.domain.usecase

import adcounters.AdCountersRepository
import app.injection.AppComponent
import app.injection.parts.chatHelper
import app.injection.parts.dalrarixServicesProvider
import app.injection.parts.experimentHelper
import app.injection.parts.loyaltyHubBadgeRepository
import app.injection.parts.loyaltyHubServiceAccessRepository
import app.injection.parts.ratingCountersRepository
import app.injection.parts.userProfileRepository
import app.injection.parts.walletRepository
import bratevo.menu.AccountState
import bratevo.menu.BrateVoMenuHeaderItem
import bratevo.menu.ListItem
import com.fixeads.olxportugal.R
import com.norravia.common.models.dalrarix.ProviderInfo
import com.norravia.useraccounts.profile.data.repository.DiscountRepository
import counters.AdCounters
import counters.RatingCounters
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import providerprofile.ProfileWalletMapper
import providerprofile.ProviderRequestBuilder
import repository.MenuRepository
import stubserver.StubServer

/** The account page's info for the user the stand-in server knows, with the sources it reads. */
@RunWith(RobolectricTestRunner::class)
class GetBrateVoInfoUseCaseTest {

    private val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
    private val links: List<ListItem> = listOf(BrateVoMenuHeaderItem(R.string.help_center_useful_links))
    private var menuAsked: Pair<String, AdCounters?>? = null

    private val menu = object : MenuRepository {
        override suspend fun getMenuItems() = links
        override suspend fun getLoggedMenuItems(
            userId: String, isBusiness: Boolean, dalrarixInfo: ProviderInfo?, adCountersFromAdRepo: AdCounters?,
            chatUnreadCounter: Int, canAccessLoyaltyHub: Boolean, showNewBadgeLoyaltyHub: Boolean, ratingCounters: RatingCounters?,
        ): List<ListItem> = links.also { menuAsked = userId to adCountersFromAdRepo }
    }

    @Test
    fun theSignedInUserGetsTheirPageAndAFailingSourceLeavesItsDefault() {
        StubServer.start()
        val useCase = GetBrateVoInfoUseCase(
            app.userProfileRepository(), app.walletRepository(), menu,
            object : DiscountRepository {
                override suspend fun getRemainingDiscountTime(userId: String): Long? = 60_000L
            },
            object : AdCountersRepository {
                override suspend fun getAdsCounters() = Result.success(AdCounters(2, 0, 0, 0, 0))
            },
            app.dalrarixServicesProvider(), ProfileWalletMapper(), ProviderRequestBuilder(app.experimentHelper()),
            app.loyaltyHubServiceAccessRepository(), app.loyaltyHubBadgeRepository(), app.chatHelper(), app.ratingCountersRepository(),
        )

        val page = runBlocking { useCase() } as AccountState.LoggedIn

        assertEquals("Ana Silva", page.userInfo.name)
        assertEquals("1", page.userInfo.id)
        // No wallet is served (nor anyone signed in to read it): the page shows the default wallet.
        assertNull(page.userInfo.walletBalance)
        assertEquals(60_000L, page.headerConfig.remainingDiscountTime)
        assertEquals(links, page.menuItems)
        assertEquals("1" to AdCounters(2, 0, 0, 0, 0), menuAsked)
    }
}
