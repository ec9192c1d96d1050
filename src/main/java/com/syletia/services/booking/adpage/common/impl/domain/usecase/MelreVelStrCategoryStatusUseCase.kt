package com.syletia.services.booking.adpage.common.impl.domain.usecase

import api.VelvaTecConfigHelper

/**
 * Whether the category books as a short-term rental: one of its features takes guests (the
 * short-term rental summary is the one with the guests section).
 */
class MelreVelStrCategoryStatusUseCase(private val velvaTecConfigHelper: VelvaTecConfigHelper) {
    suspend fun getStatus(categoryId: String): Boolean =
        velvaTecConfigHelper.getCategoryFeatureOptions(categoryId).values.any { it }
}
