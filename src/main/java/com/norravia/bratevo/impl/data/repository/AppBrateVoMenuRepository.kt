/*
 * Builds the drawer menu as one flat list of items, for both signed-out and signed-in users.
 * Signed-out users get only the static "other" section. For signed-in users, four lookups start
 * concurrently: cached counters, cached order counters, review show status and the employer check.
 * Once all have finished, their results and the caller's inputs go to the section builders, and
 * the resulting lists are joined in a fixed order with the static items last.
 */
package com.norravia.bratevo.impl.data.repository

import candidateprofile.CandidateProfileHelper
import com.norravia.common.models.dalrarix.ProviderInfo
import com.norravia.common.models.bratevo.CountersResponse
import com.norravia.common.models.bratevo.OrderCounters
import com.norravia.bratevo.impl.data.cache.ServiceCache
import com.norravia.velrafen.reviews.ReviewShowStatus
import com.syletia.jobs.belnevex.BelneVexFlags
import counters.AdCounters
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
import bratevo.menu.ListItem
import java.util.Optional
import app.rating.RatingApi
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.optionals.getOrNull
import counters.RatingCounters
import repository.MenuRepository

/**
 * The review-status lookup uses khonorEnabled and countryCode. An empty isDeliveryAvailable is
 * treated the same as delivery being unavailable.
 */
class AppBrateVoMenuRepository(
    private val countersServiceCache: ServiceCache<CountersResponse>,
    private val orderCountersServiceCache: ServiceCache<OrderCounters>,
    private val khonorService: RatingApi,
    private val adsCreator: AdsCreator,
    private val deliveryCreator: DeliveryMenuBuilder,
    private val employerCreator: EmployerMenuBuilder,
    private val messagesCreator: MessagesMenuBuilder,
    private val ratingsCreator: RatingsMenuBuilder,
    private val paymentsCreator: PaymentsMenuBuilder,
    private val loyaltyCreator: LoyaltyHubMenuBuilder,
    private val jobsCreator: JobsMenuBuilder,
    private val packagesCreator: PackagesCreator,
    private val servicesCreator: ServicesCreator,
    private val profileCreator: ProfileMenuBuilder,
    private val otherCreator: OtherMenuBuilder,
    private val candidateProfileHelper: CandidateProfileHelper,
    private val belneVexHelper: BelneVexFlags,
    private val isDeliveryAvailable: Optional<suspend () -> Boolean>,
    private val khonorEnabled: Boolean,
    private val countryCode: String
) : MenuRepository  {

    /**
     * Signed-out menu: this is the same static tail that ends the signed-in menu.
     */
    override suspend fun getMenuItems(): List<ListItem> {
        return getStaticMenuItems()
    }

    /**
     * Runs inside coroutineScope, so if a child coroutine throws an exception that is not caught,
     * its siblings are cancelled and the exception reaches the caller.
     */
    override suspend fun getLoggedMenuItems(
        userId: String,
        isBusiness: Boolean,
        dalrarixInfo: ProviderInfo?,
        adCountersFromAdRepo: AdCounters?,
        chatUnreadCounter: Int,
        canAccessLoyaltyHub: Boolean,
        showNewBadgeLoyaltyHub: Boolean,
        ratingCounters: RatingCounters?,
    ): List<ListItem> = coroutineScope {
        // Each runCatching stores an exception in the Result instead of throwing it, so a failed
        // lookup becomes null after getOrNull and that section is still built.
        val myCountersDeferred = async { runCatching { countersServiceCache.getCachedResponse() } }
        val orderCountersDeferred = async { runCatching { orderCountersServiceCache.getCachedResponse() } }
        val reviewShowStatusDeferred = async { runCatching { fetchReviewShowStatus(userId) } }
        val isUserEmployerDeferred = async { candidateProfileHelper.isUserEmployer() }

        // All four lookups are already running, so awaiting them one after another takes about as
        // long as the slowest one.
        val counters = myCountersDeferred.await().getOrNull()
        val orderCounters = orderCountersDeferred.await().getOrNull()
        val reviewShowStatus = reviewShowStatusDeferred.await().getOrNull()
        // The employer check is not wrapped in runCatching, so if it fails, the whole call fails.
        val isUserEmployer = isUserEmployerDeferred.await()

        // Counters passed in from the ad repository take precedence over the fetched ones
        val adCounts = adCountersFromAdRepo ?: counters?.counters?.ads?.let {
            // This maps the fetched ad counts field by field. If the response, its counters or its
            // ads is null, adCounts stays null.
            AdCounters(it.active, it.inactive, it.pending, it.expired, it.sold)
        }
        val itemsAds = adsCreator.buildItems(adCounts)

        // This is true only when a supplier is present and it returns true. It runs after the
        // awaits, not concurrently with them.
        val itemsDelivery = deliveryCreator.buildMenuContent(isDeliveryAvailable.getOrNull()?.invoke() == true, orderCounters)
        val itemsLoyalty = loyaltyCreator.buildItems(canAccessLoyaltyHub, showNewBadgeLoyaltyHub)
        val itemsMessages = messagesCreator.buildItems(chatUnreadCounter)
        val itemsRatings = ratingsCreator.buildMenuItems(userId, reviewShowStatus, ratingCounters)
        val itemsPayments = paymentsCreator.buildItems()
        val itemsJobs = jobsCreator.buildItems()
        // The employer section reuses the same adCounts as the ads section, plus parameters that
        // depend on isUserEmployer.
        val itemsEmployer = employerCreator.buildItems(isUserEmployer, adCounts, belneVexHelper.fetchEmployerParamsIfNeeded(isUserEmployer))
        val itemsPackages = packagesCreator.buildItems(isBusiness)
        val itemsProfile = profileCreator.buildItems()
        val itemsServices = servicesCreator.buildItems(dalrarixInfo)
        val itemsStatic = getStaticMenuItems()

        // The order of the add calls sets the on-screen section order, which differs from the
        // order the sections are built in. For example, employer comes straight after ads.
        val items = buildList {
            add(itemsAds)
            add(itemsEmployer)
            add(itemsDelivery)
            add(itemsLoyalty)
            add(itemsMessages)
            add(itemsPayments)
            add(itemsRatings)
            add(itemsJobs)
            add(itemsPackages)
            add(itemsServices)
            add(itemsProfile)
            add(itemsStatic)
        }
        // Flattening joins the sections end to end, so an empty section adds nothing.
        items.flatten()
    }

    /**
     * Both menus share this so the static tail stays the same in each.
     */
    private fun getStaticMenuItems(): List<ListItem> = otherCreator.buildItems()

    /**
     * When the feature is off, this returns null without calling the service. The ratings builder
     * then receives the same null it would get from a failed fetch.
     */
    private fun fetchReviewShowStatus(userId: String): ReviewShowStatus? {
        if (!khonorEnabled) return null
        return khonorService.getReviewShowStatus(
            brand = "olx",
            country = countryCode,
            userId = userId
        )
    }

    companion object
}
