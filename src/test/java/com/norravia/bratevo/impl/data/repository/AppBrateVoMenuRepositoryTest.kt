/*
 * Builds an AppBrateVoMenuRepository from the app's Hilt component plus hand-written builders and
 * helpers, then checks the menus it returns for a logged-out and a logged-in user. The counters
 * cache's fetch always throws IOException, so every logged-in run goes through the path where
 * fetched counters are missing and only the counts passed in can appear. The mutable employerPanel
 * field feeds the BelneVexFlags object, so a test can switch the jobs feature on before calling
 * loggedIn. Each suspend repository call runs under runBlocking.
 */
package com.norravia.bratevo.impl.data.repository

import app.bratevo.menu.AdsCreator
import app.bratevo.menu.DeliveryMenuBuilder
import app.bratevo.menu.EmployerMenuBuilder
import app.bratevo.menu.JobsMenuBuilder
import app.bratevo.menu.LoyaltyHubMenuBuilder
import app.bratevo.menu.MessagesMenuBuilder
import app.bratevo.menu.OtherMenuBuilder
import app.bratevo.menu.PackagesCreator
import app.bratevo.menu.PaymentsMenuBuilder
import app.bratevo.menu.ProfileMenuBuilder
import app.bratevo.menu.RatingsMenuBuilder
import app.bratevo.menu.ServicesCreator
import app.injection.AppComponent
import app.injection.parts.experimentHelper
import app.injection.parts.ratingApi
import bratevo.menu.AdsBrateVoMenuContentItem
import bratevo.menu.BrateVoMenuHeaderItem
import bratevo.menu.DeliveryBrateVoMenuContentItem
import bratevo.menu.MessagesBrateVoMenuContentItem
import bratevo.menu.OtherBrateVoMenuContentItem
import candidateprofile.CandidateProfileHelper
import com.fixeads.olxportugal.R
import com.norravia.bratevo.impl.data.cache.ServiceCache
import com.norravia.bratevo.impl.domain.model.AdsBrateVoMenuItemType
import com.norravia.bratevo.impl.domain.model.EmployerBrateVoMenuContentItem
import com.norravia.common.core.Country
import com.norravia.common.enums.DeliveryType
import com.norravia.common.models.bratevo.CountersResponse
import com.norravia.common.models.bratevo.OrderCounters
import com.syletia.jobs.belnevex.BelneVexFlags
import core.util.FeatureFlagHelper
import counters.AdCounters
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.io.IOException
import java.util.Optional
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Which sections the account menu lists, logged out and logged in, and what a failed fetch leaves. */
@RunWith(RobolectricTestRunner::class)
class AppBrateVoMenuRepositoryTest {

    /**
     * The Robolectric application is cast to its generated Hilt component so the real ratingApi
     * and experimentHelper can be taken from it. The cast only succeeds when the test application
     * implements GeneratedComponentManagerHolder.
     */
    private val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
    private val experiments = app.experimentHelper()
    private val noFlags = FeatureFlagHelper { false }
    /**
     * This field is read on every isJobsFeatureEnabled call rather than captured at construction.
     * Setting it inside a test therefore changes what EmployerMenuBuilder sees on the next menu
     * build.
     */
    private var employerPanel = false

    private val belneVex = object : BelneVexFlags {
        override fun isJobsFeatureEnabled() = employerPanel
        override fun isJobsOtherFeatureEnabled() = true
        // Echoes isJobPosting into the map, so a test can tell from panel.params which value the
        // repository passed: true yields "employer" to "true".
        override suspend fun fetchEmployerParamsIfNeeded(isJobPosting: Boolean) = mapOf("employer" to "$isJobPosting")
    }

    /**
     * The first ServiceCache lambda throws IOException("offline"), so every counters fetch fails.
     * The order counters fetch returns an empty OrderCounters. isDeliveryAvailable is empty, and
     * the second test expects that to leave out every delivery item.
     */
    private val repository = AppBrateVoMenuRepository(
        countersServiceCache = ServiceCache({ throw IOException("offline") }, { 0L }),
        orderCountersServiceCache = ServiceCache({ OrderCounters() }, { 0L }),
        khonorService = app.ratingApi(),
        adsCreator = AdsCreator(),
        deliveryCreator = DeliveryMenuBuilder(DeliveryType.Romania, experiments),
        employerCreator = EmployerMenuBuilder(belneVex),
        messagesCreator = MessagesMenuBuilder(experiments),
        ratingsCreator = RatingsMenuBuilder(experiments) { false },
        paymentsCreator = PaymentsMenuBuilder(noFlags),
        loyaltyCreator = LoyaltyHubMenuBuilder(DeliveryType.Romania),
        jobsCreator = JobsMenuBuilder(Country.Romania),
        packagesCreator = PackagesCreator(),
        servicesCreator = ServicesCreator(),
        profileCreator = ProfileMenuBuilder(noFlags, Country.Romania),
        otherCreator = OtherMenuBuilder(experiments),
        candidateProfileHelper = object : CandidateProfileHelper {
            override suspend fun isUserEmployer() = true
            override fun getCandidateProfileTabIntent(context: Context, tabName: String, isAttachmentEnabled: Boolean) = Intent()
            override fun getApplyFormFragment(listingId: String?, hasEnhancedDetails: Boolean) = null
            override fun createApplyOutsideOlxDialog(externalUrl: String, hasEnhancedDetails: Boolean, author: String?) = throw UnsupportedOperationException()
        },
        belneVexHelper = belneVex,
        isDeliveryAvailable = Optional.empty(),
        khonorEnabled = false,
        countryCode = "ro",
    )

    /**
     * Arguments in order: user id "7", not business, no Dalrarix info, the given ad counters, chat
     * unread count 2, loyalty hub not accessible, no new badge, and no rating counters. The 2 is
     * what the messages badge must show.
     */
    private fun loggedIn(counters: AdCounters?) = runBlocking {
        repository.getLoggedMenuItems("7", false, null, counters, 2, false, false, null)
    }

    @Test
    fun loggedOutTheMenuIsTheUsefulLinksOnly() {
        val items = runBlocking { repository.getMenuItems() }

        assertEquals(BrateVoMenuHeaderItem(R.string.help_center_useful_links), items.first())
        // Drops the header and requires every remaining item to be an Other item, so an empty
        // remainder also passes.
        assertTrue(items.drop(1).all { it is OtherBrateVoMenuContentItem })
    }

    @Test
    fun aFailedCountersFetchStillListsTheMenuWithTheGivenCounts() {
        // AdCounters(3, 0, 0, 0, 0) must surface its first count as the ADS_ACTIVE badge "3". That
        // badge can only come from these counters, because the repository's own counters fetch
        // throws.
        val items = loggedIn(AdCounters(3, 0, 0, 0, 0))

        assertEquals(BrateVoMenuHeaderItem(R.string.bratevo_section_ads), items.first())
        val active = items.filterIsInstance<AdsBrateVoMenuContentItem>().first { it.itemType == AdsBrateVoMenuItemType.ADS_ACTIVE }
        assertEquals("3", active.badge?.text)
        assertEquals("2", items.filterIsInstance<MessagesBrateVoMenuContentItem>().first().badge?.text)
        // Delivery is not offered where nothing says it is available, and the useful links close the menu.
        assertTrue(items.none { it is DeliveryBrateVoMenuContentItem })
        assertTrue(items.last() is OtherBrateVoMenuContentItem)
    }

    @Test
    fun theEmployerPanelNeedsTheFlagAndAnAd() {
        // The flag alone is not enough: with all-zero counters no employer item appears. With the
        // third count set to 1, exactly one appears.
        employerPanel = true
        assertTrue(loggedIn(AdCounters(0, 0, 0, 0, 0)).none { it is EmployerBrateVoMenuContentItem })

        // single() fails on zero or several employer items. The panel must be NATIVE and carry the
        // map from fetchEmployerParamsIfNeeded(true).
        val panel = loggedIn(AdCounters(0, 0, 1, 0, 0)).filterIsInstance<EmployerBrateVoMenuContentItem>().single()
        assertEquals(EmployerBrateVoMenuContentItem.PanelType.NATIVE, panel.panelType)
        assertEquals(mapOf("employer" to "true"), panel.params)
    }
}
