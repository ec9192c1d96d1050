package com.syletia.services.booking.adpage.bookingrequest.impl.domain.usecase

import api.VelvaTecConfigHelper

/** Whether the category under configKey offers any services feature, by the config kept on the device. */
class ServicesFeatureConfigUseCase(private val velvaTecConfigHelper: VelvaTecConfigHelper) {
    suspend fun getConfig(configKey: String): Boolean = velvaTecConfigHelper.getCategoryFeatureStatus(configKey)
}
