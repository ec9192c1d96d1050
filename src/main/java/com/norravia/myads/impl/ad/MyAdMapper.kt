/*
 * Turns a backend ad into the my-ads model. Times become Dates, the status becomes its my-ads
 * counterpart, and salary or price becomes a small key-value param. The caller supplies the
 * actions and an optional banner.
 */
package com.norravia.myads.impl.ad

import com.norravia.myads.impl.AdStatus
import com.norravia.myads.impl.MyAdStatus
import com.norravia.myads.impl.list.banner.Banner
import com.norravia.myads.impl.model.MyAdModel
import export.Ad
import java.time.OffsetDateTime
import java.util.Date

/* One of the user's ads as the my-ads list and the owner's actions show it. */

/** The backend's ISO-8601 time; a missing or unreadable one is the epoch. */
private fun String?.toDate(): Date =
    runCatching { Date.from(OffsetDateTime.parse(this).toInstant()) }.getOrDefault(Date(0))

/**
 * Exhaustive over AdStatus with no else branch, so a new status will not compile until it is
 * mapped here. Finished is the one status that changes name, becoming ARCHIVE.
 */
private fun AdStatus.toMyAdStatus(): MyAdStatus = when (this) {
    AdStatus.Active -> MyAdStatus.ACTIVE
    AdStatus.Waiting -> MyAdStatus.WAITING
    AdStatus.Unpaid -> MyAdStatus.UNPAID
    AdStatus.Moderated -> MyAdStatus.MODERATED
    AdStatus.Finished -> MyAdStatus.ARCHIVE
    AdStatus.Unknown -> MyAdStatus.UNKNOWN
}

/**
 * activatedTime falls back to createdAt when activatedAt is null. promotionValidTo stays null
 * rather than becoming the epoch, because toDate is skipped for a null value. actionPending always
 * starts false.
 */
fun Ad.toMyAdModel(actions: List<MyAdModel.MyAdAction>, banner: Banner? = null): MyAdModel = MyAdModel(
    id = id,
    categoryId = categoryId,
    title = title,
    activatedTime = (activatedAt ?: createdAt).toDate(),
    createdTime = createdAt.toDate(),
    validToTime = validTo.toDate(),
    status = status.toMyAdStatus(),
    actions = actions,
    stats = MyAdModel.Stats(stats.answers, stats.views, stats.phoneViews, stats.observing, stats.loadedSuccessfully),
    param = when {
        // Salary wins over price: salaryFrom 1000 with a price of 50 gives Salary with from=1000,
        // plus currency if set, and the price is dropped. Only non-null fields become keys.
        salaryFrom != null || salaryTo != null -> MyAdModel.AdParam.Salary(
            listOfNotNull<Pair<String, Any>>(salaryFrom?.let { "from" to it }, salaryTo?.let { "to" to it }, currency?.let { "currency" to it }).toMap(),
        )
        price != null -> MyAdModel.AdParam.Price(
            listOfNotNull<Pair<String, Any>>(price?.let { "value" to it }, currency?.let { "currency" to it }, priceType?.let { "type" to it }).toMap(),
        )
        else -> null
    },
    photos = photos,
    promotionExpiryDate = promotionValidTo?.toDate(),
    deliveryEnabled = delivery.hasDelivery,
    rockDeliveryEligible = delivery.isRockEligible,
    reposting = repostingPhoneEnabled,
    hasSellerTakeRate = hasSellerTakeRate,
    actionPending = false,
    editable = isEditable,
    isJob = category.isJobs,
    categories = categories.map { MyAdModel.Category(it.id, it.name, "L${it.level}") },
    banner = banner,
)
