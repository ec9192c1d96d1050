/*
 * Runs GetBrateVoInfoUseCase with most repositories from the app's Hilt component, against the
 * StubServer, and with three hand-written sources. The menu repository records the user id and ad
 * counters it is asked with. The discount repository always throws. The ad counters repository
 * succeeds with 2 active. The second test drives BrateVoViewModel through fetch, logout and a
 * forced refetch, using idleUntil to run the main looper between steps.
 */
package com.norravia.bratevo.impl.domain.usecase

import adcounters.AdCountersRepository
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.parts.chatHelper
import app.injection.parts.credentialsManager
import app.injection.parts.sessionStore
import app.injection.parts.tracker2
import app.injection.parts.userSession
import com.norravia.bratevo.impl.ui.BrateVoViewModel
import com.norravia.common.core.Country
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.robolectric.shadows.ShadowLooper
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
import org.junit.Assert.assertTrue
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
    /**
     * Only getLoggedMenuItems sets this, so null after a run would mean the logged-in menu was
     * never requested.
     */
    private var menuAsked: Pair<String, AdCounters?>? = null

    private val menu = object : MenuRepository {
        override suspend fun getMenuItems() = links
        override suspend fun getLoggedMenuItems(
            userId: String, isBusiness: Boolean, dalrarixInfo: ProviderInfo?, adCountersFromAdRepo: AdCounters?,
            chatUnreadCounter: Int, canAccessLoyaltyHub: Boolean, showNewBadgeLoyaltyHub: Boolean, ratingCounters: RatingCounters?,
        ): List<ListItem> = links.also { menuAsked = userId to adCountersFromAdRepo }
    }

    /**
     * The use case is built on first use, which in both tests comes after StubServer.start() and
     * saveSignedIn.
     */
    private val useCase by lazy {
        GetBrateVoInfoUseCase(
            app.userProfileRepository(), app.walletRepository(), menu,
            object : DiscountRepository {
                // error() throws IllegalStateException. The first test expects
                // remainingDiscountTime to be null, so the use case must absorb this failure
                // instead of propagating it.
                override suspend fun getRemainingDiscountTime(userId: String): Long? = error("discount service down")
            },
            object : AdCountersRepository {
                // These counters are what menuAsked must record as handed on to the menu.
                override suspend fun getAdsCounters() = Result.success(AdCounters(2, 0, 0, 0, 0))
            },
            app.dalrarixServicesProvider(), ProfileWalletMapper(), ProviderRequestBuilder(app.experimentHelper()),
            app.loyaltyHubServiceAccessRepository(), app.loyaltyHubBadgeRepository(), app.chatHelper(), app.ratingCountersRepository(),
        )
    }

    @Test
    fun theSignedInUserGetsTheirPageAndAFailingSourceLeavesItsDefault() {
        StubServer.start()
        app.credentialsManager().saveSignedIn("acct")

        // The cast throws ClassCastException, failing the test, if the use case returns any state
        // other than LoggedIn.
        val page = runBlocking { useCase() } as AccountState.LoggedIn

        assertEquals("Ana Silva", page.userInfo.name)
        assertEquals("1", page.userInfo.id)
        assertEquals("25.50 EUR", page.userInfo.walletBalance)
        // The discount source fails: the page shows no discount.
        assertNull(page.headerConfig.remainingDiscountTime)
        assertEquals(links, page.menuItems)
        // The menu receives "1", the profile id the server returns and the same value as
        // page.userInfo.id, not the credential name "acct".
        assertEquals("1" to AdCounters(2, 0, 0, 0, 0), menuAsked)
    }

    @Test
    fun loggingOutClearsTheSessionAndTheTabShowsTheLoggedOutMenu() {
        StubServer.start()
        app.credentialsManager().saveSignedIn("acct")
        // The trailing lambda argument is left empty.
        val model = BrateVoViewModel(
            useCase, app.sessionStore(), app.userSession(), app.experimentHelper(), Country.Portugal, app.tracker2(),
        ) {}

        model.fetchBrateVoData()
        // Loading must finish before the state is checked; otherwise menu could still hold the
        // initial state.
        idleUntil { !model.state.value.isLoading }
        assertTrue(model.state.value.menu is AccountState.LoggedIn)
        assertTrue(model.stableFlag)

        model.logout()
        idleUntil { !app.userSession().isLoggedIn }
        // events is read with first(), which suspends until the Logout event arrives.
        // withTimeout(5_000) makes a missing event fail with TimeoutCancellationException instead
        // of hanging the test.
        assertEquals(BrateVoViewModel.ViewEvent.Logout, runBlocking { withTimeout(5_000) { model.events.first() } })

        // force = true makes the model fetch again after logout. The new state must be LoggedOut
        // carrying the links from getMenuItems.
        model.fetchBrateVoData(force = true)
        idleUntil { model.state.value.menu is AccountState.LoggedOut }
        assertEquals(AccountState.LoggedOut(links), model.state.value.menu)
    }

    /** Runs the main looper (where the view model's work resumes) until [done] (StartApp.waitUntil's bound). */
    private fun idleUntil(done: () -> Boolean) {
        StartApp.waitUntil(Duration.ZERO, done)
    }
}
