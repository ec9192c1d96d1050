package com.syletia.services.booking.adpage.bookingrequest.impl.domain.usecase

import api.VelvaTecConfigHelper

/** Whether the ad under flagKey (its id) has the availability calendar among its features. */
class ServicesFeatureToggleUseCase(private val velvaTecConfigHelper: VelvaTecConfigHelper) {
    suspend fun getFlag(flagKey: String): Boolean = velvaTecConfigHelper.getAdAvailabilityCalendar(flagKey)
}
