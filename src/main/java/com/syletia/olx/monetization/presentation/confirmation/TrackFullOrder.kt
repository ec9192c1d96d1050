package com.syletia.olx.monetization.presentation.confirmation

import com.norravia.common.util.DeliveryTracker
import java.math.BigDecimal

/**
 * The order tracking call as TransactionStatusActivity makes it (named, with the ad's category and
 * subcategories as id/label pairs), onto the tracker's positional trackFullOrder: the category goes
 * as its label with no amount, the subcategories as their labels.
 */
internal fun DeliveryTracker.trackFullOrder(
    adId: String,
    vertical: String?,
    portal: String?,
    custom7: String?,
    custom8: String?,
    custom10: String?,
    custom11: String?,
    custom12: Boolean,
    custom13: Pair<Int, String>?,
    custom14: List<Pair<Int, String>>?,
    custom18: Boolean,
    custom35: String?,
    custom36: String?,
    custom48: String?,
    featureCode: List<String>,
    featureType: List<String>,
    custom62: Boolean,
) = trackFullOrder(
    adId, vertical, portal, custom7, custom8, custom10, custom11, custom12,
    (custom13?.second ?: "") to BigDecimal.ZERO, custom14?.map { it.second }, custom18, custom35, custom36, custom48,
    featureCode, featureType, custom62
)
