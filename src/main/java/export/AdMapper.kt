/*
 * Maps a GraphQL AdFragment to My Ads' Ad in one pass, deriving the summaries and flags the
 * fragment doesn't carry directly. Fields with no source here get fixed values: extendTimes 0,
 * notNeeded false, and offerType, externalId and moderationReason null. Missing nested objects
 * fall back to 0 or false.
 */
package export

import com.norravia.myads.type.B2CAdStatus
import vp.AdFragment

/** One ad of the GraphQL `Ad` fragment as My Ads works with it. */
fun AdFragment.toAd(): Ad {
    val levels = categoryLevels.map { Ad.Category(it.id, it.name, it.level, isJob) }
    // The price drops a zero fraction, so 150.0 becomes "150" while 150.5 stays "150.5".
    // isPromoted means any vas exists, and promotionValidTo is the greatest validTo in string
    // order. loadedSuccessfully separates real zero counts from missing stats.
    return Ad(
        id = id,
        title = title,
        categoryId = categoryId,
        status = b2cStatusToAdStatus(status),
        createdAt = createdAt,
        activatedAt = activatedAt,
        validTo = validTo,
        photos = photos,
        price = price?.let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() },
        priceType = priceType?.rawValue,
        currency = currency,
        salaryFrom = salary?.valueFrom,
        salaryTo = salary?.valueTo,
        isEditable = editable,
        isPromoted = vases.isNotEmpty(),
        promotionValidTo = vases.mapNotNull { it.validTo }.maxOrNull(),
        daysToExpire = daysToExpire ?: 0,
        extendTimes = 0,
        canRefreshForFree = canRefreshForFree,
        refreshPrice = refreshPrice?.let { Ad.RefreshPrice(it.value, it.currencySymbol) },
        delivery = Ad.Delivery(
            hasDelivery = delivery?.hasDelivery ?: false,
            eligibility = delivery?.rock?.let { Ad.Eligibility(it.isEligible, null) },
            notNeeded = false,
            isRockEligible = delivery?.rock?.isEligible ?: false,
        ),
        reposting = autoReposting?.let { Ad.Reposting(isBlocked = !it.isSuccess, error = it.message.orEmpty()) },
        repostingPhoneEnabled = reposting ?: false,
        vasSuggester = vasRecommendation?.let { Ad.VasSuggester(it.type, it.maximalPercentageViewUplift) },
        category = levels.maxByOrNull { it.level } ?: Ad.Category(categoryId, "", 0, isJob),
        categories = levels,
        offerType = null,
        externalId = null,
        moderationReason = null,
        hasSellerTakeRate = hasSellerTakeRate,
        isInactive = status != B2CAdStatus.ACTIVE,
        stats = Ad.Stats(
            views = stats?.views ?: 0,
            observing = stats?.observed ?: 0,
            phoneViews = stats?.phones ?: 0,
            answers = messageCounters?.total ?: 0,
            loadedSuccessfully = stats != null,
        ),
    )
}
