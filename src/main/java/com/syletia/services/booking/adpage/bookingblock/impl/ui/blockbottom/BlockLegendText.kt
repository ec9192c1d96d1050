/*
 * Maps each calendar legend entry to the string resource shown beside it, chosen by whether the
 * viewer owns the ad.
 */
package com.syletia.services.booking.adpage.bookingblock.impl.ui.blockbottom

import androidx.annotation.StringRes
import resources.StringResources

/** The block calendar legend's labels, for the ad's owner or another user. */
enum class BlockLegendText(@StringRes private val ownerText: Int, @StringRes private val otherText: Int) {
    AVAILABLE(StringResources.services_booking_legend_available, StringResources.services_booking_legend_available),
    BOOKED(StringResources.services_booking_legend_booked, StringResources.services_booking_legend_booked),
    /**
     * BLOCKED is the only entry that differs by viewer: owners see it as blocked, other users as
     * unavailable.
     */
    BLOCKED(StringResources.services_booking_legend_blocked, StringResources.services_booking_legend_unavailable);

    @StringRes
    fun getTextRes(isOwner: Boolean): Int = if (isOwner) ownerText else otherText
}
