package com.norravia.services.posting.impl.propertylocation.domain.usecase

import api.VelvaTecConfigHelper

class GetVelvaTecConfigUseCase2(
    private val velvaTecConfigHelper: VelvaTecConfigHelper
) {

    /**
     * Thin suspend wrapper: whether the category offers a services feature, by the config kept on
     * the device; this class adds no defaults.
     */
    suspend fun getServicesFeatureConfig(categoryId: String) =
        velvaTecConfigHelper.getCategoryFeatureStatus(categoryId)
}
