package com.syletia.olx.monetization.presentation.pricings

import android.content.Context
import com.syletia.olx.monetization.presentation.confirmation.TransactionStatusActivity

/**
 * The status screen's launcher as PayFragment calls it (with the journey's tracking values under
 * other names), onto TransactionStatusActivity.start: the ids and flags it keeps go across; the
 * seller's and the purchase's ids, the take-rate payment and the feature list are not kept there.
 */
internal fun TransactionStatusActivity.Companion.start(
    activity: Context,
    transactionCode: Int,
    adId: Int,
    productId: String?,
    categoryId: String?,
    locationLabel: String?,
    locationId: String?,
    discountVisible: Boolean,
    paymentId: Any?,
    featureList: List<Any?>?,
    takeRate: Boolean,
    sellerName: String?,
    sellerId: String?,
    paymentType: String?,
    vasPurchase: String?,
    vasFlow: String?,
    vasFlowId: String?,
    vasPurchaseId: String?,
    listingFee: Boolean,
) = start(
    context = activity,
    transactionId = transactionCode,
    adId = adId,
    packetId = paymentType,
    productId = productId,
    zoneId = locationId,
    zoneLabel = locationLabel,
    listingFeeVisible = listingFee,
    category = null,
    subCategories = null,
    takeRateVisible = takeRate,
    adCategoryId = categoryId,
    adItemCondition = null,
    sellerType = null,
    vasPurchase = vasPurchase,
    vasFlow = vasFlow,
    featureCode = emptyList(),
    featureType = emptyList(),
    discountVisible = discountVisible,
)
