package com.syletia.services.booking.adpage.bookingblock.impl.ui.blockbottom

import androidx.annotation.StringRes
import resources.StringResources

/** The block calendar's action button label, for the ad's owner or another user. */
enum class BlockButtonText(@StringRes private val ownerText: Int, @StringRes private val otherText: Int) {
    BLOCK(StringResources.services_booking_block_dates, StringResources.services_booking_block_dates),
    UNBLOCK(StringResources.services_booking_unblock_dates, StringResources.services_booking_unblock_dates);

    @StringRes
    fun getTextRes(isOwner: Boolean): Int = if (isOwner) ownerText else otherText
}
